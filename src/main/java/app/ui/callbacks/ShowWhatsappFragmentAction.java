/*
 * Runs after an ad to bring up the status screen. The downloads and history fragments are removed.
 * Unless a fragment tagged "Whatsapp" already exists, the newest browser tab is hidden and paused
 * before the status fragment is added.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.browser.BookmarkFragment;
import app.ui.browser.TabFragment;
import app.status.ui.StatusFragment;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import java.util.List;

/**
 * Ad completion callback that adds a StatusFragment to R.id.main_content under the tag
 * "Whatsapp".
 */
public final class ShowWhatsappFragmentAction implements AdsManager.AdCompletionCallback
{
    public final MainActivity activity;

    public ShowWhatsappFragmentAction(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        final MainActivity activity = this.activity;
        activity.removeDownloadsFragment();
        activity.removeHistoryFragment();
        // The tag check keeps a second status fragment from being stacked when this runs again
        // while one is present.
        if (activity.fragmentManager.findFragmentByTag("Whatsapp") == null) {
            final BookmarkFragment browserFragment = activity.getBrowserFragment();
            // Only the last entry of tabFragments is touched; an empty list skips this step.
            if (browserFragment.tabFragments.size() > 0) {
                final List<TabFragment> tabs = browserFragment.tabFragments;
                final View view = tabs.get(tabs.size() - 1).getView();
                if (view != null) {
                    // 8 is View.GONE: the tab's view is hidden and takes no layout space.
                    view.setVisibility(8);
                }
            }
            final BookmarkFragment browserFragment2 = activity.getBrowserFragment();
            // The same last tab is looked up again and paused.
            if (browserFragment2.tabFragments.size() > 0) {
                final List<TabFragment> tabs = browserFragment2.tabFragments;
                final TabFragment tabFragment = tabs.get(tabs.size() - 1);
                // onPause() is called directly on the tab fragment, and only once it has a view.
                if (tabFragment.getView() != null) {
                    tabFragment.onPause();
                }
            }
            final androidx.fragment.app.FragmentManager fragmentManager = activity.fragmentManager;
            final androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // add keeps the fragments already in the container, and commit() schedules the
            // transaction rather than running it at once.
            fragmentTransaction.add(R.id.main_content, new StatusFragment(), "Whatsapp");
            fragmentTransaction.commit();
        }
    }
}
