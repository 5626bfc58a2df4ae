/*
 * Shows the downloads screen. On creation it inflates the layout and attaches a view-less "BM"
 * fragment if the fragment manager has none. On a fresh start it places the downloads fragment
 * into the R.id.maif container. Back presses go to the ad manager with finish as the action to
 * run.
 */
package com.landario.android.app.debug.shital.download_feature.fragments;

import android.os.Bundle;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import app.ui.browser.BookmarkFragment;
import com.landario.android.app.debug.shital.downloads.ui.DownloadsFragment;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class DownloadActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloads_h);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Add the "BM" fragment without a container, only once
        BookmarkFragment bookmarkFragment = (BookmarkFragment) getSupportFragmentManager().findFragmentByTag("BM");
        // The tag lookup comes first because a recreated activity gets its earlier fragments back
        // from the fragment manager, so adding unconditionally would make a second copy.
        if (bookmarkFragment == null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(new BookmarkFragment(), "BM");
            transaction.commit();
        }
        // A recreated activity gets its downloads fragment back from the saved state.
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentTransaction downloadsTransaction = fragmentManager.beginTransaction();
            // R.id.maif must exist in the downloads_h layout, which is why setContentView runs
            // before this transaction.
            downloadsTransaction.add(R.id.maif, new DownloadsFragment(), "Downloads");
            downloadsTransaction.commit();
        }
    }
    @Override
    public void onBackPressed() {
        AdsManager.showBackAd(this,this::finish);
    }
}
