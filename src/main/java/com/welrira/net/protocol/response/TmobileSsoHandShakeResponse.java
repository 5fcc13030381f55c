/*
 * Holds a handshake result in the packet's DataChunk under fixed keys. The result has three flags,
 * a URL, an APK URL, a server message, a user agent and optional Wi-Fi disconnection prompt
 * settings. The full constructor writes these values and the getters read each key back. The Wi-Fi
 * flag falls back to true when no value is read.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class TmobileSsoHandShakeResponse extends DataPacket {

    /**
     * Sets only the fixed number, and the full constructor repeats the same number instead of
     * chaining here.
     */
    public TmobileSsoHandShakeResponse() {
        super(131125);
    }

    /**
     * The seven leading arguments are always written. Each of the last three is written only when
     * its guard value is non-null, so a skipped one leaves no key.
     */
    public TmobileSsoHandShakeResponse(boolean ssoStatus, boolean allowedSsoUser, boolean correctMnc, String url, String apkUrl, final String serverMessage, final String userAgent, final Boolean isWifiDisconnectionEnabled, final String disconnectWifiPromptTitle, final String disconnectWifiPromptMessage) {
        super(131125);
        DataChunk storage = this.storage();
        storage.put("sso.status", ssoStatus);
        storage.put("is.allowed.sso.user", allowedSsoUser);
        storage.put("correct.mnc", correctMnc);
        storage.put("url", url);
        storage.put("apk.url", apkUrl);
        storage.put("server.message", serverMessage);
        storage.put("user.agent", userAgent);
        if (isWifiDisconnectionEnabled != null) {
            storage.put("wifi.disconnection.prompt.enabled", isWifiDisconnectionEnabled);
        }
        if (disconnectWifiPromptMessage != null) {
            storage.put("wifi.disconnection.prompt.title", disconnectWifiPromptTitle);
        }
        if (disconnectWifiPromptMessage != null) {
            storage.put("wifi.disconnection.prompt.message", disconnectWifiPromptMessage);
        }
    }

    public String getApkUrl() {
        return this.storage().getString("apk.url");
    }

    public String getDisconnectWifiPromptMessage() {
        return this.storage().getString("wifi.disconnection.prompt.message");
    }

    public String getDisconnectWifiPromptTitle() {
        return this.storage().getString("wifi.disconnection.prompt.title");
    }

    public String getServerMessage() {
        return this.storage().getString("server.message");
    }

    public boolean getSsoStatus() {
        return this.storage().getBoolean("sso.status");
    }

    public String getUrl() {
        return this.storage().getString("url");
    }

    public String getUserAgent() {
        return this.storage().getString("user.agent");
    }

    public boolean isAllowedSsoUser() {
        return this.storage().getBoolean("is.allowed.sso.user");
    }

    public boolean isCorrectMnc() {
        return this.storage().getBoolean("correct.mnc");
    }

    public boolean isWifiDisconnectionEnabled() {
        Boolean isWifi = this.storage().getBoolean("wifi.disconnection.prompt.enabled");
        // When getBoolean returns null, the method returns true, so only a stored false gives
        // false.
        return isWifi == null || isWifi;
    }

}
