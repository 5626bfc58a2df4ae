/*
 * Shows the browsing history stored in the visited_pages table as a list, newest first, with
 * search, clear-all and per-row copy or delete actions. onCreate loads every row into the history
 * field. The adapter reads that field for its count and for each bound row, so code that replaces
 * or empties the list must then notify the adapter. Searching reruns the query with a title filter
 * and assigns a new list. Clearing deletes all rows and empties the list in place, and
 * updateEmptyState switches between the empty message and the list views.
 */
package com.landario.android.app.debug.shital.history_feature;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import app.ui.browser.BookmarkFragment;
import app.history.HistoryDatabaseHelper;
import app.history.HistoryDeleteCallback;
import app.history.VisitedPage;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity {
    /**
     * Read by the adapter on every count and bind, so assigning a new list takes effect as soon as
     * the adapter is notified.
     */
    public List<VisitedPage> history;
    public EditText searchBar;
    public RecyclerView historyList;
    public FragmentManager fragmentManager;
    public HistoryDatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);

        AdsManager.loadNativeAdItem(HistoryActivity.this);


        searchBar = findViewById(R.id.et_search_bar);
        historyList = findViewById(R.id.rvHistoryList);
        ImageView clearHistory = findViewById(R.id.btn_delete_history);
        ImageView searchBtn = findViewById(R.id.btn_search);
        ImageView homeButton = findViewById(R.id.btn_home);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dbHelper = new HistoryDatabaseHelper(this);

        // The selection and its arguments are null, so every row is returned with only title and
        // link, ordered by the time column, largest first.
        Cursor cursor = dbHelper.db.query("visited_pages", new String[]{"title", "link"},
                null, null, null, null, "time DESC");

        List<VisitedPage> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            VisitedPage entry = new VisitedPage();
            entry.title = cursor.getString(cursor.getColumnIndex("title"));
            entry.link = cursor.getString(cursor.getColumnIndex("link"));
            list.add(entry);
        }
        // The rows are already copied into VisitedPage objects, so the cursor can be closed before
        // the list reaches the adapter.
        cursor.close();

        history = list;

        HistoryAdapter adapter = new HistoryAdapter();
        historyList.setAdapter(adapter);
        historyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row in the table, not only those matching the current search.
                // history.clear() then empties whichever list is shown, and the notify comes after
                // it so the adapter sees a count of zero.
                dbHelper.db.execSQL("DELETE FROM visited_pages");

                history.clear();
                historyList.getAdapter().notifyDataSetChanged();
                updateEmptyState();
            }
        });

        fragmentManager = getSupportFragmentManager();
        // Add the "BM" fragment without a container, only once
        BookmarkFragment bookmarkFragment = (BookmarkFragment) getSupportFragmentManager().findFragmentByTag("BM");
        if (bookmarkFragment == null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(new BookmarkFragment(), "BM");
            transaction.commit();
        }

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch(HistoryActivity.this);
            }
        });

        ImageView cancelSearchBtn = findViewById(R.id.btn_search_cancel);
        cancelSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty text the pattern becomes "%%", which matches every non-null title, so
                // cancelling restores the full list.
                searchBar.getText().clear();
                performSearch(HistoryActivity.this);
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts as empty: "  " hides the cancel button while " a" shows it.
                cancelSearchBtn.setVisibility(s.toString().trim().length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        searchBar.addTextChangedListener(watcher);
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unconsumed, so its default handling still runs
                // after the search.
                performSearch(HistoryActivity.this);

                return false;
            }
        });

        // Called here and after clearing, but not by performSearch, so a search with no matches
        // shows an empty list rather than the no-history view.
        updateEmptyState();
    }

    /**
     * When history is empty only llNoHistory is visible and the search bar is hidden as well.
     * Otherwise the search bar and the list are shown.
     */
    public final void updateEmptyState() {
        if (history.isEmpty()) {
            findViewById(R.id.llNoHistory).setVisibility(View.VISIBLE);
            findViewById(R.id.historySearchBar).setVisibility(View.GONE);
            findViewById(R.id.llShowHistory).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llNoHistory).setVisibility(View.GONE);
            findViewById(R.id.historySearchBar).setVisibility(View.VISIBLE);
            findViewById(R.id.llShowHistory).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The whole search, keyboard hiding included, runs only while some view in the activity has
     * focus; with no focused view nothing changes. The typed text filters titles, and the result
     * replaces history in the same newest-first order.
     */
    public static void performSearch(HistoryActivity historyActivity) {
        if (historyActivity.getCurrentFocus() != null) {
            IBinder windowToken = historyActivity.getCurrentFocus().getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager) historyActivity.getSystemService(INPUT_METHOD_SERVICE);

            if (inputMethodManager != null && windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }

            Cursor cursor = historyActivity.dbHelper.db.query(
                    "visited_pages",
                    new String[]{"title", "link"},
                    "title LIKE ?",
                    new String[]{"%" + historyActivity.searchBar.getText().toString() + "%"},
                    null,
                    null,
                    "time DESC"
            );

            List<VisitedPage> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                VisitedPage entry = new VisitedPage();
                entry.title = cursor.getString(cursor.getColumnIndex("title"));
                entry.link = cursor.getString(cursor.getColumnIndex("link"));
                list.add(entry);
            }
            cursor.close();
            // A new list is assigned instead of refilling the old one; this works because the
            // adapter reads the field on each call.
            historyActivity.history = list;
            historyActivity.historyList.getAdapter().notifyDataSetChanged();
        }
    }

    public class HistoryAdapter extends RecyclerView.Adapter {
        public HistoryActivity activity = HistoryActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(HistoryActivity.this).inflate(R.layout.history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The position indexes straight into history, so this list must be the one whose size
            // getItemCount reported.
            VisitedPage item = history.get(position);

            viewHolder.titleView.setText(item.title);
            viewHolder.subtitleView.setText(item.link);
        }

        @Override
        public int getItemCount() {
            return history.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public HistoryAdapter adapter = HistoryAdapter.this;
            public TextView titleView;
            public TextView subtitleView;

            public ViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.row_history_title);
                subtitleView = itemView.findViewById(R.id.row_history_subtitle);

                itemView.findViewById(R.id.row_history_menu).setOnClickListener(new OptionsClickListener());
            }

            public class OptionsClickListener implements View.OnClickListener {
                    public ViewHolder viewHolder = ViewHolder.this;

                    @Override
                    public void onClick(View view) {
                        PopupMenu popupMenu = new PopupMenu(HistoryActivity.this, view);
                        popupMenu.getMenuInflater().inflate(R.menu.history_menu, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new DeleteAction());

                        // Show the popup anchored to the menu button
                        popupMenu.show();
                    }

                    public class DeleteAction implements PopupMenu.OnMenuItemClickListener {
                            public OptionsClickListener owner = OptionsClickListener.this;

                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Delete passes this action to HistoryDeleteCallback, and
                                // AdsManager.showAdThen is given that callback with the activity,
                                // so the deletion work lives in the callback. Both handled items
                                // return true.
                                switch (item.getItemId()) {
                                    case R.id.history_delete:
                                        AdsManager.showAdThen(HistoryActivity.this, new HistoryDeleteCallback(this));
                                        return true;
                                    case R.id.history_copy:
                                        Toast.makeText(HistoryActivity.this,getString(R.string.copy_msg),Toast.LENGTH_SHORT).show();
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // The link comes from history at the holder's position at
                                        // the moment of the click, not the position it was first
                                        // bound at.
                                        ClipData clip = ClipData.newPlainText("Copied URL",history.get(getAdapterPosition()).link);
                                        clipboard.setPrimaryClip(clip);
                                        return true;
                                    default:
                                        return onMenuItemClick(item);
                                }
                            }
                    }
            }
        }
    }

    @Override
    public void onBackPressed(){
        AdsManager.showBackAd(HistoryActivity.this, this::finish);
    }
}
