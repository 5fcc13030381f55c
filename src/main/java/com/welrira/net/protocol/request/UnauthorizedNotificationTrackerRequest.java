/*
 * Reports what happened to a notification through an unauthorized request. It always stores the
 * client config, user id and notification id, and adds the shown, used and cancel flags, the
 * message and the answer id only when they are set. The getters treat a missing key as the
 * default: false for the flags and an empty string for the message and user id. As a result, a
 * false flag and an absent one read the same.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

public class UnauthorizedNotificationTrackerRequest extends DataPacket implements UnauthorizedRequest {

    public UnauthorizedNotificationTrackerRequest() {
        super(65608);
    }

    public UnauthorizedNotificationTrackerRequest(String userId,
                                                  ClientConfig clientConfig,
                                                  long notificationId,
                                                  boolean shown,
                                                  boolean used,
                                                  boolean cancelled,
                                                  String message,
                                                  Long answerId) {
        this();
        // clientConfig is the only argument checked, since getConfig wraps the stored chunk
        // without any check of its own.
        if (clientConfig == null) {
            throw new IllegalArgumentException("UnauthorizedRequest requires clientConfig!");
        }

        DataChunk s = storage();
        s.put("client.config", clientConfig);
        s.put("user_id", userId);
        s.put("id", notificationId);

        // For example, shown true and used false writes only the shown key. isUsed then finds no
        // used key and returns false.
        if (shown) {
            s.put("shown", shown);
        }
        if (used) {
            s.put("used", used);
        }
        if (cancelled) {
            s.put("cancel", cancelled);
        }
        if (message != null) {
            s.put("msg", message);
        }
        if (answerId != null) {
            s.put("answer.id", answerId);
        }
    }

    public Long getAnswerId() {
        return storage().getLong("answer.id");
    }

    @Override
    public ClientConfig getConfig() {
        return new ClientConfig(storage().getChunk("client.config"));
    }

    public String getMessage() {
        DataChunk s = storage();
        return s.containsKey("msg") ? s.getString("msg") : "";
    }

    public long getNotificationId() {
        return storage().getLong("id");
    }

    public String getUserId() {
        DataChunk s = storage();
        return s.containsKey("user_id") ? s.getString("user_id") : "";
    }

    /**
     * Tells whether the id key exists. getNotificationId reads that key as a primitive long.
     */
    public boolean hasNotificationId() {
        return storage().containsKey("id");
    }

    public boolean isCancelled() {
        DataChunk s = storage();
        return s.containsKey("cancel") ? s.getBoolean("cancel") : false;
    }

    public boolean isShown() {
        DataChunk s = storage();
        return s.containsKey("shown") ? s.getBoolean("shown") : false;
    }

    public boolean isUsed() {
        DataChunk s = storage();
        return s.containsKey("used") ? s.getBoolean("used") : false;
    }

}
