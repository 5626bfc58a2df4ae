package app.ui.callbacks;

import android.widget.EditText;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SearchSuggestionClickListener implements AdsManager.AdCompletionCallback {
    public final VideoSitesAdapter.SiteViewHolder.SiteClickListener owner;

    public SearchSuggestionClickListener(VideoSitesAdapter.SiteViewHolder.SiteClickListener siteClickListener) {
        this.owner = siteClickListener;
    }

    @Override
    public final void onComplete() {
        // Both the search bar text and the loaded URL read siteList at holder.getAdapterPosition() only when the ad
        // ends, so the list must still hold that index.
        VideoSitesAdapter.SiteViewHolder.SiteClickListener siteClickListener = this.owner;
        ((EditText) siteClickListener.holder.adapter.activity.findViewById(R.id.et_search_bar)).setText(siteClickListener.holder.adapter.siteList.get(siteClickListener.holder.getAdapterPosition()).url);
        siteClickListener.holder.adapter.activity.getBrowserFragment().loadUrl(siteClickListener.holder.adapter.siteList.get(siteClickListener.holder.getAdapterPosition()).url);
    }
}
