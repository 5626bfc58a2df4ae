/*
 * After an ad finishes, opens WhatsappStatusView for the tapped status and passes it the file path
 * and a format extra. ViewStatusClickListener creates it.
 */
package app.status.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.whatsapp_feature.WhatsappStatusView;

import java.util.Objects;

public final class ViewStatusCallback implements AdsManager.AdCompletionCallback {
    public final StatusFragment.StatusAdapter.StatusViewHolder holder;
    public final StatusFragment.StatusAdapter adapter;

    public ViewStatusCallback(StatusFragment.StatusAdapter adapter, StatusFragment.StatusAdapter.StatusViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onComplete() {
      StatusFragment.StatusAdapter adapterTemp = this.adapter;
      final RecyclerView.ViewHolder holderTemp = this.holder;

      Objects.requireNonNull(adapterTemp);
         // The intent is built with getActivity() as its context but started through
         // requireActivity(), so the fragment must still be attached.
         Intent viewStatus = new Intent(adapterTemp.fragment.getActivity(), WhatsappStatusView.class);
         // The format extra is always ".mp4", whatever the selected file actually is.
         viewStatus.putExtra("format", ".mp4");
         // The position is read at completion time and indexes the static statuses list, so the
         // holder must still be bound to a row.
         viewStatus.putExtra("path", StatusFragment.statuses.get(holderTemp.getAdapterPosition()).path);
      adapterTemp.fragment.requireActivity().startActivity(viewStatus);
         }
}
