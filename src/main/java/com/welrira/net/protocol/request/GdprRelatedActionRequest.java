/*
 * Packet naming one GDPR action, stored as the action's integer id and mapped back through
 * GdprAction.valueOf.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.GdprAction;

public class GdprRelatedActionRequest extends DataPacket
{
    public GdprRelatedActionRequest()
    {
        super(65640);
    }

    public GdprRelatedActionRequest(GdprAction actionType) {
        this();

        if (actionType == null) {
            throw new IllegalArgumentException("actionType is null");
        }

        storage().put(Keys.ACTION_TYPE, actionType.actionId);
    }

    public GdprAction getActionType() {
        Integer actionTypeId = storage().getInt(Keys.ACTION_TYPE);
        // A missing id is reported as an IllegalStateException instead of being returned as null,
        // for example on a packet built with the no-argument constructor.
        if (actionTypeId == null) {
            throw new IllegalStateException("actionType is null");
        }
        return GdprAction.valueOf(actionTypeId.intValue());
    }

    protected interface Keys
    {
        String ACTION_TYPE = "action.type";
    }
}
