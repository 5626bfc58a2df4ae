/*
 * Keeps the app's ad state in static fields shared by every screen and runs the start-up and ad
 * flows over it. prefs has to be assigned before any method here runs, since start, startSplash
 * and the show methods read their switches and remote values from it. startSplash builds
 * interstitialManager and appOpenManager, arms a SPLASH_TIMEOUT task and loads the splash ad,
 * while showMainAds ends that wait by clearing the task and passing "main" to the handler that
 * start stored. The show methods hand their callback to InterstitialAdManager, whose load
 * callbacks, time-out tasks and loading dialog share its fields, so a flow ends either when its
 * load answers or when its time-out runs.
 */
package com.landario.android.app.debug.shital.firebase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.JsonObject;
import com.kolhil.allvideodownloader.freevideodownloader.R;

import app.ads.callbacks.AdsLoadFailListener;
import app.ads.callbacks.AppOpenLoadListener;
import app.ads.callbacks.AppOpenShowCallback;
import app.ads.callbacks.BannerAdClearer;
import app.ads.callbacks.ConsentCompleteListener;
import app.ads.callbacks.CountryLookupCallback;
import app.ads.callbacks.DialogDismissTask;
import app.ads.callbacks.DialogDismissTaskA;
import app.ads.callbacks.DialogDismissTaskB;
import app.ads.callbacks.ExitAppClickListener;
import app.ads.callbacks.InitFailureListener;
import app.ads.callbacks.InterstitialAdCallback;
import app.ads.callbacks.InterstitialCloseCallback;
import app.ads.callbacks.InterstitialLoadListener;
import app.ads.callbacks.NativeAdClearer;
import app.ads.callbacks.NativeAdItemListener;
import app.ads.callbacks.NativeAdListener;
import app.ads.callbacks.NoOpAdListener;
import app.ads.callbacks.OpenPlayStoreDialogListener;
import app.ads.callbacks.ResetAdsRunnable;
import app.ads.callbacks.SilentAdCallbackA;
import app.ads.callbacks.SilentAdCallbackC;
import app.ads.callbacks.SilentAdCallbackD;
import app.ads.callbacks.UserLogListener;

import f.f.d.RemoteSettings;
import f.f.d.o.AnonymousSignIn;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * Start-up (country look-up, remote settings, splash ad) and every ad flow of the app. Each flow
 * ends in its callback whether an ad shows, fails to show, fails to load or was never loaded.
 */
public class AdsManager {
    /** The remote settings that onRemoteConfigFetched copies into prefs. */
    public static final String[] BOOLEAN_KEYS = {"key_show_start", "key_show_extra_screens", "key_show_exit",
            "key_is_exit_dialog", "key_is_preload", "key_allow_show_start_inter_aggressively",
            "key_allow_show_common_inter_aggressively", "key_splash_app_open"};
    /**
     * Copied as strings; AppUtils later reads key_more_apps as a store developer id,
     * key_privacy_policy as a link and key_update_package as the package for the update dialog.
     */
    public static final String[] STRING_KEYS = {"key_dev_email", "key_update_package", "key_more_apps", "key_privacy_policy"};
    /**
     * Stored with putLong: showUpdateDialog compares key_latest_version with the installed version
     * code, and key_inter_interval sets how many showInterstitial calls pass between ads.
     */
    public static final String[] NUMBER_KEYS = {"key_latest_version", "key_inter_interval"};
    /**
     * Milliseconds before the ResetAdsRunnable posted by startSplash runs, unless showMainAds
     * clears splashHandler first.
     */
    public static final long SPLASH_TIMEOUT = 8000;
    /**
     * Milliseconds that an on-demand load in showInterstitial or InterstitialAdManager.showAd gets
     * before its dismiss task runs in place of the ad.
     */
    public static final long LOAD_TIMEOUT = 5000;

    /**
     * Must be assigned before start or the show methods run, because they read it without a null
     * check.
     */
    public static AppPreferences prefs;
    /**
     * Null until startSplash runs, and until then showStartAd and showInterstitial only complete
     * their callback.
     */
    public static InterstitialAdManager interstitialManager;
    /**
     * Created by startSplash; its constructor registers lifecycle callbacks on the application and
     * starts the first app-open load.
     */
    public static AppOpenManager appOpenManager;
    /** The splash ad when it is an app-open ad. */
    public static f.f.b.b.a.z.a interstitialAd;
    /** The splash ad when it is an interstitial. */
    public static f.f.b.b.a.u.a appOpenAd;
    /**
     * Carries the splash time-out; showMainAds removes every callback and message posted on it.
     */
    public static Handler splashHandler;
    /**
     * True from startSplash until showMainAds.
     */
    public static boolean loadingSplash;
    public static boolean splashActive;
    /** Set once the start ad has had its turn; showStartAd then goes straight on. */
    public static boolean startAdPending;
    /**
     * showInterstitial increments it once per call made after interstitialManager exists, and
     * shows an ad only when it is a multiple of the interval.
     */
    public static int interstitialCounter;
    public static int playCount;
    /** Told once, by showMainAds, that the splash is over. */
    public static AdActionHandler splashCallback;
    /**
     * Guards startSplash against a second run; start clears it so that each start-up can splash
     * once.
     */
    public static boolean splashStarted;

    public interface AdCompletionCallback {
        void onComplete();
    }

    /**
     * showMainAds calls it with "main".
     */
    public interface AdActionHandler {
        void onResult(String result);
    }

    /**
     * lookup issues a GET for "json" relative to the base URL chosen in start, and Gson parses the
     * body into a JsonObject.
     */
    public interface CountryApi {
        @GET("json")
        Call<JsonObject> lookup();
    }

    /** Start-up: the country look-up, then initFirebaseConfig, then startSplash, then handler. */
    public static void start(AppCompatActivity activity, AdActionHandler handler) {
        // Stored before the request so that showMainAds can hand the result to it, whichever path
        // reaches it.
        splashCallback = handler;
        // Cleared so that this start-up may run startSplash again.
        splashStarted = false;
        // A stored key_country_url overrides the string resource; Retrofit rejects a base URL that
        // does not end in "/".
        String baseUrl = prefs.preferences.getString("key_country_url", activity.getString(R.string.country_lookup_url));
        Handler main = new Handler(Looper.getMainLooper());
        // callbackExecutor(main::post) makes Retrofit run CountryLookupCallback on the main
        // looper.
        new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build()
                .create(CountryApi.class).lookup().enqueue(new CountryLookupCallback(activity));
    }

    public static void initFirebaseConfig(Context context) {
        RemoteSettings settings = RemoteSettings.getInstance();
        try {
            // If the defaults fail to load, the error is logged and the fetch still goes ahead.
            settings.setDefaults(context, R.xml.remote_config_defaults);
        } catch (Exception e) {
            f.f.b.b.b.a.L2("Remote settings defaults", e);
        }
        // The sign-in runs alongside the fetch; nothing below waits for it.
        AnonymousSignIn.signIn().addOnSuccessListener(new UserLogListener());
        settings.fetchAndActivate()
                .addOnCompleteListener(new ConsentCompleteListener(context))
                .addOnFailureListener(new InitFailureListener(context))
                .addOnCanceledListener(new AdsLoadFailListener(context));
    }

    public static void onRemoteConfigFetched(Context context) {
        RemoteSettings settings = RemoteSettings.getInstance();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        // Example: a remote key_is_preload of false written here makes startSplash skip both
        // preloads.
        for (String key : BOOLEAN_KEYS) editor.putBoolean(key, settings.getBoolean(key));
        for (String key : STRING_KEYS) editor.putString(key, settings.getString(key));
        for (String key : NUMBER_KEYS) editor.putLong(key, settings.getLong(key));
        // apply writes to disk in the background, but the in-memory values change at once, so
        // startSplash already reads the new switches.
        editor.apply();
        startSplash(context);
    }

    /** Runs once a start-up: preloads the ads, then waits for the splash ad or its time-out. */
    public static void startSplash(Context context) {
        // A second call does nothing until start clears the flag, whichever path made it.
        if (splashStarted) return;
        splashStarted = true;
        f.f.b.b.g.a.au.a().b(context, null, NoOpAdListener.INSTANCE);
        interstitialManager = new InterstitialAdManager();
        // With key_is_preload true (the default when unset), the common ad and the start ad load
        // now; otherwise showInterstitial and showStartAd load them on demand.
        if (prefs.preferences.getBoolean("key_is_preload", true)) {
            interstitialManager.loadInterstitial(context);
            interstitialManager.loadStartAd(context);
        }
        // The cast holds because an Android application context is the Application object; the
        // manager registers on it for every activity's lifecycle.
        appOpenManager = new AppOpenManager((Application) context.getApplicationContext());
        loadingSplash = true;
        splashHandler = new Handler(Looper.getMainLooper());
        // Armed before the load starts, so a load that never answers still ends the wait after 8
        // seconds.
        splashHandler.postDelayed(new ResetAdsRunnable(context), SPLASH_TIMEOUT);
        // key_splash_app_open chooses which of the two load paths serves as the splash ad; the
        // first is the default when unset.
        if (prefs.preferences.getBoolean("key_splash_app_open", true)) {
            f.f.b.b.a.z.a.load(context, "splash", new AppOpenLoadListener(context));
        } else {
            f.f.b.b.a.u.a.load(context, "splash", new InterstitialLoadListener(context));
        }
    }

    /** Ends the splash: the handler is told once, whichever path gets here first. */
    public static void showMainAds(Context context) {
        loadingSplash = false;
        // The null check covers a call made before startSplash; the removal stops the time-out
        // from running after the splash has ended.
        if (splashHandler != null) splashHandler.removeCallbacksAndMessages(null);
        // The handler is taken and nulled before it is called, so a later call (a time-out racing
        // a load, say) finds null and does nothing.
        AdActionHandler handler = splashCallback;
        splashCallback = null;
        if (handler != null) handler.onResult("main");
    }

    public static void showAdThen(AppCompatActivity activity, AdCompletionCallback callback) {
        showInterstitial(activity, callback, SilentAdCallbackA.INSTANCE);
    }

    public static void showBackAd(AppCompatActivity activity, AdCompletionCallback callback) {
        showInterstitial(activity, callback, SilentAdCallbackC.INSTANCE);
    }

    public static void showStartAd(AppCompatActivity activity, AdCompletionCallback callback) {
        if (interstitialManager == null || startAdPending) {
            callback.onComplete();
            return;
        }
        // showAd either shows the preloaded start ad or loads one behind the loading dialog.
        InterstitialAdManager.showAd(interstitialManager, activity, callback);
    }

    /**
     * Shows the common interstitial on every key_inter_interval-th call: the preloaded one, or,
     * with preloading off, one loaded now behind the loading dialog with a time-out.
     */
    public static void showInterstitial(AppCompatActivity activity, AdCompletionCallback callback, LoadingDialog.LoadingStyle style) {
        // Read into a local once, so the rest of the call works on one manager.
        InterstitialAdManager manager = interstitialManager;
        if (manager == null) {
            callback.onComplete();
            return;
        }
        // Incremented before the check, so the first ad comes on the interval-th call.
        interstitialCounter++;
        // Clamped to 1 so that a stored 0 or a negative value cannot make the modulo divide by
        // zero; example: with interval 3, ads come on calls 3, 6 and 9, and every other call only
        // runs callback.onComplete.
        long interval = Math.max(1, prefs.preferences.getLong("key_inter_interval", 1));
        boolean preload = prefs.preferences.getBoolean("key_is_preload", true);
        // With preloading on and no ad ready, the flow skips; with preloading off and no ad ready,
        // it goes on to load one.
        if (interstitialCounter % interval != 0 || (manager.interstitialAd == null && preload)) {
            callback.onComplete();
            return;
        }
        // Stored so that the load callback and its dismiss task can end this flow.
        manager.interstitialCallback = callback;
        // showLoading does nothing on a finishing activity, and loadingDialog then keeps its
        // earlier value.
        manager.showLoading(activity, style);
        if (manager.interstitialAd != null) {
            // A ready ad is shown at once; InterstitialCloseCallback was attached to it when it
            // loaded.
            manager.interstitialAd.c(activity);
            return;
        }
        // pendingActivity marks an on-demand load: InterstitialLoadCallback shows the ad on this
        // activity, or runs DialogDismissTaskA on failure, and then clears it.
        manager.pendingActivity = activity;
        // The time-out is posted before the load, so a load that answers first can cancel it with
        // removeCallbacksAndMessages.
        manager.interstitialHandler.postDelayed(new DialogDismissTaskA(manager, callback), LOAD_TIMEOUT);
        manager.loadInterstitial(activity);
    }

    public static void loadNativeAdView(AppCompatActivity activity) {
        ViewGroup container = activity.findViewById(R.id.nativeAdContainer);
        // Screens without nativeAdContainer get no native ad.
        if (container == null) return;
        f.f.b.b.a.b0.b.load(activity, "native", new NativeAdListener(activity, container),
                new NativeAdClearer(interstitialManager, container));
    }

    public static void loadNativeAdItem(AppCompatActivity activity) {
        ViewGroup container = activity.findViewById(R.id.nativeAdContainer);
        if (container == null) return;
        // Same path as loadNativeAdView, but with the "native_item" unit, NativeAdItemListener and
        // BannerAdClearer.
        f.f.b.b.a.b0.b.load(activity, "native_item", new NativeAdItemListener(activity, container),
                new BannerAdClearer(interstitialManager, container));
    }

    public static class AppPreferences {
        public final SharedPreferences preferences;

        public AppPreferences(Context context) {
            // One private "ads_prefs" file holds both the copied remote settings and the app's own
            // flags.
            preferences = context.getSharedPreferences("ads_prefs", Context.MODE_PRIVATE);
        }

        public boolean isPinSet() {
            // False when key_set_pin has never been written.
            return preferences.getBoolean("key_set_pin", false);
        }
    }

    /** The dialog shown while a full-screen ad is on its way. */
    public static class LoadingDialog extends Dialog {
        public final LoadingStyle style;

        public LoadingDialog(Context context, LoadingStyle style) {
            super(context);
            this.style = style;
            // Not cancelable, so back presses and outside touches cannot close it.
            setCancelable(false);
            LinearLayout layout = new LinearLayout(context);
            // Padding is given in raw pixels and is not scaled for density.
            layout.setPadding(48, 48, 48, 48);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("Loading Ad...");
            layout.addView(text);
            setContentView(layout);
        }

        /** Marks which flow opened the dialog. */
        public interface LoadingStyle {
        }
    }

    /**
     * Holds two ads, the start ad and the common interstitial, each with its callback and its
     * activity for an on-demand load; one main-looper handler carries the time-outs and dismiss
     * tasks of both.
     */
    public static class InterstitialAdManager {
        public Dialog loadingDialog;
        public f.f.b.b.a.z.a startInterstitialAd;
        /**
         * True while showAd waits on a start ad loaded on demand; InterstitialOwner.b clears it.
         */
        public boolean waitingForStart;
        public AdCompletionCallback startCallback;
        public f.f.b.b.a.u.a interstitialAd;
        public AdCompletionCallback interstitialCallback;
        /** The activity an interstitial loaded on demand is shown on. */
        public AppCompatActivity pendingActivity;
        public AppCompatActivity startActivity;
        /**
         * removeCallbacksAndMessages(null) on it clears every task posted here, whichever flow
         * posted it.
         */
        public Handler interstitialHandler = new Handler(Looper.getMainLooper());
        public int retryCount = 2;

        public void showLoading(AppCompatActivity activity, LoadingDialog.LoadingStyle style) {
            // No dialog is shown on a finishing activity.
            if (activity.isFinishing()) return;
            loadingDialog = new LoadingDialog(activity, style);
            loadingDialog.show();
        }

        public void loadInterstitial(Context context) {
            // Each load gets a new InterstitialLoadCallback that holds this manager and the
            // context.
            f.f.b.b.a.u.a.load(context, "interstitial", new InterstitialLoadCallback(this, context));
        }

        public void loadStartAd(Context context) {
            f.f.b.b.a.z.a.load(context, "start", new InterstitialOwner(this));
        }

        /** The start ad: the loaded one after the loading dialog, or one loaded now with a time-out. */
        public static void showAd(InterstitialAdManager manager, AppCompatActivity activity, AdCompletionCallback callback) {
            // The callback is stored first so that the start ad's load callbacks can end this
            // flow.
            manager.startCallback = callback;
            manager.showLoading(activity, SilentAdCallbackD.INSTANCE);
            if (manager.startInterstitialAd != null) {
                // With a start ad already loaded, DialogDismissTask runs one second after the
                // loading dialog appears.
                manager.interstitialHandler.postDelayed(new DialogDismissTask(manager, activity), 1000);
                return;
            }
            // waitingForStart and startActivity let InterstitialOwner.b run DialogDismissTask when
            // the load answers, and DialogDismissTaskB is the fallback after LOAD_TIMEOUT.
            manager.waitingForStart = true;
            manager.startActivity = activity;
            manager.interstitialHandler.postDelayed(new DialogDismissTaskB(manager, callback), LOAD_TIMEOUT);
            manager.loadStartAd(activity);
        }

        public static void loadNativeAd(InterstitialAdManager manager, AppCompatActivity activity, ViewGroup container) {
            // Same load as loadNativeAdView, but with a caller-given manager and container.
            f.f.b.b.a.b0.b.load(activity, "native", new NativeAdListener(activity, container),
                    new NativeAdClearer(manager, container));
        }

        /**
         * The view must hold TextViews with the ids ad_headline and ad_body, or the lookup and
         * cast throw; the texts are filled before setNativeAd.
         */
        public static void populateNativeAdView(f.f.b.b.a.b0.b nativeAd, NativeAdView adView) {
            ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.headline);
            ((TextView) adView.findViewById(R.id.ad_body)).setText(nativeAd.body);
            adView.setNativeAd(nativeAd);
        }

        /** Load callback of the start ad. */
        public static class InterstitialOwner extends f.f.b.b.a.z.b {
            public final InterstitialAdManager manager;

            public InterstitialOwner(InterstitialAdManager manager) {
                this.manager = manager;
            }

            @Override
            public void a(f.f.b.b.a.m error) {
                // A failed load drops any earlier ad, so the next showAd loads again.
                manager.startInterstitialAd = null;
                // While showAd is waiting, the time-out is cancelled and DialogDismissTaskB runs
                // now, as it would have after LOAD_TIMEOUT.
                if (manager.waitingForStart) {
                    manager.interstitialHandler.removeCallbacksAndMessages(null);
                    new DialogDismissTaskB(manager, manager.startCallback).run();
                }
            }

            @Override
            public void b(Object ad) {
                manager.startInterstitialAd = (f.f.b.b.a.z.a) ad;
                // InterstitialAdCallback, built with this owner, is attached before any show.
                manager.startInterstitialAd.b(new InterstitialAdCallback(this));
                if (manager.waitingForStart) {
                    // waitingForStart is cleared first so that a second answer finds nothing
                    // waiting; DialogDismissTask then runs at once, not after the one-second delay
                    // used for a preloaded ad.
                    manager.waitingForStart = false;
                    manager.interstitialHandler.removeCallbacksAndMessages(null);
                    new DialogDismissTask(manager, manager.startActivity).run();
                }
            }
        }

        /** Load callback of the common interstitial. */
        public static class InterstitialLoadCallback extends f.f.b.b.a.u.a.a_2 {
            public final InterstitialAdManager manager;
            public final Context context;

            public InterstitialLoadCallback(InterstitialAdManager manager, Context context) {
                this.manager = manager;
                this.context = context;
            }

            @Override
            public void a(f.f.b.b.a.m error) {
                // A failed load clears the ad, so a later showInterstitial with preloading on
                // skips.
                manager.interstitialAd = null;
                // Only an on-demand load from showInterstitial has pendingActivity set; it is
                // cleared, the time-out is cancelled and DialogDismissTaskA runs at once.
                if (manager.pendingActivity != null) {
                    manager.pendingActivity = null;
                    manager.interstitialHandler.removeCallbacksAndMessages(null);
                    new DialogDismissTaskA(manager, manager.interstitialCallback).run();
                }
            }

            @Override
            public void b(Object ad) {
                manager.interstitialAd = (f.f.b.b.a.u.a) ad;
                manager.interstitialAd.b(new InterstitialCloseCallback(this));
                // An on-demand load is shown at once on the waiting activity; a preloaded ad stays
                // in interstitialAd for the next due showInterstitial.
                if (manager.pendingActivity != null) {
                    manager.interstitialHandler.removeCallbacksAndMessages(null);
                    manager.interstitialAd.c(manager.pendingActivity);
                    manager.pendingActivity = null;
                }
            }
        }
    }

    /** Shows an app-open ad when the app comes back to the front, and loads the next. */
    public static class AppOpenManager implements Application.ActivityLifecycleCallbacks {
        /**
         * Static, so it applies to every instance; while it is true, showAdIfAvailable only loads.
         */
        public static boolean isAdShowing;
        /**
         * loadAd makes a request only while this is null.
         */
        public f.f.b.b.a.z.a loadedAd;
        public final Application application;
        public Activity currentActivity;
        /** The screens started and not yet stopped that this manager saw start. */
        public final Set<Activity> startedActivities = new HashSet<>();
        /**
         * Set when the last tracked screen stops; the next start of a tracked screen then tries to
         * show an ad.
         */
        public boolean wentToBackground;
        public int retryCount = 2;

        public AppOpenManager(Application application) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
            // The first load starts at construction, so an ad can be ready by the first return to
            // the front.
            loadAd();
        }

        public void loadAd() {
            if (loadedAd == null) f.f.b.b.a.z.a.load(application, "app_open", new AppOpenRetry(this));
        }

        public void showAdIfAvailable() {
            // When any condition fails, the call turns into a load, so that a later return can
            // show an ad.
            if (isAdShowing || loadedAd == null || currentActivity == null) {
                loadAd();
                return;
            }
            // The show callback wraps a new AppOpenRetry, and the ad is shown on the screen that
            // was last started or resumed.
            loadedAd.b(new AppOpenShowCallback(new AppOpenRetry(this)));
            loadedAd.d(currentActivity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
            // Set.add is true only for a screen not yet tracked, so a repeated start does not
            // count; example: A and B start, A stops, B stops (wentToBackground set), A starts
            // again, the set size is 1, so an ad is tried.
            if (startedActivities.add(activity) && startedActivities.size() == 1 && wentToBackground) {
                wentToBackground = false;
                showAdIfAvailable();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The splash started before this manager existed: its stop is not a trip to the background.
            if (startedActivities.remove(activity) && startedActivities.isEmpty()) wentToBackground = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Kept current so that showAdIfAvailable shows on the front screen.
            currentActivity = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only if the destroyed screen is the one tracked, after which
            // showAdIfAvailable loads instead of showing.
            if (currentActivity == activity) currentActivity = null;
        }

        /** Load callback of the app-open ad; a failed load is tried again while retries last. */
        public static class AppOpenRetry extends f.f.b.b.a.z.b {
            public final AppOpenManager manager;

            public AppOpenRetry(AppOpenManager manager) {
                this.manager = manager;
            }

            @Override
            public void a(f.f.b.b.a.m error) {
                // Post-decrement: from 2, the first two failures each retry and the third stops; b
                // does not restore the count.
                if (manager.retryCount-- > 0) manager.loadAd();
            }

            @Override
            public void b(Object ad) {
                // Only stores the ad for showAdIfAvailable; nothing is shown here.
                manager.loadedAd = (f.f.b.b.a.z.a) ad;
            }
        }
    }

    /**
     * Share, store, policy and update helpers, with their links taken from prefs.
     */
    public static class AppUtils {
        /** The exit dialog, built by Home2Activity. */
        public static Dialog exitDialog;
        /** The package that the update dialog's store page opens. */
        public static String lastMessage;

        public static void shareApp(Activity activity) {
            // A plain-text share through the system chooser that carries this app's store page
            // link.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        }

        public static void rateApp(Activity activity) {
            // openStore tries the market: scheme first.
            openStore(activity, "details?id=" + activity.getPackageName());
        }

        public static void openMoreApps(Activity activity) {
            // key_more_apps is URI-encoded and used as the developer id; it is empty when unset.
            openStore(activity, "developer?id=" + Uri.encode(prefs.preferences.getString("key_more_apps", "")));
        }

        public static void openPolicy(Activity activity) {
            // The link is used as stored, unlike openMoreApps, which encodes its value.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.preferences.getString("key_privacy_policy", ""))));
        }

        private static void openStore(Activity activity, String page) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
            } catch (ActivityNotFoundException e) {
                // With no app for market: links, startActivity throws ActivityNotFoundException
                // and the same page opens as a web URL.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
            }
        }

        /** Returns false, showing the update dialog, when the remote settings name a newer build. */
        public static boolean showUpdateDialog(AppCompatActivity activity) {
            long installed;
            try {
                // getLongVersionCode needs API level 28.
                installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                // If this app's own package cannot be found, the check passes.
                return true;
            }
            // Example: key_latest_version 12 against an installed 10 shows the dialog; 10, or
            // unset (0), returns true.
            if (prefs.preferences.getLong("key_latest_version", 0) <= installed) return true;
            lastMessage = prefs.preferences.getString("key_update_package", "");
            // An empty key_update_package falls back to this app's own package for the store page.
            if (lastMessage.isEmpty()) lastMessage = activity.getPackageName();
            // Not cancelable, so only Update or Exit closes it.
            new AlertDialog.Builder(activity).setTitle("Update available")
                    .setMessage("A new version of " + activity.getString(R.string.app_name) + " is available.")
                    .setCancelable(false)
                    .setPositiveButton("Update", new OpenPlayStoreDialogListener(activity))
                    .setNegativeButton("Exit", new ExitAppClickListener(activity))
                    .show();
            // False means the update dialog is now on screen.
            return false;
        }
    }
}
