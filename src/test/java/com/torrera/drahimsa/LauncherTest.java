/*
 * Robolectric tests that build LoginActivity with and without a stored session. With none, the
 * email and password fields must be shown and no screen started. With a doctor or farmer session,
 * LoginActivity must start MainActivity, whose menu grid is then read to check that it shows that
 * role's rows and none of the other's.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The launcher shows the login form, or forwards a stored session to the role's home grid. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() {
        TestBench.backend();
    }

    @Test
    public void freshStartShowsTheLoginForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The collected texts serve as the failure message if the fields are not shown.
        List<String> texts = TestBench.texts(login.getWindow().getDecorView());
        assertTrue(texts.toString(), login.etEmail.isShown() && login.etPassword.isShown());
        assertFalse(login.isFinishing());
        // The loop empties the queue of started intents and checks each entry in turn.
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            // BaseActivity asks for its permissions on every screen; nothing else is opened
            assertNull(started.getComponent());
        }
    }

    private List<String> homeGridAfterLaunch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first started intent must already be MainActivity, so any permission request is
        // queued after it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The grid adapter is set later, so the wait keys on the adapter before reading the rows.
        TestBench.waitFor(() -> main.rvMenu.getAdapter() != null);
        return TestBench.texts(main.rvMenu);
    }

    @Test
    public void doctorSessionOpensTheDoctorsGrid() {
        TestBench.logIn("{\"doctorId\":\"1\",\"branchId\":\"1\",\"fullName\":\"Dr. Test\"}", false);
        List<String> grid = homeGridAfterLaunch();
        assertTrue(grid.toString(), grid.containsAll(List.of("All Patients", "Animal Owner", "Vet Net")));
        // The doctor's grid must not contain a farmer row, just as the farmer's grid below must
        // not contain All Patients.
        assertFalse(grid.contains("माझे पशुधन"));
    }

    @Test
    public void farmerSessionOpensTheFarmersGrid() {
        TestBench.logIn("{\"ownerId\":\"1\",\"branchId\":\"1\",\"fullName\":\"Test Farmer\"}", true);
        List<String> grid = homeGridAfterLaunch();
        assertTrue(grid.toString(), grid.containsAll(List.of("पशुपालक कट्टा", "माझे पशुधन", "योजनांची माहिती")));
        assertFalse(grid.contains("All Patients"));
    }
}
