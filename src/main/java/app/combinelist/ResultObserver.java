package app.combinelist;

import androidx.lifecycle.Observer;

import app.net.ApiResponse;

/**
 * A shared, stateless instance that observes the source and drops every value it emits.
 */
public final class ResultObserver implements Observer<ApiResponse<?>> {
    public static final ResultObserver INSTANCE = new ResultObserver();

    public ResultObserver() {
    }

    @Override
    public final void onChanged(ApiResponse<?> result) {
        // The result is ignored.
    }
}
