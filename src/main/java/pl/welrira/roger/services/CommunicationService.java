/*
 * Foreground service that owns the connection to the server. A static queue collects requests from
 * any thread, and start commands select an action with extra a. Code 1 drains that queue into the
 * CommunicationManager's processor, code 2 authorizes the user and code 3 starts status updates.
 * onCreate wraps the channel factory with traffic monitoring and runs the manager on its own
 * maximum-priority thread, and onDestroy stops it. The static entry points start the service only
 * while NavigationActivity.IS_CLOSING is false, unless a request forces it with extra b.
 */
package pl.welrira.roger.services;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.welrira.net.protocol.DefaultChannelFactory;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.ServerAddress;
import com.welrira.net.protocol.TrafficMonitoringChannelFactory;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.exceptions.NoHostException;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.utils.UrlUtils;
import pl.welrira.rysiek.BuildConfig;

import unnamed.CommunicationManager;

public class CommunicationService extends AbstractForegroundService {

	/**
	 * The queue is shared across instances and threads. Requests queued while the service is not
	 * running stay here until the next code-1 command drains them.
	 */
	public static final ConcurrentLinkedQueue pendingRequests = new ConcurrentLinkedQueue();
	public final UserCredentialsStore userCredentialsStore = KoinJavaComponent.get(UserCredentialsStore.class);

	public CommunicationManager connectionManager;

	public TrafficMonitoringChannelFactory channelFactory;

	/**
	 * Stops the service through the application context, which triggers onDestroy and stops the
	 * manager.
	 */
	public static void close() {
		Context context = RogerApplication.getInstance();
		context.stopService(new Intent(context, CommunicationService.class));
	}

	public static void enqueue(RequestContainer request) {
		enqueue(request,false);
	}
	public static void enqueue(RequestContainer request,boolean forceInternetRequest) {
		// The request is queued before the closing check, so while the app is closing it waits for
		// a later drain rather than being dropped.
		pendingRequests.offer(request);
		if (!NavigationActivity.IS_CLOSING || forceInternetRequest) {
			RogerApplication context = RogerApplication.getInstance();
			// startForegroundService requires the started service to call startForeground
			// promptly, or the system stops it with an error. Extra b lets the service act on this
			// command even if IS_CLOSING is true when it arrives.
			context.startForegroundService(new Intent(context, CommunicationService.class).putExtra("a", 1).putExtra("b", forceInternetRequest));
		}
	}

	public static void forceStatusUpdate() {

		if (!NavigationActivity.IS_CLOSING) {
			RogerApplication context = RogerApplication.getInstance();
			context.startForegroundService(new Intent(context, CommunicationService.class).putExtra("a", 3));
		}

	}

	public static void notifyUserLogged() {
		if (!NavigationActivity.IS_CLOSING) {
			RogerApplication context = RogerApplication.getInstance();
			context.startForegroundService(new Intent(context, CommunicationService.class).putExtra("a", 2));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this.channelFactory = new TrafficMonitoringChannelFactory(new DefaultChannelFactory(),
				AppLocalStore.getInstance().getNetworkStatsManager());

		// The manager is built under this object's lock, the same lock onDestroy holds while
		// stopping it.
		synchronized (this) {
			this.recreateConnectionManager();
		}
	}

	@Override
	public void onDestroy() {
		synchronized (this) {
			if (this.connectionManager != null) {
				this.connectionManager.stop();
				this.connectionManager = null;
			}
		}

		super.onDestroy();
	}

	@Override
	public int provideForegroundServiceType() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14 (API 34)
			return ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE;
		}
		return 0;
	}

	@Override
	public int serviceSpecificStartCommandActions(Intent startIntent, int flags, int startId) {
		// The closing flag is checked again on delivery because it may have changed after the
		// intent was sent; extra b bypasses that check.
		if (startIntent != null && (!NavigationActivity.IS_CLOSING || startIntent.getBooleanExtra("b",false))) {
			int commandCode = startIntent.getIntExtra("a", -1);
			boolean dequeue;
			switch (commandCode) {
				case 1:
					dequeue = false;

					// The loop drains the queue until poll returns null. Three queued requests
					// give three enqueues, and the fourth poll ends the loop; requests offered
					// during the loop are picked up as well.
					while (!dequeue) {
						RequestContainer request = (RequestContainer) pendingRequests.poll();
						if (request != null) {
							this.connectionManager.getProcessor().enqueue(request);
						} else {
							dequeue = true;
						}
					}

					return super.serviceSpecificStartCommandActions(startIntent, flags, startId);
				case 2:
					this.connectionManager.authorizeUser();
					return super.serviceSpecificStartCommandActions(startIntent, flags, startId);
				// Case 3 falls through into default and reaches the shared return below.
				case 3:
					this.connectionManager.statusUpdateController.startSending();
				default:
			}
		}

		return super.serviceSpecificStartCommandActions(startIntent, flags, startId);
	}

	/**
	 * Called only from onCreate. Any existing manager is stopped first, so two never run at once.
	 */
	private void recreateConnectionManager() {
		if (this.connectionManager != null) {
			this.connectionManager.stop();
			this.connectionManager = null;
		}

		AppLocalStore localStore = AppLocalStore.getInstance();
		String connectUrlsString = BuildConfig.CUSTOM_URLS;
		// CUSTOM_URLS, when not null, is a comma-separated list that overrides URLS; "x,y" splits
		// into two entries. Either list then passes through UrlUtils.filter.
		String[] connectUrls = connectUrlsString != null ? UrlUtils.filter(connectUrlsString.split(",")) : UrlUtils.filter(BuildConfig.URLS);
		ServerAddress[] connectUrlsArray;
		try {
			// A NoHostException is rethrown unchecked, so onCreate fails instead of running with
			// no server address.
			connectUrlsArray = UrlUtils.createServerAddresses(connectUrls);
		} catch (NoHostException e) {
			// The address setting names no server this client can reach.
			throw new IllegalStateException(e);
		}
		this.connectionManager = new CommunicationManager(this.channelFactory, connectUrlsArray, this.userCredentialsStore, localStore);
		// The status update delay is set to 60,000 ms, which is one minute.
		this.connectionManager.statusUpdateController.setUpdateDelay(60000L);
		// The manager is a Runnable that runs on its own thread, named Communication, at
		// Thread.MAX_PRIORITY. onDestroy ends it through stop().
		Thread th = new Thread(this.connectionManager);
		th.setName("Communication");
		th.setPriority(Thread.MAX_PRIORITY);
		th.start();
	}
}
