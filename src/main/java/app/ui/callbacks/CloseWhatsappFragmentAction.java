/*
 * Runs when an ad completes, to tear down the main screen and close it. Browser tabs are closed
 * and released, and the downloads and history fragments are removed. Any fragment tagged
 * "Whatsapp" is also removed, and then the activity is finished.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;

import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class CloseWhatsappFragmentAction implements AdsManager.AdCompletionCallback
{
    public final MainActivity activity;

    public CloseWhatsappFragmentAction(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        final MainActivity activity = this.activity;
        activity.getBrowserFragment().closeTabs();
        activity.getBrowserFragment().releaseTabs();
        activity.removeDownloadsFragment();
        activity.removeHistoryFragment();
        // The lookup returns null when no status fragment was ever added, so the removal
        // transaction runs only when one exists.
        final Fragment whatsappFragment = activity.fragmentManager.findFragmentByTag("Whatsapp");
        if (whatsappFragment != null) {
            final androidx.fragment.app.FragmentManager fragmentManager = activity.fragmentManager;
            final androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(whatsappFragment);
            // commit() schedules the removal rather than running it at once.
            fragmentTransaction.commit();
        }
        activity.finish();
    }
}
