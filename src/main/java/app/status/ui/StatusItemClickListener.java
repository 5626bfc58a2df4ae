/*
 * Handles a tap on a status item by showing an ad and then running ShareStatusCallback. The tap
 * therefore leads to the package-limited share.
 */
package app.status.ui;

import android.view.View;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class StatusItemClickListener implements View.OnClickListener {
    public final StatusFragment.StatusAdapter.StatusViewHolder holder;
    public final StatusFragment.StatusAdapter adapter;

    public StatusItemClickListener(StatusFragment.StatusAdapter adapter, StatusFragment.StatusAdapter.StatusViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View it) {
       // The cast requires the fragment's activity to be an AppCompatActivity.
       AdsManager.showAdThen((androidx.appcompat.app.AppCompatActivity)adapter.fragment.requireActivity(), new ShareStatusCallback( this.adapter,  this.holder));
   }
}
