/*
 * Describes one payment option by a short id, the short id of its operator, a URL and an action
 * string. It is built from a DataChunk or from explicit values, and it serializes under the same
 * four keys it reads. Equality and hashing use all four fields, so url and action must be
 * non-null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class ParkingPayment implements Serializable {

    public final short identifier;

    public final short operatorId;

    public final String url;

    public final String action;

    public ParkingPayment(DataChunk data) {
        this.identifier = data.getShort("id");
        // Stores the operator id under "op.id", the same key name ParkingOperator uses for its
        // identifier.
        this.operatorId = data.getShort("op.id");
        this.url = data.getString("url");
        this.action = data.getString("action");
    }

    public ParkingPayment(short identifier, short operatorId, String url, String action) {
        this.identifier = identifier;
        this.operatorId = operatorId;
        this.url = url;
        this.action = action;
    }

    public static ParkingPayment unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new ParkingPayment(wrapper.getDataChunk()) : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so subclass instances never compare equal to a plain
        // ParkingPayment.
        if (getClass() != obj.getClass())
            return false;
        ParkingPayment other = (ParkingPayment) obj;
        if (identifier != other.identifier)
            return false;
        if (operatorId != other.operatorId)
            return false;
        // Calls equals on this object's url and action, so both must be non-null here and in
        // hashCode.
        if (!url.equals(other.url))
            return false;
        if (!action.equals(other.action))
            return false;
        return true;
    }

    public String getAction() {
        return action;
    }

    public short getIdentifier() {
        return identifier;
    }

    public short getOperatorId() {
        return operatorId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Chains each field into the result with a multiplier of 31. For example, id 2 and
        // operatorId 7 give 31+2=33, then 33*31+7=1030, then 1030*31 plus the URL's hash, then
        // that total times 31 plus the action's hash. Int overflow wraps silently.
        int result = 31 + identifier;
        result = 31 * result + operatorId;
        result = 31 * result + url.hashCode();
        result = 31 * result + action.hashCode();
        return result;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk data = new DataChunk();
        data.put("id", identifier);
        data.put("op.id", operatorId);
        data.put("url", url);
        data.put("action", action);
        return data;
    }
}
