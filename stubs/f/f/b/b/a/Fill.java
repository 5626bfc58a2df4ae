package f.f.b.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Stand-in for the ad network. Every load is answered on the main thread: with an ad that a
 * test's own call handed over with {@link #offer}, or else with a "no fill" load error, after
 * {@link #latency} milliseconds (0 unless a test sets it).
 */
public final class Fill {
    public static final Deque<Object> ads = new ArrayDeque<>();
    public static long latency;

    private Fill() {
    }

    public static void offer(Object ad) {
        ads.add(ad);
    }

    public interface Answer<T> {
        void with(T value);
    }

    public static <T> void answer(Class<T> type, Answer<T> loaded, Answer<m> failed) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            for (Iterator<Object> it = ads.iterator(); it.hasNext(); ) {
                Object ad = it.next();
                if (type.isInstance(ad)) {
                    it.remove();
                    loaded.with(type.cast(ad));
                    return;
                }
            }
            failed.with(new m(m.NO_FILL, "No fill."));
        }, latency);
    }
}
