/*
 * Registers StatusDocuments as a document-tree provider backed by a temporary folder that holds
 * only a.mp4. The tests drive MainActivity to the "Whatsapp" fragment, answer its folder picker
 * with that tree, and check the listed statuses, their actions and the player.
 * StatusFragment.statuses and StatusFragment.hasRunBefore are static, so state carries between
 * screens and tests. setUp clears the app's static state and runs the ads' start-up before each
 * test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.whatsapp_feature.WhatsappStatusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import app.status.ui.StatusFragment;
import app.status.util.StatusPaths;
import app.storage.DirectoryHelper;

/** WhatsApp statuses from a picked status folder, their actions, and the player. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * Must match both the ProviderInfo authority registered in setUp and the tree URI handed back
     * in pickFolder; otherwise the resolver finds no provider.
     */
    static final String AUTHORITY = "test.documents";
    /**
     * Static because openFile resolves document ids against it, and setUp replaces it with a fresh
     * temporary directory for each test.
     */
    static File folder;
    private final Context app = RuntimeEnvironment.getApplication();

    /** A status folder served as a document tree: statuses/a.mp4, statuses/b.jpg, statuses/c.mp4. */
    public static class StatusDocuments extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A children query puts a single value in each row, so this branch only works for a
            // one-column projection, such as the document id.
            if (uri.getPath().endsWith("/children")) {
                for (String name : new String[]{"a.mp4", "b.jpg", "c.mp4"}) cursor.addRow(new Object[]{"statuses/" + name});
                return cursor;
            }
            String id = DocumentsContract.getDocumentId(uri);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // The display name is the text after the last '/', so "statuses/a.mp4" gives
                // "a.mp4". Columns other than the three named here stay null.
                if (projection[i].equals("_display_name")) row[i] = id.substring(id.lastIndexOf('/') + 1);
                else if (projection[i].equals("mime_type")) row[i] = id.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
                else if (projection[i].equals("document_id")) row[i] = id;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String id = DocumentsContract.getDocumentId(uri);
            // Only a.mp4 exists in folder, so opening b.jpg or c.mp4 throws FileNotFoundException.
            return ParcelFileDescriptor.open(new File(folder, id.substring(id.lastIndexOf('/') + 1)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The methods below are no-ops; the tests only read.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Resetting comes before startAds so the splash runs against fresh static ad state rather
        // than whatever an earlier test left behind.
        TestSupport.reset();
        TestSupport.startAds();
        folder = Files.createTempDirectory("statuses").toFile();
        Files.write(new File(folder, "a.mp4").toPath(), "status a".getBytes());
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // Creating the provider with this ProviderInfo registers it under AUTHORITY, so the app's
        // content resolver routes test.documents URIs here.
        Robolectric.buildContentProvider(StatusDocuments.class).create(info);
    }

    private MainActivity openStatuses() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        // A condition that is always true makes this a single idle of the main looper, letting
        // MainActivity's posted work run before the list is read.
        TestSupport.idleUntil(() -> true);
        RecyclerView sites = main.findViewById(R.id.rvVideoSitesList);
        // Adapter position 3 in the site list is the entry that opens the status fragment, added
        // with the tag "Whatsapp".
        sites.findViewHolderForAdapterPosition(3).itemView.performClick();
        TestSupport.idleUntil(() -> main.fragmentManager.findFragmentByTag("Whatsapp") != null);
        return main;
    }

    private static StatusFragment statusScreen(MainActivity main) {
        return (StatusFragment) main.fragmentManager.findFragmentByTag("Whatsapp");
    }

    private MainActivity pickFolder() {
        // Granting storage permissions first lets the fragment go straight to the folder picker
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openStatuses();
        StatusFragment screen = statusScreen(main);
        screen.accessCard.performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picked result is the tree URI of the "statuses" document with a read grant, the same
        // shape a document-tree picker returns.
        Intent picked = new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "statuses"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked);
        // Waits both for the loading spinner to hide and for an adapter to be set, so the list has
        // been built before its rows are read.
        TestSupport.idleUntil(() -> screen.progressBar.getVisibility() == View.GONE && screen.statusList.getAdapter() != null);
        // A view holder exists only once the RecyclerView has laid out its first row, and the
        // clicks in later tests need one.
        TestSupport.idleUntil(() -> screen.statusList.findViewHolderForAdapterPosition(0) != null);
        return main;
    }

    @Test
    public void theAccessPromptShowsBeforeTheFirstGrantAndADenialIsToldOf() {
        MainActivity main = openStatuses();
        assertEquals(View.VISIBLE, statusScreen(main).permissionLayout.getVisibility());
        // Request code 4444 with a grant result of -1 (PERMISSION_DENIED) simulates the user
        // refusing the storage permission.
        main.onRequestPermissionsResult(4444, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("Can't download; Necessary PERMISSIONS denied. Try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedFolderListsItsMp4StatusesAndIsRemembered() {
        MainActivity main = pickFolder();
        StatusFragment screen = statusScreen(main);
        assertEquals(View.GONE, screen.permissionLayout.getVisibility());
        // The provider lists three children; b.jpg is not an mp4, so two statuses remain, in the
        // provider's order.
        assertEquals(2, StatusFragment.statuses.size());
        assertTrue(StatusFragment.statuses.get(0).path.endsWith("a.mp4"));
        assertTrue(StatusFragment.statuses.get(1).path.endsWith("c.mp4"));
        // The stored flag is what lets a later screen reload the folder without showing the access
        // prompt.
        assertTrue(app.getSharedPreferences("hasRunBefore_appIntro", 0).getBoolean("hasRun_appIntro", false));
        // after a restart a new screen loads the picked folder without asking again
        StatusFragment.hasRunBefore = false;
        StatusFragment reopened = statusScreen(openStatuses());
        TestSupport.idleUntil(() -> reopened.statusList.getAdapter() != null);
        assertEquals(View.GONE, reopened.permissionLayout.getVisibility());
        assertEquals(2, StatusFragment.statuses.size());
    }

    @Test
    public void eachStatusCanBeViewedSharedAndSaved() throws Exception {
        MainActivity main = pickFolder();
        StatusFragment.StatusAdapter.StatusViewHolder item = (StatusFragment.StatusAdapter.StatusViewHolder)
                statusScreen(main).statusList.findViewHolderForAdapterPosition(0);
        String path = StatusFragment.statuses.get(0).path;

        item.selectLayout.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(WhatsappStatusView.class.getName(), view.getComponent().getClassName());
        assertEquals(path, view.getStringExtra("path"));

        item.whatsappButton.performClick();
        // Share actions start a chooser, so the real target intent is read from the chooser's
        // EXTRA_INTENT.
        Intent toWhatsapp = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        item.shareButton.performClick();
        Intent anywhere = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(path), anywhere.getParcelableExtra(Intent.EXTRA_STREAM));

        item.downloadButton.performClick();
        File saved = new File(DirectoryHelper.getDownloadFolder(app), "a.mp4");
        // "status a" is the content setUp wrote to a.mp4, so equal bytes show the file was copied
        // through the provider.
        assertEquals("status a", new String(Files.readAllBytes(saved.toPath())));
        assertEquals("Status saved to " + DirectoryHelper.getDownloadFolder(app).getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheStatusScreenAndShowsTheHiddenTabAgain() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        main.getBrowserFragment().loadUrl("https://m.facebook.com");
        // The tab must have a view before the status screen opens, so that hiding and showing it
        // again can be observed.
        TestSupport.idleUntil(() -> !main.browserFragment.tabFragments.isEmpty()
                && main.browserFragment.tabFragments.get(0).getView() != null);
        new app.ui.callbacks.ShowWhatsappFragmentAction(main).onComplete();
        TestSupport.idleUntil(() -> main.fragmentManager.findFragmentByTag("Whatsapp") != null);
        View tabView = main.browserFragment.tabFragments.get(0).getView();
        assertEquals(View.GONE, tabView.getVisibility());
        // Back must remove the "Whatsapp" fragment and make the hidden tab view visible again.
        main.onBackPressed();
        TestSupport.idleUntil(() -> main.fragmentManager.findFragmentByTag("Whatsapp") == null);
        assertEquals(View.VISIBLE, tabView.getVisibility());
    }

    @Test
    public void thePlayerPlaysAnMp4AndBackCloses() {
        Intent play = new Intent(app, WhatsappStatusView.class).putExtra("format", ".mp4").putExtra("path", "/sdcard/a.mp4");
        WhatsappStatusView player = TestSupport.launch(WhatsappStatusView.class, play);
        assertEquals("/sdcard/a.mp4", shadowOf(player.videoView).getVideoPath());
        // The player is expected to start playback immediately from the path extra, without any
        // user action.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void belowApi30TheStatusFolderIsListedMp4sNewestFirst() throws Exception {
        File statuses = StatusPaths.WA_STATUSES_DIR;
        statuses.mkdirs();
        String[] names = {"old.mp4", "photo.jpg", "new.mp4"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(statuses, names[i]);
            Files.write(file.toPath(), new byte[1]);
            // Modification times of 1,000,000, 2,000,000 and 3,000,000 ms make new.mp4 the newest
            // and old.mp4 the oldest; photo.jpg has a time but is not an mp4.
            file.setLastModified(1_000_000L * (i + 1));
        }
        // Forcing SDK_INT to 29 sends the fragment down the pre-API-30 path, which reads
        // StatusPaths.WA_STATUSES_DIR directly instead of asking for a document tree.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 29);
        try {
            MainActivity main = openStatuses();
            StatusFragment screen = statusScreen(main);
            TestSupport.idleUntil(() -> screen.statusList.getAdapter() != null);
            assertEquals(View.GONE, screen.permissionLayout.getVisibility());
            assertEquals(2, StatusFragment.statuses.size());
            assertEquals(new File(statuses, "new.mp4").getAbsolutePath(), StatusFragment.statuses.get(0).path);
            assertEquals(new File(statuses, "old.mp4").getAbsolutePath(), StatusFragment.statuses.get(1).path);
        } finally {
            // The finally block sets SDK_INT back to 35, so later tests in the same run do not see
            // the forced value.
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
