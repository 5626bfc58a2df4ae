/*
 * Handles a tap by starting an ad and handing ShowAdThenPreviewCallback the adapter, the holder
 * and the tapped view. No share intent is built in this class.
 */
package app.status.ui;

import android.view.View;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class ShareStatusClickListener implements View.OnClickListener {
    public final StatusFragment.StatusAdapter.StatusViewHolder holder;
    public final StatusFragment.StatusAdapter adapter;

    public ShareStatusClickListener(StatusFragment.StatusAdapter adapter, StatusFragment.StatusAdapter.StatusViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {

      // The tapped view is passed along so that a later step in the chain can use it.
      AdsManager.showAdThen((androidx.appcompat.app.AppCompatActivity)adapter.fragment.requireActivity(), new ShowAdThenPreviewCallback( this.adapter,  this.holder, view));
   }
}
