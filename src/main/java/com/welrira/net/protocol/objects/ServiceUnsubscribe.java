/*
 * Describes an unsubscribe choice for a service package, with one label for resigning and one for
 * not resigning. The resign label is stored under key label, the other under notResignLabel, and
 * the service as a nested chunk under service.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ServiceUnsubscribe implements DataChunk.Serializable {
	
	public final SMSServicePackage service;
	public final String resignLabel;
	public final String notResignLabel;
	
	public ServiceUnsubscribe(SMSServicePackage service, String resignLabel, String notResignLabel) {
        this.service = service;
        this.resignLabel = resignLabel;
		this.notResignLabel = notResignLabel;
	}

    public ServiceUnsubscribe(DataChunk dataChunk) {
        this(
                SMSServicePackage.unwrap(dataChunk.getChunk("service")),
                dataChunk.getString("label"),
                dataChunk.getString("notResignLabel")
        );
    }

	public static ServiceUnsubscribe unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new ServiceUnsubscribe(wrapper.getDataChunk()) : null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj instanceof ServiceUnsubscribe) {
            ServiceUnsubscribe that = (ServiceUnsubscribe) obj;
            // Equality compares only the resign label, with a null check, and the service;
            // notResignLabel is ignored.
            boolean sameLabel = this.resignLabel == null ? that.resignLabel == null : this.resignLabel.equals(that.resignLabel);
            return sameLabel && this.service.equals(that.service);
		}
		// Any other type reaches Object.equals, which compares identity; identity was already
		// checked above, so this returns false.
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// Hashing only the resign label stays consistent with equals, because equal objects always
		// share that label.
		return resignLabel == null ? 0 : resignLabel.hashCode();
	}

	public String getNotResignLabel() {
		return notResignLabel;
	}

	public String getResignLabel() {
		return resignLabel;
	}

	public SMSServicePackage getService() {
		return service;
	}

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("label", resignLabel);
        dataChunk.put("notResignLabel", notResignLabel);
        dataChunk.put("service", service);
        return dataChunk;
	}
}
