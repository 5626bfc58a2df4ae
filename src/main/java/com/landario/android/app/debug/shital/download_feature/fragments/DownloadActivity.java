package com.landario.android.app.debug.shital.download_feature.fragments;

import android.os.Bundle;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.bookmark.BookmarkFragment;
import com.landario.android.app.debug.shital.downloads.ui.DownloadsFragment;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import e.b.c.h_2;
import e.n.b.r;

public class DownloadActivity extends h_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloads_h);
        r fragmentManager = y();
        // Add the "BM" fragment without a container, only once
        BookmarkFragment bookmarkFragment = (BookmarkFragment) y().H("BM");
        // Skipped whenever a fragment tagged "BM" is already present, so repeated onCreate calls
        // keep a single one.
        if (bookmarkFragment == null) {
            e.n.b.a transaction = new e.n.b.a(fragmentManager);
            transaction.g(0, new BookmarkFragment(), "BM", 1);
            transaction.c();
        }
        e.n.b.a downloadsTransaction = new e.n.b.a(fragmentManager);
        downloadsTransaction.g(R.id.maif, new DownloadsFragment(),"Downloads", 1);
        downloadsTransaction.c();
    }
    @Override
    public void onBackPressed() {
        // Back never calls super; the activity closes only when AdsManager runs the finish
        // callback.
        AdsManager.showBackAd(this,this::finish);
    }
}
