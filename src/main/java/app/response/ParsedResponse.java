package app.response;

import app.callback.BaseResult;
import app.payload.PayloadData;

/**
 * Result that holds a parsed payload.
 */
public final class ParsedResponse extends BaseResult {

    /** The parsed payload. */
    public final PayloadData payload;

    /**
     * Stores the reference as passed, with no null check.
     */
    public ParsedResponse(PayloadData payload) {
        this.payload = payload;
    }
}
