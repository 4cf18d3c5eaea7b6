/*
 * Stand-in for the Facebook SDK (a sign-in service these machines cannot reach): plain. With no
 * signed-in user nothing is posted. Only the members the app calls.
 */
package com.facebook;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
