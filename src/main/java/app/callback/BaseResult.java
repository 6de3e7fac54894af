package app.callback;

/** Base type of the results handed to callbacks. */
public abstract class BaseResult {
}
