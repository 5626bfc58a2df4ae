/*
 * Resolves the manifest's launcher activity through the package manager and launches it under
 * Robolectric. It waits until that first screen starts another activity, then launches the started
 * one and asserts it is GetStartActivity. print writes each screen's simple class name and visible
 * texts to standard output.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.landario.android.app.debug.shital.GetStartActivity;
import com.landario.android.app.debug.shital.VDApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from the manifest's launcher intent, as Android does, and prints each screen it
 * reaches with its visible texts (the README's start command runs this alone).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherGoesThroughTheSplashToTheStartScreen() {
        VDApp app = (VDApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = TestSupport.launch(activityClass(launch), launch);
        print(screen);
        // A separate effectively final copy is needed because the lambda below cannot capture
        // screen, which is reassigned afterwards.
        Activity splash = screen;
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        screen = TestSupport.follow(splash);
        print(screen);
        assertEquals(GetStartActivity.class, screen.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            // A missing class becomes an AssertionError, so the test fails without declaring a
            // checked exception.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName()
                + " " + TestSupport.visibleTexts(screen.getWindow().getDecorView()));
    }
}
