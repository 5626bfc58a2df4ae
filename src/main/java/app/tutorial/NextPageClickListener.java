/*
 * Moves the tutorial ViewPager one page forward on each click, or finishes the activity once the
 * last page has been passed.
 */
package app.tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.how.HowToDownloadActivity;

public final class NextPageClickListener implements View.OnClickListener {
    public final HowToDownloadActivity activity;

    public NextPageClickListener(HowToDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int nextPage = ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem() + 1;
        // Example: with 3 pages, page 1 goes to 2, while from page 2 nextPage is 3, which is not
        // below 3, so the activity finishes.
        if (nextPage < activity.getPages().length) {
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(nextPage);
        } else {
            activity.finish();
        }
    }

}
