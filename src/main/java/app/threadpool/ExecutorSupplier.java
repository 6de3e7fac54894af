package app.threadpool;

/** Supplies the executors that requests run on (see DefaultExecutorSupplier). */
public interface ExecutorSupplier {
}
