/*
 * Shows a swipeable tutorial of full-page images with a dot indicator and next, previous and close
 * buttons. onCreate sets the layout, fills the pager from getPages, ties the indicator to the
 * pager and then calls setButtonListeners, so a subclass changes the tutorial by overriding those
 * two methods. A back press runs AdsManager.showBackAd, and ActivityFinisherCallback follows when
 * that flow ends.
 */
package com.landario.android.app.debug.shital.how;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import app.tutorial.ActivityFinisherCallback;
import app.tutorial.CloseClickListener;
import app.tutorial.NextPageClickListener;
import app.tutorial.PreviousPageClickListener;
import indicator.PageIndicatorView;

/** The download tutorial: its pages in viewPager, with next, previous and close. */
public class HowToDownloadActivity extends AppCompatActivity {

    /**
     * Subclasses override this; the adapter and the indicator both take their page count from the
     * array it returns.
     */
    public int[] getPages() {
        return new int[]{R.drawable.how_to_1, R.drawable.how_to_2, R.drawable.how_to_3};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter must be set before setViewPager, which reads the page count from it.
        viewPager.setAdapter(new PagesAdapter(getPages()));
        ((PageIndicatorView) findViewById(R.id.pageIndicator)).setViewPager(viewPager);
        // Called after setContentView, so a subclass's override finds the buttons in the layout.
        setButtonListeners();
    }

    public void setButtonListeners() {
        findViewById(R.id.btn_next).setOnClickListener(new NextPageClickListener(this));
        findViewById(R.id.btn_previous).setOnClickListener(new PreviousPageClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onBackPressed() {
        AdsManager.showBackAd(this, new ActivityFinisherCallback(this));
    }

    /** One full-page image a page. */
    public static class PagesAdapter extends PagerAdapter {
        public final int[] pages;

        public PagesAdapter(int[] pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // ViewPager asks only for positions 0 to getCount() - 1, so the index stays in range.
            page.setImageResource(pages[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
