/*
 * Plain holder of an id and a name. The empty constructor leaves the id 0 and the name null until
 * the setters run.
 */
package com.telrania.faceSwap;

/**
 * One row of DatabaseHandlerForRating's "rateme" table.
 */
public class RateDatabase {

    int _id;
    String _name;

    public RateDatabase() {
    }

    public RateDatabase(int id, String name) {
        this._id = id;
        this._name = name;
    }

    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }

    public String getName() {
        return this._name;
    }

    public void setName(String name) {
        this._name = name;
    }
}
