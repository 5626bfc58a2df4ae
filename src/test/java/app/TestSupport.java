package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landario.android.app.debug.shital.SplashActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric as a user would. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Forgets what an earlier test left in the app's static state. */
    public static void reset() {
        AdsManager.prefs = new AdsManager.AppPreferences(RuntimeEnvironment.getApplication());
        AdsManager.interstitialManager = null;
        AdsManager.appOpenManager = null;
        AdsManager.startAdPending = false;
        AdsManager.interstitialCounter = 0;
        AdsManager.playCount = 0;
        AdsManager.splashCallback = null;
        AdsManager.AppUtils.exitDialog = null;
        AdsManager.AppOpenManager.isAdShowing = false;
        f.f.b.b.a.Fill.ads.clear();
        f.f.b.b.a.Fill.latency = 0;
        f.f.d.RemoteSettings.server.clear();
    }

    /** Starts the app at its splash and waits until the splash hands on. */
    public static SplashActivity startUp() {
        SplashActivity splash = launch(SplashActivity.class);
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || AdsManager.splashCallback == null);
        return splash;
    }

    /** Starts the app's ads as start-up does, and forgets the screen the splash opened. */
    public static void startAds() {
        startUp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs the main thread until the condition holds, letting background threads answer. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Lets the main thread's clock run on, running what falls due. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen started from " + from);
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Class<?> nextScreen(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a person sees on the screen. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
