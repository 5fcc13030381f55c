/*
 * Wraps a single TryOrBuyPrompt under the "prompt" key, and getPrompt turns the stored chunk back
 * into a prompt through TryOrBuyPrompt.unwrap.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.TryOrBuyPrompt;

public class TryOrBuyResponse extends DataPacket {
    public TryOrBuyResponse() {
        super(131160);
    }

    public TryOrBuyResponse(TryOrBuyPrompt prompt) {
        this();
        this.storage().put("prompt", prompt);
    }

    public TryOrBuyPrompt getPrompt() {
        return TryOrBuyPrompt.unwrap(this.storage().getChunk("prompt"));
    }
}
