/*
 * Checks UserDao against the Robolectric application's database. Two inserts come back newest
 * first, and check_same tells whether a username is stored. Updating an account moves it to the
 * front with its new password, and delete removes only that account.
 */
package com.quavizo.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @Test
    public void savedAccountsComeBackNewestFirstAndCanBeUpdatedAndDeleted() {
        // A fresh application per test gives an empty database, so the counts below start from
        // zero.
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        dao.insert(new UserBean("alice", "pw1", 1000L));
        dao.insert(new UserBean("bob", "pw2", 2000L));

        List<UserBean> users = dao.find();
        assertEquals(2, users.size());
        assertEquals("bob", users.get(0).getUsername());
        assertEquals("alice", users.get(1).getUsername());
        assertEquals("pw1", users.get(1).getPassword());
        assertEquals(1000L, users.get(1).getAddTime());

        assertTrue(dao.check_same("alice"));
        assertFalse(dao.check_same("carol"));

        dao.update("alice", "pw3");
        users = dao.find();
        // Alice was added earlier yet comes first after the update, so find's order is not set by
        // the inserted addTime alone.
        assertEquals("alice", users.get(0).getUsername());
        assertEquals("pw3", users.get(0).getPassword());

        dao.delete("alice");
        users = dao.find();
        assertEquals(1, users.size());
        assertEquals("bob", users.get(0).getUsername());
        // Closes the database the DAO opened.
        dao.closeDB();
    }
}
