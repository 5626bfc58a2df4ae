/*
 * Checks HistoryActivity and the downloads list of DownloadActivity. History tests insert rows
 * into visited_pages through HistoryDatabaseHelper before launching, then act through row view
 * holders, menu items inflated from history_menu, and the search bar. The downloads test writes
 * files into the download folder with set modification times, then acts through clicks that start
 * the player and long-press rename dialogs.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.download_feature.fragments.DownloadActivity;
import com.landario.android.app.debug.shital.downloads.ui.DownloadsFragment;
import com.landario.android.app.debug.shital.history_feature.HistoryActivity;
import com.landario.android.app.debug.shital.whatsapp_feature.WhatsappStatusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.history.HistoryDatabaseHelper;
import app.storage.DirectoryHelper;

/** The history and downloads screens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDownloadsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.startAds();
    }

    /**
     * Inserts one row per title, with a link built from the lowercased title and a time of 1000
     * plus its index, so later titles get larger times. For "One", "Two", "Three" the times are
     * 1000, 1001 and 1002, and a newest-first list reads Three, Two, One.
     */
    private HistoryActivity historyOf(String... titles) {
        HistoryDatabaseHelper db = new HistoryDatabaseHelper(app);
        for (int i = 0; i < titles.length; i++) {
            ContentValues page = new ContentValues();
            page.put("title", titles[i]);
            page.put("link", "https://" + titles[i].toLowerCase() + ".com/");
            page.put("time", String.valueOf(1000 + i));
            db.db.insert("visited_pages", null, page);
        }
        HistoryActivity history = TestSupport.launch(HistoryActivity.class);
        TestSupport.idleUntil(() -> true);
        return history;
    }

    private static HistoryActivity.HistoryAdapter.ViewHolder row(HistoryActivity history, int position) {
        return (HistoryActivity.HistoryAdapter.ViewHolder) history.historyList.findViewHolderForAdapterPosition(position);
    }

    /**
     * Inflates history_menu into a new PopupMenu only to get MenuItem objects carrying the menu's
     * ids, which are handed to the row's listener.
     */
    private static MenuItem menuItem(HistoryActivity history, int id) {
        PopupMenu menu = new PopupMenu(history, history.historyList);
        menu.getMenuInflater().inflate(R.menu.history_menu, menu.getMenu());
        return menu.getMenu().findItem(id);
    }

    /**
     * Makes the search bar the current focus before typing and clicking search, then runs looper
     * work so the filtered list is in place before any assertion.
     */
    private static void search(HistoryActivity history, String text) {
        shadowOf(history).setCurrentFocus(history.searchBar);
        history.searchBar.setText(text);
        history.findViewById(R.id.btn_search).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /**
     * Titles match by substring. "Face" finds Facebook and Facetime, newest first. A search with
     * no match empties the list but keeps the search bar visible, and cancel brings all three rows
     * back.
     */
    @Test
    public void historyIsListedNewestFirstAndSearchedByTitle() {
        HistoryActivity history = historyOf("Facebook", "Twitter", "Facetime");
        assertEquals(3, history.historyList.getAdapter().getItemCount());
        assertEquals("Facetime", row(history, 0).titleView.getText().toString());
        search(history, "Face");
        assertEquals(2, history.history.size());
        assertEquals("Facetime", history.history.get(0).title);
        search(history, "nothing");
        assertEquals(0, history.historyList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.historySearchBar).getVisibility());
        history.findViewById(R.id.btn_search_cancel).performClick();
        assertEquals(3, history.history.size());
    }

    /**
     * Opens the menu of row 1, which is Two, then calls its delete action directly. The in-memory
     * list, the adapter and the table must all drop exactly that row, leaving Three and then One.
     */
    @Test
    public void deletingTheMiddleRowKeepsTableListAndScreenInStep() {
        HistoryActivity history = historyOf("One", "Two", "Three");
        row(history, 1).itemView.findViewById(R.id.row_history_menu).performClick();
        row(history, 1).new OptionsClickListener().new DeleteAction().onMenuItemClick(menuItem(history, R.id.history_delete));
        TestSupport.idleUntil(() -> true);
        assertEquals(2, history.history.size());
        assertEquals("Three", history.history.get(0).title);
        assertEquals("One", history.history.get(1).title);
        assertEquals(2, history.historyList.getAdapter().getItemCount());
        assertEquals(2, new HistoryDatabaseHelper(app).db.query("visited_pages", null, null, null, null, null, null).getCount());
        assertEquals(0, new HistoryDatabaseHelper(app).db.query("visited_pages", null, "link = ?",
                new String[]{"https://two.com/"}, null, null, null).getCount());
    }

    /**
     * The same DeleteAction also takes the copy item. On row 0 it puts the newest row's link on
     * the clipboard and shows the copy_msg toast. Clearing all history then empties the table,
     * shows llNoHistory and hides the search bar.
     */
    @Test
    public void copyPutsTheLinkOnTheClipboardAndClearEmptiesAll() {
        HistoryActivity history = historyOf("One", "Two");
        row(history, 0).new OptionsClickListener().new DeleteAction().onMenuItemClick(menuItem(history, R.id.history_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://two.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_msg), ShadowToast.getTextOfLatestToast());

        history.findViewById(R.id.btn_delete_history).performClick();
        assertEquals(0, new HistoryDatabaseHelper(app).db.query("visited_pages", null, null, null, null, null, null).getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.llNoHistory).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.historySearchBar).getVisibility());
        history.onBackPressed();
        assertTrue(history.isFinishing());
    }

    /**
     * Searches the view tree depth-first for the first EditText and returns null when there is
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A long press on a row opens a rename AlertDialog. The name is typed into the dialog's first
     * EditText and confirmed with the positive button.
     */
    private static void rename(RecyclerView list, int position, String name) {
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /**
     * Two one-byte files get modification times of 1000000 and 2000000 ms, so recent.mp4 sorts
     * first in a newest-first list.
     */
    @Test
    public void downloadsAreListedNewestFirstPlayedAndRenamed() throws Exception {
        File folder = DirectoryHelper.getDownloadFolder(app);
        folder.mkdirs();
        File old = new File(folder, "old.mp4");
        File recent = new File(folder, "recent.mp4");
        Files.write(old.toPath(), new byte[1]);
        Files.write(recent.toPath(), new byte[1]);
        old.setLastModified(1_000_000L);
        recent.setLastModified(2_000_000L);
        // turned, the screen keeps a single downloads list
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().recreate().get();
        TestSupport.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Downloads") != null);
        // findFragmentByTag alone would return a fragment even if two had been added, so all
        // fragments are counted to rule out a duplicate list after recreate.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DownloadsFragment).count());
        DownloadsFragment downloads = (DownloadsFragment) activity.getSupportFragmentManager().findFragmentByTag("Downloads");
        TestSupport.idleUntil(() -> downloads.list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(recent, downloads.files.get(0));
        assertEquals(View.GONE, downloads.emptyText.getVisibility());

        // Tapping row 0 starts WhatsappStatusView with that file's absolute path and its
        // extension, including the dot, as the format.
        downloads.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsappStatusView.class.getName(), play.getComponent().getClassName());
        assertEquals(recent.getAbsolutePath(), play.getStringExtra("path"));
        assertEquals(".mp4", play.getStringExtra("format"));

        // An empty name leaves old.mp4 untouched. A real name renames the file in the same folder,
        // so the old file is gone and renamed.mp4 exists.
        rename(downloads.list, 1, "");
        assertTrue(old.exists());
        rename(downloads.list, 1, "renamed.mp4");
        assertFalse(old.exists());
        assertTrue(new File(folder, "renamed.mp4").exists());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
