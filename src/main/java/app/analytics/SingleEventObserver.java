/*
 * Wraps an observer so a value reaches it only while the owner's pending flag is set;
 * compareAndSet clears the flag in the same step, so one set flag yields at most one delivery.
 */
package app.analytics;

import androidx.lifecycle.Observer;

public final class SingleEventObserver<T> implements Observer<T> {
    public final Observer<? super T> observer;
    public final SingleLiveEvent<T> owner;

    public SingleEventObserver(SingleLiveEvent<T> owner, Observer<? super T> observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void onChanged(T value) {
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
