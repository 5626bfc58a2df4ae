/*
 * Casts the value passed to b() to f.f.d.o.c and logs its t() result at error level under tag
 * TEST; any other type throws ClassCastException.
 */
package app.ads.callbacks;

import android.util.Log;

public class UserLogListener implements f.f.b.b.j.f_2 {

        @Override
        public void b(Object value) {
            f.f.d.o.c result = (f.f.d.o.c) value;
            Log.e("TEST", "User = " + result.t());
        }
    }
