/*
 * A rejected permission made of a required PermissionType and a set of short reason codes. The
 * constructors turn a missing set into an empty one. The chunk form stores the type by its typeId
 * and the reasons as a short array. equals and hashCode compare the type and the set contents.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RejectedPermission implements DataChunk.Serializable {
	public final PermissionType permissionType;
	public final Set<Short> rejectionReasons;

	public RejectedPermission(PermissionType permissionType) {
		this(permissionType, null);
	}

	/**
	 * A null permissionType raises IllegalArgumentException. A null set becomes an immutable empty
	 * set, so this constructor never leaves rejectionReasons null.
	 */
	public RejectedPermission(PermissionType permissionType, Set<Short> rejectionReasons) {
		if (permissionType == null) {
			throw new IllegalArgumentException("permissionType was null");
		}
		this.permissionType = permissionType;
		this.rejectionReasons = rejectionReasons != null ? rejectionReasons : Collections.<Short>emptySet();
	}

	/**
	 * PermissionType.valueOf maps the stored int back to a PermissionType. The reasons are copied
	 * into a new HashSet, so duplicates in the array collapse: [3, 3, 5] gives {3, 5}.
	 */
	public RejectedPermission(DataChunk data) {
		this.permissionType = PermissionType.valueOf(data.getInt("permission.type"));
		final Set<Short> rejectionReasons = new HashSet<Short>();

		final short[] array = data.getShortArray("rejection.reasons");
		if (array != null) {
			for (short s : array) {
				rejectionReasons.add(s);
			}
		}
		this.rejectionReasons = rejectionReasons;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass, so a subclass instance never equals a plain RejectedPermission. Set
		// equality ignores order.
		if (o == null || getClass() != o.getClass()) return false;

		RejectedPermission that = (RejectedPermission) o;

		if (permissionType != that.permissionType) return false;
		return rejectionReasons != null ? rejectionReasons.equals(that.rejectionReasons) : that.rejectionReasons == null;

	}

	public PermissionType getPermissionType() {
		return permissionType;
	}

	public Set<Short> getRejectionReasons() {
		return rejectionReasons;
	}

	@Override
	public int hashCode() {
		int result = permissionType != null ? permissionType.hashCode() : 0;
		result = 31 * result + (rejectionReasons != null ? rejectionReasons.hashCode() : 0);
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		final DataChunk result = new DataChunk();
		// The type is stored as its typeId, the int that the chunk constructor passes to
		// PermissionType.valueOf.
		result.put("permission.type", permissionType.typeId);

		final short[] rejectionReasonsArray;
		// Array order follows the set's iteration order. An empty or null set is written as an
		// empty array rather than omitted.
		if (rejectionReasons != null && !rejectionReasons.isEmpty()) {
			rejectionReasonsArray = new short[rejectionReasons.size()];
			int i = 0;
			for (short reason : rejectionReasons) {
				rejectionReasonsArray[i++] = reason;
			}
		} else {
			rejectionReasonsArray = new short[0];
		}
		result.put("rejection.reasons", rejectionReasonsArray);
		return result;
	}

	@Override
	public String toString() {
		return "RejectedPermission{" +
				"permissionType=" + permissionType +
				", rejectionReasons=" + rejectionReasons +
				'}';
	}
}
