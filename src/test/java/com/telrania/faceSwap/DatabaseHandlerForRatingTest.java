/*
 * Checks the rating store on a fresh Robolectric application: it starts empty, numbers rows itself
 * instead of using the ids passed in, reports how many rows an update touched, returns null for a
 * missing row and lists rows in insertion order.
 */
package com.telrania.faceSwap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerForRatingTest {

    @Test
    public void addUpdateGetAndCount() {
        DatabaseHandlerForRating ratings = new DatabaseHandlerForRating(RuntimeEnvironment.getApplication());
        assertEquals(0, ratings.getContactsCount());
        // The object's own id is not stored: SQLite numbers the rows 1, 2.
        ratings.addContact(new RateDatabase(40, "3.0"));
        ratings.addContact(new RateDatabase(41, "5.0"));
        assertEquals(2, ratings.getContactsCount());
        // updateContact returns the affected row count: row 2 exists, so it returns 1; row 9 does
        // not, so it returns 0 and the store is unchanged.
        assertEquals(1, ratings.updateContact(new RateDatabase(2, "4.0")));
        assertEquals(0, ratings.updateContact(new RateDatabase(9, "1.0")));
        RateDatabase second = ratings.getContact(2);
        assertEquals(2, second.getID());
        assertEquals("4.0", second.getName());
        assertNull(ratings.getContact(9));
        List<RateDatabase> all = ratings.getAllContacts();
        assertEquals(2, all.size());
        assertEquals("3.0", all.get(0).getName());
    }
}
