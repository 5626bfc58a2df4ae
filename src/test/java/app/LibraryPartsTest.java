/*
 * Exercises helper code with Robolectric and RxJava: the ObservableUtils queue drain, request
 * arithmetic, error signalling, blocking and callable subscriptions, host parsing and service
 * lookup, plus a proxy driven against a recording Binder and the worm drawers against a recording
 * Canvas. Tests that expect errors to be reported route RxJavaPlugins' global error handler into
 * the shared reported list. tearDown resets the plugins after every test so that handler does not
 * leak into later tests. Each test builds its own observers, queues, binders and canvases, so the
 * tests share nothing beyond that list and the plugin state.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsCallback;

import com.landario.android.app.debug.shital.download_feature.DownloadManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import animation.data.type.ScaleValue;
import animation.data.type.WormValue;
import app.ui.callbacks.ObservableUtils;
import d.a.a.b;
import indicator.draw.shape.ThinWormDrawer;
import indicator.draw.shape.WormDrawer;
import indicator.model.IndicatorOptions;
import indicator.model.Orientation;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ObservableQueueDrain;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

/** ObservableUtils, the custom-tabs service proxy and the worm drawers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Collects the errors that RxJavaPlugins reports. Only tests that install reported::add as the
     * handler fill it, and JUnit creates a fresh list for each test instance.
     */
    private final List<Throwable> reported = new ArrayList<>();

    @After
    public void tearDown() {
        // The error handler set by a test is global, so it is cleared here or it would catch
        // errors in every later test.
        RxJavaPlugins.reset();
    }

    /** A drain whose state the test sets, delivering each value to the observer. */
    static class Drain implements ObservableQueueDrain<Integer, Integer> {
        /**
         * Plain flags that the test sets before draining; nothing changes them while the loop
         * runs.
         */
        boolean cancelled, done;
        Throwable error;
        /**
         * Starts at 1 as if the caller had already entered the drain, so enter() answers false
         * until leave brings the count back to zero.
         */
        final AtomicInteger wip = new AtomicInteger(1);

        public boolean cancelled() { return cancelled; }
        public boolean done() { return done; }
        /**
         * Only the caller that moves the counter from 0 gets true, the usual one-drainer rule for
         * these loops.
         */
        public boolean enter() { return wip.getAndIncrement() == 0; }
        public Throwable error() { return error; }
        /**
         * Adds m, usually a negative count of handled signals, and returns what is left; zero
         * means no more work was signalled.
         */
        public int leave(int m) { return wip.addAndGet(m); }
        public void accept(Observer<? super Integer> a, Integer v) { a.onNext(v); }
    }

    /**
     * Fills an 8-slot linked queue with the given values and subscribes a TestObserver to an empty
     * disposable, so it is ready to receive signals. It then runs drainLoop once with the given
     * drain state and returns the observer for assertions.
     */
    private static TestObserver<Integer> drain(Drain drain, boolean delayError, Integer... values) {
        SpscLinkedArrayQueue<Integer> queue = new SpscLinkedArrayQueue<>(8);
        for (Integer value : values) queue.offer(value);
        TestObserver<Integer> observer = new TestObserver<>();
        observer.onSubscribe(Disposables.empty());
        ObservableUtils.drainLoop(queue, observer, delayError, Disposables.empty(), drain);
        return observer;
    }

    @Test
    public void drainLoopDeliversThenTerminatesAsTheRulesSay() {
        Drain done = new Drain();
        done.done = true;
        // Done with no error: every queued value arrives and then completion.
        drain(done, false, 1, 2).assertResult(1, 2);

        Drain failed = new Drain();
        failed.done = true;
        failed.error = new IOException("x");
        // Done with an error and no error delay: the test expects the error at once and none of
        // the queued values.
        drain(failed, false, 1, 2).assertNoValues().assertError(IOException.class);
        // The same state with delayError true: the test expects both queued values first, then the
        // error.
        drain(failed, true, 1, 2).assertValues(1, 2).assertError(IOException.class);

        Drain cancelled = new Drain();
        cancelled.cancelled = true;
        cancelled.done = true;
        // Cancelled wins over done: the test expects no values and no terminal signal at all.
        drain(cancelled, false, 1).assertEmpty();

        Drain open = new Drain();
        // Neither done nor cancelled: the queued value is delivered and the stream stays open,
        // waiting for more.
        drain(open, false, 1).assertValues(1).assertNotComplete();
    }

    @Test
    public void requestArithmeticKeepsItsCapsAndReportsOverProduction() {
        // Over-production is not thrown to the caller. It goes to the plugin error handler, so the
        // test collects it here.
        RxJavaPlugins.setErrorHandler(reported::add);
        AtomicLong requested = new AtomicLong(5);
        // addCapped returns the value before the add (5) and stores the sum (5 + 3 = 8).
        assertEquals(5, ObservableUtils.addCapped(requested, 3));
        assertEquals(8, requested.get());
        requested.set(Long.MAX_VALUE - 1);
        // Here MAX_VALUE - 1 + 10 would overflow, so the stored value saturates at Long.MAX_VALUE
        // instead of wrapping negative.
        ObservableUtils.addCapped(requested, 10);
        assertEquals(Long.MAX_VALUE, requested.get());
        // A request of Long.MAX_VALUE counts as unbounded, so producing 3 leaves it unchanged.
        assertEquals(Long.MAX_VALUE, ObservableUtils.produced(requested, 3));

        requested.set(10);
        // Normal case: 10 requested, 3 produced, 7 left.
        assertEquals(7, ObservableUtils.produced(requested, 3));
        // Producing 9 when only 7 remain would go below zero. The test expects the result clamped
        // to 0 and one IllegalStateException reported.
        assertEquals(0, ObservableUtils.produced(requested, 9));
        assertEquals(1, reported.size());
        assertTrue(reported.get(0) instanceof IllegalStateException);

        // Rounds up to a power of two: 5 gives 8, while 8 and 1 are already powers of two and come
        // back unchanged.
        assertEquals(8, ObservableUtils.nextPowerOfTwo(5));
        assertEquals(8, ObservableUtils.nextPowerOfTwo(8));
        assertEquals(1, ObservableUtils.nextPowerOfTwo(1));
    }

    @Test
    public void signalErrorSendsOneError() {
        // Only the first error may reach the observer; a later one goes to the plugin handler, so
        // that handler is captured here.
        RxJavaPlugins.setErrorHandler(reported::add);
        TestObserver<Object> observer = new TestObserver<>();
        observer.onSubscribe(Disposables.empty());
        AtomicInteger wip = new AtomicInteger();
        AtomicThrowable errors = new AtomicThrowable();
        ObservableUtils.signalError(observer, new IOException("first"), wip, errors);
        // The second error finds an error already recorded in the shared AtomicThrowable. The test
        // expects it to go to the plugin handler, not to the observer.
        ObservableUtils.signalError(observer, new IOException("second"), wip, errors);
        observer.assertError(IOException.class);
        assertEquals(1, observer.errorCount());
        assertEquals(1, reported.size());
    }

    @Test
    public void blockingSubscriptionsDeliverOnTheCallingThread() {
        TestObserver<Integer> observer = new TestObserver<>();
        // Every value and the completion must already have arrived when subscribeBlocking returns,
        // since the assertion follows it directly with no waiting.
        ObservableUtils.subscribeBlocking(Observable.just(1, 2, 3), observer);
        observer.assertResult(1, 2, 3);

        List<Object> events = new ArrayList<>();
        Thread caller = Thread.currentThread();
        // The onNext callback records "other thread" instead of the value if it is called off the
        // test thread. The expected list therefore proves that each value ran on the caller's
        // thread and in order, followed by the completion callback.
        ObservableUtils.subscribeWithCallbacks(Observable.just(4, 5),
                v -> events.add(Thread.currentThread() == caller ? v : "other thread"),
                events::add, () -> events.add("done"));
        assertEquals(List.of(4, 5, "done"), events);

        // The future never completes, so disposing is the only way the returned handle becomes
        // disposed.
        Disposable fromFuture = ObservableUtils.fromFuture(new CompletableFuture<>());
        fromFuture.dispose();
        assertTrue(fromFuture.isDisposed());
    }

    @Test
    public void callableSourcesAreEvaluatedAtOnce() {
        TestObserver<Integer> mapped = new TestObserver<>();
        // A fromCallable source is run at once. Its 5 goes through the mapper as 5 * 2 = 10, and
        // the true result says the callable path was taken.
        assertTrue(ObservableUtils.subscribeFromCallable(Observable.fromCallable(() -> 5), mapped, x -> Observable.just(x * 2)));
        mapped.assertResult(10);

        TestObserver<Integer> empty = new TestObserver<>();
        // An empty callable source also returns true and just completes the observer without
        // calling the mapper.
        assertTrue(ObservableUtils.subscribeFromCallable(Observable.<Integer>empty(), empty, x -> Observable.just(x)));
        empty.assertResult();

        TestObserver<Integer> failing = new TestObserver<>();
        // If the callable throws, the method still returns true and the exception reaches the
        // observer as an error.
        assertTrue(ObservableUtils.subscribeFromCallable(Observable.<Integer>fromCallable(() -> { throw new IOException(); }),
                failing, x -> Observable.just(x)));
        failing.assertError(IOException.class);

        TestObserver<Integer> inner = new TestObserver<>();
        // The inner observable may emit more than one item: range(1, 2) gives 1 and 2.
        assertTrue(ObservableUtils.subscribeFromCallable(Observable.just(1), inner, x -> Observable.range(x, 2)));
        inner.assertResult(1, 2);

        // A two-item range is not handled this way, so the method answers false and leaves the
        // subscribing to the caller.
        assertFalse(ObservableUtils.subscribeFromCallable(Observable.range(1, 2), new TestObserver<Integer>(), x -> Observable.just(x)));
    }

    @Test
    public void getHostKeepsTheLastTwoLabelsWithoutPortOrPath() {
        // Scheme, port and path are dropped, and only the last two labels remain: a.b.example.com
        // becomes example.com. The colon after the path does not confuse the port stripping.
        assertEquals("example.com", ObservableUtils.getHost("https://a.b.example.com:8080/path:x"));
        assertEquals("example.com", ObservableUtils.getHost("example.com/video"));
        assertEquals("localhost", ObservableUtils.getHost("http://localhost/"));
        // A null input yields an empty string rather than an exception.
        assertEquals("", ObservableUtils.getHost(null));
    }

    @Test
    public void isServiceRunningLooksForTheServiceByClassName() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's ActivityManager lists no running services at first, so the lookup fails.
        assertFalse(ObservableUtils.isServiceRunning(DownloadManager.class, app));
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DownloadManager.class);
        // Registers a service entry through the shadow; isServiceRunning then finds it by the
        // DownloadManager component's class name.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        assertTrue(ObservableUtils.isServiceRunning(DownloadManager.class, app));
    }

    /** A custom-tabs service that records each call and answers, or writes an exception. */
    static class TabsService extends Binder {
        final List<Object> calls = new ArrayList<>();
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Each transaction must carry the service's interface token, or enforceInterface
            // throws.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            calls.add(code);
            // Code 2 carries a long and every other code a binder. The recorded list therefore
            // pairs each code with the argument read for it.
            calls.add(code == 2 ? (Object) data.readLong() : data.readStrongBinder());
            if (failure != null) {
                // With failure set, the reply carries the exception instead of a result, and the
                // reading side is expected to rethrow it.
                reply.writeException(failure);
            } else {
                reply.writeNoException();
                // Writes the int 1 after the no-exception marker as the answer for every call.
                reply.writeInt(1);
            }
            return true;
        }
    }

    @Test
    public void serviceProxySendsWarmUpAndNewSession() throws Exception {
        TabsService service = new TabsService();
        b.a.a_2 proxy = new b.a.a_2(service);
        assertTrue(proxy.warmup(42L));
        ICustomTabsCallback.Stub callback = new ICustomTabsCallback.Stub() {
            public void onNavigationEvent(int event, Bundle extras) { }
            public void extraCallback(String name, Bundle args) { }
            public void onMessageChannelReady(Bundle extras) { }
            public void onPostMessage(String message, Bundle extras) { }
            public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) { }
            public Bundle extraCallbackWithResult(String name, Bundle args) { return null; }
        };
        assertTrue(proxy.newSession(callback));
        // Expects two transactions in order: code 2 with the warm-up value 42, then code 3 with
        // the callback's binder.
        assertEquals(List.of(2, 42L, 3, (IBinder) callback), service.calls);
        assertSame(service, proxy.asBinder());

        // From here on every reply carries this exception, which the test expects to come back out
        // of warmup with its message intact.
        service.failure = new SecurityException("refused");
        try {
            proxy.warmup(1L);
            throw new AssertionError("the service's exception was not rethrown");
        } catch (SecurityException expected) {
            assertEquals("refused", expected.getMessage());
        }
    }

    /** Records the shapes drawn. */
    static class Recorder extends Canvas {
        final List<String> shapes = new ArrayList<>();

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            // Coordinates and radius are cut to ints and the paint colour is written in hex, so
            // the expected strings are exact.
            shapes.add("circle " + (int) x + "," + (int) y + " r" + (int) radius + " #" + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // toShortString writes the rectangle as [left,top][right,bottom].
            shapes.add("rect " + rect.toShortString() + " #" + Integer.toHexString(paint.getColor()));
        }
    }

    @Test
    public void wormDrawersDrawTheDotAndTheWormForTheirValueType() {
        // Radius 8 and the two colours feed every expected string below. The dot is always drawn
        // in the unselected colour and the worm in the selected one.
        IndicatorOptions options = new IndicatorOptions();
        options.radius = 8;
        options.unselectedColor = 0xff111111;
        options.selectedColor = 0xff222222;
        WormValue worm = new WormValue();
        worm.rectStart = 10;
        worm.rectEnd = 40;
        ScaleValue thin = new ScaleValue();
        thin.rectStart = 10;
        thin.rectEnd = 40;
        thin.height = 9;

        Recorder canvas = new Recorder();
        // A matching horizontal pair draws the dot at (20, 50) and a worm from x 10 to 40. Its
        // height is the full radius each way, so y runs from 50 - 8 = 42 to 50 + 8 = 58.
        new WormDrawer(new Paint(), options).draw(canvas, worm, 20, 50);
        // The thin worm takes its height from the ScaleValue: 9 gives 4 either side of y 50, so y
        // runs from 46 to 54.
        new ThinWormDrawer(new Paint(), options).draw(canvas, thin, 20, 50);
        // Each drawer here is given the other drawer's value type. The expected list has no
        // entries for these two calls, so a mismatched value draws nothing, not even the dot.
        new WormDrawer(new Paint(), options).draw(canvas, thin, 20, 50);
        new ThinWormDrawer(new Paint(), options).draw(canvas, worm, 20, 50);
        options.orientation = Orientation.VERTICAL;
        // In vertical orientation the roles swap: rectStart and rectEnd set y from 10 to 40, and x
        // spans 20 ± 8, giving 12 to 28. The thin worm then spans 20 ± 4, giving 16 to 24.
        new WormDrawer(new Paint(), options).draw(canvas, worm, 20, 50);
        new ThinWormDrawer(new Paint(), options).draw(canvas, thin, 20, 50);
        assertEquals(List.of(
                "circle 20,50 r8 #ff111111", "rect [10.0,42.0][40.0,58.0] #ff222222",
                "circle 20,50 r8 #ff111111", "rect [10.0,46.0][40.0,54.0] #ff222222",
                "circle 20,50 r8 #ff111111", "rect [12.0,10.0][28.0,40.0] #ff222222",
                "circle 20,50 r8 #ff111111", "rect [16.0,10.0][24.0,40.0] #ff222222"), canvas.shapes);
    }
}
