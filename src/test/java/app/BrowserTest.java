/*
 * Checks the browser screen, MainActivity: search text turned into an address or a search, the
 * video site grid, a link the screen is opened with, Back across page history and tabs, a
 * rotation, the Home button, history rows written when a page finishes, host blocking with its
 * daily filter list refresh, and downloads handed to the DownloadManager service. setUp resets
 * state and starts ads before each test. Tests reach the first tab's WebView through
 * browserFragment.tabFragments and drive it with Robolectric's WebView shadow.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.VDApp;
import com.landario.android.app.debug.shital.download_feature.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.history.HistoryDatabaseHelper;
import app.storage.DirectoryHelper;
import app.ui.browser.TabFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Search, tabs and Back, history recording, ad blocking and downloading. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * The Application context, used here for the "settings" preferences, string resource keys, the
     * history database and the download folder.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.startAds();
    }

    /**
     * Launches MainActivity and calls idleUntil once with an always-true condition before the test
     * starts typing or loading.
     */
    private MainActivity browser() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        TestSupport.idleUntil(() -> true);
        return main;
    }

    /**
     * A tab and its WebView appear after the load call, so this waits until the first tab exists
     * and has a WebView. It always reads index 0, so each caller expects a single tab.
     */
    private static WebView tab(MainActivity main) {
        TestSupport.idleUntil(() -> !main.browserFragment.tabFragments.isEmpty()
                && main.browserFragment.tabFragments.get(0).webView != null);
        return main.browserFragment.tabFragments.get(0).webView;
    }

    /**
     * A minimal WebResourceRequest for calling shouldInterceptRequest directly: it carries only
     * the given address, the GET method and no headers, and reports neither a main frame, a
     * redirect nor a gesture.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void searchBarOpensAUrlOrASearch() {
        MainActivity main = browser();
        main.searchBar.setText("example.com");
        main.findViewById(R.id.btn_search).performClick();
        WebView webView = tab(main);
        assertEquals("http://example.com", shadowOf(webView).getLastLoadedUrl());
        main.searchBar.setText("funny cats");
        main.searchBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://google.com/search?q=funny%20cats", shadowOf(webView).getLastLoadedUrl());
        main.findViewById(R.id.btn_search_cancel).performClick();
        assertEquals("", main.searchBar.getText().toString());
    }

    /**
     * The grid holds seven sites. Tapping position 0 puts that site's address into the search bar
     * and loads the same address in the tab.
     */
    @Test
    public void aSiteOfTheGridOpensInTheBrowser() {
        MainActivity main = browser();
        RecyclerView sites = main.findViewById(R.id.rvVideoSitesList);
        assertEquals(7, sites.getAdapter().getItemCount());
        sites.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://m.facebook.com", main.searchBar.getText().toString());
        assertEquals("https://m.facebook.com", shadowOf(tab(main)).getLastLoadedUrl());
    }

    /**
     * The VIEW intent's data address is loaded into the first tab.
     */
    @Test
    public void aLinkTheBrowserIsOpenedWithIsLoaded() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dailymotion.com/video/x1"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = controller.get();
        assertEquals("https://www.dailymotion.com/video/x1", shadowOf(tab(main)).getLastLoadedUrl());
        // leaving and coming back keeps the page the user went on to
        main.getBrowserFragment().loadUrl("https://m.vk.com");
        // After a full pause, stop, restart, start and resume cycle, the last loaded address must
        // still be the page loaded later, so coming back must not reload the intent's link.
        controller.pause().stop().restart().start().resume();
        assertEquals("https://m.vk.com", shadowOf(tab(main)).getLastLoadedUrl());
    }

    /**
     * Back works in three steps. While the WebView can go back, it calls goBack once. When it
     * cannot, the tab closes, leaving no tabs and VDApp.instance.backHandler null while the
     * activity stays open. One more Back finishes the activity.
     */
    @Test
    public void backGoesBackInThePageThenClosesTheTabThenLeaves() {
        MainActivity main = browser();
        main.getBrowserFragment().loadUrl("https://m.vk.com");
        WebView webView = tab(main);
        shadowOf(webView).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        main.onBackPressed();
        assertTrue(main.browserFragment.tabFragments.isEmpty());
        assertNull(VDApp.instance.backHandler);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Builds a landscape Configuration with width and height swapped and applies it through
     * configurationChange. The activity may be recreated, so controller.get() is read again. The
     * tab must still show the same address, and Back must take the same three steps as without
     * rotation.
     */
    @Test
    public void afterTurningThePhoneThePageStaysAndBackStillWorks() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.searchBar.setText("example.com");
        main.searchBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        tab(main);
        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = main.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = main.getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(turned);
        MainActivity shown = controller.get();
        WebView webView = tab(shown);
        assertEquals("http://example.com", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).setCanGoBack(true);
        shown.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        shown.onBackPressed();
        assertTrue(shown.browserFragment.tabFragments.isEmpty());
        shown.onBackPressed();
        assertTrue(shown.isFinishing());
    }

    /**
     * One click on Home clears the search bar, closes every tab and finishes the activity.
     */
    @Test
    public void homeClosesEveryTabAndLeaves() {
        MainActivity main = browser();
        main.getBrowserFragment().loadUrl("https://www.tumblr.com");
        tab(main);
        main.searchBar.setText("text");
        main.findViewById(R.id.btn_home).performClick();
        assertEquals("", main.searchBar.getText().toString());
        assertTrue(main.browserFragment.tabFragments.isEmpty());
        assertTrue(main.isFinishing());
    }

    /**
     * Calls onPageFinished by hand on the client the tab installed. A visited_pages row must then
     * hold that address as link and a non-null time.
     */
    @Test
    public void eachFinishedPageIsStoredInTheHistory() {
        MainActivity main = browser();
        main.getBrowserFragment().loadUrl("https://www.instagram.com");
        WebView webView = tab(main);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.instagram.com/");
        Cursor cursor = new HistoryDatabaseHelper(app).db.query("visited_pages", null, null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("https://www.instagram.com/", cursor.getString(cursor.getColumnIndex("link")));
        assertNotNull(cursor.getString(cursor.getColumnIndex("time")));
        cursor.close();
    }

    /**
     * update takes hosts-file text that lists ads.tracker.net. A non-null result from
     * shouldInterceptRequest means the request is answered in place of loading it, and null lets
     * it through. Once the adBlockON setting is false, the same client lets the listed host
     * through, so the setting is read on each request.
     */
    @Test
    public void blockedHostsAreRefusedWhileTheAdBlockerIsOn() throws Exception {
        MainActivity main = browser();
        main.getBrowserFragment().loadUrl("https://m.facebook.com");
        WebView webView = tab(main);
        main.browserFragment.adFilterManager.update("# ads\n0.0.0.0 ads.tracker.net\n");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertNotNull(client.shouldInterceptRequest(webView, request("https://ads.tracker.net/banner.js")));
        assertNull(client.shouldInterceptRequest(webView, request("https://m.facebook.com/video")));
        app.getSharedPreferences("settings", 0).edit().putBoolean(app.getString(R.string.adBlockON), false).commit();
        assertNull(client.shouldInterceptRequest(webView, request("https://ads.tracker.net/banner.js")));
    }

    /**
     * adFilterSource points the list download at the mock server. The first reply is a 500, so the
     * first browser closes its dialog without storing the adFiltersLastUpdated date. The second
     * launch gets the list, stores today's date in dd MM yyyy form, and isBlocked then reports
     * tracker.net. The count of two requests shows that each launch fetched exactly once.
     */
    @Test
    public void theFilterListIsRefreshedOnceADayBehindTheDialog() throws Exception {
        String key = app.getString(R.string.adFiltersLastUpdated);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(500));
            server.enqueue(new MockResponse().setBody("# list\nads.tracker.net\n"));
            server.start();
            app.getSharedPreferences("settings", 0).edit().putString("adFilterSource", server.url("/hosts.txt").toString()).commit();

            MainActivity failed = browser();
            TestSupport.idleUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            assertNull(app.getSharedPreferences("settings", 0).getString(key, null));

            MainActivity refreshed = browser();
            TestSupport.idleUntil(() -> app.getSharedPreferences("settings", 0).getString(key, null) != null
                    && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            assertEquals(new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date()),
                    app.getSharedPreferences("settings", 0).getString(key, null));
            assertTrue(refreshed.browserFragment.adFilterManager.isBlocked("tracker.net"));
            assertEquals(2, server.getRequestCount());
        }
    }

    /**
     * The WebView's download listener starts the DownloadManager service, and the test builds that
     * service from the started intent and calls onHandleIntent directly. The first reply is saved
     * as clip.mp4 in the download folder and announced on the default channel with vibration and
     * sound. Once vibrateON and soundON are false, the second notification has neither, so the
     * switches are read for each download.
     */
    @Test
    public void aDownloadIsSavedAndNotifiedAsTheSwitchesSay() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("video bytes"));
            server.enqueue(new MockResponse().setBody("more bytes"));
            server.start();
            MainActivity main = browser();
            main.getBrowserFragment().loadUrl("https://m.facebook.com");
            WebView webView = tab(main);
            shadowOf(webView).getDownloadListener().onDownloadStart(server.url("/clip.mp4").toString(), "", "", "video/mp4", 11);
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            DownloadManager service = Robolectric.buildService(DownloadManager.class, download).create().get();
            service.onHandleIntent(download);
            File saved = new File(DirectoryHelper.getDownloadFolder(app), "clip.mp4");
            assertEquals("video bytes", new String(Files.readAllBytes(saved.toPath())));
            Notification done = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            assertEquals(app.getString(R.string.default_notification_channel_id), done.getChannelId());
            assertNotNull(done.vibrate);
            assertNotNull(done.sound);

            app.getSharedPreferences("settings", 0).edit().putBoolean(app.getString(R.string.vibrateON), false)
                    .putBoolean(app.getString(R.string.soundON), false).commit();
            // Reuses the first intent and overwrites only its link and name extras, so the two
            // downloads differ in just those values.
            download.putExtra("link", server.url("/other.mp4").toString()).putExtra("name", "other.mp4");
            service.onHandleIntent(download);
            Notification quiet = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(1);
            assertNull(quiet.vibrate);
            assertNull(quiet.sound);
        }
    }
}
