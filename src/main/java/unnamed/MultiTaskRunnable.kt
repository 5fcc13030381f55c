/*
 * Runs one of thirty fixed actions, chosen by kind, on a target object cast to whatever type that
 * action needs. The caller must pair each kind with a target of the matching type, because a
 * mismatch fails with ClassCastException only when run() executes. Kinds 0 to 28 are matched
 * explicitly, and every other value, including negative ones, falls through to the
 * FirebaseInstallations refresh. The class keeps no state beyond its two constructor values. One
 * instance can therefore be run more than once, and each action decides for itself whether a
 * repeat has any effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package unnamed

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.FullyDrawnReporter
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.app.ActivityRecreator
import androidx.core.content.UnusedAppRestrictionsBackportServiceConnection
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import androidx.work.Logger
import androidx.work.ListenableWorker
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.TAG
import com.facebook.FacebookOperationCanceledException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FileLruCache
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.installations.FirebaseInstallations
import java.io.File
import kotlin.jvm.functions.Function0

/**
 * target is only read after a cast chosen by kind, and kind never changes, so a given instance
 * always performs the same action.
 */
class MultiTaskRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    /**
     * Only kinds 5 and 13 catch exceptions; an exception from any other chosen action propagates
     * to whoever runs this Runnable.
     */
    override fun run() {
        when (kind) {
            // Kind 0 asks the activity to rebuild its options menu.
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> {
                val holder = target as ComponentActivity.ReportFullyDrawnExecutorApi16Impl
                // The stored runnable is cleared only after run() returns, so if it throws,
                // mRunnable stays set and a later run calls it again; a null mRunnable makes this
                // branch a no-op.
                val pending = holder.mRunnable
                if (pending != null) {
                    pending.run()
                    holder.mRunnable = null
                }
            }
            // The dialog is cancelled only when it is cancelable; otherwise nothing happens.
            2 -> (target as ComponentDialog).let { if (it.mCancelable) it.cancel() }
            3 -> {
                val reporter = target as FullyDrawnReporter
                // Holding reporter.lock makes the flag reset and the check-then-report one atomic
                // step with respect to other code that synchronizes on the same lock.
                synchronized(reporter.lock) {
                    // reportPosted is cleared on every run, whether or not the report below fires.
                    reporter.reportPosted = false
                    // A report happens only when no reporter is still outstanding and none has
                    // been reported yet; with reporterCount 1, for example, only the flag reset
                    // takes effect.
                    if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                        reporter.reportFullyDrawn.invoke()
                        reporter.fullyDrawnReported()
                    }
                }
            }
            4 -> {
                val carousel = target as Carousel
                // The duration is set before transitionToState so that the move runs over
                // mAnimateTargetDelay.
                carousel.mMotionLayout.setTransitionDuration(carousel.mAnimateTargetDelay)
                // The direction comes from comparing the target index with the current one:
                // mTargetIndex 2 against mIndex 5 goes to previousState, and equal indexes such as
                // 5 and 5 fall to the else branch and go to nextState.
                if (carousel.mTargetIndex < carousel.mIndex) {
                    carousel.mMotionLayout.transitionToState(carousel.previousState, carousel.mAnimateTargetDelay)
                } else {
                    carousel.mMotionLayout.transitionToState(carousel.nextState, carousel.mAnimateTargetDelay)
                }
            }
            5 -> {
                val activity = target as Activity
                // A finishing activity is left alone, and no recreate is attempted.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = true
                    // From API 28 the platform recreate() is used directly, and recreated stays
                    // true.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        recreated = false
                        // Below API 28 the activity is relaunched through reflection on its activity thread
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val requestRelaunch = ActivityRecreator.requestRelaunchActivityMethod
                        // The attempt needs the relaunch method on API 26 and 27, and at least one
                        // of the two stop methods on every level below 28; API 27 with a null
                        // requestRelaunchActivityMethod, for example, skips straight to the plain
                        // recreate() at the end.
                        if ((!needsRelaunch || requestRelaunch != null) &&
                            (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)
                        ) {
                            // Every early return@attempt leaves recreated false, which sends
                            // control to the fallback recreate() below.
                            run attempt@{
                                val token: Any
                                val activityThread: Any
                                val application: Application
                                val callbacks: ActivityRecreator.LifecycleCheckCallbacks
                                try {
                                    // A null token or activity thread, or any reflection failure,
                                    // abandons the attempt before anything is posted.
                                    token = ActivityRecreator.tokenField.get(activity) ?: return@attempt
                                    activityThread = ActivityRecreator.mainThreadField.get(activity) ?: return@attempt
                                    application = activity.application
                                    callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                    // The callbacks are registered before any runnable is posted,
                                    // so they receive the activity's lifecycle events during the
                                    // relaunch.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                } catch (throwable: Throwable) {
                                    return@attempt
                                }
                                val handler = ActivityRecreator.mainHandler
                                try {
                                    // A PairTaskRunnable with kind 4, carrying the callbacks and
                                    // token, is posted to the main handler before the relaunch
                                    // starts.
                                    handler.post(PairTaskRunnable(callbacks, token, 4))
                                    try {
                                        if (needsRelaunch) {
                                            // The non-null assertion holds because, with
                                            // needsRelaunch true, the check above passed only if
                                            // requestRelaunch was non-null.
                                            requestRelaunch!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // This post sits in finally, so the kind 5
                                        // PairTaskRunnable carrying application and callbacks is
                                        // posted even when the relaunch throws.
                                        handler.post(PairTaskRunnable(application, callbacks, 5))
                                    }
                                    // This line is reached only when neither the post nor the
                                    // relaunch threw; a throw skips it, the empty catch swallows
                                    // the throw, and the fallback recreate() runs.
                                    recreated = true
                                } catch (throwable: Throwable) {
                                }
                            }
                        }
                    }
                    // This is the fallback for API levels below 28 whenever the reflective attempt
                    // was skipped or failed.
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            6 -> {
                val connection = target as UnusedAppRestrictionsBackportServiceConnection
                // Unbinding without a prior bind throws instead of calling unbindService.
                if (!connection.mHasBoundService) {
                    throw IllegalStateException("bindService must be called before unbind")
                }
                // The flag is cleared before unbindService, so it reads false even if
                // unbindService throws.
                connection.mHasBoundService = false
                connection.mContext.unbindService(connection)
            }
            7 -> {
                val listener = target as LocationTracker
                listener.pendingUpdate = null
                listener.onLocationChanged(null as Location?)
            }
            // "input_method" is the Context.INPUT_METHOD_SERVICE name, and flags 0 request the
            // keyboard with no extra show flags.
            8 -> ((target as View).context.getSystemService("input_method") as InputMethodManager).showSoftInput(
                target,
                0
            )
            9 -> (target as Function0<*>).invoke()
            10 -> {
                val owner = target as ProcessLifecycleOwner
                // Pause is dispatched before stop, matching the order of the lifecycle events.
                owner.dispatchPauseIfNeeded()
                owner.dispatchStopIfNeeded()
            }
            11 -> (target as InvalidationTracker).onAutoCloseCallback()
            12 -> {
                val worker = target as CoroutineWorker
                // The job is cancelled only when the worker's future was cancelled; otherwise this
                // branch does nothing.
                if (worker.future.isCancelled) {
                    worker.job.cancel()
                }
            }
            13 -> {
                val scheduler = target as ConstraintTrackingWorker
                // A cancelled scheduler returns without touching its future or creating a
                // delegate.
                if (scheduler.future.isCancelled) {
                    return
                }

                // The delegate worker's class name comes from the input data; a null or empty name
                // ends the work as failure, not retry.
                val className = scheduler.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = Logger.get()
                if (className.isNullOrEmpty()) {
                    logger.error(TAG, "No worker to delegate to.")
                    scheduler.future.set(ListenableWorker.Result.failure())
                    return
                }

                // The factory builds the named worker with the scheduler's own context and
                // parameters, so the delegate shares its id and input data; the result is stored
                // on scheduler.delegate even when it is null.
                val delegate = scheduler.workerFactory.createWorkerWithDefaultFallback(
                    scheduler.applicationContext,
                    className,
                    scheduler.workerParameters
                )
                scheduler.delegate = delegate
                if (delegate == null) {
                    logger.debug(TAG, "No worker to delegate to.")
                    scheduler.future.set(ListenableWorker.Result.failure())
                    return
                }

                val workManager = WorkManagerImpl.getInstance(scheduler.applicationContext)
                val workSpecDao = workManager.workDatabase.workSpecDao()
                // The spec is looked up by this worker's id, and a missing row also ends the work
                // as failure.
                val workSpec = workSpecDao.getWorkSpec(scheduler.id.toString())
                if (workSpec == null) {
                    scheduler.future.set(ListenableWorker.Result.failure())
                    return
                }

                // The scheduler is passed as the tracker's callback, and replace with a
                // one-element list makes the tracker watch only this spec's constraints.
                val tracker = WorkConstraintsTrackerImpl(workManager.trackers, scheduler)
                tracker.replace(listOf(workSpec))
                // Constraints that are unmet at start give retry rather than failure, so the work
                // can run again later.
                if (!tracker.areAllConstraintsMet(scheduler.id.toString())) {
                    logger.debug(TAG, "Constraints not met for delegate $className. Requesting retry.")
                    scheduler.future.set(ListenableWorker.Result.retry())
                    return
                }

                logger.debug(TAG, "Constraints met for delegate $className")

                try {
                    // delegate!! cannot fail here, because delegate was assigned and checked for
                    // null on this path.
                    val future = scheduler.delegate!!.startWork()
                    // When the delegate finishes, this listener runs on the background executor
                    // and, under scheduler.lock, either overrides the result with retry when
                    // constraints became unmet meanwhile or mirrors the delegate's own future
                    // through setFuture.
                    future.addListener({
                        synchronized(scheduler.lock) {
                            if (scheduler.areConstraintsUnmet) scheduler.future.set(ListenableWorker.Result.retry()) else scheduler.future.setFuture(future)
                        }
                    }, scheduler.backgroundExecutor)
                } catch (throwable: Throwable) {
                    // A throw from startWork becomes retry or failure under the same lock, so it
                    // is judged against the same areConstraintsUnmet flag that the listener uses.
                    logger.debug(TAG, "Delegated worker $className threw exception in startWork.", throwable)
                    synchronized(scheduler.lock) {
                        if (scheduler.areConstraintsUnmet) {
                            logger.debug(TAG, "Constraints were unmet, Retrying.")
                            scheduler.future.set(ListenableWorker.Result.retry())
                        } else {
                            scheduler.future.set(ListenableWorker.Result.failure())
                        }
                    }
                }
            }
            14 -> AppEventQueue.flushAndWait(target as FlushReason)
            15 -> UserDataStore.setUserDataAndHash(target as Bundle)
            16 -> AppEventsConversionsAPITransformerWebRequests.transformGraphRequestAndSendToCAPIGEndPoint(target as GraphRequest)
            17 -> (target as CodelessMatcher).matchViews()
            18 -> (target as ViewObserver).process()
            19 -> (target as CancellationTokenSource).cancel()
            // trySetResult leaves an already completed task as it is and does not throw, unlike
            // setResult.
            20 -> (target as TaskCompletionSource<Any?>).trySetResult(null)
            21 -> (target as FacebookWebFallbackDialog).sendErrorToListener(FacebookOperationCanceledException())
            22 -> (target as FetchedAppGateKeepersManager.Callback).onCompleted()
            23 -> (target as FetchedAppSettingsManager.FetchedAppSettingsCallback).onError()
            24 -> (target as FileLruCache).trim()
            // Each file is deleted in turn and the delete() results are ignored, so a file that
            // cannot be deleted is kept without notice while the rest are still removed.
            25 -> (target as Array<File>).forEach { it.delete() }
            26 -> (target as DeviceAuthDialog).poll()
            27 -> (target as ToolTipPopup).updateArrows()
            28 -> {
                val initializer = target as WorkInitializer
                // The initializer's work runs as a GuardedSection of kind 15 inside the guard's
                // critical section.
                initializer.guard.runCriticalSection(GuardedSection(initializer, 15))
            }
            else -> (target as FirebaseInstallations).doRegistrationOrRefresh(false)
        }
    }
}
