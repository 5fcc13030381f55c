/*
 * Wraps a coroutine context as a scope whose launch can count coroutines in debug mode. Each
 * counted launch increments activeCount, and the wrapped block decrements it in a finally. The
 * drop to zero signals allFinishedCondition under lock, which waitUntilAllCoroutinesFinish awaits.
 */
package pl.welrira.roger.coroutine

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class LynxCoroutineScope(
    context: CoroutineContext,
    private val debug: Boolean = false,
    private val unitTestMode: Boolean = false
) : CoroutineScope {

    /**
     * A Job is added when absent, so coroutines launched here get a shared parent job.
     */
    private val scopeContext = if (context[Job] == null) {
        context + Job()
    } else {
        context
    }
    /**
     * Only launches made while debug is true change this counter.
     */
    private val activeCount = AtomicInteger(0)
    private val lock = ReentrantLock()
    private val allFinishedCondition = lock.newCondition()

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    @RestrictTo(RestrictTo.Scope.TESTS)
    @VisibleForTesting
    fun getCounterState(): Int {
        return activeCount.get()
    }

    /**
     * In debug mode a [Dispatchers.Main] context is replaced with [Dispatchers.IO] and every launched
     * coroutine is counted, so that [waitUntilAllCoroutinesFinish] can wait for them.
     * In unit test mode the call additionally blocks until the launched job completes.
     */
    fun launch(
        requestedContext: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return if (debug) {
            // Only a context equal to Dispatchers.Main itself is swapped. A combined context such
            // as Main plus a name is not equal, so it passes through unchanged.
            val context = if (requestedContext == Dispatchers.Main) {
                Dispatchers.IO
            } else {
                requestedContext
            }
            // The count rises before the coroutine starts. A wait begun right after launch still
            // sees it, even if it has not run yet.
            activeCount.incrementAndGet()
            (this as CoroutineScope).launch(context, start, block.trackedBlock(this)).apply {
                if (unitTestMode) {
                    // runBlocking holds the calling thread until the job completes, so in test
                    // mode launch returns a finished job.
                    runBlocking { join() }
                }
            }
        } else {
            (this as CoroutineScope).launch(requestedContext, start, block)
        }
    }

    @Throws(InterruptedException::class)
    fun waitUntilAllCoroutinesFinish() {
        if (!debug) {
            // coroutines are only counted in debug mode (look at launch method)
            return
        }

        with(lock) {
            lock()
            try {
                // If no counted coroutine is active at this call, it returns at once.
                while (activeCount.get() != 0) {
                    allFinishedCondition.await()
                }
            } finally {
                unlock()
            }
        }
    }

    /**
     * The decrement sits in a finally, so a block that throws still lowers the count. Only the
     * decrement that reaches zero takes the lock and wakes all waiters.
     */
    private fun (suspend CoroutineScope.() -> Unit).trackedBlock(scope: LynxCoroutineScope): suspend CoroutineScope.() -> Unit {
        return {
            try {
                this@trackedBlock.invoke(this)
            } finally {
                if (activeCount.decrementAndGet() == 0) {
                    with(scope.lock) {
                        lock()
                        try {
                            scope.allFinishedCondition.signalAll()
                        } finally {
                            unlock()
                        }
                    }
                }
            }
        }
    }
}
