/*
 * Holds Koin definition lambdas that build the app's components once a module registers them. Each
 * lambda runs inside Koin's scope, so get() resolves dependencies by type and androidContext()
 * returns the Context supplied when Koin started. Most definitions construct plain objects with no
 * arguments; the rest pull dependencies from the container or from the Android context. A
 * Definition is only a lambda, so lifetime (single or factory) is chosen by the module that
 * registers it.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import pl.welrira.roger.coroutine.AsynchronicityProvider
import pl.welrira.roger.localization.GpsController
import pl.welrira.roger.net.registration.PresentationNetworkHandlersControllerImpl
import pl.welrira.roger.notification.NotificationView
import pl.welrira.roger.notification.NotificationViewModel
import pl.welrira.roger.services.BackgroundStateProvider
import pl.welrira.roger.ui.activities.ActivityProvider
import pl.welrira.roger.ui.controller.ToolbarController
import pl.welrira.roger.videorecorder.VRStateProvider

internal object ComponentDefinitions {

    val networkHandlersDefinition: Definition<PresentationNetworkHandlersControllerImpl> = {

        PresentationNetworkHandlersControllerImpl()
    }

    val resourcesDefinition: Definition<Resources> = { androidContext().resources }

    /**
     * Each of the four get() calls is resolved from the matching constructor parameter's type, so
     * every one of those types needs its own registered definition or creation fails.
     */
    val notificationViewModelDefinition: Definition<NotificationViewModel> = {
        NotificationViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    val activityProviderDefinition: Definition<ActivityProvider> = {

        ActivityProvider()
    }

    val vrStateProviderDefinition: Definition<VRStateProvider> = {

        VRStateProvider()
    }

    val backgroundStateDefinition: Definition<BackgroundStateProvider> = {

        BackgroundStateProvider()
    }

    val notificationViewDefinition: Definition<NotificationView> = {

        NotificationView(
            get(),
            get(),
            androidContext()
        )
    }

    /**
     * The cast assumes the system service is present; if the lookup returns null, the cast throws
     * instead of yielding null.
     */
    val notificationManagerDefinition: Definition<NotificationManager> = {

        androidContext().getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    }

    val asynchronicityDefinition: Definition<AsynchronicityProvider> = { AsynchronicityProvider() }

    /**
     * The explicit type argument means a GpsController definition must exist wherever this toolbar
     * is created.
     */
    val toolbarControllerDefinition: Definition<ToolbarController> =
        { ToolbarController(androidContext(), get<GpsController>()) }
}
