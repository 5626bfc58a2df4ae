/*
 * Reuses the download tutorial screen with five Twitter pages, its own button listeners and its
 * own finish callback after the back ad, by overriding the three methods that the parent's
 * onCreate and back handling call.
 */
package com.landario.android.app.debug.shital.how;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import app.tutorial.CloseTwitterClickListener;
import app.tutorial.NextPageTwitterClickListener;
import app.tutorial.PreviousPageTwitterClickListener;
import app.tutorial.TwitterFinisherCallback;

/** The Twitter download tutorial, laid out as the download tutorial. */
public class HowToDownloadTwitterActivity extends HowToDownloadActivity {

    @Override
    public int[] getPages() {
        // Five pages, so the indicator draws five dots.
        return new int[]{R.drawable.how_to_twitter_1, R.drawable.how_to_twitter_2, R.drawable.how_to_twitter_3,
                R.drawable.how_to_twitter_4, R.drawable.how_to_twitter_5};
    }

    @Override
    public void setButtonListeners() {
        findViewById(R.id.btn_next).setOnClickListener(new NextPageTwitterClickListener(this));
        findViewById(R.id.btn_previous).setOnClickListener(new PreviousPageTwitterClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new CloseTwitterClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Same back-ad flow as the parent, ending through TwitterFinisherCallback.
        AdsManager.showBackAd(this, new TwitterFinisherCallback(this));
    }
}
