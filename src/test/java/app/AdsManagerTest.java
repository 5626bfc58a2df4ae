/*
 * Drives the app under Robolectric to check start-up, how the splash picks the next screen, how
 * the interstitial, splash, native and app-open ad flows end in the caller's callback, Home's
 * buttons, the exit and update flows, and screens opened without the splash. A test's inputs come
 * from RemoteSettings.server values, the "ads_prefs" preferences and objects queued with
 * f.f.b.b.a.Fill.offer. The test then runs looper work through the TestSupport helpers and reads
 * which activity was started, through nextScreen or shadowOf. Queued objects are handed out in the
 * order they were offered, so the number and order of offers decide which load receives which
 * object.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.ExitActivity;
import com.landario.android.app.debug.shital.GetStartActivity;
import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.SplashActivity;
import com.landario.android.app.debug.shital.Start1Activity;
import com.landario.android.app.debug.shital.Start2Activity;
import com.landario.android.app.debug.shital.VDApp;
import com.landario.android.app.debug.shital.download_feature.fragments.DownloadActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.history_feature.HistoryActivity;
import com.landario.android.app.debug.shital.how.HowToDownloadActivity;

import android.app.NotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import f.f.d.RemoteSettings;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Start-up, routing, ad flows, Home's buttons and leaving the app, also without the splash. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /**
     * Runs before every test, so each test begins from the state TestSupport.reset sets up; tests
     * that start the app more than once in one method call reset again between the runs.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Opens the "ads_prefs" file with mode 0, Context.MODE_PRIVATE. Start-up reads the PIN flag
     * and the country lookup address from this file, and stores the looked-up country and city in
     * it.
     */
    private SharedPreferences adsPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ads_prefs", 0);
    }

    /**
     * Needs only the Application that Robolectric creates, so no activity is launched. The
     * notification channel must exist under the id from the string resource, VDApp.appHelper must
     * be set, and downloadIntent must name the DownloadManager service class in full.
     */
    @Test
    public void appStartCreatesChannelHelperAndDownloadIntent() {
        VDApp app = (VDApp) RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));
        assertNotNull(VDApp.appHelper);
        assertEquals("com.landario.android.app.debug.shital.download_feature.DownloadManager",
                app.downloadIntent.getComponent().getClassName());
    }

    /**
     * Runs start-up three times and resets between runs, so each case sees only its own remote
     * values. With key_show_extra_screens true the splash leads to Start1Activity, and with
     * key_show_start false it leads to Home2Activity. With key_set_pin also stored, the splash
     * first starts EnterPinActivity for a result.
     */
    @Test
    public void splashRoutesByTheRemoteSettings() {
        RemoteSettings.server.put("key_show_extra_screens", "true");
        assertEquals(Start1Activity.class, TestSupport.nextScreen(TestSupport.startUp()));

        TestSupport.reset();
        RemoteSettings.server.put("key_show_start", "false");
        assertEquals(Home2Activity.class, TestSupport.nextScreen(TestSupport.startUp()));

        TestSupport.reset();
        RemoteSettings.server.put("key_show_start", "false");
        adsPrefs().edit().putBoolean("key_set_pin", true).commit();
        SplashActivity splash = TestSupport.startUp();
        // The PIN screen is started for a result, so the request is read with
        // getNextStartedActivityForResult, and the splash is checked to still be alive while it
        // waits.
        Intent pin = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(EnterPinActivity.class.getName(), pin.getComponent().getClassName());
        assertFalse(splash.isFinishing());
        // Handing back RESULT_OK is what lets start-up go on to Home2Activity, and only after that
        // does the splash finish.
        shadowOf(splash).receiveResult(pin, Activity.RESULT_OK, null);
        assertEquals(Home2Activity.class, TestSupport.nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    /**
     * Start-up reads the lookup address from key_country_url, so pointing that key at a
     * MockWebServer makes start-up request "/json" there. From the JSON reply, countryCode is
     * stored as my_country and city as my_city, and routing then goes on to GetStartActivity.
     */
    @Test
    public void countryLookupIsStoredAndStartUpGoesOn() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"countryCode\":\"IN\",\"region\":\"GJ\",\"city\":\"Surat\"}"));
            server.start();
            // server.url("/") gives only the base address; the recorded path "/json" shows that
            // start-up adds the rest itself.
            adsPrefs().edit().putString("key_country_url", server.url("/").toString()).commit();
            SplashActivity splash = TestSupport.startUp();
            assertEquals("/json", server.takeRequest().getPath());
            assertEquals("IN", adsPrefs().getString("my_country", null));
            assertEquals("Surat", adsPrefs().getString("my_city", null));
            assertEquals(GetStartActivity.class, TestSupport.nextScreen(splash));
            // a reply without the location fields stores nothing and start-up still goes on
            server.enqueue(new MockResponse().setBody("{\"status\":\"fail\"}"));
            // The second start-up hits the same server and gets the queued failure body. The check
            // that my_country still reads IN depends on the first run's value surviving reset, and
            // it shows that the failing reply wrote nothing over it.
            TestSupport.reset();
            splash = TestSupport.startUp();
            assertEquals(GetStartActivity.class, TestSupport.nextScreen(splash));
            assertEquals("IN", adsPrefs().getString("my_country", null));
        }
    }

    /**
     * Only the third queued object is kept, so the test can wait until it is showing. While it
     * shows, nextScreen stays null, which means the splash holds its routing until dismiss lets it
     * go on to GetStartActivity.
     */
    @Test
    public void splashAdShownEndsTheSplashWhenDismissed() {
        f.f.b.b.a.z.a ad = new f.f.b.b.a.z.a();
        // the start ad, the app-open ad and the splash ad load in that order
        f.f.b.b.a.Fill.offer(new f.f.b.b.a.z.a());
        f.f.b.b.a.Fill.offer(new f.f.b.b.a.z.a());
        f.f.b.b.a.Fill.offer(ad);
        SplashActivity splash = TestSupport.launch(SplashActivity.class);
        TestSupport.idleUntil(() -> ad.showing);
        assertNull(TestSupport.nextScreen(splash));
        ad.dismiss();
        assertEquals(GetStartActivity.class, TestSupport.nextScreen(splash));
    }

    /**
     * startAds preloads the one queued object, and the test waits until interstitialManager holds
     * exactly that object. Tapping Start then shows it at once, routing waits for dismiss, and
     * after this single show AdsManager.playCount reads 1.
     */
    @Test
    public void anAdThatShowsEndsInItsCallbackAfterDismissal() {
        f.f.b.b.a.u.a ad = new f.f.b.b.a.u.a();
        f.f.b.b.a.Fill.offer(ad);
        TestSupport.startAds();
        TestSupport.idleUntil(() -> AdsManager.interstitialManager.interstitialAd == ad);
        Start1Activity start1 = TestSupport.launch(Start1Activity.class);
        start1.startButton.performClick();
        assertTrue(ad.showing);
        assertNull(TestSupport.nextScreen(start1));
        ad.dismiss();
        assertEquals(Start2Activity.class, TestSupport.nextScreen(start1));
        assertEquals(1, AdsManager.playCount);
    }

    /**
     * With failToShow set, the same tap still ends in the callback that opens Start2Activity, and
     * the loadingDialog held by interstitialManager is not left showing.
     */
    @Test
    public void anAdThatFailsToShowStillEndsInItsCallback() {
        f.f.b.b.a.u.a ad = new f.f.b.b.a.u.a();
        ad.failToShow = true;
        f.f.b.b.a.Fill.offer(ad);
        TestSupport.startAds();
        TestSupport.idleUntil(() -> AdsManager.interstitialManager.interstitialAd == ad);
        Start1Activity start1 = TestSupport.launch(Start1Activity.class);
        start1.startButton.performClick();
        assertEquals(Start2Activity.class, TestSupport.nextScreen(start1));
        assertFalse(AdsManager.interstitialManager.loadingDialog.isShowing());
    }

    /**
     * With key_is_preload false and nothing queued, nothing is held before the tap. The test keeps
     * running the looper until some next screen appears, then checks that the callback opened
     * Start2Activity.
     */
    @Test
    public void withoutPreloadAnAdLoadedOnDemandTimesOutIntoTheCallback() {
        RemoteSettings.server.put("key_is_preload", "false");
        TestSupport.startAds();
        Start1Activity start1 = TestSupport.launch(Start1Activity.class);
        start1.startButton.performClick();
        TestSupport.idleUntil(() -> TestSupport.nextScreen(start1) != null);
        assertEquals(Start2Activity.class, TestSupport.nextScreen(start1));
    }

    /**
     * Only one object is queued. The first Start1Activity receives it and shows its headline
     * inside nativeAdContainer. The second launch finds the queue empty, and its container ends
     * with no children.
     */
    @Test
    public void nativeAdFillsTheContainerOrIsCleared() {
        f.f.b.b.a.Fill.offer(new f.f.b.b.g.a.y80("Headline", "Body"));
        Start1Activity start1 = TestSupport.launch(Start1Activity.class);
        TestSupport.idleUntil(() -> true);
        android.view.ViewGroup container = start1.findViewById(R.id.nativeAdContainer);
        assertTrue(TestSupport.visibleTexts(container).contains("Headline"));
        Start1Activity other = TestSupport.launch(Start1Activity.class);
        TestSupport.idleUntil(() -> true);
        assertEquals(0, ((android.view.ViewGroup) other.findViewById(R.id.nativeAdContainer)).getChildCount());
    }

    /**
     * The two arrays pair each Home button id with the activity it must open by index, so they
     * must keep the same length and order. After each click the test waits, because the screen may
     * open only after looper work. It then pops the started intent, so the next pass does not read
     * it again.
     */
    @Test
    public void homeButtonsOpenTheirTargets() {
        TestSupport.startAds();
        Home2Activity home = TestSupport.launch(Home2Activity.class);
        int[] screens = {R.id.ivStartVideoDownload, R.id.ivComplete, R.id.ivHowTo, R.id.ivHistory};
        Class<?>[] targets = {MainActivity.class, DownloadActivity.class, HowToDownloadActivity.class, HistoryActivity.class};
        for (int i = 0; i < screens.length; i++) {
            home.findViewById(screens[i]).performClick();
            TestSupport.idleUntil(() -> TestSupport.nextScreen(home) != null);
            assertEquals(targets[i], TestSupport.nextScreen(home));
            shadowOf(home).getNextStartedActivity();
        }
        // The remaining four buttons open links rather than screens. They are the policy page over
        // https, a chooser whose wrapped EXTRA_INTENT text ends with this package's id, this
        // package's market details page, and a market developer page.
        home.findViewById(R.id.ivPrivacyPolicy).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://"));
        home.findViewById(R.id.ivShareApp).performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
        home.findViewById(R.id.ivRateUs).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.ivMoreApp).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://developer?id="));
    }

    /**
     * Three passes over the exit path, each changed by flags stored in AdsManager.prefs. With the
     * defaults, Back shows AdsManager.AppUtils.exitDialog, No hides it, and Yes (reached again
     * through ivExit) finishes Home. With key_is_exit_dialog false, Back opens ExitActivity, whose
     * Yes finishes that screen. With key_show_exit false as well, Back finishes Home directly.
     */
    @Test
    public void homeExitShowsTheExitDialogOrTheExitScreen() {
        TestSupport.startAds();
        Home2Activity home = TestSupport.launch(Home2Activity.class);
        home.onBackPressed();
        assertTrue(AdsManager.AppUtils.exitDialog.isShowing());
        AdsManager.AppUtils.exitDialog.findViewById(R.id.iv_no).performClick();
        assertFalse(AdsManager.AppUtils.exitDialog.isShowing());
        home.findViewById(R.id.ivExit).performClick();
        AdsManager.AppUtils.exitDialog.findViewById(R.id.iv_yes).performClick();
        assertTrue(home.isFinishing());

        AdsManager.prefs.preferences.edit().putBoolean("key_is_exit_dialog", false).commit();
        Home2Activity second = TestSupport.launch(Home2Activity.class);
        second.onBackPressed();
        assertEquals(ExitActivity.class, TestSupport.nextScreen(second));
        // follow returns the screen that Home started, cast here to ExitActivity so its own Yes
        // button can be clicked.
        ExitActivity exit = (ExitActivity) TestSupport.follow(second);
        exit.findViewById(R.id.iv_yes).performClick();
        assertTrue(exit.isFinishing());

        AdsManager.prefs.preferences.edit().putBoolean("key_show_exit", false).commit();
        Home2Activity third = TestSupport.launch(Home2Activity.class);
        third.onBackPressed();
        assertTrue(third.isFinishing());
    }

    /**
     * A key_latest_version of 2 counts as a newer build, so Home shows an AlertDialog, and buttons
     * such as ivHistory get no click listener. The positive button opens this package's store
     * details page and finishes Home.
     */
    @Test
    public void aNewerBuildShowsTheUpdateDialogAndLeavesHomeUnwired() {
        RemoteSettings.server.put("key_latest_version", "2");
        TestSupport.startAds();
        Home2Activity home = TestSupport.launch(Home2Activity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.findViewById(R.id.ivHistory).hasOnClickListeners());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }

    /**
     * Lifecycles are driven by hand with ActivityController, because the app-open ad depends on
     * the app leaving and coming back to the front. The ad loads during the splash and stays
     * unshown through the moves from splash to GetStart to Home. Only stopping and restarting Home
     * shows it. Dismissing it clears AppOpenManager.isAdShowing and loadedAd and leaves Home open.
     */
    @Test
    public void anAppOpenAdShowsOnlyWhenTheAppComesBackToTheFront() {
        RemoteSettings.server.put("key_is_preload", "false");
        f.f.b.b.a.z.a appOpen = new f.f.b.b.a.z.a();
        f.f.b.b.a.Fill.offer(appOpen);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idleUntil(() -> TestSupport.nextScreen(splash.get()) != null);
        assertSame(appOpen, AdsManager.appOpenManager.loadedAd);
        ActivityController<GetStartActivity> getStart = Robolectric.buildActivity(GetStartActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Each earlier screen is paused and stopped only after the next one is set up, as in a
        // normal handover, and the check below shows that these moves do not bring up the ad.
        splash.pause().stop();
        getStart.get().findViewById(R.id.btn_get_start).performClick();
        TestSupport.idleUntil(() -> TestSupport.nextScreen(getStart.get()) != null);
        ActivityController<Home2Activity> home = Robolectric.buildActivity(Home2Activity.class,
                shadowOf(getStart.get()).getNextStartedActivity()).setup();
        getStart.pause().stop();
        assertFalse(appOpen.showing);

        home.pause().stop().restart();
        assertTrue(appOpen.showing);
        assertTrue(AdsManager.AppOpenManager.isAdShowing);
        appOpen.dismiss();
        assertFalse(AdsManager.AppOpenManager.isAdShowing);
        assertNull(AdsManager.appOpenManager.loadedAd);
        assertFalse(home.get().isFinishing());
    }

    /**
     * A latency of LOAD_TIMEOUT + 1000 makes the one queued interstitial arrive one second after
     * the timeout. Advancing exactly LOAD_TIMEOUT lets the tap fall through to Start2Activity
     * without an ad. Advancing the last 1000 ms then delivers the late ad, which is kept but
     * neither shown nor followed by a new screen, and the next tap shows it at once.
     */
    @Test
    public void anInterstitialLoadedAfterItsTimeOutIsKeptForTheNextTime() {
        RemoteSettings.server.put("key_is_preload", "false");
        TestSupport.startAds();
        f.f.b.b.a.u.a ad = new f.f.b.b.a.u.a();
        f.f.b.b.a.Fill.offer(ad);
        f.f.b.b.a.Fill.latency = AdsManager.LOAD_TIMEOUT + 1000;
        Start1Activity start1 = TestSupport.launch(Start1Activity.class);
        start1.startButton.performClick();
        TestSupport.advance(AdsManager.LOAD_TIMEOUT);
        assertEquals(Start2Activity.class, TestSupport.nextScreen(start1));
        // Pops the first Start2Activity intent, so the later null check sees only what happens
        // once the late ad has arrived.
        shadowOf(start1).getNextStartedActivity();
        TestSupport.advance(1000);
        assertFalse(ad.showing);
        assertNull(TestSupport.nextScreen(start1));
        start1.startButton.performClick();
        assertTrue(ad.showing);
        ad.dismiss();
        assertEquals(Start2Activity.class, TestSupport.nextScreen(start1));
    }

    /**
     * Clearing AdsManager.prefs and rerunning Application.onCreate means the splash never ran, so
     * these screens must read the stored ads_prefs on their own. The stored PIN flag makes
     * Settings show tvRemovePin, and Back on Home still reaches the exit dialog.
     */
    @Test
    public void screensOpenedWithoutTheSplashReadTheStoredSettings() {
        AdsManager.prefs = null;
        // the process starts anew, at the browser's link or at a restored Home
        RuntimeEnvironment.getApplication().onCreate();
        adsPrefs().edit().putBoolean("key_set_pin", true).commit();
        MainActivity main = TestSupport.launch(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tumblr.com/tagged/cats")));
        main.findViewById(R.id.btn_settings).performClick();
        SettingActivity settings = (SettingActivity) TestSupport.follow(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvRemovePin).getVisibility());
        Home2Activity home = TestSupport.launch(Home2Activity.class);
        home.onBackPressed();
        assertTrue(AdsManager.AppUtils.exitDialog.isShowing());
    }
}
