/*
 * Fixed-size thread pool whose unbounded PriorityBlockingQueue runs waiting network tasks by
 * priority, then by submission sequence. submit wraps each NetworkTask in a comparable
 * PriorityTask, so only NetworkTask instances can be submitted; any other Runnable fails the cast.
 */
package app.threadpool;

import app.network.NetworkTask;
import app.request.Priority;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor {
    public PriorityExecutor(int poolSize, ThreadFactory threadFactory) {
        // Core and maximum sizes are equal, so the pool never grows beyond poolSize and extra
        // tasks wait in the queue.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        PriorityTask priorityTask = new PriorityTask((NetworkTask) runnable);
        execute(priorityTask);
        return priorityTask;
    }

    public static final class PriorityTask extends FutureTask<NetworkTask> implements Comparable {

        public final NetworkTask task;

        public PriorityTask(NetworkTask networkTask) {
            super(networkTask, null);
            this.task = networkTask;
        }

        /**
         * Higher priority first; equal priorities are ordered by sequence number.
         */
        @Override
        // java.lang.Comparable
        public int compareTo(Object obj) {
            PriorityTask priorityTask = (PriorityTask) obj;
            NetworkTask ownTask = this.task;
            Priority priority = ownTask.priority;
            NetworkTask otherTask = priorityTask.task;
            Priority otherPriority = otherTask.priority;
            // The queue takes the smallest element first. With different priorities the larger
            // ordinal goes first, since ordinals 2 versus 0 give 0 - 2 = -2. With equal
            // priorities, sequence 3 comes before 5.
            return priority == otherPriority ? ownTask.sequence - otherTask.sequence : otherPriority.ordinal() - priority.ordinal();
        }
    }
}
