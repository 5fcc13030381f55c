/*
 * Carries a FacebookPostData object twice: whole under "post.data" and as six separate string
 * fields. The deprecated getters read the separate fields, while getPostData unwraps the whole
 * object.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FacebookPostData;

public class PublishOnFacebookResponse extends DataPacket {
    public PublishOnFacebookResponse(FacebookPostData postData) {
        this();
        DataChunk storage = storage();

        // postData is dereferenced here with no null check, so a null argument throws
        // NullPointerException before anything is stored.
        storage.put("link", postData.getLink());
        storage.put("name", postData.getName());
        storage.put("caption", postData.getCaption());
        storage.put("description", postData.getDescription());
        storage.put("picture", postData.getPicture());
        storage.put("source", postData.getSource());

        // The flat copies are written first and the whole object last; both forms stay in storage,
        // so readers using either the deprecated getters or getPostData find their data.
        storage.put("post.data", postData);
    }

    public PublishOnFacebookResponse() {
        super(131114);
    }

    @Deprecated
    public String getCaption() {
        return storage().getString("caption");
    }

    @Deprecated
    public String getDescription() {
        return storage().getString("description");
    }

    @Deprecated
    public String getLink() {
        return storage().getString("link");
    }

    @Deprecated
    public String getName() {
        return storage().getString("name");
    }

    @Deprecated
    public String getPicture() {
        return storage().getString("picture");
    }

    public FacebookPostData getPostData() {
        return FacebookPostData.unwrap(storage().getChunk("post.data"));
    }
    @Deprecated
    public String getSource() {
        return storage().getString("source");
    }
}
