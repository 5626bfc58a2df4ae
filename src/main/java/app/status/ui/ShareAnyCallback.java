/*
 * Runs after an ad finishes and opens the system share chooser for the tapped status file, with no
 * target app fixed. ShareAnyClickListener creates it with the adapter and that row's holder.
 */
package app.status.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.landario.android.app.debug.shital.firebase.AdsManager;

import java.util.Objects;

public final class ShareAnyCallback implements AdsManager.AdCompletionCallback {
    public final StatusFragment.StatusAdapter.StatusViewHolder holder;
    public final StatusFragment.StatusAdapter adapter;


    public ShareAnyCallback(StatusFragment.StatusAdapter adapter, StatusFragment.StatusAdapter.StatusViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onComplete() {
      StatusFragment.StatusAdapter adapterTemp = this.adapter;
      final RecyclerView.ViewHolder holderTemp = this.holder;
      Objects.requireNonNull(adapterTemp);
         Intent shareStatus = new Intent();
         shareStatus.setAction("android.intent.action.SEND");
         // The position is read when the ad completes, not when the row was tapped, so the holder
         // must still be bound then. Its index selects the entry in the static
         // StatusFragment.statuses list, and that entry's path becomes the stream URI.
         shareStatus.putExtra("android.intent.extra.STREAM", Uri.parse(StatusFragment.statuses.get(holderTemp.getAdapterPosition()).path));
         shareStatus.setType("file/*");

         // requireActivity throws if the fragment has been detached by the time the ad ends.
         adapterTemp.fragment.requireActivity().startActivity(Intent.createChooser(shareStatus, "Send Status via:"));
         }
}
