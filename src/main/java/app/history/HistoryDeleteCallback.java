package app.history;

import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.history_feature.HistoryActivity;

public final class HistoryDeleteCallback implements AdsManager.AdCompletionCallback {
    public final HistoryActivity.HistoryAdapter.ViewHolder.OptionsClickListener.DeleteAction holder;
    public HistoryDeleteCallback(HistoryActivity.HistoryAdapter.ViewHolder.OptionsClickListener.DeleteAction holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        HistoryActivity.HistoryAdapter.ViewHolder viewHolder = holder.owner.viewHolder;
        HistoryActivity activity = viewHolder.adapter.activity;
        // The link and title are read from history before the entry is removed, and one row with
        // them is deleted. The same index then goes to the list and the adapter, so the database,
        // the list and the shown rows stay in step.
        VisitedPage page = activity.history.get(viewHolder.getAdapterPosition());
        activity.dbHelper.db.delete("visited_pages", "rowid = (SELECT rowid FROM visited_pages WHERE link = ? AND title IS ? LIMIT 1)", new String[]{page.link, page.title});
        activity.history.remove(viewHolder.getAdapterPosition());
        viewHolder.adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        viewHolder.adapter.activity.updateEmptyState();
    }
}
