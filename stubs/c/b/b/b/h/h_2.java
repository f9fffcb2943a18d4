// Stand-in for Play services' task type, under the short names the app calls: a finished task
// holding a result or a failure.
package c.b.b.b.h;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class h_2<T> {
    private final T result;
    private final Exception failure;

    public h_2(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** Returns the result, or throws the failure as X (getResult(Class)). */
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (failure == null) {
            return result;
        }
        if (type.isInstance(failure)) {
            throw type.cast(failure);
        }
        throw new RuntimeException(failure);
    }

    /** Calls the listener on the main thread once the task is complete (addOnCompleteListener). */
    public h_2<T> a(Activity activity, OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
