/*
 * Moves the Twitter tutorial ViewPager one page forward on each click, or finishes the activity
 * once the last page has been passed.
 */
package app.tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.how.HowToDownloadTwitterActivity;

public final class NextPageTwitterClickListener implements View.OnClickListener {
    public final HowToDownloadTwitterActivity activity;

    public NextPageTwitterClickListener(HowToDownloadTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int nextPage = ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem() + 1;
        // Example: with 4 pages, page 2 goes to 3, while from page 3 nextPage is 4, which is not
        // below 4, so the activity finishes.
        if (nextPage < activity.getPages().length) {
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(nextPage);
        } else {
            activity.finish();
        }
    }

}
