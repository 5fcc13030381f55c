/*
 * Lists the data-privacy actions a user can request, each with a fixed integer id for numeric
 * conversion.
 */
package com.welrira.net.protocol.objects;

public enum GdprAction {
    INFO(0),
    DOWNLOAD(1),
    EDIT(2),
    DELETE(3),
    DELETE_ACCOUNT(4);

    public final int actionId;

    GdprAction(int actionId) {
        this.actionId = actionId;
    }

    /**
     * Linear scan over values(); an unknown id such as 9 throws IllegalArgumentException with a
     * message naming the id.
     */
    public static GdprAction valueOf(int typeId) {
        for (GdprAction type : values()) {
            if (type.actionId == typeId)
                return type;
        }
        throw new IllegalArgumentException("action with id: " + typeId + " does not exit");
    }
}
