package app.storage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.kolhil.allvideodownloader.freevideodownloader.R;

import java.io.File;

public class DirectoryHelper {


    public DirectoryHelper(Context context) {
    }

    /**
     * Returns true only when mkdirs creates the path. An existing path, whether a file or a
     * directory, is logged and gives false.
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
}
