/*
 * Packs many unrelated two-argument functions into one Function2 class whose invoke branches on a
 * variant number fixed at construction. Some branches are fold steps over coroutine contexts: they
 * join element text, merge contexts, count or locate thread context elements, or apply those
 * elements to a shared state. One branch fails a data store update's acknowledgement, a few build
 * or compare pairs, and the rest are Koin definitions that build an object from a Scope and
 * resolve its dependencies through scope.get. The companion holds one shared instance per variant,
 * and each branch's casts assume the argument types that branch expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)

package unnamed

import androidx.datastore.core.SingleProcessDataStore
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ThreadContextElement
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.scope.Scope
import pl.welrira.roger.analytics.AnalyticsRecordingStateManager
import pl.welrira.roger.analytics.FirebaseExternalAnalytics
import pl.welrira.roger.coroutine.AsynchronicityProvider
import pl.welrira.roger.handlers.RecoverPasswordResponseHandler
import pl.welrira.roger.localization.GpsController
import pl.welrira.roger.location.DefaultLocationDataManager
import pl.welrira.roger.location.LocationSource
import pl.welrira.roger.location.LocationSourceProvider
import pl.welrira.roger.location.LocationSourceProviderImpl
import pl.welrira.roger.location.LocationSourceProxy
import pl.welrira.roger.location.LocationSourceProxyImpl
import pl.welrira.roger.model.stores.PersistentUserCredentialStore
import pl.welrira.roger.model.stores.UserCredentialsStore
import pl.welrira.roger.net.registration.PresentationNetworkHandlersController
import pl.welrira.roger.net.registration.RecoverPasswordHandler
import pl.welrira.roger.system.StateAdministrator
import pl.welrira.roger.ui.activities.permission.BaseContextWrapper
import pl.welrira.roger.ui.activities.permission.ContextPermissionChecker
import pl.welrira.roger.ui.activities.permission.IBaseContext

/** Shared implementation of several two-argument callbacks, selected by [variant]. */
internal class DispatchingLambda(val variant: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Each field is one reusable instance bound to a variant from 0 to 29. A new field needs a
     * matching branch in invoke, or it falls into the else branch and builds a
     * RecoverPasswordResponseHandler.
     */
    companion object {
        @JvmField val cancelPendingUpdate: DispatchingLambda = DispatchingLambda(0)
        @JvmField val joinElementNames: DispatchingLambda = DispatchingLambda(1)
        @JvmField val foldContext: DispatchingLambda = DispatchingLambda(2)
        @JvmField val rethrowIOException: DispatchingLambda = DispatchingLambda(3)
        @JvmField val toPair: DispatchingLambda = DispatchingLambda(4)
        @JvmField val zipPair: DispatchingLambda = DispatchingLambda(5)
        @JvmField val foldForChild: DispatchingLambda = DispatchingLambda(6)
        @JvmField val hasCopyableElement: DispatchingLambda = DispatchingLambda(7)
        @JvmField val entryPair: DispatchingLambda = DispatchingLambda(8)
        @JvmField val wrapPair: DispatchingLambda = DispatchingLambda(9)
        @JvmField val identity: DispatchingLambda = DispatchingLambda(10)
        @JvmField val isEqual: DispatchingLambda = DispatchingLambda(11)
        @JvmField val countElements: DispatchingLambda = DispatchingLambda(12)
        @JvmField val countThreadContextElements: DispatchingLambda = DispatchingLambda(13)
        @JvmField val findThreadContextElement: DispatchingLambda = DispatchingLambda(14)
        @JvmField val updateThreadState: DispatchingLambda = DispatchingLambda(15)
        @JvmField val fragmentFactoryDefinition: DispatchingLambda = DispatchingLambda(16)
        @JvmField val locationSourceProviderDefinition: DispatchingLambda = DispatchingLambda(17)
        @JvmField val locationSourceProxyDefinition: DispatchingLambda = DispatchingLambda(18)
        @JvmField val locationSourceDefinition: DispatchingLambda = DispatchingLambda(19)
        @JvmField val locationDataManagerDefinition: DispatchingLambda = DispatchingLambda(20)
        @JvmField val gpsControllerDefinition: DispatchingLambda = DispatchingLambda(21)
        @JvmField val baseContextDefinition: DispatchingLambda = DispatchingLambda(22)
        @JvmField val permissionCheckerDefinition: DispatchingLambda = DispatchingLambda(23)
        @JvmField val externalAnalyticsDefinition: DispatchingLambda = DispatchingLambda(24)
        @JvmField val recordingStateManagerDefinition: DispatchingLambda = DispatchingLambda(25)
        @JvmField val credentialStoreDefinition: DispatchingLambda = DispatchingLambda(26)
        @JvmField val stateAdministratorDefinition: DispatchingLambda = DispatchingLambda(27)
        @JvmField val recoverPasswordHandlerDefinition: DispatchingLambda = DispatchingLambda(28)
        @JvmField val recoverPasswordResponseHandlerDefinition: DispatchingLambda = DispatchingLambda(29)
    }
    
    fun makePair(first: Any?, second: Any?): Pair<Any?, Any?> {
        return first to second
    }
    
    /**
     * Merges one element into an accumulated context. Variant 2 replaces any element with the same
     * key and keeps the ContinuationInterceptor outermost on the right. Other variants append,
     * first copying a CopyableThreadContextElement through copyForChild.
     */
    fun foldElement(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        var result: CoroutineContext = element
        when (variant) {
            2 -> {
                val removed = context.minusKey(element.key)
                // When removing the key leaves nothing, the result is the element alone, as
                // initialized above.
                if (removed !== EmptyCoroutineContext) {
                    // keep the interceptor last so it is found quickly
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        result = if (left === EmptyCoroutineContext) {
                            // The context held only the interceptor, so the element goes before
                            // it.
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }
            else -> return if (element is CopyableThreadContextElement<*>) {
                context.plus(element.copyForChild())
            } else {
                context.plus(element)
            }
        }
    }
    
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.variant) {
            0 -> {
                // The second argument is the failure cause and may be null. A null cause still
                // fails the ack with a CancellationException, so the ack is completed
                // exceptionally either way. Messages other than Update are left untouched.
                val finishedCause = second as Throwable?
                if (first is SingleProcessDataStore.Message.Update<*>) {
                    first.ack.completeExceptionally(finishedCause ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
                }
                Unit
            }
            1 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Fold step building a comma-separated list: starting from an empty string,
                // elements A then B give "A, B".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            2 -> foldElement(first as CoroutineContext, second as CoroutineContext.Element)
            3 -> {
                val ex = second as IOException
                // Ignores the first argument and always throws the IOException it is given, so
                // this branch never returns.
                throw ex
            }
            // Variants 4, 5 and 8 all build a Kotlin Pair, while variant 9 builds a ValuePair
            // instead.
            4 -> makePair(first, second)
            5 -> makePair(first, second)
            6 -> foldElement(first as CoroutineContext, second as CoroutineContext.Element)
            7 -> {
                val acc = first as Boolean
                val element = second as CoroutineContext.Element
                // Fold step starting from false; once any element is a
                // CopyableThreadContextElement, the accumulator stays true.
                acc || element is CopyableThreadContextElement<*>
            }
            8 -> makePair(first, second)
            9 -> ValuePair(first, second)
            10 -> first
            11 -> first == second
            12 -> {
                // Counts folded elements and ignores their values: starting at 0 over three
                // elements gives 3.
                val count = first as Int
                count + 1
            }
            13 -> {
                val countOrElement = first
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // The accumulator holds either a count or a single element. With one
                    // ThreadContextElement, 0 becomes that element. A second one fails the Int
                    // cast, counts as 1 and yields 2. Elements of other kinds leave the
                    // accumulator as it is.
                    val i = countOrElement as? Int ?: 1
                    if (i == 0) element else i + 1
                } else {
                    countOrElement
                }
            }
            14 -> {
                val old = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                // Keeps the first ThreadContextElement met in fold order, ignores any later ones,
                // and stays null until one appears.
                if (old != null) old else if (element is ThreadContextElement<*>) element else null
            }
            15 -> {
                val state = first as ThreadContextState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val threadElement = element as ThreadContextElement<Any?>
                    // The previous thread value is stored at the same index as its element, so
                    // values[i] belongs to elements[i]. Both arrays need a slot for every
                    // ThreadContextElement folded, or the store throws
                    // ArrayIndexOutOfBoundsException.
                    val oldValue = threadElement.updateThreadContext(state.context)
                    val index = state.index
                    state.values[index] = oldValue
                    state.index = index + 1
                    state.elements[index] = threadElement
                }
                state
            }
            16 -> {
                // From here on, each branch is a Koin definition taking the Scope as its first
                // argument. A dependency that scope.get cannot resolve makes the call fail.
                // Variants 16, 26 and the else branch ignore their arguments.
                KoinFragmentFactory()
            }
            17 -> {
                val scope = first as Scope
                LocationSourceProviderImpl(
                    scope.androidContext(),
                    scope.get<ContextPermissionChecker>(),
                    scope.get<AsynchronicityProvider>()
                )
            }
            18 -> {
                val scope = first as Scope
                LocationSourceProxyImpl(scope.get<LocationSourceProvider>())
            }
            19 -> {
                val scope = first as Scope
                (scope.get<LocationSourceProxy>() as LocationSource)
            }
            20 -> {
                val scope = first as Scope
                DefaultLocationDataManager(
                    scope.get<LocationSource>(),
                    scope.get<AsynchronicityProvider>()
                )
            }
            21 -> {
                val scope = first as Scope
                GpsController(scope.get<LocationSource>())
            }
            22 -> {
                val scope = first as Scope
                BaseContextWrapper(scope.androidContext())
            }
            23 -> {
                val scope = first as Scope
                ContextPermissionChecker(scope.get<IBaseContext>())
            }
            24 -> {
                val scope = first as Scope
                FirebaseExternalAnalytics(scope.androidContext())
            }
            25 -> {
                val scope = first as Scope
                AnalyticsRecordingStateManager(scope.get<FirebaseExternalAnalytics>())
            }
            26 -> {
                // Built with a fixed argument and nothing taken from the scope.
                PersistentUserCredentialStore("a")
            }
            27 -> {
                val scope = first as Scope
                StateAdministrator(scope.get<UserCredentialsStore>(), scope.androidContext())
            }
            28 -> {
                val scope = first as Scope
                RecoverPasswordHandler(
                    scope.androidContext(),
                    scope.get<RecoverPasswordResponseHandler>(),
                    scope.get<PresentationNetworkHandlersController>()
                )
            }
            else -> {
                // Reached for variant 29 and for any number outside 0 to 28.
                RecoverPasswordResponseHandler()
            }
        }
    }
}
