/*
 * Runs one deferred action per instance: the kind given at construction picks a branch in run, and
 * that branch casts the two captured objects to the types it needs, so a kind paired with the
 * wrong objects fails with ClassCastException only when run executes. The branches cover library
 * callbacks (job completion, lazy provider wiring, event delivery, thread setup, future
 * completion, executor permits, report flushing) and UI updates for the settings list, the drawer
 * header and the stats screen. Any kind other than 0 through 14, negatives included, falls into
 * the last branch. Apart from what each branch writes into its target, no state is kept between
 * runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.job.JobParameters
import android.content.res.Configuration
import android.database.SQLException
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.components.LazySet
import com.google.firebase.concurrent.CustomThreadFactory
import com.google.firebase.concurrent.DelegatingScheduledFuture
import com.google.firebase.concurrent.LimitedConcurrencyExecutor
import com.google.firebase.crashlytics.internal.send.ReportQueue
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.welrira.net.protocol.objects.StatsEntry
import com.welrira.net.protocol.objects.StatsEntrySection
import com.welrira.net.protocol.response.ErrorResponse
import com.welrira.net.protocol.response.cb.CBUserProfileResponse
import com.welrira.net.protocol.response.cb.CBUserStatsResponse
import java.util.Optional
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import java.util.logging.Level
import org.greenrobot.eventbus.util.AsyncExecutor
import org.greenrobot.eventbus.util.HasExecutionScope
import pl.welrira.roger.AppPreferences
import pl.welrira.roger.eventbus.LoadUserProfileResponseEvent
import pl.welrira.roger.settings.Setting
import pl.welrira.roger.ui.fragments.DrawerMenuFragment
import pl.welrira.roger.ui.fragments.StatsPointFragment
import pl.welrira.roger.ui.stats.StatsAdapter
import pl.welrira.roger.ui.stats.StatsBadgeAdapter
import pl.welrira.roger.ui.stats.StatsListItem
import pl.welrira.roger.ui.views.sonar.BitmapIconFacade
import pl.welrira.roger.utils.ErrorUtils
import pl.welrira.rysiek.R

/*
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on the captured [target] and [argument].
 */
class ListLayoutRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Fetches the app's settings, then lets the button show its tool tip on the UI thread.
            0 -> {
                // Settings are queried on whichever thread runs this, and only the tool-tip
                // display is posted to the activity's UI thread, because view methods must run
                // there.
                val settings = FetchedAppSettingsManager.queryAppSettings(target as String, false); val button = argument as LoginButton
                button.activity.runOnUiThread { button.showToolTipPerSettings(settings) }
            }
            // Finishes the job without asking for a reschedule.
            1 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            // Hands the provider to the pending handler; allowed only once.
            2 -> {
                val deferred = target as LazyDeferredProvider; val provider = argument as Provider<Any?>
                // A provider other than the UNSET_PROVIDER sentinel means one was already
                // delivered, so a second delivery fails before the pending handler is touched.
                if (deferred.provider !== LazyDeferredProvider.UNSET_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared, and the provider stored, inside one block on
                // the object's lock. This keeps both fields consistent for other code that locks
                // the same object. The handler is then called after the lock is released.
                val handler = synchronized(deferred) {
                    val pending = deferred.handler
                    deferred.handler = null
                    deferred.provider = provider
                    pending
                }
                (handler as Deferred.DeferredHandler<Any?>).handle(provider)
            }
            // Queues the provider until values are collected, otherwise adds its value.
            3 -> {
                val registry = target as LazySet<Any?>; val provider = argument as Provider<Any?>
                synchronized(registry) {
                    // While actualSet is null, the provider is kept in providers for later
                    // resolution. Once the set exists, provider.get() is called at once under the
                    // lock and its value goes straight into the set.
                    if (registry.actualSet == null) registry.providers.add(provider) else registry.actualSet!!.add(provider.get())
                }
            }
            // Delivers the event to the entry's handler.
            4 -> {
                // Only the entry's key is used, as the handler. The entry's value plays no part
                // here.
                val entry = target as Map.Entry<*, *>; val event = argument as Event<Any>
                (entry.key as EventHandler<Any>).handle(event)
            }
            // Runs the delegate with the holder's thread priority and policy.
            5 -> {
                val holder = target as CustomThreadFactory; val delegate = argument as Runnable
                // Priority and StrictMode policy are applied to the current thread before the
                // delegate runs, so they cover the delegate's code. A null policy leaves the
                // thread's existing policy as it is.
                Process.setThreadPriority(holder.priority)
                holder.policy?.let(StrictMode::setThreadPolicy)
                delegate.run()
            }
            // Completes the future with the callable's result or its failure.
            6 -> {
                val callable = target as Callable<*>; val future = argument as DelegatingScheduledFuture.Completer<Any?>
                // Only Exception subclasses are caught and passed to setException. An Error thrown
                // by call propagates out of run without completing the future.
                try {
                    val result = callable.call()
                    future.set(result)
                } catch (exception: Exception) {
                    future.setException(exception)
                }
            }
            // Runs the delegate, then gives back its permit.
            7 -> {
                val holder = target as LimitedConcurrencyExecutor; val delegate = argument as Runnable
                val semaphore = holder.semaphore
                // The finally block returns the permit and asks for the next queued task even when
                // the delegate throws, and any exception still propagates afterwards. Releasing
                // first lets maybeEnqueueNext acquire the freed permit.
                try { delegate.run() } finally { semaphore.release(); holder.maybeEnqueueNext() }
            }
            8 -> {
                val subscriber = target as ReportQueue; val latch = argument as CountDownLatch
                // Sending is forced at Priority.HIGHEST. An SQLException is ignored, so the latch
                // is still counted down in that case and a waiting thread is released.
                try { ForcedSender.sendBlocking(subscriber.transport, Priority.HIGHEST) } catch (exception: SQLException) { }
                latch.countDown()
            }
            // Takes the pending value, if any, and hands it to the consumer.
            9 -> {
                val atomicRunnable = target as AtomicReference<*> as AtomicReference<Runnable>; val runnableConsumer = argument as Consumer<Runnable>
                // getAndSet(null) takes and clears the value in one atomic step, so if two runs
                // race, only one of them receives it. When nothing is pending, the consumer is not
                // called.
                Optional.ofNullable(atomicRunnable.getAndSet(null)).ifPresent(runnableConsumer)
            }
            // Runs the task and posts a failure event if it throws.
            10 -> {
                val executor = target as AsyncExecutor
                val runnableEx = argument as AsyncExecutor.RunnableEx
                val eventBus = executor.eventBus
                try {
                    runnableEx.run()
                } catch (e: Exception) {
                    val event: Any?
                    try {
                        // The failure event is built reflectively from the thrown exception.
                        // Nothing is posted when the task succeeds.
                        event = executor.failureEventConstructor.newInstance(e)
                    } catch (e2: Exception) {
                        // When the event cannot be built, the task's exception is logged at SEVERE
                        // so it is not lost, and the construction error is rethrown wrapped.
                        eventBus.logger.log(Level.SEVERE, "Original exception:", e)
                        throw RuntimeException("Could not create failure event", e2)
                    }
                    // Only events that implement HasExecutionScope receive the executor's scope.
                    // The event is posted either way.
                    if (event is HasExecutionScope) {
                        (event as HasExecutionScope).setExecutionScope(executor.scope)
                    }
                    eventBus.post(event)
                }
            }
            // Tells each setting whether it is within the visible rows of the list.
            11 -> {
                val list = target as List<Setting>; val listView = argument as ListView
                var idx = 0
                while (idx < list.size) {
                    // Rows up to lastVisiblePosition count as displayed at start. For example,
                    // with lastVisiblePosition 5, settings 0 to 5 get true and 6 onward get false.
                    // If the list reports -1 because no rows are laid out, every setting gets
                    // false.
                    val displaysAtStart = idx <= listView.lastVisiblePosition
                    val listener = list[idx].displayedAtStartListener
                    // Settings without a listener are skipped.
                    listener?.onSettingDisplayedAtStartListener(displaysAtStart)
                    idx++
                }
            }
            // Shows the nickname from the loaded profile in the drawer header.
            12 -> {
                val fragment = target as DrawerMenuFragment; val loadUserProfileResponseEvent = argument as LoadUserProfileResponseEvent
                val view = fragment.view
                // The view is null before the fragment's view exists or after it is destroyed; in
                // that case, or when the id is not found, nothing is written.
                val nameView = if (view != null) view.findViewById<View>(R.id.drawer_header_name) as TextView? else null
                nameView?.text = (loadUserProfileResponseEvent.response as CBUserProfileResponse).profile.nickname
            }
            // Shows the displayable message of the error response.
            13 -> {
                val userStatsListener = target as UserStatsListener; val errorResponse = argument as ErrorResponse
                val fragment = userStatsListener.owner as StatsPointFragment
                // This error path passes true, while the success branch ends by passing false. The
                // message is resolved by ErrorUtils using the fragment's activity.
                StatsPointFragment.updateProgressVisibility(fragment, true)
                fragment.showErrorDialog(ErrorUtils.getDisplayableMessage(fragment.activity, errorResponse))
            }
            // Fills the points, level, stats list and badges from the stats response.
            14 -> {
                val userStatsListener = target as UserStatsListener; val response = argument as CBUserStatsResponse
                val fragment = userStatsListener.owner as StatsPointFragment
                // refreshTime holds the user's total points here. When mock points are enabled in
                // preferences, they replace the server total.
                fragment.refreshTime = response.totalPoints
                if (AppPreferences.getInstance().getPrefEnableMockPoints()) {
                    fragment.refreshTime = AppPreferences.getInstance().getPrefMockPoints().toLong()
                }
                // Entries are replaced by the response's level list, so an index into entries
                // matches the same index into levelList, as used for the level text.
                fragment.entries.clear()
                fragment.entries.addAll(response.levelList)
                // userLevel keeps the server's value unless the loop below finds a level.
                var userLevel = response.userLevel
                var isMax = false
                val levelIterator: Iterator<com.welrira.net.protocol.response.cb.Level> = response.levelList.iterator()
                // The first level whose maximum has not been reached is the user's level.
                while (true) {
                    // For example, with levels A (max 100), B (max 300) and C (no max): a total of
                    // 250 skips A and picks B with isMax false, and a total of 500 picks C with
                    // isMax true. If every level has a max that the total reaches, no level is
                    // picked.
                    if (levelIterator.hasNext()) {
                        val level = levelIterator.next()
                        val maxPoints = level.maxPoints
                        if (maxPoints != null && fragment.refreshTime >= maxPoints) {
                            continue
                        }
                        userLevel = level.name
                        if (level.maxPoints == null) {
                            isMax = true
                            break
                        }
                    }
                    break
                }
                // type becomes the index of the first entry whose name equals userLevel. If no
                // entry matches, type keeps its previous value.
                for (index in 0 until fragment.entries.size) {
                    val entry = fragment.entries[index]
                    if (userLevel!!.equals(entry.name)) {
                        fragment.type = index
                        break
                    }
                }
                // getOrNull yields null when type is -1 or out of range, and then both bounds fall
                // back to 0.
                val currentLevel = fragment.entries.getOrNull(fragment.type)
                val maxPoints: Long = currentLevel?.maxPoints ?: 0
                val minPoints: Long = currentLevel?.minPoints ?: 0
                fragment.lastUpdateTime = fragment.refreshTime - minPoints // points above the level minimum
                fragment.cachedTime = maxPoints - minPoints // points span of the level
                // Worked example: total 250 in a level spanning 100 to 300 gives 150 points above
                // the minimum over a span of 200, which is 75 percent. For a level with no max,
                // maxPoints falls back to 0 and the span goes negative.
                val progress = (fragment.lastUpdateTime.toFloat() / fragment.cachedTime.toFloat() * 100.0f).toInt()
                // At the top level, the points text is hidden and the badge shows 100 instead of
                // the computed progress.
                if (isMax) {
                    fragment.pointsProgressText.visibility = View.GONE
                    fragment.badgeView.setProgress(100)
                } else {
                    fragment.pointsProgressText.text = fragment.lastUpdateTime.toString() + "/" + fragment.cachedTime + " pkt"
                    fragment.badgeView.setProgress(progress)
                }
                fragment.totalPointsText.text = fragment.refreshTime.toString() + " pkt"
                val facade = BitmapIconFacade()
                // The badge image is set only when a current level was resolved, and it is sized
                // to the badge view's current height.
                if (currentLevel != null) fragment.badgeView.setImageBitmap(facade.getBadgeBitmap(fragment.badgeView.height, currentLevel.iconId, currentLevel.iconStore))
                // A type of -1 shows a placeholder level. Otherwise the name comes from levelList
                // at the same index as entries.
                if (fragment.type == -1) {
                    fragment.levelText.text = "Poziom: ?"
                } else {
                    fragment.levelText.text = "Poziom: " + response.levelList[fragment.type]!!.name
                }
                val statsListItems: ArrayList<StatsListItem> = ArrayList()
                val sectionIterator: Iterator<StatsEntrySection> = response.sections.iterator()

                var section: StatsEntrySection
                // Each section is flattened into a header item of type 0 followed by one type-1
                // item per entry. Row items also carry the section name.
                while (sectionIterator.hasNext()) {
                    section = sectionIterator.next()
                    val statsListTitle = StatsListItem()
                    statsListTitle.name = section.name
                    statsListTitle.type = 0
                    statsListItems.add(statsListTitle)
                    var entryIndex = 0
                    while (true) {
                        if (entryIndex >= section.size()) {
                            break
                        }
                        val statsListItem = StatsListItem()
                        statsListItem.name = section.name
                        statsListItem.type = 1
                        val entry: StatsEntry = section.getEntry(entryIndex)
                        // Entries with either of these two icon ids are left out, while a null
                        // iconId is kept. For example, a section of three entries, one of them
                        // excluded, yields a header and two rows.
                        if (entry.iconId == null || entry.iconId != 1048612 && entry.iconId != 1048611) {
                            statsListItem.iconId = entry.iconId
                            statsListItem.iconStore = entry.iconStore
                            statsListItem.entry = entry.entry
                            statsListItems.add(statsListItem)
                        }
                        ++entryIndex
                    }
                }
                // hasStats is only ever set to true here and is never reset by this branch.
                if (statsListItems.size > 0) fragment.hasStats = true
                fragment.statsAdapter = StatsAdapter(statsListItems, fragment.activity)
                val mListLayout = LinearLayoutManager(fragment.context)
                fragment.pointsRecycler.layoutManager = mListLayout
                fragment.pointsRecycler.adapter = fragment.statsAdapter
                // The badge grid is built only once. It needs a badge recycler and at least one
                // level, and it is skipped if an adapter already exists, so later responses leave
                // the earlier adapter and its progress in place.
                if (fragment.badgeRecycler != null && fragment.entries.size > 0 && fragment.badgeAdapter == null) {
                    if (fragment.getResources().configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        // Portrait uses 4 columns and landscape 5. The cell width is the
                        // recycler's width divided by the column count, so a width of 1000 gives
                        // 250 or 200.
                        val width = fragment.badgeRecycler.width / 4
                        // type + 1 is passed to the adapter, so an unresolved type of -1 becomes
                        // 0.
                        val index = fragment.type + 1
                        fragment.badgeAdapter = StatsBadgeAdapter(fragment.entries, width, index, progress)
                        fragment.gridLayoutManagerBadge = GridLayoutManager(fragment.context, 4)
                    } else {
                        val width = fragment.badgeRecycler.width / 5
                        val index = fragment.type + 1
                        fragment.badgeAdapter = StatsBadgeAdapter(fragment.entries, width, index, progress)
                        fragment.gridLayoutManagerBadge = GridLayoutManager(fragment.context, 5)
                    }
                    // Badge clicks are routed through a DispatchingListener built from this
                    // listener.
                    fragment.badgeAdapter.setOnItemClickListener(DispatchingListener(userStatsListener, 29))
                    fragment.badgeRecycler.layoutManager = fragment.gridLayoutManagerBadge
                    fragment.badgeRecycler.adapter = fragment.badgeAdapter
                }
                StatsPointFragment.updateProgressVisibility(fragment, false)
            }
            // Shows the localized message of the error response.
            else -> {
                // Unlike the stats error branch, this one shows the response's localizedMessage
                // directly rather than going through ErrorUtils.
                val facebookShareListener = target as FacebookShareListener; val errorResponse = argument as ErrorResponse
                val fragment = facebookShareListener.fragment
                StatsPointFragment.updateProgressVisibility(fragment, true)
                fragment.showErrorDialog(errorResponse.localizedMessage)
            }
        }
    }
}
