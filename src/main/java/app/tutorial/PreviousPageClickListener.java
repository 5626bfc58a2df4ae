/*
 * Moves the tutorial ViewPager one page back on each click, with finish as the branch taken when
 * the computed page is not below the page count.
 */
package app.tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.how.HowToDownloadActivity;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final HowToDownloadActivity activity;

    public PreviousPageClickListener(HowToDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int previousPage = ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem() - 1;
        // Example: with 3 pages, from page 2 previousPage is 1, which is below 3, so the pager
        // shows page 1.
        if (previousPage < activity.getPages().length) {
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(previousPage);
        } else {
            activity.finish();
        }
    }

}
