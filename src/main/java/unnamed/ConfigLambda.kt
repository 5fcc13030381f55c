/*
 * Bundles twenty-five small one-argument functions into one class, each chosen by the integer
 * index given at construction, with one shared instance per index in the companion object. invoke
 * is the single entry point. It switches on index, casts the argument to the type that case
 * expects, and either answers inline or hands off to a helper: createEmptyPreferences for
 * DataStore corruption, filterEntry for zip entries, toStringValue for text, workSpecType for
 * WorkManager specs and registerModules for Koin modules. Instances keep no state beyond index. An
 * argument of the wrong type fails its cast, and any index without its own branch ends up in the
 * application-module registration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Application
import android.app.NotificationManager
import android.content.res.Resources
import android.util.Log

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.fragment.app.FragmentFactory
import androidx.work.impl.model.WorkSpec


import kotlin.collections.IndexedValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.sequences.Sequence

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job

import okio.internal.ZipEntry

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.getFullName

import pl.welrira.roger.analytics.AnalyticsRecordingStateManager
import pl.welrira.roger.analytics.FirebaseExternalAnalytics
import pl.welrira.roger.coroutine.AsynchronicityProvider
import pl.welrira.roger.handlers.RecoverPasswordResponseHandler
import pl.welrira.roger.localization.GpsController
import pl.welrira.roger.location.LocationDataManager
import pl.welrira.roger.location.LocationSource
import pl.welrira.roger.location.LocationSourceProvider
import pl.welrira.roger.location.LocationSourceProxy
import pl.welrira.roger.model.stores.UserCredentialsStore
import pl.welrira.roger.net.registration.PresentationNetworkHandlersController
import pl.welrira.roger.net.registration.RecoverPasswordHandler
import pl.welrira.roger.notification.NotificationView
import pl.welrira.roger.notification.NotificationViewModel
import pl.welrira.roger.services.BackgroundStateProvider
import pl.welrira.roger.system.StateAdministrator
import pl.welrira.roger.ui.activities.ActivityProvider
import pl.welrira.roger.ui.activities.permission.ContextPermissionChecker
import pl.welrira.roger.ui.activities.permission.IBaseContext
import pl.welrira.roger.ui.controller.ToolbarController
import pl.welrira.roger.videorecorder.VRStateProvider

/**
 * Arity 1 passed to Lambda matches Function1. Behaviour depends only on index, so a ConfigLambda
 * built elsewhere with the same number acts exactly like the matching companion instance.
 */
class ConfigLambda(val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The when branches compare against these instances' index values, so changing a number here
     * changes which branch every caller reaches. Two constants must never share a number, because
     * the first matching branch wins and the later one could never be reached.
     */
    companion object {
        val WORK_SPEC_TYPE   = ConfigLambda(0)   // WorkSpec -> "Periodic" / "OneTime"
        // DataStore corruption handlers
        val SESSIONS_PREFS   = ConfigLambda(1)
        /**
         * Same handler as SESSIONS_PREFS except for the log tag and message, which come from the
         * else branch of createEmptyPreferences.
         */
        val SETTINGS_PREFS   = ConfigLambda(2)
        // Iterator providers
        val SEQUENCE_ITERATOR   = ConfigLambda(3)
        /**
         * Both iterator providers return the argument's own iterator. SEQUENCE_ITERATOR casts to
         * Sequence and this one casts to Iterable, so passing a Sequence here throws
         * ClassCastException.
         */
        val ITERABLE_ITERATOR   = ConfigLambda(4)
        // Return the argument unchanged
        val IDENTITY            = ConfigLambda(5)
        /**
         * IDENTITY and PASS_THROUGH have empty branches in invoke, so the argument, null included,
         * flows unchanged to the final return.
         */
        val PASS_THROUGH        = ConfigLambda(6)
        /**
         * Unwraps through the shared result variable rather than returning directly; a null
         * argument fails the cast to IndexedValue.
         */
        val INDEXED_VALUE       = ConfigLambda(7)   // IndexedValue -> value
        /**
         * Answers with a Boolean: true only for a null argument, false for everything else,
         * including an empty string.
         */
        val IS_NULL             = ConfigLambda(8)
        /**
         * Returns the argument only if it is already a String; null or any other type fails the
         * cast.
         */
        val LINE                = ConfigLambda(9)
        // CharSequence -> String
        val CHARS_TO_STRING     = ConfigLambda(10)
        /**
         * Shares toStringValue with CHARS_TO_STRING and VALUE_TO_STRING, and each of them yields
         * sequence.toString().
         */
        val TEXT_TO_STRING      = ConfigLambda(11)
        /**
         * Requires a CharSequence despite the name; a number or other non-text value fails the
         * cast in invoke.
         */
        val VALUE_TO_STRING     = ConfigLambda(12)
        // Coroutine context element filters
        val DISPATCHER_ELEMENT  = ConfigLambda(13)
        /**
         * Returns the element only when it is an ExecutorCoroutineDispatcher and null otherwise.
         * The argument itself must still be a CoroutineContext.Element, or the first cast throws.
         */
        val EXECUTOR_ELEMENT    = ConfigLambda(14)
        /**
         * Yields true when the continuation's context has no Job at all, since null != true. It is
         * false only when a Job is present and already completed.
         */
        val IS_ALIVE            = ConfigLambda(15)  // coroutine owner not finished
        /**
         * Same result as IDENTITY, but returned directly from its own branch instead of through
         * result.
         */
        val UNCHANGED           = ConfigLambda(16)
        // Throwable handlers
        val ALWAYS_TRUE         = ConfigLambda(17)
        /**
         * Consumes a Throwable and answers null. Like ALWAYS_TRUE it casts first, so a
         * non-Throwable argument throws instead of being ignored.
         */
        val TO_NULL             = ConfigLambda(18)
        // ZipEntry filters
        val ENTRY_FILTER        = ConfigLambda(19)
        /**
         * Routes through filterEntry, whose else branch returns true for every entry without
         * reading its path.
         */
        val ACCEPT_ALL_ENTRIES  = ConfigLambda(20)
        // Koin module declarations
        val FRAGMENT_FACTORY_MODULE = ConfigLambda(21)
        /**
         * Delegates to Koin's getFullName extension; the argument must be a KClass, not a
         * java.lang.Class.
         */
        val FULL_NAME_MAPPER    = ConfigLambda(22)  // KClass -> full name
        /**
         * Registers five root-scope singletons for the location types when invoked with a Module.
         */
        val LOCATION_MODULE     = ConfigLambda(23)
        /**
         * Also the fallback: invoke and registerModules send any index they do not match
         * explicitly to the application-module registration.
         */
        val APP_MODULE          = ConfigLambda(24)
    }

    /**
     * Index chooses only the log tag and message, and any index other than SESSIONS_PREFS takes
     * the settings wording. Both branches log the exception at warning level with the current
     * process name and return a new empty Preferences. The caller therefore receives usable empty
     * data instead of the exception.
     */
    fun createEmptyPreferences(ex: CorruptionException): Preferences {
        return when (index) {
            SESSIONS_PREFS.index -> {
                Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in " +
                        "${Application.getProcessName()}.", ex)
                // Keys read from the returned empty Preferences come back null, so readers see
                // their defaults after a corruption.
                emptyPreferences()
            }
            else -> {
                Log.w("SessionsSettings", "CorruptionException in settings DataStore in " +
                        "${Application.getProcessName()}.", ex)
                emptyPreferences()
            }
        }
    }

    /**
     * ENTRY_FILTER defers to ZipPathUtils.isAllowedPath on the entry's canonical path. Every other
     * index accepts the entry outright, so ACCEPT_ALL_ENTRIES always yields true.
     */
    internal fun filterEntry(entry: ZipEntry): Boolean = when (index) {
            ENTRY_FILTER.index -> ZipPathUtils.isAllowedPath(entry.canonicalPath)
            else -> true
        }

    /**
     * All three branches return sequence.toString(), so the index never changes the output. A
     * String argument gives back the same instance, while a StringBuilder gives a new String
     * holding its current characters.
     */
    fun toStringValue(sequence: CharSequence): String = when (index) {
            CHARS_TO_STRING.index -> sequence.toString()
            TEXT_TO_STRING.index -> sequence.toString()
            else -> sequence.toString()
        }

    /**
     * Adds Koin definitions to the given module by index. FRAGMENT_FACTORY_MODULE adds one
     * FragmentFactory singleton, LOCATION_MODULE adds five location singletons, and every other
     * index adds fifteen singletons and three factories. Each definition follows the same steps:
     * build a BeanDefinition in the root scope with no qualifier and no secondary types, declare
     * it on the module, queue singletons for eager creation if the module asks for it, then pair
     * module and factory in a KoinDefinition.
     */
    fun registerModules(module: Module) {
        when (index) {
            FRAGMENT_FACTORY_MODULE.index -> {
                // The instance-building lambda comes from ModuleDefinitions; this block decides
                // only the type, scope and lifetime it is registered under.
                val definition = ModuleDefinitions.fragmentFactoryDefinition
                // The root scope qualifier ties the instance to the whole Koin application rather
                // than to a narrower scope.
                val s = ScopeRegistry.rootScopeQualifier
                val k = Kind.Singleton
                // The empty secondary type list plus the null qualifier below mean the binding
                // resolves only by the exact FragmentFactory class, not by a supertype or a name.
                val e = CollectionUtils.emptyList<KClass<*>>()
                // Koin's argument order is scope qualifier, primary type, qualifier, definition
                // lambda, kind and secondary types.
                val beanDefinition = BeanDefinition(s, FragmentFactory::class, null, definition, k, e)
                // The returned factory is the handle the next two steps use. Every block pairs
                // Kind.Singleton with declareSingle, and Kind.Factory with declareFactory.
                val instanceFactory = DefinitionDeclarer.declareSingle(beanDefinition, module)

                // _createdAtStart mirrors the module's createdAtStart flag. When it is set, the
                // singleton is queued so Koin builds it as the application starts instead of on
                // first lookup.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory)
                }
                // KoinDefinition pairs the module with the factory, the same shape of value that
                // Koin's single { } DSL returns.
                val fragmentFactoryDef = KoinDefinition(module, instanceFactory)
            }
            // Registers LocationSourceProvider, LocationSourceProxy, LocationSource,
            // LocationDataManager and GpsController, each as a root-scope singleton built by the
            // matching ModuleDefinitions lambda.
            LOCATION_MODULE.index -> {
                val definition = ModuleDefinitions.locationSourceProviderDefinition
                val s = ScopeRegistry.rootScopeQualifier
                val k = Kind.Singleton
                val e = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition = BeanDefinition(s, LocationSourceProvider::class, null, definition, k, e)
                val instanceFactory = DefinitionDeclarer.declareSingle(beanDefinition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory)
                }
                val locationSourceProviderDef = KoinDefinition(module, instanceFactory)

                // Each block repeats the same steps under its own local names. Adding a type means
                // copying one block and changing the definition source and the class together.
                val definition_LocationSourceProxy = ModuleDefinitions.locationSourceProxyDefinition
                val s_LocationSourceProxy = ScopeRegistry.rootScopeQualifier
                val k_LocationSourceProxy = Kind.Singleton
                val e_LocationSourceProxy = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_LocationSourceProxy = BeanDefinition(s_LocationSourceProxy, LocationSourceProxy::class, null, definition_LocationSourceProxy, k_LocationSourceProxy, e_LocationSourceProxy)
                val instanceFactory_LocationSourceProxy = DefinitionDeclarer.declareSingle(beanDefinition_LocationSourceProxy, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_LocationSourceProxy)
                }
                val locationSourceProxyDef = KoinDefinition(module, instanceFactory_LocationSourceProxy)

                val definition_LocationSource = ModuleDefinitions.locationSourceDefinition
                val s_LocationSource = ScopeRegistry.rootScopeQualifier
                val k_LocationSource = Kind.Singleton
                val e_LocationSource = CollectionUtils.emptyList<KClass<*>>()
                // LocationSource is bound separately from LocationSourceProxy. With no secondary
                // types, asking Koin for LocationSource gets this definition and never the proxy,
                // even if the proxy type extends it.
                val beanDefinition_LocationSource = BeanDefinition(s_LocationSource, LocationSource::class, null, definition_LocationSource, k_LocationSource, e_LocationSource)
                val instanceFactory_LocationSource = DefinitionDeclarer.declareSingle(beanDefinition_LocationSource, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_LocationSource)
                }
                val locationSourceDef = KoinDefinition(module, instanceFactory_LocationSource)

                val definition_LocationDataManager = ModuleDefinitions.locationDataManagerDefinition
                val s_LocationDataManager = ScopeRegistry.rootScopeQualifier
                val k_LocationDataManager = Kind.Singleton
                val e_LocationDataManager = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_LocationDataManager = BeanDefinition(s_LocationDataManager, LocationDataManager::class, null, definition_LocationDataManager, k_LocationDataManager, e_LocationDataManager)
                val instanceFactory_LocationDataManager = DefinitionDeclarer.declareSingle(beanDefinition_LocationDataManager, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_LocationDataManager)
                }
                val locationDataManagerDef = KoinDefinition(module, instanceFactory_LocationDataManager)

                // GpsController is registered here with the location types rather than in the
                // application branch, so it is available only where this module set-up is loaded.
                val definition_GpsController = ModuleDefinitions.gpsControllerDefinition
                val s_GpsController = ScopeRegistry.rootScopeQualifier
                val k_GpsController = Kind.Singleton
                val e_GpsController = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_GpsController = BeanDefinition(s_GpsController, GpsController::class, null, definition_GpsController, k_GpsController, e_GpsController)
                val instanceFactory_GpsController = DefinitionDeclarer.declareSingle(beanDefinition_GpsController, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_GpsController)
                }
                val gpsControllerDef = KoinDefinition(module, instanceFactory_GpsController)
            }
            else -> {
                // Resources and the eight definitions after it come from ComponentDefinitions, and
                // the rest, apart from the last, come from ModuleDefinitions. The class passed to
                // BeanDefinition, not the source object, decides which type callers look up.
                val definition = ComponentDefinitions.resourcesDefinition
                val s = ScopeRegistry.rootScopeQualifier
                val k = Kind.Singleton
                val e = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition = BeanDefinition(s, Resources::class, null, definition, k, e)
                val instanceFactory = DefinitionDeclarer.declareSingle(beanDefinition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory)
                }
                val resourcesDefinition = KoinDefinition(module, instanceFactory)

                // The registered type is NotificationViewModel, and lookups go by that class, not
                // by the local variable names.
                val definition_NotificationCenter = ComponentDefinitions.notificationViewModelDefinition
                val s_NotificationCenter = ScopeRegistry.rootScopeQualifier
                val k_NotificationCenter = Kind.Singleton
                val e_NotificationCenter = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_NotificationCenter = BeanDefinition(s_NotificationCenter, NotificationViewModel::class, null, definition_NotificationCenter, k_NotificationCenter, e_NotificationCenter)
                val instanceFactory_NotificationCenter = DefinitionDeclarer.declareSingle(beanDefinition_NotificationCenter, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_NotificationCenter)
                }
                val notificationCenterDef = KoinDefinition(module, instanceFactory_NotificationCenter)

                val definition_ActivityProvider = ComponentDefinitions.activityProviderDefinition
                val s_ActivityProvider = ScopeRegistry.rootScopeQualifier
                val k_ActivityProvider = Kind.Singleton
                val e_ActivityProvider = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_ActivityProvider = BeanDefinition(s_ActivityProvider, ActivityProvider::class, null, definition_ActivityProvider, k_ActivityProvider, e_ActivityProvider)
                val instanceFactory_ActivityProvider = DefinitionDeclarer.declareSingle(beanDefinition_ActivityProvider, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_ActivityProvider)
                }
                val activityProviderDef = KoinDefinition(module, instanceFactory_ActivityProvider)

                val definition_VRStateProvider = ComponentDefinitions.vrStateProviderDefinition
                val s_VRStateProvider = ScopeRegistry.rootScopeQualifier
                val k_VRStateProvider = Kind.Singleton
                val e_VRStateProvider = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_VRStateProvider = BeanDefinition(s_VRStateProvider, VRStateProvider::class, null, definition_VRStateProvider, k_VRStateProvider, e_VRStateProvider)
                val instanceFactory_VRStateProvider = DefinitionDeclarer.declareSingle(beanDefinition_VRStateProvider, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_VRStateProvider)
                }
                val vrStateProviderDef = KoinDefinition(module, instanceFactory_VRStateProvider)

                val definition_BackgroundState = ComponentDefinitions.backgroundStateDefinition
                val s_BackgroundState = ScopeRegistry.rootScopeQualifier
                val k_BackgroundState = Kind.Singleton
                val e_BackgroundState = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_BackgroundState = BeanDefinition(s_BackgroundState, BackgroundStateProvider::class, null, definition_BackgroundState, k_BackgroundState, e_BackgroundState)
                val instanceFactory_BackgroundState = DefinitionDeclarer.declareSingle(beanDefinition_BackgroundState, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_BackgroundState)
                }
                val backgroundStateDef = KoinDefinition(module, instanceFactory_BackgroundState)

                val definition_NotificationView = ComponentDefinitions.notificationViewDefinition
                val s_NotificationView = ScopeRegistry.rootScopeQualifier
                val k_NotificationView = Kind.Singleton
                val e_NotificationView = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_NotificationView = BeanDefinition(s_NotificationView, NotificationView::class, null, definition_NotificationView, k_NotificationView, e_NotificationView)
                val instanceFactory_NotificationView = DefinitionDeclarer.declareSingle(beanDefinition_NotificationView, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_NotificationView)
                }
                val notificationViewDef = KoinDefinition(module, instanceFactory_NotificationView)

                val definition_NotificationManager = ComponentDefinitions.notificationManagerDefinition
                val s_NotificationManager = ScopeRegistry.rootScopeQualifier
                val k_NotificationManager = Kind.Singleton
                val e_NotificationManager = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_NotificationManager = BeanDefinition(s_NotificationManager, NotificationManager::class, null, definition_NotificationManager, k_NotificationManager, e_NotificationManager)
                val instanceFactory_NotificationManager = DefinitionDeclarer.declareSingle(beanDefinition_NotificationManager, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_NotificationManager)
                }
                val notificationManagerDef = KoinDefinition(module, instanceFactory_NotificationManager)

                val definition_Asynchronicity = ComponentDefinitions.asynchronicityDefinition
                val s_Asynchronicity = ScopeRegistry.rootScopeQualifier
                val k_Asynchronicity = Kind.Singleton
                val e_Asynchronicity = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_Asynchronicity = BeanDefinition(s_Asynchronicity, AsynchronicityProvider::class, null, definition_Asynchronicity, k_Asynchronicity, e_Asynchronicity)
                val instanceFactory_Asynchronicity = DefinitionDeclarer.declareSingle(beanDefinition_Asynchronicity, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_Asynchronicity)
                }
                val asynchronicityDef = KoinDefinition(module, instanceFactory_Asynchronicity)

                // Kind.Factory with declareFactory makes every lookup build a new instance. No
                // created-at-start step follows because a factory keeps no instance to create
                // early.
                val definition_ToolbarController = ComponentDefinitions.toolbarControllerDefinition
                val s_ToolbarController = ScopeRegistry.rootScopeQualifier
                val k_ToolbarController = Kind.Factory
                val e_ToolbarController = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_ToolbarController = BeanDefinition(s_ToolbarController, ToolbarController::class, null, definition_ToolbarController, k_ToolbarController, e_ToolbarController)
                val instanceFactory_ToolbarController = DefinitionDeclarer.declareFactory(beanDefinition_ToolbarController, module)
                val toolbarControllerDef = KoinDefinition(module, instanceFactory_ToolbarController)

                // IBaseContext and ContextPermissionChecker are factories too, so each caller gets
                // a fresh instance that is never cached in the root scope.
                val definition_IBaseContext = ModuleDefinitions.baseContextWrapperDefinition
                val s_IBaseContext = ScopeRegistry.rootScopeQualifier
                val k_IBaseContext = Kind.Factory
                val e_IBaseContext = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_IBaseContext = BeanDefinition(s_IBaseContext, IBaseContext::class, null, definition_IBaseContext, k_IBaseContext, e_IBaseContext)
                val instanceFactory_IBaseContext = DefinitionDeclarer.declareFactory(beanDefinition_IBaseContext, module)
                val baseContextWrapperDef = KoinDefinition(module, instanceFactory_IBaseContext)

                val definition_ContextPermissionChecker = ModuleDefinitions.contextPermissionCheckerDefinition
                val s_ContextPermissionChecker = ScopeRegistry.rootScopeQualifier
                val k_ContextPermissionChecker = Kind.Factory
                val e_ContextPermissionChecker = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_ContextPermissionChecker = BeanDefinition(s_ContextPermissionChecker, ContextPermissionChecker::class, null, definition_ContextPermissionChecker, k_ContextPermissionChecker, e_ContextPermissionChecker)
                val instanceFactory_ContextPermissionChecker = DefinitionDeclarer.declareFactory(beanDefinition_ContextPermissionChecker, module)
                val contextPermissionCheckerDef = KoinDefinition(module, instanceFactory_ContextPermissionChecker)

                // From here to the end every definition is a singleton again and gets the
                // created-at-start check.
                val definition_FirebaseExternalAnalytics = ModuleDefinitions.firebaseAnalyticsDefinition
                val s_FirebaseExternalAnalytics = ScopeRegistry.rootScopeQualifier
                val k_FirebaseExternalAnalytics = Kind.Singleton
                val e_FirebaseExternalAnalytics = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_FirebaseExternalAnalytics = BeanDefinition(s_FirebaseExternalAnalytics, FirebaseExternalAnalytics::class, null, definition_FirebaseExternalAnalytics, k_FirebaseExternalAnalytics, e_FirebaseExternalAnalytics)
                val instanceFactory_FirebaseExternalAnalytics = DefinitionDeclarer.declareSingle(beanDefinition_FirebaseExternalAnalytics, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_FirebaseExternalAnalytics)
                }
                val firebaseAnalyticsDef = KoinDefinition(module, instanceFactory_FirebaseExternalAnalytics)

                val definition_AnalyticsRecordingStateManager = ModuleDefinitions.analyticsRecordingStateManagerDefinition
                val s_AnalyticsRecordingStateManager = ScopeRegistry.rootScopeQualifier
                val k_AnalyticsRecordingStateManager = Kind.Singleton
                val e_AnalyticsRecordingStateManager = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_AnalyticsRecordingStateManager = BeanDefinition(s_AnalyticsRecordingStateManager, AnalyticsRecordingStateManager::class, null, definition_AnalyticsRecordingStateManager, k_AnalyticsRecordingStateManager, e_AnalyticsRecordingStateManager)
                val instanceFactory_AnalyticsRecordingStateManager = DefinitionDeclarer.declareSingle(beanDefinition_AnalyticsRecordingStateManager, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_AnalyticsRecordingStateManager)
                }
                val analyticsRecordingStateManagerDef = KoinDefinition(module, instanceFactory_AnalyticsRecordingStateManager)

                val definition_UserCredentialStore = ModuleDefinitions.userCredentialStoreDefinition
                val s_UserCredentialStore = ScopeRegistry.rootScopeQualifier
                val k_UserCredentialStore = Kind.Singleton
                val e_UserCredentialStore = CollectionUtils.emptyList<KClass<*>>()
                // A single UserCredentialsStore instance is shared across the application through
                // the root scope.
                val beanDefinition_UserCredentialStore = BeanDefinition(s_UserCredentialStore, UserCredentialsStore::class, null, definition_UserCredentialStore, k_UserCredentialStore, e_UserCredentialStore)
                val instanceFactory_UserCredentialStore = DefinitionDeclarer.declareSingle(beanDefinition_UserCredentialStore, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_UserCredentialStore)
                }
                val userCredentialStoreDef = KoinDefinition(module, instanceFactory_UserCredentialStore)

                val definition_StateAdministrator = ModuleDefinitions.stateAdministratorDefinition
                val s_StateAdministrator = ScopeRegistry.rootScopeQualifier
                val k_StateAdministrator = Kind.Singleton
                val e_StateAdministrator = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_StateAdministrator = BeanDefinition(s_StateAdministrator, StateAdministrator::class, null, definition_StateAdministrator, k_StateAdministrator, e_StateAdministrator)
                val instanceFactory_StateAdministrator = DefinitionDeclarer.declareSingle(beanDefinition_StateAdministrator, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_StateAdministrator)
                }
                val stateAdministratorDef = KoinDefinition(module, instanceFactory_StateAdministrator)

                // RecoverPasswordHandler and RecoverPasswordResponseHandler are two separate
                // singletons, so neither lookup returns the other's instance.
                val definition_RecoverPasswordHandler = ModuleDefinitions.recoverPasswordHandlerDefinition
                val s_RecoverPasswordHandler = ScopeRegistry.rootScopeQualifier
                val k_RecoverPasswordHandler = Kind.Singleton
                val e_RecoverPasswordHandler = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_RecoverPasswordHandler = BeanDefinition(s_RecoverPasswordHandler, RecoverPasswordHandler::class, null, definition_RecoverPasswordHandler, k_RecoverPasswordHandler, e_RecoverPasswordHandler)
                val instanceFactory_RecoverPasswordHandler = DefinitionDeclarer.declareSingle(beanDefinition_RecoverPasswordHandler, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_RecoverPasswordHandler)
                }
                val recoverPasswordHandlerDef = KoinDefinition(module, instanceFactory_RecoverPasswordHandler)

                val definition_RecoverPasswordResponseHandler = ModuleDefinitions.recoverPasswordResponseHandlerDefinition
                val s_RecoverPasswordResponseHandler = ScopeRegistry.rootScopeQualifier
                val k_RecoverPasswordResponseHandler = Kind.Singleton
                val e_RecoverPasswordResponseHandler = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_RecoverPasswordResponseHandler = BeanDefinition(s_RecoverPasswordResponseHandler, RecoverPasswordResponseHandler::class, null, definition_RecoverPasswordResponseHandler, k_RecoverPasswordResponseHandler, e_RecoverPasswordResponseHandler)
                val instanceFactory_RecoverPasswordResponseHandler = DefinitionDeclarer.declareSingle(beanDefinition_RecoverPasswordResponseHandler, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_RecoverPasswordResponseHandler)
                }
                val recoverPasswordResponseHandlerDef = KoinDefinition(module, instanceFactory_RecoverPasswordResponseHandler)

                val definition_PresentationNetworkHandlersController = ComponentDefinitions.networkHandlersDefinition
                val s_PresentationNetworkHandlersController = ScopeRegistry.rootScopeQualifier
                val k_PresentationNetworkHandlersController = Kind.Singleton
                val e_PresentationNetworkHandlersController = CollectionUtils.emptyList<KClass<*>>()
                val beanDefinition_PresentationNetworkHandlersController = BeanDefinition(s_PresentationNetworkHandlersController, PresentationNetworkHandlersController::class, null, definition_PresentationNetworkHandlersController, k_PresentationNetworkHandlersController, e_PresentationNetworkHandlersController)
                val instanceFactory_PresentationNetworkHandlersController = DefinitionDeclarer.declareSingle(beanDefinition_PresentationNetworkHandlersController, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(instanceFactory_PresentationNetworkHandlersController)
                }
                val presentationNetworkHandlersControllerDef = KoinDefinition(module, instanceFactory_PresentationNetworkHandlersController)
            }
        }
    }

    /**
     * Each branch casts p1 to the type its case expects and either returns early or leaves result
     * set for the final return. Only IDENTITY, PASS_THROUGH and INDEXED_VALUE reach that return. A
     * null argument is accepted only by IDENTITY, PASS_THROUGH, IS_NULL and UNCHANGED; in every
     * other case the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        // result starts as the argument, so branches that do nothing hand it back unchanged.
        var result = p1
        when (index) {
            WORK_SPEC_TYPE.index -> return workSpecType(p1 as WorkSpec)
            SESSIONS_PREFS.index -> return createEmptyPreferences(p1 as CorruptionException)
            SETTINGS_PREFS.index -> return createEmptyPreferences(p1 as CorruptionException)
            // Returns the sequence's own iterator, so a sequence that can be iterated only once is
            // consumed by whoever walks it.
            SEQUENCE_ITERATOR.index -> return (p1 as Sequence<*>).iterator()
            ITERABLE_ITERATOR.index -> return (p1 as Iterable<*>).iterator()
            IDENTITY.index -> {}
            PASS_THROUGH.index -> {}
            // Example: IndexedValue(2, "b") yields "b", and the index 2 is dropped.
            INDEXED_VALUE.index -> result = (p1 as IndexedValue<*>).value
            IS_NULL.index -> return p1 == null
            LINE.index -> return p1 as String
            CHARS_TO_STRING.index -> return toStringValue(p1 as CharSequence)
            TEXT_TO_STRING.index -> return toStringValue(p1 as CharSequence)
            VALUE_TO_STRING.index -> return toStringValue(p1 as CharSequence)
            // The first cast requires a context element; the second is a safe cast, so an element
            // that is not a dispatcher, such as a Job, gives null rather than an exception.
            DISPATCHER_ELEMENT.index -> return (p1 as CoroutineContext.Element) as? CoroutineDispatcher
            EXECUTOR_ELEMENT.index -> return (p1 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            // Example: a context with no Job gives null != true, which is true. A finished Job
            // gives true != true, which is false. A Job that is still running gives false != true,
            // which is true.
            IS_ALIVE.index -> return (p1 as Continuation<*>).context[Job]?.isCompleted != true
            UNCHANGED.index -> return p1
            ALWAYS_TRUE.index -> {
                // The cast is kept for its check alone: a non-Throwable argument throws
                // ClassCastException before true is returned.
                p1 as Throwable
                return true
            }
            TO_NULL.index -> {
                p1 as Throwable
                return null
            }
            // ENTRY_FILTER and ACCEPT_ALL_ENTRIES share filterEntry, which reads index again to
            // decide between the path check and accepting everything.
            ENTRY_FILTER.index -> return filterEntry(p1 as ZipEntry)
            ACCEPT_ALL_ENTRIES.index -> return filterEntry(p1 as ZipEntry)
            // Module cases return Unit so the Function1 call still yields a value; the real work
            // is the side effect on the passed module.
            FRAGMENT_FACTORY_MODULE.index -> {
                registerModules(p1 as Module)
                return Unit
            }
            // Koin's getFullName gives the class's fully qualified name as a String.
            FULL_NAME_MAPPER.index -> return (p1 as KClass<*>).getFullName()
            LOCATION_MODULE.index -> {
                registerModules(p1 as Module)
                return Unit
            }
            else -> {
                registerModules(p1 as Module)
                return Unit
            }
        }
        return result
    }

    /**
     * Example: a spec for periodic work reports isPeriodic true and maps to "Periodic", while any
     * other spec maps to "OneTime". The String is typed Any? to fit invoke's result.
     */
    private fun workSpecType(spec: WorkSpec): Any? {
        return if (spec.isPeriodic) "Periodic" else "OneTime"
    }
}
