package com.torrera.drahimsa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: starts the backend stand-in, launches the launcher (LoginActivity)
 * under Robolectric and prints what the screen shows. Not a test (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void run() {
        System.out.println("backend stand-in: " + TestBench.backend().url());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("screen " + login.getClass().getSimpleName() + ":");
        for (String text : TestBench.texts(login.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
