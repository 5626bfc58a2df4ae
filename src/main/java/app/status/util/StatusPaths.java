/*
 * Provides two status-folder locations under the external storage root as File constants, built
 * once when the class loads.
 */
package app.status.util;

import android.os.Environment;

import java.io.File;

public class StatusPaths {

    public static final File WA_STATUSES_DIR = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    public static final File WA_BUSINESS_STATUSES_DIR = new File(Environment.getExternalStorageDirectory(),"Android/media/com.whatsapp/WhatsApp/Media/.Statuses");

    // WhatsApp Business status folders
    static {
        new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
        new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
    }

}
