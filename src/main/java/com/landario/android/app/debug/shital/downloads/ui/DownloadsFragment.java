/*
 * Lists the regular files of the download folder in a RecyclerView, in FileDateComparator order,
 * and shows the empty text when there are none. refresh reloads the list from disk and rebinds. It
 * runs once the views exist and again after each successful rename. A tap opens WhatsappStatusView
 * with the file's path and extension, and a long press opens RenameDialog.
 */
package com.landario.android.app.debug.shital.downloads.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.whatsapp_feature.WhatsappStatusView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.status.ui.FileDateComparator;
import app.status.util.RenameDialog;
import app.storage.DirectoryHelper;

/** The files in the download folder, newest first: a tap plays one, a long press renames it. */
public class DownloadsFragment extends Fragment {
    /**
     * Replaced as a whole by refresh; the adapter reads this field on each bind, so the new list
     * shows after notifyDataSetChanged.
     */
    public List<File> files = new ArrayList<>();
    public RecyclerView list;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.downloads, container, false);
        list = root.findViewById(R.id.rvDownloads);
        emptyText = root.findViewById(R.id.tvNoDownloads);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(new DownloadsAdapter());
        refresh();
        return root;
    }

    /**
     * Must run after onCreateView has set list and emptyText. listFiles returns null when the
     * folder is missing or unreadable, and that case is treated as an empty list.
     */
    public void refresh() {
        // The File::isFile filter keeps subfolders out of the list.
        File[] found = DirectoryHelper.getDownloadFolder(requireContext()).listFiles(File::isFile);
        files = found == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(found));
        files.sort(FileDateComparator.INSTANCE);
        emptyText.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        list.getAdapter().notifyDataSetChanged();
    }

    public void play(File file) {
        String name = file.getName();
        Intent intent = new Intent(getActivity(), WhatsappStatusView.class);
        // The extension keeps its dot and comes from the last dot: "clip.mp4" gives ".mp4" and
        // "a.b.jpg" gives ".jpg". A name with no dot gives an empty string.
        intent.putExtra("format", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }

    public void rename(File file) {
        new RenameDialog(getActivity(), file.getName()) {
            @Override
            public void onNameEntered(String name) {
                // Blank input is ignored and surrounding spaces are dropped. The list reloads only
                // when renameTo succeeds, so a name clash or a failed rename leaves it unchanged.
                if (!name.trim().isEmpty() && file.renameTo(new File(file.getParentFile(), name.trim()))) refresh();
            }

            // Closing the dialog without a name changes nothing.
            @Override
            public void onDismiss(android.content.DialogInterface dialogInterface) {
            }
        };
    }

    public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row's
            // views are looked up at bind time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.downloads_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            File file = files.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvDownloadName)).setText(file.getName());
            // The lambdas capture the File rather than the position, so a tap acts on the file
            // this row was bound to.
            holder.itemView.setOnClickListener(v -> play(file));
            holder.itemView.setOnLongClickListener(v -> {
                rename(file);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
