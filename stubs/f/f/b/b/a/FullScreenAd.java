package f.f.b.b.a;

import android.app.Activity;

/**
 * Stand-in for a full-screen ad of the ad library. show() reports it shown, or failed to show
 * when the activity is gone or the ad was made with failToShow; dismiss() is the user closing it.
 */
public abstract class FullScreenAd {
    public l_2 callback;
    public boolean showing;
    public boolean failToShow;

    public void show(Activity activity) {
        if (failToShow || activity == null || activity.isFinishing()) {
            callback.b(new a(1, "The ad can't be shown."));
            return;
        }
        showing = true;
        callback.c();
    }

    public void dismiss() {
        showing = false;
        callback.a();
    }
}
