/*
 * Static helpers built on RxJava 2 internals. drainLoop polls a SimpleQueue and asks
 * checkTerminated after each poll whether to stop. Atomic request counters saturate at
 * Long.MAX_VALUE, and a blocking subscription replays queued notifications on the calling thread.
 * A shortcut evaluates Callable sources at subscribe time, with throwIfFatal guarding the catch
 * blocks. No state is kept here: queues, counters and disposables all come from callers. Unrelated
 * helpers parse a URL's host and check for a running service.
 */
package app.ui.callbacks;

import android.app.ActivityManager;
import android.content.Context;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.util.ObservableQueueDrain;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ObservableUtils
{
    /**
     * Returns true when the drain must stop, after sending any terminal signal. If not done and
     * not cancelled, it returns false. With delayError, an error or completion waits for an empty
     * queue: done with two items left returns false, so both are still delivered. Without it, a
     * stored error is sent at once and queued items are dropped, while completion still waits for
     * empty.
     */
    public static <T, U> boolean checkTerminated(final boolean done, final boolean empty, final Observer<?> observer, final boolean delayError, final SimpleQueue<?> queue, final Disposable disposable, final ObservableQueueDrain<T, U> drain) {
        // drain.cancelled() overrides everything else: the queue is cleared and the disposable disposed,
        // with no signal sent to the observer.
        if (drain.cancelled()) {
            queue.clear();
            disposable.dispose();
            return true;
        }
        if (done) {
            if (delayError) {
                if (empty) {
                    disposable.dispose();
                    final Throwable m = drain.error();
                    if (m != null) {
                        observer.onError(m);
                    }
                    else {
                        observer.onComplete();
                    }
                    return true;
                }
            }
            else {
                final Throwable m2 = drain.error();
                if (m2 != null) {
                    queue.clear();
                    disposable.dispose();
                    observer.onError(m2);
                    return true;
                }
                if (empty) {
                    disposable.dispose();
                    observer.onComplete();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Emits queued values through drain.accept. missed starts at 1.
     */
    public static <T, U> void drainLoop(final SimpleQueue<T> queue, final Observer<? super U> observer, final boolean delayError, final Disposable disposable, final ObservableQueueDrain<T, U> drain) {
        // missed counts the work producers have announced. leave(-missed) subtracts what this pass
        // handled and returns what arrived meanwhile. A nonzero result restarts the outer loop
        // instead of exiting with items unseen.
        int missed = 1;
    outer:
        while (!checkTerminated(drain.done(), queue.isEmpty(), observer, delayError, queue, disposable, drain)) {
            while (true) {
                // done is read before poll. If done was already true and the poll then comes back
                // empty, no item is still on its way, so completion is not sent early.
                final boolean done = drain.done();
                T value;
                try {
                    value = queue.poll();
                }
                catch (Throwable e) {
                    throwIfFatal(e);
                    observer.onError(e);
                    return;
                }
                final boolean empty = value == null;
                if (checkTerminated(done, empty, observer, delayError, queue, disposable, drain)) {
                    return;
                }
                if (empty) {
                    missed = drain.leave(-missed);
                    if (missed != 0) {
                        continue outer;
                    }
                    return;
                }
                // drain.accept decides how a value reaches the observer; this loop only orders the
                // calls.
                drain.accept(observer, value);
            }
        }
    }

    /**
     * A null future throws NullPointerException. Disposing the result cancels the future, and the
     * true flag allows it to be interrupted while running.
     */
    public static Disposable fromFuture(final Future<?> future) {
        Objects.requireNonNull(future, "future is null");
        return Disposables.fromFuture(future, true);
    }

    public static String getHost(final String url) {
        String host = "";
        if (url != null && url.length() != 0) {
            final int schemeIndex = url.indexOf("//");
            int hostStart;
            if (schemeIndex == -1) {
                hostStart = 0;
            }
            else {
                hostStart = schemeIndex + 2;
            }
            int hostEnd;
            // 47 is '/': the host stops at the first slash after the scheme, or at the end of the
            // string.
            if ((hostEnd = url.indexOf(47, hostStart)) < 0) {
                hostEnd = url.length();
            }
            // 58 is ':'. A port shortens the host only when its colon comes before the path.
            final int portIndex = url.indexOf(58, hostStart);
            if (portIndex > 0 && portIndex < hostEnd) {
                hostEnd = portIndex;
            }
            host = url.substring(hostStart, hostEnd);
        }
        // Keep only the part after the second-to-last dot (e.g. "a.b.example.com" -> "example.com")
        int start = 0;
        int dotIndex = host.indexOf(46);
        final int lastDot = host.lastIndexOf(46);
        // A host with no dot or a single dot never enters the loop, so it is returned whole.
        for (; dotIndex < lastDot; dotIndex = host.indexOf(46, start)) {
            start = dotIndex + 1;
        }
        return start > 0 ? host.substring(start) : host;
    }

    /**
     * Compares the fully qualified class name against every running service the ActivityManager
     * reports; Integer.MAX_VALUE sets no practical limit on the list. A null ActivityManager gives
     * false.
     */
    public static boolean isServiceRunning(final Class<?> clazz, final Context context) {
        final ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        if (activityManager != null) {
            for (final ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (clazz.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds amount to a request counter in a compare-and-set retry loop and returns the value from
     * before the add. Long.MAX_VALUE is sticky and is returned without a write. Any sum below
     * zero, as on overflow, is stored as Long.MAX_VALUE. For example, Long.MAX_VALUE - 1 plus 5
     * wraps negative, so MAX_VALUE is stored and MAX_VALUE - 1 is returned.
     */
    public static long addCapped(final AtomicLong atomicLong, final long amount) {
        long value;
        long updated;
        do {
            value = atomicLong.get();
            updated = Long.MAX_VALUE;
            if (value == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            final long sum = value + amount;
            if (sum >= 0L) {
                updated = sum;
            }
        } while (!atomicLong.compareAndSet(value, updated));
        return value;
    }

    /**
     * Collects an error and delivers the gathered errors to the observer at most once.
     */
    public static void signalError(final Observer<?> observer, final Throwable exception, final AtomicInteger wip, final AtomicThrowable errors) {
        if (ExceptionHelper.addThrowable(errors, exception)) {
            // Only the call that moves wip from 0 delivers. terminate takes the gathered errors
            // and marks the holder terminated, so later addThrowable calls fail.
            if (wip.getAndIncrement() == 0) {
                observer.onError(ExceptionHelper.terminate(errors));
            }
        }
        else {
            // An exception that ExceptionHelper.addThrowable does not accept goes to
            // RxJavaPlugins.onError, not to the observer.
            RxJavaPlugins.onError(exception);
        }
    }

    /**
     * Rounds up to a power of two. For 5: 5 - 1 = 4 has 29 leading zeros, so 1 << 3 = 8. An input
     * of 8 stays 8, and 1 gives 1. This holds for inputs from 1 through 2^30.
     */
    public static int nextPowerOfTwo(final int value) {
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    /**
     * Subtracts emitted items from a request counter and returns the new value. Long.MAX_VALUE
     * means unbounded and is left as it is. For example, 10 requested with 3 produced stores and
     * returns 7.
     */
    public static long produced(final AtomicLong atomicLong, final long amount) {
        long value;
        long remaining;
        do {
            value = atomicLong.get();
            if (value == Long.MAX_VALUE) {
                remaining = Long.MAX_VALUE;
                return remaining;
            }
            remaining = value - amount;
            // Going below zero reports IllegalStateException to RxJavaPlugins.onError and stores 0 instead.
            if (remaining < 0L) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + remaining));
                remaining = 0L;
            }
        } while (!atomicLong.compareAndSet(value, remaining));
        return remaining;
    }

    /**
     * Delivers the source's events on the calling thread, blocking on the queue until the state is
     * DISPOSED or NotificationLite.acceptFull returns true.
     */
    public static <T> void subscribeBlocking(final ObservableSource<? extends T> source, final Observer<? super T> observer) {
        // Every notification from the source reaches this queue through BlockingObserver and is
        // replayed to the observer on the calling thread.
        final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
        final BlockingObserver blockingObserver = new BlockingObserver<>(queue);
        // The observer gets blockingObserver as its disposable before the source is subscribed.
        // Disposing it from the observer ends the loop at the next state check.
        observer.onSubscribe(blockingObserver);
        source.subscribe(blockingObserver);
        boolean disposed;
        Object value;
        do {
            final Object state = blockingObserver.get();
            final DisposableHelper disposedState = DisposableHelper.DISPOSED;
            disposed = false;
            if (state == disposedState) {
                return;
            }
            // poll() comes first so a notification already waiting costs no blocking; take() then
            // waits for the next one.
            value = queue.poll();
            if (value == null) {
                try {
                    value = queue.take();
                }
                catch (InterruptedException ex) {
                    blockingObserver.dispose();
                    observer.onError(ex);
                    return;
                }
            }
            if (blockingObserver.get() == disposedState) {
                disposed = true;
            }
        } while (!disposed && source != BlockingObserver.TERMINATED && !NotificationLite.acceptFull(value, observer));
    }

    /**
     * Returns false for a source that is not a Callable, so the caller subscribes the usual way.
     * For a Callable, the whole subscription is handled here and the result is true.
     */
    public static <T, R> boolean subscribeFromCallable(final ObservableSource<T> source, final Observer<? super R> observer, final Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        if (source instanceof Callable) {
            final EmptyDisposable instance = EmptyDisposable.INSTANCE;
            Object call;
            try {
                call = ((Callable)source).call();
            }
            catch (Throwable e) {
                throwIfFatal(e);
                // Each early exit calls onSubscribe with EmptyDisposable before the terminal
                // event, since an Observer expects onSubscribe first.
                observer.onSubscribe(instance);
                observer.onError(e);
                return true;
            }
            // A null result from call() counts as an empty source and completes without calling
            // mapper.
            if (call == null) {
                observer.onSubscribe(instance);
                observer.onComplete();
                return true;
            }
            ObservableSource mapped;
            try {
                final Object result = mapper.apply((T)call);
                Objects.requireNonNull(result, "The mapper returned a null ObservableSource");
                mapped = (ObservableSource)result;
            }
            catch (Throwable e) {
                throwIfFatal(e);
                observer.onSubscribe(instance);
                observer.onError(e);
                return true;
            }
            // A Callable inner source is also evaluated now. A non-null value is handed to ScalarDisposable and
            // run on this thread.
            if (mapped instanceof Callable) {
                Object call2;
                try {
                    call2 = ((Callable)mapped).call();
                }
                catch (Throwable e) {
                    throwIfFatal(e);
                    observer.onSubscribe(instance);
                    observer.onError(e);
                    return true;
                }
                if (call2 == null) {
                    observer.onSubscribe(instance);
                    observer.onComplete();
                    return true;
                }
                final ScalarDisposable scalar = new ScalarDisposable(observer, call2);
                observer.onSubscribe(scalar);
                scalar.run();
            }
            else {
                mapped.subscribe(observer);
            }
            return true;
        }
        return false;
    }

    /**
     * Blocking subscription that routes events to the three callbacks via LambdaObserver.
     */
    public static <T> void subscribeWithCallbacks(final ObservableSource<? extends T> source, final Consumer<? super T> onNext, final Consumer<? super Throwable> onError, final Action onComplete) {
        // The fourth argument is LambdaObserver's onSubscribe consumer, left as a no-op.
        subscribeBlocking(source, new LambdaObserver<>(onNext, onError, onComplete, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError so catch blocks that forward
     * throwables to onError do not swallow them. Any other throwable returns normally for the
     * caller to handle.
     */
    public static void throwIfFatal(final Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError)t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath)t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError)t;
        }
    }
}
