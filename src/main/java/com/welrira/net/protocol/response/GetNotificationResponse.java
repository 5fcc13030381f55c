/*
 * Holds one Notification under the short key "not"; the constructor stores it unchecked, and
 * getNotification passes the stored chunk, possibly null, to Notification.unwrap.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.Notification;

public class GetNotificationResponse extends DataPacket {
    public GetNotificationResponse(Notification notification) {
        this();
        DataChunk storage = storage();
        storage.put("not", notification);
    }

    public GetNotificationResponse() {
        super(131119);
    }

    public Notification getNotification() {
        DataChunk chunk = storage().getChunk("not");
        return Notification.unwrap(chunk);
    }
}
