/*
 * Carries a refreshed client token and its accompanying data. That data is a validity value, a
 * backup-server flag, granted and rejected permissions, an app-server list and failover-excluded
 * address patterns. The constructor flattens the collections into arrays: permission types become
 * an int array of typeIds. The getters rebuild collections from those arrays, dropping unknown
 * permission ids and merging rejected entries that share a permission type.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.PermissionType;
import com.welrira.net.protocol.objects.RejectedPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AuthTokenRefreshResponse extends DataPacket {
	/**
	 * Creates uninitialized instace for reception.
	 */
	public AuthTokenRefreshResponse() {
		super(131175);
	}

	/**
	 * @param clientToken Client token extended/refreshed.
	 * @param validSince Time for which the token is valid.
	 * @param newGrantedPermissions Granted permissions set.
	 * @param appServers Server list.
	 */
	public AuthTokenRefreshResponse(String clientToken, long validSince, boolean backupServer,
									Set<PermissionType> newGrantedPermissions,
									Set<RejectedPermission> rejectedPermissions,
									List<String> appServers,
									Set<String> failoverExcludedPatterns) {
		this();

		// clientToken and both permission sets are checked up front. appServers and
		// failoverExcludedPatterns must also be non-null, because toArray is called on them below.
		if (clientToken == null)
			throw new IllegalArgumentException("token was null");
		
		if (newGrantedPermissions == null)
			throw new IllegalArgumentException("grantedPermissions was null");
		
		if (rejectedPermissions == null)
			throw new IllegalArgumentException("rejectedPermissions was null");

		DataChunk storage = storage();
		storage.put("token", clientToken);
		storage.put("valid.for", validSince);
		storage.put("backup.server", backupServer);
		int[] permissionTypeIds = new int[newGrantedPermissions.size()];
		int i = 0;
		// Stores typeIds in the set's iteration order. For example, a set holding types with
		// typeId 3 and 7 may be stored as [3, 7] or [7, 3].
		for (PermissionType p : newGrantedPermissions) permissionTypeIds[i++] = p.typeId;
		storage.put("permissions", permissionTypeIds);

		storage.put("rejected.permissions", rejectedPermissions.toArray(new RejectedPermission[0]));
		storage.put("app.servers", appServers.toArray(new String[0]));
		storage.put("failover.excluded.patterns", failoverExcludedPatterns.toArray(new String[0]));
	}

	public List<String> getAppServers() {
		// Arrays.asList throws NullPointerException when no array is stored, so callers can check
		// hasAppServers first. The list is a fixed-size view over the stored array.
		return Arrays.asList(storage().getStringArray("app.servers"));
	}

	/**
	 * @return Server address patterns failover for which should not be attempted.
	 */
	public Set<String> getFailoverExcludedPatterns() {
		// Copies the stored patterns into a new HashSet, which collapses duplicates; like
		// getAppServers, it fails when the array is absent.
		return new HashSet<String>(Arrays.asList(storage().getStringArray("failover.excluded.patterns")));
	}

	public Set<PermissionType> getGrantedPermissions() {
		final HashSet<PermissionType> result = new HashSet<PermissionType>();

		// When the key is absent, an empty set is returned instead of failing.
		if (storage().containsKey("permissions")) {
			final int[] permissionTypeIds = storage().getIntArray("permissions");
			for (int permissionTypeId : permissionTypeIds) {
				final PermissionType permissionType = PermissionType.valueOf(permissionTypeId);
				// Ids that valueOf maps to UNKNOWN are skipped, and the HashSet drops repeated
				// ids.
				if (permissionType != PermissionType.UNKNOWN)
					result.add(permissionType);
			}
		}

		return result;
	}

	public List<RejectedPermission> getRejectedPermissions() {
		DataChunk[] chunks = storage().getChunkArray("rejected.permissions");
		List<RejectedPermission> result = new ArrayList<RejectedPermission>();
		if (chunks != null) {
			for (final DataChunk chunk : chunks) {
				final RejectedPermission rejPerm = new RejectedPermission(chunk);
				boolean merged = false;
				for (final RejectedPermission existing : result) {
					// Entries with the same permission type are merged into the first one seen by
					// adding the later reasons to its collection. For example, chunks [X:r1, Y:r2,
					// X:r3] give [X:{r1,r3}, Y:{r2}] in first-occurrence order.
					if (existing.getPermissionType() == rejPerm.getPermissionType()) {
						existing.getRejectionReasons().addAll(rejPerm.getRejectionReasons());
						merged = true;
						break;
					}
				}
				if (!merged)
					result.add(rejPerm);
			}
		}
		return result;
	}

	public String getToken() {
		return storage().getString("token");
	}

	public long getValidFor() {
		// Reads the value that the constructor stored from its validSince argument.
		return storage().getLong("valid.for");
	}

	public boolean hasAppServers() {
		return null != storage().getStringArray("app.servers");
	}

	public boolean isBackupServer() {
		return storage().getBoolean("backup.server");
	}
}
