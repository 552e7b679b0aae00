/*
 * Checks that AppPreferences reports a login only after a user is saved, returns that user, and
 * forgets both user and token on logout.
 */
package com.torrera.drahimsa.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.torrera.drahimsa.model.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void keepsTheLoggedInUserUntilLogout() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Fresh preferences start logged out.
        assertFalse(prefs.isLoggedIn());
        UserData user = new Gson().fromJson(
                "{\"Responsecode\":200,\"Message\":\"ok\",\"Data\":{\"doctorId\":\"12\",\"email\":\"vet@example.org\"}}",
                UserData.class);
        prefs.saveLoggedInUser(user);
        prefs.setToken("token-1");

        assertTrue(prefs.isLoggedIn());
        assertEquals("12", prefs.getLoggedInUser().getData().doctorId);

        prefs.clearLoggedInUser();
        assertFalse(prefs.isLoggedIn());
        // Logout clears the stored user so that it reads back as null, not as an empty object.
        assertNull(prefs.getLoggedInUser());
        // clearLoggedInUser also removes the token set separately above.
        assertNull(prefs.getToken());
    }
}
