/*
 * Calls MyFirebaseMessagingService.onMessageReceived with hand-built RemoteMessages and reads
 * NotificationManager's shadow to see what each notification shows and which screen its tap opens,
 * with its "type" and "msg" extras. A second test opens MainActivity or LoginActivity with those
 * extras and looks through the intents it started for a call or dial. Whether a doctor is logged
 * in decides which screen a tap opens.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A push message becomes a notification; a "call" message dials from the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Before
    public void setUp() {
        TestBench.backend();
    }

    /** What FCM hands the service: a notification payload with this body, and the data "type". */
    private static RemoteMessage message(String body, String type) {
        Bundle bundle = new Bundle();
        // With a null body the notification keys are left out, so the message carries only the
        // data "type".
        if (body != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.body", body);
        }
        bundle.putString("type", type);
        // The bundle goes straight into RemoteMessage, the form the service receives from FCM.
        return new RemoteMessage(bundle);
    }

    /** The screen that tapping the newest notification opens. */
    private static Intent tapOf(List<Notification> shown, String body) {
        for (Notification notification : shown) {
            // The notification is found by its text, and the first match is used; its channel must
            // be "id_drahimsa".
            if (body.equals(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                assertEquals("id_drahimsa", notification.getChannelId());
                // The saved intent is what the PendingIntent would start when tapped.
                return shadowOf(notification.contentIntent).getSavedIntent();
            }
        }
        return null;
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheRightScreen() {
        NotificationManager manager = (NotificationManager) TestBench.app().getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        TestBench.logIn("{\"doctorId\":\"31\",\"branchId\":\"1\",\"fullName\":\"Dr. Push\"}", false);
        String body = "Dear Dr. Push, Sunil wants to connect with you, contact him on 9876543210";
        service.onMessageReceived(message(body, "call"));
        service.onMessageReceived(message(null, "call"));
        // The data-only message adds no notification, so only the one with a body is there.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Intent tap = tapOf(shadowOf(manager).getAllNotifications(), body);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("call", tap.getStringExtra("type"));
        assertEquals(body, tap.getStringExtra("msg"));
        // a second notification's tap carries its own type and message; the first keeps its own
        service.onMessageReceived(message("Reminder: vaccinate Gauri today", "reminder"));
        Intent second = tapOf(shadowOf(manager).getAllNotifications(), "Reminder: vaccinate Gauri today");
        assertEquals("reminder", second.getStringExtra("type"));
        assertEquals("Reminder: vaccinate Gauri today", second.getStringExtra("msg"));
        // After the second notification, the first still carries "call", so each notification
        // holds its own intent extras.
        assertEquals("call", tapOf(shadowOf(manager).getAllNotifications(), body).getStringExtra("type"));

        TestBench.app().getDatabase().clearLoggedInUser();
        service.onMessageReceived(message("New scheme published", null));
        tap = tapOf(shadowOf(manager).getAllNotifications(), "New scheme published");
        // With no session, the tap opens the login screen and carries no message extra.
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertNull(tap.getStringExtra("msg"));
    }

    private static Intent callStartedBy(Class<? extends Activity> screen, String type, String msg) {
        Intent open = new Intent(TestBench.app(), screen).putExtra("type", type).putExtra("msg", msg);
        Activity opened = Robolectric.buildActivity(screen, open).setup().get();
        // Every intent the screen started is checked in order; the first call or dial is returned,
        // or null if there is none.
        for (Intent started; (started = shadowOf(opened).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(started.getAction()) || Intent.ACTION_DIAL.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void callMessageDialsTheLastTenDigitsFromTheScreenItOpens() {
        TestBench.logIn("{\"doctorId\":\"32\",\"branchId\":\"1\",\"fullName\":\"Dr. Call\"}", false);
        shadowOf(TestBench.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The type is upper case here and still leads to a call, and the call uses the CALL action
        // because the permission was granted.
        Intent call = callStartedBy(MainActivity.class, "CALL", "Dear Dr. Call, Sunil wants to connect with you, contact him on 9876543210");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());

        // The last ten characters of "98765-43210" include the hyphen, so no call starts.
        assertNull(callStartedBy(MainActivity.class, "call", "contact him on 98765-43210"));
        // Only a call type dials; "info" with the same number starts nothing.
        assertNull(callStartedBy(MainActivity.class, "info", "contact him on 9876543210"));

        // logged out, the launcher is the screen that a call message opens
        TestBench.app().getDatabase().clearLoggedInUser();
        // The logged-out launcher takes the same extras and dials the same number.
        assertEquals("tel:9876543210", callStartedBy(LoginActivity.class, "call", "contact him on 9876543210").getDataString());
    }
}
