package app.ui.browser;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.VDApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser, added with no view under the tag "BM": keeps the open tabs, each a TabFragment in
 * R.id.main_content, and takes Back while a tab is open.
 */
public class BookmarkFragment extends Fragment implements MainActivity.BackHandler {
    public final List<TabFragment> tabFragments = new ArrayList<>();
    public AdFilterManager adFilterManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (adFilterManager == null) adFilterManager = new AdFilterManager(context);
    }

    /** Opens the page in the current tab, or in a new one when none is open. */
    public void loadUrl(String url) {
        if (!tabFragments.isEmpty()) {
            tabFragments.get(tabFragments.size() - 1).loadUrl(url);
            return;
        }
        TabFragment tab = new TabFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TabFragment.ARG_URL, url);
        tab.setArguments(arguments);
        tab.adFilterManager = adFilterManager;
        getParentFragmentManager().beginTransaction().add(R.id.main_content, tab, "Tab").commit();
        tabFragments.add(tab);
        VDApp.instance.backHandler = this;
    }

    /** Goes back in the page, or closes the tab when the page has no history. */
    public void navigateBack() {
        if (tabFragments.isEmpty()) return;
        TabFragment tab = tabFragments.get(tabFragments.size() - 1);
        if (tab.webView != null && tab.webView.canGoBack()) {
            tab.webView.goBack();
            return;
        }
        getParentFragmentManager().beginTransaction().remove(tab).commit();
        tabFragments.remove(tab);
        if (tabFragments.isEmpty()) VDApp.instance.backHandler = null;
    }

    /** The last tab, or, with no tab open, the browser's own start: this fragment. */
    public Fragment getCurrentTab() {
        return tabFragments.isEmpty() ? this : tabFragments.get(tabFragments.size() - 1);
    }

    public void closeTabs() {
        for (TabFragment tab : tabFragments) {
            getParentFragmentManager().beginTransaction().remove(tab).commit();
        }
    }

    public void releaseTabs() {
        for (TabFragment tab : tabFragments) {
            if (tab.webView != null) tab.webView.destroy();
        }
        tabFragments.clear();
        VDApp.instance.backHandler = null;
    }

    /** Shows again the tab that ShowWhatsappFragmentAction hid and paused. */
    public void showHiddenTab() {
        if (tabFragments.isEmpty()) {
            VDApp.instance.backHandler = null;
            return;
        }
        TabFragment tab = tabFragments.get(tabFragments.size() - 1);
        if (tab.getView() != null) tab.getView().setVisibility(View.VISIBLE);
        if (tab.webView != null) tab.webView.onResume();
        VDApp.instance.backHandler = this;
    }

    @Override
    public void onBackHandled() {
        navigateBack();
    }
}
