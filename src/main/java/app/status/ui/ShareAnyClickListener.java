/*
 * Click handler for a row's share control: it shows an ad first, and ShareAnyCallback then
 * performs the share.
 */
package app.status.ui;

import android.view.View;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class ShareAnyClickListener implements View.OnClickListener {
    public final StatusFragment.StatusAdapter.StatusViewHolder holder;
    public final StatusFragment.StatusAdapter adapter;

    public ShareAnyClickListener(StatusFragment.StatusAdapter adapter, StatusFragment.StatusAdapter.StatusViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View it) {
       StatusFragment.StatusAdapter adapterTemp = this.adapter;
       StatusFragment.StatusAdapter.StatusViewHolder holderTemp = this.holder;

       // The fragment's activity must be an AppCompatActivity for this cast. The adapter and
       // holder are passed on unchanged so the callback can find the row later.
       AdsManager.showAdThen((androidx.appcompat.app.AppCompatActivity)adapter.fragment.requireActivity(), new ShareAnyCallback( adapterTemp,  holderTemp));
   }
}
