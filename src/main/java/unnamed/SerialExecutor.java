/*
 * Holds a serial executor's state and has no methods of its own: a raw ArrayDeque of pending
 * tasks, the state code (starting at 1), the count of drain passes and a logger named after the
 * class.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * Runs its queued tasks one at a time through a SequentialWorker. State 1 is idle and 4 a worker
 * draining the queue (see Utils2.queueStateName); workerRunCount counts the drain passes.
 */
public final class SerialExecutor {
    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());

    public final ArrayDeque queue = new ArrayDeque();
    public int state = 1;
    public long workerRunCount;
}
