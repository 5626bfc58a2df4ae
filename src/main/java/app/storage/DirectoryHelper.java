/*
 * Creates directories on disk, locates the public Downloads subfolder named after the app, and
 * copies one stream into another. The methods share no state, and the constructor ignores its
 * Context.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.kolhil.allvideodownloader.freevideodownloader.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DirectoryHelper {


    public DirectoryHelper(Context context) {
    }

    /**
     * Returns true only when the path did not exist and mkdirs created it. An existing path logs a
     * warning and returns false, so false can also mean "already there".
     */
    public boolean createDirectory(String path) {
        boolean result = false;
        File file = new File(path);
        if (!file.exists()) {
            result = file.mkdirs();
        } else {
            Log.w("Storage", "Directory '" + path + "' already exists");
        }
        return result;
    }

    /** The folder downloads are saved in: Downloads/<app_name>, the one Settings shows. */
    public static File getDownloadFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name));
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Reads up to 8192 bytes per pass and writes only the n bytes read, stopping when read
        // returns -1. Neither stream is flushed or closed here.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    }
}
