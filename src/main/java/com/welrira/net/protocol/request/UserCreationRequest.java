/*
 * Builds the unauthorized request that creates a user account, identified either by email or by
 * msisdn. A chain of overloaded constructors fills the arguments a caller leaves out with null and
 * forwards step by step to the twenty-argument constructor, which is the only one that writes
 * storage; the getters then read each key back. Most values are written unconditionally, but the
 * referrer, connection type, email source and transaction id are added only when given. The
 * connection type and email source travel as codes that their getters read as ints and turn back
 * with valueOf.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.Credentials;
import com.welrira.net.protocol.EnhancedDataPacket;
import com.welrira.net.protocol.objects.ClientConfig;
import com.welrira.net.protocol.objects.ClientConnectionType;
import com.welrira.net.protocol.objects.EmailSource;
import com.welrira.net.protocol.objects.TokenSet;

public class UserCreationRequest extends EnhancedDataPacket implements UnauthorizedRequest {
    /**
     * Sets only the packet code. Every other constructor ends up here through the twenty-argument
     * one.
     */
    public UserCreationRequest() {
        super(65537);
    }

    /**
     * Shortest email form: emailValid and every argument from tokenSet onward default to null, via
     * the sixteen-argument constructor.
     */
    public UserCreationRequest(ClientConfig clientConfig, String email, boolean eula, String mode,
                               Boolean marketingConsent, String marketJSon) {
        this(clientConfig, email, null, eula, mode, marketingConsent, marketJSon, null, null, null, null, null, null,
            null, null, null);
    }

    /**
     * Same as the shortest form, but with an explicit emailValid flag.
     */
    public UserCreationRequest(ClientConfig clientConfig, String email,
            Boolean emailValid,
            boolean eula, String mode, Boolean marketingConsent, String marketJSon) {
        this(clientConfig, email, emailValid, eula, mode, marketingConsent, marketJSon, null, null, null, null, null,
            null, null, null, null);
    }

    /**
     * Adds a token set while emailValid stays null.
     */
    public UserCreationRequest(ClientConfig clientConfig, String email, boolean eula, String mode,
                               Boolean marketingConsent, String marketJSon, TokenSet tokenSet) {
        this(clientConfig, email, null, eula, mode, marketingConsent, marketJSon, tokenSet, null, null, null, null,
            null, null, null, null);
    }

    /**
     * Adds emailValid, the token set and the referrer. An empty referrer is dropped later, when
     * storage is written.
     */
    public UserCreationRequest(ClientConfig clientConfig, String email, Boolean emailValid, 
            boolean eula, String mode, Boolean marketingConsent,
                               String marketJSon, TokenSet tokenSet, String referrer) {
        this(clientConfig, email, emailValid, eula, mode, marketingConsent, marketJSon, tokenSet, referrer, null, null, null, null, null, null, null);
    }

    /**
     * Adds the service, nickname, password and login fields, with the previous account and
     * recommender token defaulting to null.
     */
    public UserCreationRequest(ClientConfig clientConfig, String email, Boolean emailValid, 
            boolean eula, String mode, Boolean marketingConsent,
                               String marketJson, TokenSet tokenSet, String referrer,
                               String serviceCode, String nickname, String serviceId,
                               String password, Boolean login) {
        this(clientConfig, email, emailValid, eula, mode, marketingConsent, marketJson, tokenSet, referrer, serviceCode,
            nickname, serviceId, password, login, null, null);
    }

    /**
     * Each overload from here on adds the next group of trailing arguments and passes null for the
     * rest.
     */
    public UserCreationRequest(ClientConfig clientConfig, String email, Boolean emailValid,
            boolean eula, String mode, Boolean marketingConsent,
            String marketJson, TokenSet tokenSet, String referrer,
            String serviceCode, String nickname, String serviceId,
            String password, Boolean login,
            Credentials previousAccount, String recommenderToken) {
        this(clientConfig, email, emailValid, eula, mode, marketingConsent, marketJson, tokenSet, referrer, serviceCode,
            nickname, serviceId, password, login, previousAccount, recommenderToken, null);
    }

    public UserCreationRequest(ClientConfig clientConfig, String email, Boolean emailValid,
                               boolean eula, String mode, Boolean marketingConsent,
                               String marketJson, TokenSet tokenSet, String referrer,
                               String serviceCode, String nickname, String serviceId,
                               String password, Boolean login,
                               Credentials previousAccount, String recommenderToken, ClientConnectionType connectionType) {
        this(clientConfig, email, emailValid, eula, mode, marketingConsent, marketJson, tokenSet, referrer, serviceCode,
                nickname, serviceId, password, login, previousAccount, recommenderToken, connectionType, null, null);
    }

    /**
     * Last email form: it passes null in the msisdn slot of the twenty-argument constructor.
     */
    public UserCreationRequest(ClientConfig clientConfig, String email, Boolean emailValid,
                               boolean eula, String mode, Boolean marketingConsent,
                               String marketJson, TokenSet tokenSet, String referrer,
                               String serviceCode, String nickname, String serviceId,
                               String password, Boolean login,
                               Credentials previousAccount, String recommenderToken, ClientConnectionType connectionType,
                               EmailSource emailSource, String transactionId) {
        this(clientConfig, email, emailValid, null, eula, mode, marketingConsent, marketJson, tokenSet, referrer, serviceCode,
                nickname, serviceId, password, login, previousAccount, recommenderToken, connectionType, emailSource, transactionId);
    }

    /**
     * Msisdn form: email and emailValid become null and the number fills the msisdn slot. It takes
     * eighteen parameters, one fewer than the last email form, so the two are told apart by arity.
     */
    public UserCreationRequest(ClientConfig clientConfig, String msisdn, boolean eula, String mode,
                               Boolean marketingConsent, String marketJSon, TokenSet tokenSet, String referrer,
                               String serviceCode, String nickname,
                               String serviceId, String password, Boolean login,
                               Credentials previousAccount, String recommenderToken, ClientConnectionType connectionType,
                               EmailSource emailSource, String transactionId) {
        this(clientConfig, null, null, msisdn, eula, mode, marketingConsent, marketJSon, tokenSet, referrer, serviceCode,
             nickname, serviceId, password, login, previousAccount, recommenderToken, connectionType, emailSource, transactionId);
    }

    /**
     * Writes every key. The key names must match the getters below, and eula, being a primitive,
     * is the only argument that cannot be null.
     */
    public UserCreationRequest(ClientConfig clientConfig, String email, Boolean emailValid,
                               String msisdn, boolean eula, String mode, Boolean marketingConsent,
                               String marketJSon, TokenSet tokenSet, String referrer,
                               String serviceCode, String nickname,
                               String serviceId, String password, Boolean login,
                               Credentials previousAccount, String recommenderToken, ClientConnectionType connectionType,
                               EmailSource emailSource, String transactionId) {
        this();
        DataChunk s = storage();
        s.put("config", clientConfig);
        s.put("email", email);
        s.put("email.valid", emailValid);
        s.put("msisdn", msisdn);
        s.put("eula", eula);
        s.put("mode", mode);
        s.put("mktg.consent", marketingConsent);
        s.put("token.set", tokenSet);
        s.put("market.json", marketJSon);
        // A null or empty referrer leaves camp.ref out entirely. For example, referrer "" adds no
        // key, so getReferrer then reads an absent key.
        if(referrer != null && referrer.length() > 0) {
            s.put("camp.ref", referrer);
        }
        
        s.put("service.code", serviceCode);
        s.put("nickname", nickname);
        s.put("service.id", serviceId);
        s.put("password", password);
        s.put("login", login);
        s.put("previous.account", previousAccount);
        s.put("user.id", recommenderToken);

        // The connection type is stored as its typeCode and only when given, which lets
        // getClientConnectionType use containsKey to tell a type that was not sent from one that
        // was.
        if (connectionType != null) {
            s.put("connection.type", connectionType.typeCode);
        }
        // The email source follows the same pattern, stored as its emailSourceId.
        if (emailSource != null) {
            s.put("email.source", emailSource.emailSourceId);
        }
        if (transactionId != null) {
            s.put("recommender.token", transactionId);
        }
    }

    public ClientConnectionType getClientConnectionType() {
        // Checks containsKey first, so an absent code yields null instead of reaching valueOf.
        return storage().containsKey("connection.type") ? ClientConnectionType.valueOf(storage().getInt("connection.type")) : null;
    }

    @Override
    public ClientConfig getConfig() {
        return new ClientConfig(storage().getChunk("config"));
    }

    public String getEmail() {
        return storage().getString("email");
    }

    public EmailSource getEmailSource() {
        return storage().containsKey("email.source") ? EmailSource.valueOf(storage().getInt("email.source")) : null;
    }

    public Boolean getEmailValid() {
        return storage().getBoolean("email.valid");
    }

    public String getMarketJSon() {
        return storage().getString("market.json");
    }

    public Boolean getMarketingConsent() {
        return storage().getBoolean("mktg.consent");
    }

    public String getMode() {
        return storage().getString("mode");
    }

    public String getMsisdn() {
        return storage().getString("msisdn");
    }

    public String getNickname() {
        return storage().getString("nickname");
    }

    public String getPassword() {
        return storage().getString("password");
    }

    public Credentials getPreviousAccount() {
        // Credentials.unwrap turns the stored previous.account chunk back into credentials.
        return Credentials.unwrap(storage().getChunk("previous.account"));
    }

    public String getRecommenderToken() {
        return storage().getString("recommender.token");
    }

    public String getReferrer() {
        return storage().getString("camp.ref");
    }

    public String getServiceCode() {
        return storage().getString("service.code");
    }

    public String getServiceId() {
        return storage().getString("service.id");
    }

    public TokenSet getTokenSet() {
        // Wraps the token.set chunk only when the key exists; otherwise it returns null.
        return storage().containsKey("token.set") ? new TokenSet(storage().getChunk("token.set")) : null;
    }

    public String getUserId() {
        return storage().getString("user.id");
    }

    public boolean includeEULA() {
        return storage().getBoolean("eula");
    }

    public Boolean isLogin() {
        return storage().getBoolean("login");
    }   

    /**
     * Named string constants; fields in an interface are implicitly public static final.
     */
    public interface Modes {
        String STANDARD = "std";
        String MSISDN = "msisdn";
        String EMAIL = "email";
        String IMEI = "imei";
        String LIVE_ID = "live_id";
    }
}
