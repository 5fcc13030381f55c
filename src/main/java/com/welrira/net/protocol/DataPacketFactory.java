/*
 * Turns a received packet header plus its body chunks into a new packet object of the matching
 * concrete type. A static table maps protocol versions to DataPacketFactory objects, each of which
 * maps a version to a VersionSpecificPacketFactory, which in turn maps packet ids to packet
 * classes read from a list of prototype objects. The static initializer registers the single
 * version 3 factory when the class loads. Callers first get a factory through getInstance and then
 * call create for each incoming header. Duplicate versions or packet ids are rejected with
 * IllegalArgumentException while the tables are being built.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.request.AcceptedAdditionalEULARequest;
import com.welrira.net.protocol.request.AcceptedEULARequest;
import com.welrira.net.protocol.request.AcceptedWithdrawalResignationRequest;
import com.welrira.net.protocol.request.AppStoreTransactionsRequest;
import com.welrira.net.protocol.request.AuthTokenRefreshRequest;
import com.welrira.net.protocol.request.AuthorizeRequest;
import com.welrira.net.protocol.request.ConfigureAccountRequest;
import com.welrira.net.protocol.request.ConvertLegacyDataRequest;
import com.welrira.net.protocol.request.CouponRequest;
import com.welrira.net.protocol.request.DecodeSharingTokenRequest;
import com.welrira.net.protocol.request.DownloadVoiceRequest;
import com.welrira.net.protocol.request.EncodeSharingTokenRequest;
import com.welrira.net.protocol.request.FacebookRequest;
import com.welrira.net.protocol.request.FavoriteLocationUpdateRequest;
import com.welrira.net.protocol.request.FreeSearchRequest;
import com.welrira.net.protocol.request.GdprRelatedActionRequest;
import com.welrira.net.protocol.request.GeocodeRequest;
import com.welrira.net.protocol.request.GetAdditionalEULARequest;
import com.welrira.net.protocol.request.GetBaseConfigRequest;
import com.welrira.net.protocol.request.GetEULARequest;
import com.welrira.net.protocol.request.GetEULAUrlRequest;
import com.welrira.net.protocol.request.GetMsisdnRequest;
import com.welrira.net.protocol.request.GetNotificationRequest;
import com.welrira.net.protocol.request.GetParkingsAroundPointRequest;
import com.welrira.net.protocol.request.GetPrivacyPolicyRequest;
import com.welrira.net.protocol.request.GooglePlayTransactionsRequest;
import com.welrira.net.protocol.request.LandmarkExtendedInfoRequest;
import com.welrira.net.protocol.request.ListVoicesRequest;
import com.welrira.net.protocol.request.LiveRoutesRequest;
import com.welrira.net.protocol.request.LocationDisclosureConsentRequest;
import com.welrira.net.protocol.request.MapTilesRequest;
import com.welrira.net.protocol.request.MediaUpdateRequest;
import com.welrira.net.protocol.request.MissingSearchResultRequest;
import com.welrira.net.protocol.request.WelriRaSSOTokenRequest;
import com.welrira.net.protocol.request.NaviMessageTrackerRequest;
import com.welrira.net.protocol.request.NotificationTrackerRequest;
import com.welrira.net.protocol.request.NotifyCorrectionPoiRequest;
import com.welrira.net.protocol.request.PersonalDataFormUriRequest;
import com.welrira.net.protocol.request.PlaceDetailsRequest;
import com.welrira.net.protocol.request.PlayOAuthHandShakeRequest;
import com.welrira.net.protocol.request.PublishOnFacebookRequest;
import com.welrira.net.protocol.request.PzuUsageBasedInsuranceStatsRequest;
import com.welrira.net.protocol.request.QueryNicknameRequest;
import com.welrira.net.protocol.request.RecommendationInfoRequest;
import com.welrira.net.protocol.request.RecoverLostPasswordRequest;
import com.welrira.net.protocol.request.RegisterRequest;
import com.welrira.net.protocol.request.ReportRequest;
import com.welrira.net.protocol.request.RouteComputingRequest;
import com.welrira.net.protocol.request.RouteInfoRequest;
import com.welrira.net.protocol.request.SendRegistrationTokenRequest;
import com.welrira.net.protocol.request.ServerPromptAnswerRequest;
import com.welrira.net.protocol.request.ServiceCodeEntryRequest;
import com.welrira.net.protocol.request.ServicePackagePromptRequest;
import com.welrira.net.protocol.request.ServicePackagesOrderRequest;
import com.welrira.net.protocol.request.ServicePackagesRequest;
import com.welrira.net.protocol.request.ServiceRightsRequest;
import com.welrira.net.protocol.request.SetFacebookIdentifierRequest;
import com.welrira.net.protocol.request.StatusCheckRequest;
import com.welrira.net.protocol.request.StoreGcmRequest;
import com.welrira.net.protocol.request.StoreUserDataRequest;
import com.welrira.net.protocol.request.SynchronizeRequest;
import com.welrira.net.protocol.request.TestRequest;
import com.welrira.net.protocol.request.TmobileSsoHandShakeRequest;
import com.welrira.net.protocol.request.TryOrBuyRequest;
import com.welrira.net.protocol.request.TwitterTrafficRequest;
import com.welrira.net.protocol.request.UnauthorizedNotificationTrackerRequest;
import com.welrira.net.protocol.request.UnauthorizedQueryNicknameRequest;
import com.welrira.net.protocol.request.UpdateCheckRequest;
import com.welrira.net.protocol.request.UpdateSharedLocationRequest;
import com.welrira.net.protocol.request.UpdateVariantRequest;
import com.welrira.net.protocol.request.UsageBasedInsuranceStatsRequest;
import com.welrira.net.protocol.request.UsageBasedInsuranceStatsV2Request;
import com.welrira.net.protocol.request.UserConsentsRequest;
import com.welrira.net.protocol.request.UserCreationRequest;
import com.welrira.net.protocol.request.UserInfoUpdateRequest;
import com.welrira.net.protocol.request.UserProfileRequest;
import com.welrira.net.protocol.request.UserRankingRequest;
import com.welrira.net.protocol.request.UserRightsCheckedEncodeSharingTokenRequest;
import com.welrira.net.protocol.request.UserStatsAndRankingConfigRequest;
import com.welrira.net.protocol.request.UserStatsDetailsRequest;
import com.welrira.net.protocol.request.UserStatsRequest;
import com.welrira.net.protocol.request.WindowsStoreTransactionStartedRequest;
import com.welrira.net.protocol.request.WindowsStoreTransactionsRequest;
import com.welrira.net.protocol.request.cb.CBAuthorizeRequest;
import com.welrira.net.protocol.request.cb.CBMapTilesRequest;
import com.welrira.net.protocol.request.cb.CBNicknameChangeRequest;
import com.welrira.net.protocol.request.cb.CBNotificationRequest;
import com.welrira.net.protocol.request.cb.CBNotificationTrackerRequest;
import com.welrira.net.protocol.request.cb.CBPublishOnFacebookRequest;
import com.welrira.net.protocol.request.cb.CBQueryNicknameRequest;
import com.welrira.net.protocol.request.cb.CBReportRequest;
import com.welrira.net.protocol.request.cb.CBResetPasswordRequest;
import com.welrira.net.protocol.request.cb.CBSendEmailConfirmRequest;
import com.welrira.net.protocol.request.cb.CBSetFacebookIdentifierRequest;
import com.welrira.net.protocol.request.cb.CBSpeedLimitReportRequest;
import com.welrira.net.protocol.request.cb.CBStatusCheckRequest;
import com.welrira.net.protocol.request.cb.CBStoreGcmRequest;
import com.welrira.net.protocol.request.cb.CBSynchronizeRequest;
import com.welrira.net.protocol.request.cb.CBUserCreationRequest;
import com.welrira.net.protocol.request.cb.CBUserProfileRequest;
import com.welrira.net.protocol.request.cb.CBUserRankingRequest;
import com.welrira.net.protocol.request.cb.CBUserStatsAndRankingConfigRequest;
import com.welrira.net.protocol.request.cb.CBUserStatsRequest;
import com.welrira.net.protocol.request.cb.CBWeatherForecastDetailsRequest;
import com.welrira.net.protocol.response.AcceptedAdditionalEULAResponse;
import com.welrira.net.protocol.response.AcceptedEULAResponse;
import com.welrira.net.protocol.response.AcceptedWithdrawalResignationResponse;
import com.welrira.net.protocol.response.AppStoreTransactionsResponse;
import com.welrira.net.protocol.response.AuthTokenRefreshResponse;
import com.welrira.net.protocol.response.AuthorizeResponse;
import com.welrira.net.protocol.response.ConfigureAccountResponse;
import com.welrira.net.protocol.response.ConvertLegacyDataResponse;
import com.welrira.net.protocol.response.CouponResponse;
import com.welrira.net.protocol.response.DecodeSharingTokenResponse;
import com.welrira.net.protocol.response.DownloadVoicesResponse;
import com.welrira.net.protocol.response.EncodeSharingTokenResponse;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.FacebookResponse;
import com.welrira.net.protocol.response.FavoriteLocationUpdateResponse;
import com.welrira.net.protocol.response.FreeSearchResponse;
import com.welrira.net.protocol.response.GdprRelatedActionResponse;
import com.welrira.net.protocol.response.GeocodeResponse;
import com.welrira.net.protocol.response.GetAdditionalEULAResponse;
import com.welrira.net.protocol.response.GetBaseConfigResponse;
import com.welrira.net.protocol.response.GetEULAResponse;
import com.welrira.net.protocol.response.GetEULAUrlResponse;
import com.welrira.net.protocol.response.GetMsisdnResponse;
import com.welrira.net.protocol.response.GetNotificationResponse;
import com.welrira.net.protocol.response.GetParkingsAroundPointResponse;
import com.welrira.net.protocol.response.GetPrivacyPolicyResponse;
import com.welrira.net.protocol.response.GooglePlayTransactionsResponse;
import com.welrira.net.protocol.response.LandmarkExtendedInfoResponse;
import com.welrira.net.protocol.response.ListVoicesResponse;
import com.welrira.net.protocol.response.LiveRoutesResponse;
import com.welrira.net.protocol.response.LocationDisclosureConsentResponse;
import com.welrira.net.protocol.response.MapTilesResponse;
import com.welrira.net.protocol.response.MediaUpdateResponse;
import com.welrira.net.protocol.response.MissingSearchResultResponse;
import com.welrira.net.protocol.response.WelriRaSSOTokenResponse;
import com.welrira.net.protocol.response.NaviMessageTrackerResponse;
import com.welrira.net.protocol.response.NotificationTrackerResponse;
import com.welrira.net.protocol.response.NotifyCorrectionPoiResponse;
import com.welrira.net.protocol.response.PersonalDataFormUriResponse;
import com.welrira.net.protocol.response.PlaceDetailsResponse;
import com.welrira.net.protocol.response.PlayOAuthHandShakeResponse;
import com.welrira.net.protocol.response.PublishOnFacebookResponse;
import com.welrira.net.protocol.response.PzuUsageBasedInsuranceStatsResponse;
import com.welrira.net.protocol.response.QueryNicknameResponse;
import com.welrira.net.protocol.response.RecommendationInfoResponse;
import com.welrira.net.protocol.response.RecoverLostPasswordResponse;
import com.welrira.net.protocol.response.RegisterResponse;
import com.welrira.net.protocol.response.ReportResponse;
import com.welrira.net.protocol.response.RouteComputingResponse;
import com.welrira.net.protocol.response.RouteInfoResponse;
import com.welrira.net.protocol.response.SendRegistrationTokenResponse;
import com.welrira.net.protocol.response.ServerPromptAnswerResponse;
import com.welrira.net.protocol.response.ServiceCodeEntryResponse;
import com.welrira.net.protocol.response.ServicePackagePromptResponse;
import com.welrira.net.protocol.response.ServicePackagesOrderResponse;
import com.welrira.net.protocol.response.ServicePackagesResponse;
import com.welrira.net.protocol.response.ServiceRightsResponse;
import com.welrira.net.protocol.response.SetFacebookIdentifierResponse;
import com.welrira.net.protocol.response.StatusCheckResponse;
import com.welrira.net.protocol.response.StoreGcmResponse;
import com.welrira.net.protocol.response.StoreUserDataResponse;
import com.welrira.net.protocol.response.SynchronizeResponse;
import com.welrira.net.protocol.response.TestResponse;
import com.welrira.net.protocol.response.TmobileSsoHandShakeResponse;
import com.welrira.net.protocol.response.TryOrBuyResponse;
import com.welrira.net.protocol.response.TwitterTrafficResponse;
import com.welrira.net.protocol.response.UnauthorizedNotificationTrackerResponse;
import com.welrira.net.protocol.response.UnauthorizedQueryNicknameResponse;
import com.welrira.net.protocol.response.UpdateCheckResponse;
import com.welrira.net.protocol.response.UpdateSharedLocationResponse;
import com.welrira.net.protocol.response.UpdateVariantResponse;
import com.welrira.net.protocol.response.UsageBasedInsuranceStatsResponse;
import com.welrira.net.protocol.response.UsageBasedInsuranceStatsV2Response;
import com.welrira.net.protocol.response.UserConsentsResponse;
import com.welrira.net.protocol.response.UserCreationResponse;
import com.welrira.net.protocol.response.UserInfoUpdateResponse;
import com.welrira.net.protocol.response.UserProfileResponse;
import com.welrira.net.protocol.response.UserRankingResponse;
import com.welrira.net.protocol.response.UserRightsCheckedEncodeSharingTokenResponse;
import com.welrira.net.protocol.response.UserStatsAndRankingConfigResponse;
import com.welrira.net.protocol.response.UserStatsDetailsResponse;
import com.welrira.net.protocol.response.UserStatsResponse;
import com.welrira.net.protocol.response.WindowsStoreTransactionStartedResponse;
import com.welrira.net.protocol.response.WindowsStoreTransactionsResponse;
import com.welrira.net.protocol.response.cb.CBAuthorizeResponse;
import com.welrira.net.protocol.response.cb.CBMapTilesResponse;
import com.welrira.net.protocol.response.cb.CBNicknameChangeResponse;
import com.welrira.net.protocol.response.cb.CBNotificationResponse;
import com.welrira.net.protocol.response.cb.CBNotificationTrackerResponse;
import com.welrira.net.protocol.response.cb.CBPublishOnFacebookResponse;
import com.welrira.net.protocol.response.cb.CBQueryNicknameResponse;
import com.welrira.net.protocol.response.cb.CBReportResponse;
import com.welrira.net.protocol.response.cb.CBResetPasswordResponse;
import com.welrira.net.protocol.response.cb.CBSendEmailConfirmResponse;
import com.welrira.net.protocol.response.cb.CBSetFacebookIdentifierResponse;
import com.welrira.net.protocol.response.cb.CBSpeedLimitReportResponse;
import com.welrira.net.protocol.response.cb.CBStatusCheckResponse;
import com.welrira.net.protocol.response.cb.CBStoreGcmResponse;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;
import com.welrira.net.protocol.response.cb.CBUserCreationResponse;
import com.welrira.net.protocol.response.cb.CBUserProfileResponse;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;
import com.welrira.net.protocol.response.cb.CBUserStatsAndRankingConfigResponse;
import com.welrira.net.protocol.response.cb.CBUserStatsResponse;
import com.welrira.net.protocol.response.cb.CBWeatherForecastDetailsResponse;

import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * Resolves packets in two steps, first from the header's version to a per-version table and then
 * from the header's packet id to a class. create then instantiates that class reflectively and
 * hands it the body. All tables are raw Hashtables keyed by Integer, so lookups depend on
 * Integer's equals and hashCode rather than on object identity.
 */
public class DataPacketFactory implements IDataPacketFactory {
    /**
     * Maps an Integer protocol version to the shared DataPacketFactory for that version. It is
     * filled here only by the static initializer, which adds just the key 3. Hashtable methods are
     * synchronized, so several threads can call getInstance at once without extra locking.
     */
    public static final Hashtable instances = new Hashtable();

    /**
     * Maps an Integer version to its VersionSpecificPacketFactory and is written only by the
     * constructor. A lookup with a fresh new Integer(3) finds an entry stored under a different
     * new Integer(3) because Hashtable compares keys by equals, not by reference.
     */
    public final Hashtable factoriesByVersion = new Hashtable();

    static {
        // Registers one DataPacketFactory under version 3, built from one
        // VersionSpecificPacketFactory. Its prototypes are mostly request and response pairs, plus
        // KeepAlive, EncapsulatedV1Packet and ErrorResponse on their own. Each prototype only
        // supplies its header's packet id and its runtime class, and the object itself is not
        // kept. To support a new packet type, add an instance to this list. Its order does not
        // affect lookups, but every id must be unique. A collision throws inside a static
        // initializer, so the class fails to load with ExceptionInInitializerError and every later
        // use of DataPacketFactory fails too.
        if (instances.put(new Integer(3), new DataPacketFactory(new DataPacketFactory.VersionSpecificPacketFactory[]{
                new DataPacketFactory.VersionSpecificPacketFactory(new DataPacket[]{
                        new KeepAlive(), new EncapsulatedV1Packet(),
                        new UserCreationRequest(), new UserCreationResponse(),
                        new RegisterRequest(), new RegisterResponse(),
                        new AuthorizeRequest(), new AuthorizeResponse(),
                        new UpdateCheckRequest(), new UpdateCheckResponse(),
                        new SynchronizeRequest(), new SynchronizeResponse(),
                        new StatusCheckRequest(), new StatusCheckResponse(),
                        new RouteComputingRequest(), new RouteComputingResponse(),
                        new PlaceDetailsRequest(), new PlaceDetailsResponse(),
                        new FreeSearchRequest(), new FreeSearchResponse(),
                        new MapTilesRequest(), new MapTilesResponse(),
                        new ServicePackagesRequest(), new ServicePackagesResponse(),
                        new ServicePackagesOrderRequest(), new ServicePackagesOrderResponse(),
                        new ServiceCodeEntryRequest(), new ServiceCodeEntryResponse(),
                        new ReportRequest(), new ReportResponse(),
                        new AppStoreTransactionsRequest(), new AppStoreTransactionsResponse(),
                        new WindowsStoreTransactionStartedRequest(), new WindowsStoreTransactionStartedResponse(),
                        new WindowsStoreTransactionsRequest(), new WindowsStoreTransactionsResponse(),
                        new GetEULARequest(), new GetEULAResponse(),
                        new UserInfoUpdateRequest(), new UserInfoUpdateResponse(),
                        new StoreUserDataRequest(), new StoreUserDataResponse(),
                        new GooglePlayTransactionsRequest(), new GooglePlayTransactionsResponse(),
                        new ConvertLegacyDataRequest(), new ConvertLegacyDataResponse(),
                        new RecoverLostPasswordRequest(), new RecoverLostPasswordResponse(),
                        new ServerPromptAnswerRequest(), new ServerPromptAnswerResponse(),
                        new FacebookRequest(), new FacebookResponse(),
                        new ListVoicesRequest(), new ListVoicesResponse(),
                        new DownloadVoiceRequest(), new DownloadVoicesResponse(),
                        new ConfigureAccountRequest(), new ConfigureAccountResponse(),
                        new CouponRequest(), new CouponResponse(),
                        new ServiceRightsRequest(), new ServiceRightsResponse(),
                        new RouteInfoRequest(), new RouteInfoResponse(),
                        new AcceptedEULARequest(), new AcceptedEULAResponse(),
                        new GetEULAUrlRequest(), new GetEULAUrlResponse(),
                        new TestRequest(), new TestResponse(),
                        new ErrorResponse(),
                        new CBUserCreationRequest(), new CBUserCreationResponse(),
                        new CBNicknameChangeRequest(), new CBNicknameChangeResponse(),
                        new CBAuthorizeRequest(), new CBAuthorizeResponse(),
                        new CBSynchronizeRequest(), new CBSynchronizeResponse(),
                        new CBStatusCheckRequest(), new CBStatusCheckResponse(),
                        new CBMapTilesRequest(), new CBMapTilesResponse(),
                        new CBReportRequest(), new CBReportResponse(),
                        new CBResetPasswordRequest(), new CBResetPasswordResponse(),
                        new UserStatsRequest(), new UserStatsResponse(),
                        new CBUserStatsRequest(), new CBUserStatsResponse(),
                        new UserRankingRequest(), new UserRankingResponse(),
                        new UserStatsDetailsRequest(), new UserStatsDetailsResponse(),
                        new CBUserRankingRequest(), new CBUserRankingResponse(),
                        new CBUserProfileRequest(), new CBUserProfileResponse(),
                        new CBSendEmailConfirmRequest(), new CBSendEmailConfirmResponse(),
                        new AcceptedWithdrawalResignationRequest(), new AcceptedWithdrawalResignationResponse(),
                        new QueryNicknameRequest(), new QueryNicknameResponse(),
                        new UnauthorizedQueryNicknameRequest(), new UnauthorizedQueryNicknameResponse(),
                        new CBQueryNicknameRequest(), new CBQueryNicknameResponse(),
                        new UserProfileRequest(), new UserProfileResponse(),
                        new SetFacebookIdentifierRequest(), new SetFacebookIdentifierResponse(),
                        new CBSetFacebookIdentifierRequest(), new CBSetFacebookIdentifierResponse(),
                        new PublishOnFacebookRequest(), new PublishOnFacebookResponse(),
                        new CBPublishOnFacebookRequest(), new CBPublishOnFacebookResponse(),
                        new UpdateVariantRequest(), new UpdateVariantResponse(),
                        new CBNotificationRequest(), new CBNotificationResponse(),
                        new CBNotificationTrackerRequest(), new CBNotificationTrackerResponse(),
                        new UserStatsAndRankingConfigRequest(), new UserStatsAndRankingConfigResponse(),
                        new StoreGcmRequest(), new StoreGcmResponse(),
                        new CBStoreGcmRequest(), new CBStoreGcmResponse(),
                        new GetNotificationRequest(), new GetNotificationResponse(),
                        new NotificationTrackerRequest(), new NotificationTrackerResponse(),
                        new UnauthorizedNotificationTrackerRequest(), new UnauthorizedNotificationTrackerResponse(),
                        new CBUserStatsAndRankingConfigRequest(), new CBUserStatsAndRankingConfigResponse(),
                        new CBWeatherForecastDetailsRequest(), new CBWeatherForecastDetailsResponse(),
                        new LocationDisclosureConsentRequest(), new LocationDisclosureConsentResponse(),
                        new TmobileSsoHandShakeRequest(), new TmobileSsoHandShakeResponse(),
                        new MediaUpdateRequest(), new MediaUpdateResponse(),
                        new GetParkingsAroundPointRequest(), new GetParkingsAroundPointResponse(),
                        new GetAdditionalEULARequest(), new GetAdditionalEULAResponse(),
                        new AcceptedAdditionalEULARequest(), new AcceptedAdditionalEULAResponse(),
                        new PlayOAuthHandShakeRequest(), new PlayOAuthHandShakeResponse(),
                        new CBSpeedLimitReportRequest(), new CBSpeedLimitReportResponse(),
                        new TwitterTrafficRequest(), new TwitterTrafficResponse(),
                        new NotifyCorrectionPoiRequest(), new NotifyCorrectionPoiResponse(),
                        new GeocodeRequest(), new GeocodeResponse(),
                        new SendRegistrationTokenRequest(), new SendRegistrationTokenResponse(),
                        new EncodeSharingTokenRequest(), new EncodeSharingTokenResponse(),
                        new DecodeSharingTokenRequest(), new DecodeSharingTokenResponse(),
                        new NaviMessageTrackerRequest(), new NaviMessageTrackerResponse(),
                        new UsageBasedInsuranceStatsRequest(), new UsageBasedInsuranceStatsResponse(),
                        new LiveRoutesRequest(), new LiveRoutesResponse(),
                        new FavoriteLocationUpdateRequest(), new FavoriteLocationUpdateResponse(),
                        new UsageBasedInsuranceStatsV2Request(), new UsageBasedInsuranceStatsV2Response(),
                        new LandmarkExtendedInfoRequest(), new LandmarkExtendedInfoResponse(),
                        new PzuUsageBasedInsuranceStatsRequest(), new PzuUsageBasedInsuranceStatsResponse(),
                        new TryOrBuyRequest(), new TryOrBuyResponse(),
                        new GetPrivacyPolicyRequest(), new GetPrivacyPolicyResponse(),
                        new UserConsentsRequest(), new UserConsentsResponse(),
                        new PersonalDataFormUriRequest(), new PersonalDataFormUriResponse(),
                        new UpdateSharedLocationRequest(), new UpdateSharedLocationResponse(),
                        new UserRightsCheckedEncodeSharingTokenRequest(), new UserRightsCheckedEncodeSharingTokenResponse(),
                        new GetMsisdnRequest(), new GetMsisdnResponse(),
                        new GetBaseConfigRequest(), new GetBaseConfigResponse(),
                        new RecommendationInfoRequest(), new RecommendationInfoResponse(),
                        new AuthTokenRefreshRequest(), new AuthTokenRefreshResponse(),
                        new GdprRelatedActionRequest(), new GdprRelatedActionResponse(),
                        new ServicePackagePromptRequest(), new ServicePackagePromptResponse(),
                        new MissingSearchResultRequest(), new MissingSearchResultResponse(),
                        new WelriRaSSOTokenRequest(), new WelriRaSSOTokenResponse(),
                })
        })) != null) {
            // Hashtable.put returns the value it replaced, so a non-null result means a factory
            // was already stored under 3. The new one has replaced it by then, and throwing here
            // aborts class initialization.
            throw new IllegalArgumentException("Duplicate:3");
        }
    }

    /**
     * Indexes each supplied per-version factory by its version field. Every
     * VersionSpecificPacketFactory sets version to 3, so an array with two elements makes the
     * second put find an entry and throw. An empty array leaves the table empty, so create then
     * throws "Mismatch" for every header. A null array or a null element causes a
     * NullPointerException when length or version is read.
     */
    public DataPacketFactory(DataPacketFactory.VersionSpecificPacketFactory[] factories) {
        for (int i = 0; i < factories.length; i++) {
            DataPacketFactory.VersionSpecificPacketFactory factory = factories[i];

            // The put runs before the check, so by the time a duplicate is detected the earlier
            // entry has already been overwritten. The thrown exception keeps the partly built
            // object from ever being returned. The message uses Object's default toString (class
            // name and hash), because the nested class does not override it.
            if (factoriesByVersion.put(new Integer(factory.version), factory) != null) {
                throw new IllegalArgumentException("Duplicate:" + factory);
            }
        }
    }

    /**
     * Returns the shared factory registered for a version; the same object comes back on every
     * call. With only key 3 registered here, getInstance(3) succeeds while, for example,
     * getInstance(2) throws NoSuchElementException with the message "2". No factory is created on
     * demand.
     */
    public static DataPacketFactory getInstance(int version) {
        DataPacketFactory factory = (DataPacketFactory) instances.get(new Integer(version));

        if (factory == null)
            throw new NoSuchElementException(Integer.toString(version));
        return factory;
    }

    /**
     * Builds one packet per call. header.getVersion() selects the per-version table,
     * header.getPacketId() selects the class within it, a new instance is created, and the body is
     * attached. Each call returns a distinct object, so packets are never shared between calls.
     * All failures surface as unchecked RuntimeException, with the header's string form in the
     * message for lookup failures.
     */
    @Override
    public DataPacket create(DataPacket.Header header, DataChunkList bodyChunks) {
        // Only the version 3 table exists in this factory, so a header reporting version 3
        // resolves to it. A header reporting version 4 gets null here and fails with "Mismatch:"
        // followed by the header text.
        DataPacketFactory.VersionSpecificPacketFactory factory = (DataPacketFactory.VersionSpecificPacketFactory) factoriesByVersion.get(new Integer(header.getVersion()));

        if (factory == null)
            throw new RuntimeException("Mismatch:" + header);

        // The key must equal the id that the prototype's header reported when the table was built.
        // Any id not produced by one of the registered prototypes returns null and is reported as
        // an unknown packet.
        Class packetClass = (Class) factory.packetClassesById.get(new Integer(header.getPacketId()));

        if (packetClass == null)
            throw new RuntimeException("Unknown packet: " + header);

        DataPacket packet;

        try {
            // Class.newInstance calls the public no-argument constructor. That call already
            // succeeded once for this class while the table was built, so a failure here can come
            // only from the constructor itself. The cast cannot fail, because only classes taken
            // from DataPacket instances were stored.
            packet = (DataPacket) packetClass.newInstance();
        } catch (Exception e) {
            // The catch covers checked and runtime exceptions from reflection and from the
            // constructor. Only the exception's text is copied into the new RuntimeException; the
            // original is not chained as the cause. Errors thrown by the constructor are not
            // caught here and propagate unchanged.
            throw new RuntimeException(e.toString());
        }

        // The body is attached only after construction, so packet constructors never see the
        // received chunks. Whatever setBody does with them happens on a fully built object.
        packet.setBody(bodyChunks);

        // The caller receives a packet of the concrete registered class, typed as DataPacket. It
        // has to check or cast the type to reach members specific to that packet type.
        return packet;
    }

    /**
     * Holds the packet id to class table for one protocol version. It is built once from an array
     * of prototype packets and then only read by create. Its tables are public and final, but the
     * Hashtable contents themselves can still be changed through the reference.
     */
    public static class VersionSpecificPacketFactory {
        /**
         * Always 3, whatever prototypes are passed. DataPacketFactory uses this value as its key
         * and compares it against header.getVersion() in create.
         */
        public final int version;

        /**
         * Maps an Integer packet id to the Class of a DataPacket subtype. Entries are added only
         * in the constructor, one per prototype, and each class is stored only after it has been
         * shown to instantiate reflectively.
         */
        public final Hashtable packetClassesById;

        /**
         * For each prototype it reads the id, rejects a repeat, checks that the class can be
         * instantiated, and then stores the class. An empty array gives an empty table, so create
         * reports every id as unknown. A null array or a null element causes a
         * NullPointerException.
         */
        public VersionSpecificPacketFactory(DataPacket[] packets) {
            // The version comes from this constant, not from the prototypes' headers, so a
            // prototype whose header reports another version is still filed under 3.
            this.version = 3;
            this.packetClassesById = new Hashtable();

            for (int i = 0; i < packets.length; i++) {
                DataPacket packet = packets[i];
                // The id is read from the prototype's public header field, so each prototype's
                // constructor must already have filled in its header. The id therefore belongs to
                // the instance, not to its class.
                Integer packetId = new Integer(packet.header.getPacketId());

                // The check runs before any put, so the table never holds two classes for one id.
                // If two prototypes report the same id, the second throws "Duplicate: " with that
                // id. When this runs from DataPacketFactory's static initializer, the class fails
                // to load.
                if (this.packetClassesById.containsKey(packetId))
                    throw new IllegalArgumentException("Duplicate: " + packetId);

                // getClass returns the runtime class, so a subclass instance registers the
                // subclass, not the declared type.
                Class packetClass = packet.getClass();
                DataPacket instance;

                // Verifies that the packet class can be instantiated reflectively
                try {
                    // Running this once per class at build time moves reflection failures, such as
                    // a missing or non-public no-argument constructor, from the first received
                    // packet to class loading.
                    instance = (DataPacket) packetClass.newInstance();
                } catch (Exception e) {
                    // Any reflection or constructor failure stops the build with only the
                    // exception's text, so one faulty prototype keeps the whole table from
                    // existing.
                    throw new RuntimeException(e.toString());
                }

                // newInstance builds an object of exactly packetClass, so instance.getClass() is
                // the same Class object. The test instance is discarded after this line, and only
                // the class stays in the table.
                this.packetClassesById.put(packetId, instance.getClass());
            }

        }
    }
}
