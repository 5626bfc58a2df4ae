/*
 * Runs the browser screen: a search bar turns typed text into a URL or a Google search and hands
 * it to a headless BookmarkFragment, found or added under the tag "BM", while a four-column grid
 * lists video sites. Back presses go first to open "Whatsapp" or "Settings" fragments, then to the
 * BackHandler kept in VDApp.instance, and only when neither applies to a back ad followed by
 * finish. onStart loads the URI the activity was launched with, once. It also refreshes the ad
 * filters when the stored day differs from today, blocking the screen with a dialog while the
 * update runs.
 */
package com.landario.android.app.debug.shital;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.callbacks.CloseWhatsappFragmentAction;
import app.ui.callbacks.OpenSettingsAction;
import app.ui.callbacks.SearchTextWatcher;
import app.ui.callbacks.VideoSitesAdapter;
import app.ui.browser.AdFilterManager;
import app.ui.browser.BookmarkFragment;
import app.ui.browser.FilterUpdateTask;
import app.ui.browser.TabFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Reused by tag across recreation; getBrowserFragment creates a detached instance if this is
     * still null.
     */
    public BookmarkFragment browserFragment;
    public ImageView searchCancelView;
    public EditText searchBar;
    public Uri launchUri;
    public FragmentManager fragmentManager;
    /**
     * Every permission result is passed on to this callback, so it has to be set before the
     * activity asks for a permission.
     */
    public ActivityCompat.OnRequestPermissionsResultCallback permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        //making the status bar icons dark..
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The color only shows because the window was made non-translucent and set to draw system
        // bar backgrounds above.
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.gnt_white));


        setContentView(R.layout.activity_main);

        AdsManager.loadNativeAdView(this);

        // The first onStart loads this URI, then forgets it.
        launchUri = getIntent().getData();

        fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the old fragment, so looking
        // it up by tag prevents adding a second copy.
        browserFragment = (BookmarkFragment) getSupportFragmentManager().findFragmentByTag("BM");

        if (browserFragment == null) {
            browserFragment = new BookmarkFragment();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added with a tag and no container, so the fragment has no place in this layout.
            transaction.add(browserFragment, "BM");
            transaction.commit();
        }




        searchCancelView = findViewById(R.id.btn_search_cancel);
        searchCancelView.setOnClickListener(this);

        ImageView searchView = findViewById(R.id.btn_search);
        searchBar = findViewById(R.id.et_search_bar);
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
        searchBar.setOnEditorActionListener(this);

        searchView.setOnClickListener(this);

        ImageView homeView = findViewById(R.id.btn_home);
        homeView.setOnClickListener(this);

        ImageView settingsView = findViewById(R.id.btn_settings);
        settingsView.setOnClickListener(this);

        RecyclerView rvVideoSitesList = findViewById(R.id.rvVideoSitesList);
        rvVideoSitesList.setLayoutManager(new GridLayoutManager(this, 4));
        VideoSitesAdapter videoSitesAdapter = new VideoSitesAdapter(this);
        rvVideoSitesList.setAdapter(videoSitesAdapter);
    }


    /**
     * Removes the fragment tagged "Downloads" if one is attached; with none present nothing
     * happens.
     */
    public final void removeDownloadsFragment() {
        Fragment downloadsFragment = fragmentManager.findFragmentByTag("Downloads");
        if(downloadsFragment != null){
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(downloadsFragment);
            transaction.commit();
        }
    }

    /**
     * Same as removeDownloadsFragment, for the fragment tagged "History".
     */
    public final void removeHistoryFragment() {
        Fragment historyFragment = fragmentManager.findFragmentByTag("History");
        if(historyFragment != null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(historyFragment);
            transaction.commit();
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            String query = searchBar.getText().toString();
            if (Patterns.WEB_URL.matcher(query).matches()) {
                if (!query.startsWith("http"))
                    query = "http://" + query;
            } else {
                query = "https://google.com/search?q=" + Uri.encode(query);
            }
            getBrowserFragment().loadUrl(query);
        }
        // Returning false reports the action as not consumed, leaving the editor's default
        // handling in place.
        return false;
    }

    @Override
    public void onBackPressed() {
       // Order matters: an open "Whatsapp" or "Settings" fragment wins, then a registered back
       // handler, and only with neither does the back ad run and close the activity.
       if(fragmentManager.findFragmentByTag("Whatsapp") != null){
           VDApp.instance.backHandler.onBackHandled();
           getBrowserFragment().navigateBack();
       } else if(fragmentManager.findFragmentByTag("Settings") != null) {
           VDApp.instance.backHandler.onBackHandled();
           getBrowserFragment().navigateBack();
       }
        else if(VDApp.instance.backHandler != null) {
            VDApp.instance.backHandler.onBackHandled();
        } else
            AdsManager.showBackAd(MainActivity.this, MainActivity.this::finish);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared after the first load so a later onStart, such as on returning from another
        // screen, does not load the launch link again.
        if (launchUri != null) {
            getBrowserFragment().loadUrl(launchUri.toString());
            launchUri = null;
        }
        BookmarkFragment browser = getBrowserFragment();
        AdFilterManager adFilterManager = browser.adFilterManager;
        Context context = browser.getActivity();
        // Throws at once if the bookmark fragment has no ad filter manager, rather than failing
        // inside the update task.
        Objects.requireNonNull(adFilterManager);
        // the ad filters are refreshed when they were not yet updated today
        SharedPreferences preferences = context.getSharedPreferences("settings", 0);
        // The day string uses the default locale and time zone, so an update starts whenever the
        // stored string differs from today's; while they are equal, nothing runs.
        String today = new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date());
        if (!today.equals(preferences.getString(context.getString(R.string.adFiltersLastUpdated), ""))) {
            // Neither back nor an outside touch closes this dialog; it is handed to the update
            // task together with the preferences and today's string.
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setMessage("Updating. Please wait...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            new FilterUpdateTask(adFilterManager, dialog, context, preferences, today).start();
        }
    }

    /**
     * Falls back to a new fragment that is not added to the fragment manager, so it is not the one
     * found by tag "BM".
     */
    public BookmarkFragment getBrowserFragment() {
        if (browserFragment == null)
            browserFragment = new BookmarkFragment();
        return browserFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Settings opens only through AdsManager.showAdThen with OpenSettingsAction.
            case R.id.btn_settings
                    : {
                AdsManager.showAdThen(MainActivity.this, new OpenSettingsAction(MainActivity.this));
            break;
        }
            case R.id.btn_search: {
                // Same URL-or-search rule as onEditorAction.
                String query = searchBar.getText().toString();
                if (Patterns.WEB_URL.matcher(query).matches()) {
                    if (!query.startsWith("http"))
                        query = "http://" + query;
                } else {
                    query = "https://google.com/search?q=" + Uri.encode(query);
                }
                getBrowserFragment().loadUrl(query);
                break;
            }
            case R.id.btn_home: {
                searchBar.getText().clear();
                BookmarkFragment browser = getBrowserFragment();
                if(browser.tabFragments.size() > 0) {
                    // Each tab fragment is removed from the parent fragment manager in its own
                    // transaction, and iterator.remove drops it from the list during the loop
                    // without a ConcurrentModificationException.
                    Iterator<TabFragment> iterator = browser.tabFragments.iterator();
                    while (iterator.hasNext()) {
                        TabFragment next = iterator.next();
                        FragmentManager mFragmentManager = browser.getParentFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        transaction.remove(next);
                        transaction.commit();
                        iterator.remove();
                    }
                }
                // Throws if the browser has no current tab after the tabs are cleared.
                Objects.requireNonNull(browser.getCurrentTab());
                // With the handler cleared, later back presses go straight to the back ad unless a
                // "Whatsapp" or "Settings" fragment is open.
                VDApp.instance.backHandler = null;
                AdsManager.showAdThen(MainActivity.this, new CloseWhatsappFragmentAction(MainActivity.this));
                break;
            }

            case R.id.btn_search_cancel: {
                searchBar.getText().clear();
                break;
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result reaches permissionCallback, whatever the request code.
        permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * The type of VDApp.instance.backHandler; MainActivity.onBackPressed calls onBackHandled
     * instead of closing while one is set.
     */
    public interface BackHandler {
        void onBackHandled();
    }
}
