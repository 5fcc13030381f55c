/*
 * Holds the result of creating a user: a required identifier, password and certificate, plus
 * optional texts, flags and nested objects. The nested objects include authorization, greeting,
 * location disclosure and service package data. The filling constructor checks the three required
 * values and then writes each argument under its own key. The getters read those keys back and
 * convert nested chunks through each type's unwrap method. Several keys differ from the argument
 * names, so the key strings, not the names, tie the writer to the reader.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.AuthorizationData;
import com.welrira.net.protocol.objects.GreetingData;
import com.welrira.net.protocol.objects.LocationDisclosureContent;
import com.welrira.net.protocol.objects.ServiceCodeData;
import com.welrira.net.protocol.objects.ServicePackageProviderList;

public class UserCreationResponse extends DataPacket {
    public UserCreationResponse(String identifier, String password, String certificate, String eula, String url, String marketResponseJSon, String welcomeMessage, LocationDisclosureContent locationDisclosure, ServiceCodeData serviceCodeData, ServicePackageProviderList servicePackageProviderList, String userInfoMessage, String userInfoMainMenuMessage, Boolean userMainMenuBuyServices, String nickname, GreetingData greetingData, Boolean confirmationEmailSent, AuthorizationData authorizationData) {
        this();
        // If any of the three is null, the constructor throws before anything is stored, while the
        // other fourteen arguments may be null.
        if (identifier == null || password == null || certificate == null) {
            throw new NullPointerException(identifier + ";" + password + ";" + certificate);
        }
        final DataChunk storage = this.storage();
        storage.put("id", identifier);
        storage.put("pass", password);
        storage.put("cert", certificate);
        storage.put("eula", eula);
        storage.put("welcome.msg", welcomeMessage);
        // The url argument is stored under "xcg.url", and getUrl reads it back from there.
        storage.put("xcg.url", url);
        storage.put("market.response.json", marketResponseJSon);
        storage.put("location.disclosure", locationDisclosure);
        storage.put("service.code.data", serviceCodeData);
        // The provider list is stored under "available.pkgs", which getServicePackageProviderList
        // reads.
        storage.put("available.pkgs", servicePackageProviderList);
        storage.put("user.info.msg", userInfoMessage);
        storage.put("user.info.mm.msg", userInfoMainMenuMessage);
        storage.put("user.info.mm.buy", userMainMenuBuyServices);
        storage.put("nickname", nickname);
        storage.put("greeting.data", greetingData);
        storage.put("confirmation.email.sent", confirmationEmailSent);
        storage.put("authorization.data", authorizationData);
    }

    /**
     * Sets only the fixed number, and the filling constructor chains here first.
     */
    public UserCreationResponse() {
        super(131073);
    }

    public AuthorizationData getAuthorizationData() {
        // AuthorizationData is reached through its Companion object, unlike the other nested
        // types, whose unwrap is called directly.
        return AuthorizationData.Companion.unwrap(this.storage().getChunk("authorization.data"));
    }

    public String getCertificate() {
        return this.storage().getString("cert");
    }

    public String getEULA() {
        return this.storage().getString("eula");
    }

    public GreetingData getGreetingData() {
        return GreetingData.unwrap(this.storage().getChunk("greeting.data"));
    }

    public String getIdentifier() {
        return this.storage().getString("id");
    }

    public LocationDisclosureContent getLocationDisclosure() {
        return LocationDisclosureContent.unwrap(this.storage().getChunk("location.disclosure"));
    }

    public String getMarketResponseJSon() {
        return this.storage().getString("market.response.json");
    }

    public String getNickname() {
        return this.storage().getString("nickname");
    }

    public String getPassword() {
        return this.storage().getString("pass");
    }

    public ServiceCodeData getServiceCodeData() {
        return ServiceCodeData.unwrap(this.storage().getChunk("service.code.data"));
    }

    public ServicePackageProviderList getServicePackageProviderList() {
        return ServicePackageProviderList.unwrap(this.storage().getChunk("available.pkgs"));
    }

    public String getUrl() {
        return this.storage().getString("xcg.url");
    }

    public String getUserInfoMainMenuMessage() {
        return this.storage().getString("user.info.mm.msg");
    }

    public String getUserInfoMessage() {
        return this.storage().getString("user.info.msg");
    }

    public Boolean getUserMainMenuBuyServices() {
        return this.storage().getBoolean("user.info.mm.buy");
    }

    public String getWelcomeMessage() {
        return this.storage().getString("welcome.msg");
    }

    /**
     * Reads the "confirmation.email.sent" key as a boxed Boolean.
     */
    public Boolean isConfirmationEmailSend() {
        return this.storage().getBoolean("confirmation.email.sent");
    }

}
