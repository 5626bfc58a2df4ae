/*
 * Chains two ad flows. When the first ad completes, it starts a second one whose completion goes
 * to ShowPreviewCallback, carrying the same adapter, holder and view forward.
 * ShareStatusClickListener creates it.
 */
package app.status.ui;

import android.view.View;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class ShowAdThenPreviewCallback implements AdsManager.AdCompletionCallback {
    /**
     * The view that was clicked. It is only stored here and handed on unchanged.
     */
    public final View view;
    public final StatusFragment.StatusAdapter.StatusViewHolder holder;
    public final StatusFragment.StatusAdapter adapter;


    public ShowAdThenPreviewCallback(StatusFragment.StatusAdapter adapter, StatusFragment.StatusAdapter.StatusViewHolder holder, View view) {
      this.adapter = adapter;
      this.holder = holder;
      this.view = view;
   }

   @Override
   public final void onComplete() {
        // Only the adapter's fragment is read here, to reach the activity. The holder and view go
        // untouched to the next callback.
        StatusFragment.StatusAdapter adapterTemp = this.adapter;
        StatusFragment.StatusAdapter.StatusViewHolder holderTemp = this.holder;
        View viewTemp = this.view;
        // A second ad flow starts here, so the preview appears only after two completions. This
        // one uses fragment.getActivity() rather than requireActivity().
        AdsManager.showAdThen((androidx.appcompat.app.AppCompatActivity)adapterTemp.fragment.getActivity(), new ShowPreviewCallback( adapterTemp,  holderTemp,  viewTemp));
   }
}
