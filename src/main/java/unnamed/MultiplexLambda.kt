/*
 * Implements a one-argument function whose behavior is chosen by kind: arg is the value captured
 * at construction, p is the argument passed to each invoke, and each branch casts both to the
 * types it needs. The twenty-one explicit kinds, 0 to 20, plus a final branch for every other
 * value, cover data store cleanup, Room column resolution, coroutine and future completion,
 * collection helpers, cache and file-system hooks, Koin scope creation and reading DrawerMenuItem
 * attributes. Most side-effect branches return Unit, kind 2 returns null, and the rest return
 * their computed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.res.TypedArray
import androidx.activity.ComponentActivity
import androidx.datastore.core.Final
import androidx.datastore.core.SingleProcessDataStore
import androidx.room.AmbiguousColumnResolver
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.JobListenableFuture
import com.google.android.gms.common.api.Releasable
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import okhttp3.internal.assertionsEnabled
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import org.koin.core.Koin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import pl.welrira.roger.ui.compounds.DrawerMenuItem
import pl.welrira.rysiek.R

/**
 * Lambda arity 1 matches the single invoke parameter; a mismatch between kind and the types of arg
 * or p fails with ClassCastException only when invoke runs.
 */
public class MultiplexLambda
    (
    val arg: Any?,
    val kind: Int
    ) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val err = p as Throwable?
                val store = arg as SingleProcessDataStore<Any?>
                // A non-null error is published to downstreamFlow as Final; a null error skips
                // that step, but in both cases the file's absolute path is then removed from
                // activeFiles under activeFilesLock.
                err?.let {
                    store.downstreamFlow.value = Final(it)
                }
                val guard = SingleProcessDataStore.activeFilesLock
                synchronized(guard) {
                    SingleProcessDataStore.activeFiles.remove(store.file.getAbsolutePath())
                }
                return Unit
            }
            1 -> {
                val payload = p as List<AmbiguousColumnResolver.Match>
                val incoming = AmbiguousColumnResolver.Solution.Companion.build(payload)
                val refStore = arg as Ref.ObjectRef<AmbiguousColumnResolver.Solution>
                val current = refStore.element
                // The better solution is kept in refStore: a lower coverageOffset wins, ties go to
                // fewer overlaps, and a full tie keeps the current one; offsets 2 against 3
                // replace it, while offsets 2 and 2 with overlaps 1 against 0 keep it.
                val compare = incoming.coverageOffset.compareTo(current.coverageOffset)
                val shouldReplace =
                    (if (compare == 0) incoming.overlaps.compareTo(current.overlaps) else compare) < 0
                if (shouldReplace) refStore.element = incoming
                return Unit
            }
            2 -> {
                val database = p as SupportSQLiteDatabase
                val locale = arg as Locale
                database.setLocale(locale)
                // Unlike the other side-effect branches, this one returns null rather than Unit.
                return null
            }
            3 -> {
                val error = p as Throwable?
                val future = arg as JobListenableFuture<Unit>
                when {
                    // A cancellation cancels the underlying future with interruption; any other
                    // error sets its cause when present, so a wrapper around an IOException sets
                    // the IOException; a null error requires the underlying future to be done
                    // already, or require throws IllegalArgumentException.
                    error is CancellationException -> future.underlying.cancel(true)
                    error != null -> {
                        val current = future.underlying
                        val underlying = error.cause ?: error
                        current.setException(underlying)
                    }
                    else -> require(future.underlying.isDone)
                }
                return Unit
            }
            4 -> {
                // A collection that contains itself prints "(this Collection)" instead of
                // recursing, and null elements print as "null".
                return if (p === (arg as AbstractCollection<*>)) "(this Collection)" else p.toString()
            }
            5 -> {
                val entry = p as Map.Entry<Any?, Any?>
                return (arg as AbstractMap<Any?, Any?>).toString(entry)
            }
            6 -> {
                val projection = p as KTypeProjection
                return (arg as TypeReference).asString(projection)
            }
            7 -> {
                return (arg as Function0<*>).invoke()
            }
            // Class.isInstance returns false for null, so null never matches.
            8 -> {
                val value = p as Any?
                return (arg as Class<*>).isInstance(value)
            }
            9 -> {
                val p0 = p as IndexedValue<*>
                // The IndexedValue is unpacked so the predicate receives index and value as
                // separate arguments.
                return (arg as Function2<Int, Any?, Boolean>).invoke(p0.index, p0.value)
            }
            10 -> {
                val item = p as Any?
                return (arg as Array<*>).contains(item)
            }
            11 -> {
                val item = p as Any?
                return (arg as Collection<*>).contains(item)
            }
            12 -> {
                val item = p as Any?
                return (arg as List<*>).contains(item)
            }
            13 -> {
                // Non-null elements pass through unchanged; the first null throws, and the message
                // names the sequence.
                return p ?: throw IllegalArgumentException("null element found in ${arg as Sequence<*>}.")
            }
            14 -> {
                val groupIndex = (p as Number).toInt()
                // This yields null when that group did not take part in the match.
                return (arg as MatchGroupCollection).get(groupIndex)
            }
            15 -> {
                val err = p as Throwable?
                val channels = arg as Array<ReceiveChannel<*>>
                var collectedException: Throwable? = null
                // Every channel is cancelled even if an earlier one throws; afterwards the first
                // exception is thrown with the later ones attached as suppressed, so two failures
                // among three channels throw the first with one suppressed.
                for (channel in channels) {
                    try {
                        channel.cancelConsumed(err)
                    } catch (ex: Throwable) {
                        collectedException =
                            if (collectedException == null) ex else collectedException.also { it.addSuppressed(ex) }
                    }
                }
                if (collectedException != null) throw collectedException
                return Unit
            }
            16 -> {
                val continuation = arg as CancellableContinuation<Unit>
                continuation.resume(Unit)
                return Unit
            }
            17 -> {
                (arg as Releasable).release()
                return Unit
            }
            18 -> {
                val diskCache = arg as DiskLruCache
                // With assertions enabled, callers must already hold the cache's monitor before
                // the journal error flag is set.
                if (assertionsEnabled && !Thread.holdsLock(diskCache)) {
                    throw AssertionError(
                        "Thread " + Thread.currentThread().name + " MUST hold lock on " + diskCache
                    )
                }
                diskCache.hasJournalErrors = true
                return Unit
            }
            19 -> {
                val path = p as Path
                val self = arg as ForwardingFileSystem
                // Each path yielded by listRecursively is routed through onPathResult, which is
                // given that function's name.
                return self.onPathResult(path, "listRecursively")
            }
            20 -> {
                val koin = p as Koin
                val activity = arg as ComponentActivity
                // The scope id is unique to this activity instance; the scope name is the activity's scope name.
                return koin.createScope(activity.getScopeId(), activity.getScopeName())
            }
            else -> {
                val array = p as TypedArray
                val item = arg as DrawerMenuItem
                // The icon and the switch flag are optional, with the switch defaulting to false,
                // but a missing itemName throws IllegalStateException.
                item.icon = array.getDrawable(R.styleable.DrawerMenuItem_itemIcon)
                val name = array.getString(R.styleable.DrawerMenuItem_itemName)
                    ?: throw IllegalStateException("ItemName must be set")
                item.itemName = name
                item.switchVisible = array.getBoolean(R.styleable.DrawerMenuItem_isSwitch, false)
                return Unit
            }
        }
    }
}
