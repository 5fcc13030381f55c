/*
 * Runs one of three jobs against the zzft service held by owner, picked by taskKind. Kind 0 calls
 * z, A and s, requires a non-empty package name, then passes the metadata to u. Kind 1 deletes the
 * package's stored analytics rows and logs the count or the error. It then builds a fresh zzm from
 * PackageManager data for the installed package and may pass it to q. Any other kind calls z and
 * then hands the given metadata straight to q.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzby;
import com.google.android.gms.measurement.internal.zzca;
import com.google.android.gms.measurement.internal.zzft;
import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzt;

import java.util.ArrayList;

public final class AnalyticsAppTask implements Runnable {
	/**
	 * 0 and 1 pick their own branches; every other value takes the default branch.
	 */
	public final int taskKind;
	public final zzm appMetadata;
	public final zzca owner;

	public AnalyticsAppTask(zzca owner, zzm appMetadata, int kind) {
		this.taskKind = kind;
		this.owner = owner;
		this.appMetadata = appMetadata;
	}

	public final void run() {
		zzca owner = this.owner;
		zzm appMetadata = this.appMetadata;

		switch (taskKind) {
			case 0:
				zzft starter = owner.a;
				starter.z();
				zzft service = owner.a;
				service.A();
				service.s();
				Preconditions.checkNotEmpty(appMetadata.packageName);
				service.u(appMetadata);
				break;
			case 1:
				zzft resetService = owner.a;
				resetService.z();

				// When u is non-null, v is replaced by a new list holding u's current items; when
				// u is null, v keeps its previous value.
				if (resetService.u != null) {
					resetService.v = new ArrayList<>();
					resetService.v.addAll(resetService.u);
				}

				np2 store = resetService.zzdo();
				String packageName = appMetadata.packageName;
				Preconditions.checkNotEmpty(packageName);
				store.zzq();
				store.zzah();
				String[] selectionArgs = new String[] {packageName};

				try {
					SQLiteDatabase database = store.getDatabase();
					// Adds up the rows removed from nine tables keyed by app_id; the "+ 0" changes
					// nothing. For example, 1 apps row plus 5 events rows gives 6, so the reset is
					// logged. If any delete throws, the later deletes are skipped and only the
					// error is logged.
					int deleted = database.delete("apps", "app_id=?", selectionArgs) + 0 + database.delete("events", "app_id=?", selectionArgs) + database.delete("user_attributes", "app_id=?", selectionArgs) + database.delete("conditional_properties", "app_id=?", selectionArgs) + database.delete("raw_events", "app_id=?", selectionArgs) + database.delete("raw_events_metadata", "app_id=?", selectionArgs) + database.delete("queue", "app_id=?", selectionArgs) + database.delete("audience_filter_values", "app_id=?", selectionArgs) + database.delete("main_event_params", "app_id=?", selectionArgs);
					if (deleted > 0) {
						store.zzad().zzdi().zza("Reset analytics data. app, records", packageName, deleted);
					}
				} catch (SQLiteException e) {
					store.zzad().zzda().zza("Error resetting analytics data. appId, error", zzau.zzao(packageName), e);
				}

				zzm installMetadata;
				// Every early break from this block leaves installMetadata null, and the check
				// below can still pass that null to q.
				buildInstallMetadata: {
					zzby host = resetService.i;
					Context context = host.getContext();
					String installedPackage = appMetadata.packageName;
					String appIdToken = appMetadata.zzch;
					boolean forceLogging = appMetadata.zzcr;
					boolean inheritedFlag = appMetadata.zzct;
					boolean inheritedExtraFlag = appMetadata.zzcu;
					long featureValue = appMetadata.zzdp;
					String inheritedLabel = appMetadata.zzcv;
					// Replaced only by a non-empty application label, and only used in the error
					// log when the package lookup fails.
					String appName = "Unknown";
					PackageManager packageManager = context.getPackageManager();
					if (packageManager == null) {
						host.zzad().zzda().zzaq("PackageManager is null, can not log app install information");
						installMetadata = null;
						break buildInstallMetadata;
					}

					String installer;
					try {
						installer = packageManager.getInstallerPackageName(installedPackage);
					} catch (IllegalArgumentException e) {
						host.zzad().zzda().zza("Error retrieving installer package name. appId", zzau.zzao(installedPackage));
						installer = "Unknown";
					}

					// Installer values: null becomes "manual_install", "com.android.vending"
					// becomes "", and a lookup exception has already given "Unknown".
					if (installer == null) {
						installer = "manual_install";
					} else if ("com.android.vending".equals(installer)) {
						installer = "";
					}

					String versionName;
					int versionCode;
					try {
						PackageInfo packageInfo = Wrappers.packageManager(context).getPackageInfo(installedPackage, 0);
						if (packageInfo == null) {
							// With no PackageInfo, the version code becomes Integer.MIN_VALUE and
							// the version name "Unknown".
							versionCode = Integer.MIN_VALUE;
							versionName = "Unknown";
						} else {
							CharSequence label = Wrappers.packageManager(context).getApplicationLabel(installedPackage);
							if (!TextUtils.isEmpty(label)) {
								appName = label.toString();
							}

							versionName = packageInfo.versionName;
							versionCode = packageInfo.versionCode;
						}
					} catch (PackageManager.NameNotFoundException e) {
						host.zzad().zzda().zza("Error retrieving newly installed package info. appId, appName", zzau.zzao(installedPackage), appName);
						installMetadata = null;
						break buildInstallMetadata;
					}

					host.zzag();
					zzt config = host.zzaf();
					// zzdp from the incoming metadata is kept only when the zzhy config check
					// passes for this package; otherwise 0 is used.
					if (!config.zzd(installedPackage, zzal.zzhy)) {
						featureValue = 0;
					}

					// Takes the version and installer of the installed package, but copies zzch,
					// zzcr, zzct, zzcu and zzcv from the incoming metadata.
					installMetadata = new zzm(installedPackage, appIdToken, versionName, versionCode, installer, host.zzaf().zzav(), host.zzab().w(context, installedPackage), null, forceLogging, false, "", 0, featureValue, 0, inheritedFlag, inheritedExtraFlag, false, inheritedLabel, null, 0);
				}

				// q runs when d is false for the package or when zzcr was set, even if
				// installMetadata is null.
				if (!resetService.i.zzaf().d(appMetadata.packageName) || appMetadata.zzcr) {
					resetService.q(installMetadata);
				}
				break;
			default:
				// Reuses the service variable declared in case 0, because a switch shares one
				// scope across its cases.
				service = owner.a;
				service.z();
				service.q(appMetadata);
		}
	}
}
