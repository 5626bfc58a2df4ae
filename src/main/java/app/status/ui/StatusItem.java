/*
 * Holds one status entry; of the constructor's five arguments, only the absolute path is kept, in
 * path.
 */
package app.status.ui;

import android.net.Uri;

public class StatusItem {
    public String path;

    public StatusItem(String only_name, Uri uri, String absolutePath, String mimeType, androidx.documentfile.provider.DocumentFile documentFile) {
        this.path = absolutePath;
    }
}
