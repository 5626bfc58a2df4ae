package f.f.b.b.j;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the services library's task: completes once, with a result, an exception or a
 * cancel, and tells each listener on the main thread, whether it was added before or after.
 */
public class i_2 {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    /** True when the task completed with a result. */
    public boolean n() {
        return complete && !canceled && exception == null;
    }

    public void setResult(Object value) {
        result = value;
        finish();
    }

    public void setException(Exception e) {
        exception = e;
        finish();
    }

    public void cancel() {
        canceled = true;
        finish();
    }

    public i_2 addOnSuccessListener(f_2 listener) {
        return when(() -> { if (n()) listener.b(result); });
    }

    public i_2 addOnFailureListener(e_2 listener) {
        return when(() -> { if (exception != null) listener.e(exception); });
    }

    public i_2 addOnCanceledListener(c listener) {
        return when(() -> { if (canceled) listener.a(); });
    }

    public i_2 addOnCompleteListener(d_2 listener) {
        return when(() -> listener.a(this));
    }

    private i_2 when(Runnable call) {
        if (complete) post(call);
        else waiting.add(call);
        return this;
    }

    private void finish() {
        complete = true;
        for (Runnable call : waiting) post(call);
        waiting.clear();
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
