package app.storage;

import android.content.Context;
import android.util.Log;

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
}
