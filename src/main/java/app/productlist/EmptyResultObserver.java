/*
 * Observer that consumes API responses and does nothing; it holds no state, so the single INSTANCE
 * can be shared.
 */
package app.productlist;

import androidx.lifecycle.Observer;

import app.net.ApiResponse;

public final class EmptyResultObserver implements Observer<ApiResponse<?>> {
    public static final EmptyResultObserver INSTANCE = new EmptyResultObserver();

    public EmptyResultObserver() {
    }

    @Override
    public final void onChanged(ApiResponse<?> result) {
        // The result is ignored.
    }
}
