/*
 * Gives DispatchingLambda's untyped definitions the Koin Definition type of each bound class, so
 * that module blocks can register them. Each cast is unchecked: generics are erased, so a
 * definition that produces the wrong type would fail where the instance is used, not here. All
 * properties are set once, in declaration order, when the object is first accessed.
 */
package unnamed

import androidx.fragment.app.FragmentFactory
import org.koin.core.definition.Definition
import pl.welrira.roger.analytics.AnalyticsRecordingStateManager
import pl.welrira.roger.analytics.FirebaseExternalAnalytics
import pl.welrira.roger.handlers.RecoverPasswordResponseHandler
import pl.welrira.roger.localization.GpsController
import pl.welrira.roger.location.LocationDataManager
import pl.welrira.roger.location.LocationSource
import pl.welrira.roger.location.LocationSourceProvider
import pl.welrira.roger.location.LocationSourceProxy
import pl.welrira.roger.model.stores.UserCredentialsStore
import pl.welrira.roger.net.registration.RecoverPasswordHandler
import pl.welrira.roger.system.StateAdministrator
import pl.welrira.roger.ui.activities.permission.ContextPermissionChecker
import pl.welrira.roger.ui.activities.permission.IBaseContext

/**
 * The Koin definitions that DispatchingLambda builds, under the names ConfigLambda declares them by.
 */
@Suppress("UNCHECKED_CAST")
internal object ModuleDefinitions {
    /**
     * Reused as is; only the static type is added, so each property and its source are the same
     * function object.
     */
    val fragmentFactoryDefinition = DispatchingLambda.fragmentFactoryDefinition as Definition<FragmentFactory>
    val locationSourceProviderDefinition =
        DispatchingLambda.locationSourceProviderDefinition as Definition<LocationSourceProvider>
    val locationSourceProxyDefinition = DispatchingLambda.locationSourceProxyDefinition as Definition<LocationSourceProxy>
    /**
     * Location source, proxy and provider come as three separate definitions, each with its own
     * type.
     */
    val locationSourceDefinition = DispatchingLambda.locationSourceDefinition as Definition<LocationSource>
    val locationDataManagerDefinition = DispatchingLambda.locationDataManagerDefinition as Definition<LocationDataManager>
    val gpsControllerDefinition = DispatchingLambda.gpsControllerDefinition as Definition<GpsController>
    /**
     * Typed as the IBaseContext interface, while the source property is named
     * baseContextDefinition.
     */
    val baseContextWrapperDefinition = DispatchingLambda.baseContextDefinition as Definition<IBaseContext>
    val contextPermissionCheckerDefinition =
        DispatchingLambda.permissionCheckerDefinition as Definition<ContextPermissionChecker>
    /**
     * Typed as the concrete FirebaseExternalAnalytics class, while the source property is named
     * for external analytics in general.
     */
    val firebaseAnalyticsDefinition = DispatchingLambda.externalAnalyticsDefinition as Definition<FirebaseExternalAnalytics>
    val analyticsRecordingStateManagerDefinition =
        DispatchingLambda.recordingStateManagerDefinition as Definition<AnalyticsRecordingStateManager>
    val userCredentialStoreDefinition = DispatchingLambda.credentialStoreDefinition as Definition<UserCredentialsStore>
    val stateAdministratorDefinition = DispatchingLambda.stateAdministratorDefinition as Definition<StateAdministrator>
    /**
     * The request handler for password recovery and its response handler come as two separate
     * definitions.
     */
    val recoverPasswordHandlerDefinition =
        DispatchingLambda.recoverPasswordHandlerDefinition as Definition<RecoverPasswordHandler>
    val recoverPasswordResponseHandlerDefinition =
        DispatchingLambda.recoverPasswordResponseHandlerDefinition as Definition<RecoverPasswordResponseHandler>
}
