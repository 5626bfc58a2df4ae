/*
 * b marks the SDK initialised and calls the listener at once, before returning, and ignores the
 * context and app id; the ad library reports initialisation status later, once setup completes.
 */
package f.f.b.b.g.a;

import android.content.Context;

import f.f.b.b.a.x.b;
import f.f.b.b.a.x.c;

/** Stand-in for the ad library's initialisation: au.a().b(context, appId, listener). */
public class au {
    private static final au INSTANCE = new au();
    public boolean initialized;

    public static au a() {
        return INSTANCE;
    }

    public void b(Context context, String appId, c listener) {
        initialized = true;
        if (listener != null) {
            listener.a(new b());
        }
    }
}
