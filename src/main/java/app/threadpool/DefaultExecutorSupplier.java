/*
 * Builds the executors used for request work: a network pool and a two-thread pool for small
 * tasks, both with background-priority threads, plus a main-thread executor.
 */
package app.threadpool;

import android.os.Process;

import java.util.concurrent.Executor;

public class DefaultExecutorSupplier implements ExecutorSupplier {
    /**
     * Twice the processor count plus one; for example, 4 processors give a network pool of 9
     * threads.
     */
    public static final int NUMBER_OF_CORES = (Runtime.getRuntime().availableProcessors() * 2) + 1;

    public final PriorityExecutor networkExecutor;

    public final PriorityExecutor smallTaskExecutor;

    public final Executor mainThreadExecutor;

    public DefaultExecutorSupplier() {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        this.networkExecutor = new PriorityExecutor(NUMBER_OF_CORES, priorityThreadFactory);
        this.smallTaskExecutor = new PriorityExecutor(2, priorityThreadFactory);
        this.mainThreadExecutor = new MainThreadExecutor();
    }
}
