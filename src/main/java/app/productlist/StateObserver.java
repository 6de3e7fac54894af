package app.productlist;

import androidx.lifecycle.Observer;

import app.net.ApiResponse;

/**
 * A stateless singleton; observing with it has no effect on any emitted value.
 */
public final class StateObserver implements Observer<ApiResponse<?>> {
    public static final StateObserver INSTANCE = new StateObserver();

    public StateObserver() {
    }

    @Override
    public final void onChanged(ApiResponse<?> it) {
        // The result is ignored.
    }
}
