/*
 * Starts the application when the boot broadcast arrives. onReceive logs, then asks the
 * Koin-provided StateAdministrator to start with the BOOT trigger and SELECTED_SERVICES. The
 * administrator is looked up once per receiver instance, when the field is initialised.
 */
package pl.welrira.roger.receivers;

import static org.koin.java.KoinJavaComponent.get;
import static pl.welrira.roger.system.ApplicationState.SELECTED_SERVICES;
import static pl.welrira.roger.system.ApplicationTrigger.BOOT;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.system.StateAdministrator;

public class BootReceiver extends BroadcastReceiver {

	public final StateAdministrator stateAdministrator = get(StateAdministrator.class);
	@Override
	public void onReceive(Context context, Intent intent) {
		L.i(BootReceiver.class.getName(), "Calling start on BOOT");
		stateAdministrator.startApplication(BOOT, SELECTED_SERVICES);
	}
}
