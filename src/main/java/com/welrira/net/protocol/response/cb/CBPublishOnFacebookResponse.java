/*
 * Packet with opcode 1179690 carrying one FacebookPostData under "post.data". The constructor
 * stores it, and getPostData unwraps the chunk back into that type.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FacebookPostData;

public class CBPublishOnFacebookResponse extends DataPacket {

    public CBPublishOnFacebookResponse() {
        super(1179690);
    }

    public CBPublishOnFacebookResponse(FacebookPostData postData) {
        this();
        this.storage().put("post.data", postData);
    }

    public FacebookPostData getPostData() {
        return FacebookPostData.unwrap(this.storage().getChunk("post.data"));
    }
}
