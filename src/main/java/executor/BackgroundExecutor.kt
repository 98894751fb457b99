package executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** One background thread shared across the process. */
object BackgroundExecutor {
    /**
     * A single thread: tasks run one at a time, in the order they were submitted.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    fun getInstance(): Executor = executor
}
