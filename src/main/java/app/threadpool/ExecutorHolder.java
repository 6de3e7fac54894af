/*
 * Lazily created holder that builds one DefaultExecutorSupplier; NetworkTask casts
 * executorSupplier back to DefaultExecutorSupplier to reach the main-thread executor.
 */
package app.threadpool;

public class ExecutorHolder {
    public static ExecutorHolder instance;

    public final ExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    public static ExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                }
            }
        }
        return instance;
    }
}
