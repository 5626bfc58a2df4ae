/*
 * Tap handler that shows an ad before ViewStatusCallback opens the status viewer for this row.
 */
package app.status.ui;

import android.view.View;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class ViewStatusClickListener implements View.OnClickListener {
    public final StatusFragment.StatusAdapter.StatusViewHolder holder;
    public final StatusFragment.StatusAdapter adapter;

    public ViewStatusClickListener(StatusFragment.StatusAdapter adapter, StatusFragment.StatusAdapter.StatusViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View it) {
       StatusFragment.StatusAdapter adapterTemp = this.adapter;
       StatusFragment.StatusAdapter.StatusViewHolder holderTemp = this.holder;

       // Only adapter.fragment is read here, and its activity must be an AppCompatActivity for the
       // cast.
       AdsManager.showAdThen((androidx.appcompat.app.AppCompatActivity)adapter.fragment.requireActivity(), new ViewStatusCallback( adapterTemp,  holderTemp));
   }
}
