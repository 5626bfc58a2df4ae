package app.ui.callbacks;

import android.view.View;

import app.ui.callbacks.browser.BookmarkFragment;
import app.ui.callbacks.browser.TabFragment;
import app.status.ui.WhatsStatusFragment;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import java.util.List;

/**
 * Ad completion callback that adds a WhatsStatusFragment to R.id.main_content under the tag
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
        // Everything below runs only when H("Whatsapp") returns null. The fragment added below
        // uses the same tag, so repeated calls do not stack copies.
        if (activity.fragmentManager.H("Whatsapp") == null) {
            final BookmarkFragment browserFragment = activity.getBrowserFragment();
            // Only the last tab in the list is touched. An empty list skips this step.
            if (browserFragment.tabs.size() > 0) {
                final List<TabFragment> tabs = browserFragment.tabs;
                final View view = tabs.get(tabs.size() - 1).L;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                }
            }
            final BookmarkFragment browserFragment2 = activity.getBrowserFragment();
            if (browserFragment2.tabs.size() > 0) {
                final List<TabFragment> tabs = browserFragment2.tabs;
                final TabFragment tabFragment = tabs.get(tabs.size() - 1);
                // V() is called only when the last tab's L field is non-null.
                if (tabFragment.L != null) {
                    tabFragment.V();
                }
            }
            final e.n.b.r fragmentManager = activity.fragmentManager;
            final e.n.b.a fragmentTransaction = new e.n.b.a(fragmentManager);
            // This tag must match the lookups here and in CloseWhatsappFragmentAction.
            fragmentTransaction.g(R.id.main_content, new WhatsStatusFragment(), "Whatsapp", 1);
            fragmentTransaction.c();
        }
    }
}
