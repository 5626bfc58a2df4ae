/*
 * One browser tab, whose view is a WebView built in code. The page loaded is always the URL in the
 * fragment's arguments, so loadUrl called before the view exists stores the URL there for
 * onCreateView to open. The inner TabClient writes each finished page into the visited_pages table
 * and answers requests to blocked hosts with an empty body. Downloads go to the app's shared
 * download Intent. BookmarkFragment may set adFilterManager before the view is built, so that all
 * tabs share one host list.
 */
package app.ui.browser;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.VDApp;

import java.io.ByteArrayInputStream;

import app.history.HistoryDatabaseHelper;
import app.ui.callbacks.ObservableUtils;

/**
 * One browser tab: a WebView that stores each finished page in the history, refuses requests to
 * blocked hosts while the ad blocker is on, and hands downloads to the DownloadManager service.
 */
public class TabFragment extends Fragment {
    public static final String ARG_URL = "url";
    public WebView webView;
    public AdFilterManager adFilterManager;
    public HistoryDatabaseHelper history;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        history = new HistoryDatabaseHelper(context);
        // A manager is built here only when none was supplied, so a lone tab still reads the
        // stored list.
        if (adFilterManager == null) adFilterManager = new AdFilterManager(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new TabClient());
        // The same Intent object from VDApp is reused for every download, so each call's extras
        // replace those of the call before.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, length) -> {
            Intent download = VDApp.instance.downloadIntent;
            download.putExtra("link", url);
            // The file name is guessed from the URL, the Content-Disposition header and the MIME
            // type.
            download.putExtra("name", URLUtil.guessFileName(url, contentDisposition, mimeType));
            context.startService(download);
        });
        webView.loadUrl(requireArguments().getString(ARG_URL));
        return webView;
    }

    public void loadUrl(String url) {
        if (webView != null) webView.loadUrl(url);
        else requireArguments().putString(ARG_URL, url);
    }

    /**
     * Reads the switch from the "settings" preferences on every request, so a change takes effect
     * without a reload. With no stored value, blocking is on.
     */
    public boolean isAdBlockOn() {
        Context context = webView.getContext();
        return context.getSharedPreferences("settings", 0).getBoolean(context.getString(R.string.adBlockON), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses what the page can pause while the tab is hidden; BookmarkFragment.showHiddenTab
        // calls onResume to undo it.
        if (webView != null) webView.onPause();
    }

    public class TabClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            ContentValues page = new ContentValues();
            // A page with no title is stored under its URL; the time is stored as millisecond
            // text.
            page.put("title", view.getTitle() == null ? url : view.getTitle());
            page.put("link", url);
            page.put("time", String.valueOf(System.currentTimeMillis()));
            history.db.insert("visited_pages", null, page);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called on a background thread for every resource the page loads, not only the
            // top-level page.
            String host = ObservableUtils.getHost(request.getUrl().toString());
            if (isAdBlockOn() && adFilterManager.isBlocked(host)) {
                // An empty text/plain response ends the request quietly; returning null lets the
                // WebView fetch it as usual.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
            return null;
        }
    }
}
