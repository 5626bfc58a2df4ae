/*
 * Runs as the follow-up to an ad step through onComplete. It copies the status at the holder's row
 * into the download folder under the status's own file name. A content: URI is read through the
 * content resolver, and any other path is read as a plain file. A toast then names the folder or
 * reports the failure.
 */
package app.status.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.landario.android.app.debug.shital.VDApp;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.storage.DirectoryHelper;

/** After the two ads, saves the status into the download folder and says where it went. */
public final class ShowPreviewCallback implements AdsManager.AdCompletionCallback {
    public final View view;
    public final StatusFragment.StatusAdapter.StatusViewHolder holder;
    public final StatusFragment.StatusAdapter adapter;

    public ShowPreviewCallback(StatusFragment.StatusAdapter adapter, StatusFragment.StatusAdapter.StatusViewHolder holder, View view) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onComplete() {
        Context context = adapter.fragment.requireContext();
        // The row is read when the callback runs, through getAdapterPosition, so the status saved
        // is the one at the holder's position at that moment.
        String path = StatusFragment.statuses.get(holder.getAdapterPosition()).path;
        String name = Uri.parse(path).getLastPathSegment();
        // The last path segment can itself hold '/' once decoded, so only what follows the last
        // one is kept: "x/y/a.jpg" becomes "a.jpg". With no '/', lastIndexOf gives -1 and -1 + 1 =
        // 0 keeps the whole name.
        name = name.substring(name.lastIndexOf('/') + 1);
        File folder = DirectoryHelper.getDownloadFolder(context);
        VDApp.appHelper.createDirectory(folder.getPath());
        // A file already in the folder with the same name is overwritten by the FileOutputStream
        // below.
        File target = new File(folder, name);
        try (InputStream in = path.startsWith("content:") ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
             OutputStream out = new FileOutputStream(target)) {
            DirectoryHelper.copy(in, out);
            Toast.makeText(context, "Status saved to " + folder.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Status could not be saved", Toast.LENGTH_LONG).show();
        }
    }
}
