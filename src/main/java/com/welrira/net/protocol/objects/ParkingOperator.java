/*
 * Describes one payment operator by a short identifier, a name and a market URL. It is built from
 * a DataChunk or from explicit values, and it serializes under the same three keys it reads.
 * Equality and hashing use all three fields.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class ParkingOperator implements Serializable {

    public final short identifier;

    public final String name;

    public final String marketUrl;

    public ParkingOperator(DataChunk data) {
        // Uses the "op.id" key, the same key name ParkingPayment uses for its operatorId.
        this.identifier = data.getShort("op.id");
        this.name = data.getString("name");
        this.marketUrl = data.getString("market.url");
    }

    public ParkingOperator(short identifier, String name, String marketUrl) {
        this.identifier = identifier;
        this.name = name;
        this.marketUrl = marketUrl;
    }

    public static ParkingOperator unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new ParkingOperator(wrapper.getDataChunk()) : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so an instance of a subclass is never equal to a plain
        // ParkingOperator.
        if (getClass() != obj.getClass())
            return false;
        ParkingOperator other = (ParkingOperator) obj;
        if (identifier != other.identifier)
            return false;
        // Calls equals on this object's name and marketUrl, so both must be non-null. hashCode has
        // the same precondition.
        if (!name.equals(other.name))
            return false;
        if (!marketUrl.equals(other.marketUrl))
            return false;
        return true;
    }

    public short getIdentifier() {
        return identifier;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Starts from 31 plus the short id widened to int. For example, id 5 gives 36, then 36*31
        // plus the name's hash, then that total times 31 plus the URL's hash. Overflow wraps
        // silently, which keeps the result consistent with equals.
        int result = 31 + identifier;
        result = 31 * result + name.hashCode();
        result = 31 * result + marketUrl.hashCode();
        return result;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk data = new DataChunk();
        data.put("op.id", identifier);
        data.put("name", name);
        data.put("market.url", marketUrl);
        return data;
    }
}
