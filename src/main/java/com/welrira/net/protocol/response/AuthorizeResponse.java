/*
 * Response to an authorization request. It carries the server time, a certificate, server messages
 * and app servers, account details, agreement flags, update information, messaging sender ids and
 * several nested configuration objects. The full constructor writes every argument as given, nulls
 * included. Scalar getters read values directly. Nested objects are rebuilt through each type's
 * static unwrap from the stored chunk.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FeatureCustomization;
import com.welrira.net.protocol.objects.NaviMessageList;
import com.welrira.net.protocol.objects.UpdateInfo;

public class AuthorizeResponse extends DataPacket {
    public AuthorizeResponse(long currentTimeStamp, String cert, String[] serverMessages, String[] appServers, String customCertURL, String email, Boolean callCenterAgreement, UpdateInfo updateInfo, String variant, String[] gcmSenderIDs, Boolean individualTransmissionGprs, Boolean validEmail, NaviMessageList naviMessageList, Integer lastLogedLines, FeatureCustomization featureCustomization, Boolean drivingStyleAgreement) {
        // Sets the packet type before any entry is written.
        this();
        DataChunk storage = this.storage();
        storage.put("cert", cert);
        storage.put("servers", appServers);
        storage.put("time", currentTimeStamp);
        storage.put("msgs", serverMessages);
        storage.put("xcg.url", customCertURL);
        storage.put("email", email);
        // The callCenterAgreement argument is stored under mktg.consent, which getMarketingConsent
        // reads back.
        storage.put("mktg.consent", callCenterAgreement);
        storage.put("update", updateInfo);
        storage.put("variant", variant);
        storage.put("gcm.reg", gcmSenderIDs);
        storage.put("individual.ct.agreement", individualTransmissionGprs);
        storage.put("valid.email", validEmail);
        storage.put("navi.message.list", naviMessageList);
        storage.put("last.log.lines", lastLogedLines);
        storage.put("feature.customization", featureCustomization);
        storage.put("driving.style.agreement", drivingStyleAgreement);
    }

    public AuthorizeResponse() {
        super(131075);
    }

    public String getCertificate() {
        return this.storage().getString("cert");
    }

    public String getEmail() {
        return this.storage().getString("email");
    }

    public FeatureCustomization getFeatureCustomization() {
        // Rebuilding is left to FeatureCustomization.unwrap, which receives whatever getChunk
        // returns, including when nothing is stored.
        return FeatureCustomization.unwrap(this.storage().getChunk("feature.customization"));
    }

    public String[] getGCMSenders() {
        return this.storage().getStringArray("gcm.reg");
    }

    public Integer getLastLogLines() {
        // Boxed Integer, taken from the constructor's lastLogedLines argument.
        return this.storage().getInt("last.log.lines");
    }

    public Boolean getMarketingConsent() {
        return this.storage().getBoolean("mktg.consent");
    }

    public String[] getMessages() {
        return this.storage().getStringArray("msgs");
    }

    public NaviMessageList getNaviMessageList() {
        return NaviMessageList.unwrap(this.storage().getChunk("navi.message.list"));
    }

    public long getServerTime() {
        return this.storage().getLong("time");
    }

    public String[] getServers() {
        return this.storage().getStringArray("servers");
    }

    public UpdateInfo getUpdate() {
        return UpdateInfo.unwrap(this.storage().getChunk("update"));
    }

    public String getVariant() {
        return this.storage().getString("variant");
    }

    public String getXcgUrl() {
        return this.storage().getString("xcg.url");
    }

    public Boolean hasDrivingStyleAgreement() {
        return this.storage().getBoolean("driving.style.agreement");
    }

    public Boolean hasIndividualCTAgreement() {
        return this.storage().getBoolean("individual.ct.agreement");
    }

    public Boolean hasValidEmail() {
        return this.storage().getBoolean("valid.email");
    }

    public boolean isGcmUnregister() {
        // The constructor never writes gcm.unreg, so a packet built here reports false. A stored
        // value is returned only when the key is present.
        return this.storage().containsKey("gcm.unreg") ? this.storage().getBoolean("gcm.unreg") : false;
    }
}
