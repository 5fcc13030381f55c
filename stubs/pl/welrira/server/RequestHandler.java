/*
 * Stands in for the app's server: what the replacement server (see RysiekServer) answers to each
 * CB request, from the data in ServerState.
 */
package pl.welrira.server;

import com.pellevio.exceptions.ServerExceptionIdentifiers;
import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.BoundingBox;
import com.welrira.datamodel.maps.compact.AdminAreasTile;
import com.welrira.datamodel.maps.compact.DynamicRoadData;
import com.welrira.datamodel.maps.compact.LineGeometry;
import com.welrira.datamodel.maps.compact.PackedLandmarks;
import com.welrira.datamodel.maps.compact.RoadParkingPayments;
import com.welrira.datamodel.maps.compact.RoadsTile;
import com.welrira.datamodel.maps.compact.SimpleTileStack;
import com.welrira.datamodel.maps.compact.TileIdentifier;
import com.welrira.datamodel.maps.compact.TrafficData;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.model.Sex;
import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.keys.IconStoreNames;
import com.welrira.net.protocol.objects.FacebookPostData;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.objects.SpeedLimitsCollectionWithHash;
import com.welrira.net.protocol.objects.NamedIdentifier;
import com.welrira.net.protocol.objects.NamedIdentifierCollection;
import com.welrira.net.protocol.objects.StatsAndRankingLink;
import com.welrira.net.protocol.objects.StatsAndRankingLinkCollection;
import com.welrira.net.protocol.objects.StatsEntry;
import com.welrira.net.protocol.objects.StatsEntrySection;
import com.welrira.net.protocol.objects.SystemStats;
import com.welrira.net.protocol.objects.SystemStatsWithHash;
import com.welrira.net.protocol.objects.UserProfileData;
import com.welrira.net.protocol.objects.UserRankingPage;
import com.welrira.net.protocol.objects.UserRankingPageEntry;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningAttributes;
import com.welrira.net.protocol.objects.WarningSet;
import com.welrira.net.protocol.objects.WarningSetWithHash;
import com.welrira.net.protocol.objects.WarningType;
import com.welrira.net.protocol.objects.WarningTypesCollection;
import com.welrira.net.protocol.objects.WarningTypesCollectionWithHash;
import com.welrira.net.protocol.request.cb.CBAuthorizeRequest;
import com.welrira.net.protocol.request.cb.CBMapTilesRequest;
import com.welrira.net.protocol.request.cb.CBNicknameChangeRequest;
import com.welrira.net.protocol.request.cb.CBNotificationTrackerRequest;
import com.welrira.net.protocol.request.cb.CBPublishOnFacebookRequest;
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
import com.welrira.net.protocol.request.cb.CBUserStatsRequest;
import com.welrira.net.protocol.request.UserStatsAndRankingConfigRequest;
import com.welrira.net.protocol.response.UserStatsAndRankingConfigResponse;
import com.welrira.net.protocol.response.cb.CBAuthorizeResponse;
import com.welrira.net.protocol.response.cb.CBMapTilesResponse;
import com.welrira.net.protocol.response.cb.CBNicknameChangeResponse;
import com.welrira.net.protocol.response.cb.CBNotificationTrackerResponse;
import com.welrira.net.protocol.response.cb.CBPublishOnFacebookResponse;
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
import com.welrira.net.protocol.response.cb.CBUserStatsResponse;
import com.welrira.net.protocol.response.cb.Level;
import com.welrira.net.protocol.response.cb.LevelList;

import java.util.List;

import unnamed.Contour;

/**
 * One request of a session, answered with the response packet of its kind.
 */
public final class RequestHandler {
    public final ServerSession session;
    public final ServerState state;

    public RequestHandler(ServerSession session) {
        this.session = session;
        this.state = session.state;
    }

    public DataPacket answer(DataPacket request) throws ServerState.Refusal {
        if (request instanceof CBUserCreationRequest) {
            CBUserCreationRequest creation = (CBUserCreationRequest) request;
            ServerState.User user = state.createUser(creation.getModeEnum(), creation.getNickname(), creation.getEmail(),
                    creation.getPassword(), creation.getFacebookId(), creation.getMarketingConsent(), session.user);
            return new CBUserCreationResponse(user.id, user.nickname, true, user.certificate,
                    creation.includeEULA() ? state.reference.getString("eula") : null, "Welcome, " + user.nickname, user.accountType);
        } else if (request instanceof CBAuthorizeRequest) {
            CBAuthorizeRequest authorize = (CBAuthorizeRequest) request;
            session.user = state.authorize(authorize.getIdentifier(), authorize.getCertificate());
            state.online.add(session);
            return new CBAuthorizeResponse(System.currentTimeMillis(), session.user.certificate,
                    state.reference.getStringArray("ntp.servers"), session.user.accountType);
        } else if (request instanceof CBSynchronizeRequest) {
            return synchronize((CBSynchronizeRequest) request);
        } else if (request instanceof CBStatusCheckRequest) {
            LocationInfo position = lastPosition(((CBStatusCheckRequest) request).getUserLocation());
            return statusCheck(position, ((CBStatusCheckRequest) request).getWarningsHash(), ((CBStatusCheckRequest) request).getSystemStatsHash());
        } else if (request instanceof CBSpeedLimitReportRequest) {
            CBSpeedLimitReportRequest report = (CBSpeedLimitReportRequest) request;
            IntLocation at = lastPosition(report.getUserLocation()).getLocation();
            state.reportSpeedLimit(at.getLatitude(), at.getLongitude(), report.getOldSpeedLimit(), report.getNewSpeedLimit());
            return new CBSpeedLimitReportResponse("Thank you for the speed limit");
        } else if (request instanceof CBReportRequest) {
            CBReportRequest report = (CBReportRequest) request;
            IntLocation at = lastPosition(report.getUserLocation()).getLocation();
            return new CBReportResponse(state.report(session.user, report.getTypeId(), at.getLatitude(), at.getLongitude(),
                    report.getSupport(), Boolean.TRUE.equals(report.getOppositeLane())));
        } else if (request instanceof CBResetPasswordRequest) {
            ServerState.User user = state.byEmail(((CBResetPasswordRequest) request).getEmail());
            ServerState.require(user != null, ServerExceptionIdentifiers.E_USER_NOT_FOUND, "No user with this e-mail");
            user.password = ServerState.newSecret().substring(0, 10);
            return new CBResetPasswordResponse();
        } else if (request instanceof CBSendEmailConfirmRequest) {
            ServerState.require(session.user.email != null, ServerExceptionIdentifiers.E_REQUIRED_CONFIRMATION_EMAIL, "No e-mail");
            session.user.emailConfirmed = true;
            return new CBSendEmailConfirmResponse();
        } else if (request instanceof CBStoreGcmRequest) {
            session.user.pushToken = ((CBStoreGcmRequest) request).getId();
            return new CBStoreGcmResponse();
        } else if (request instanceof CBNotificationTrackerRequest) {
            CBNotificationTrackerRequest tracker = (CBNotificationTrackerRequest) request;
            if (tracker.hasNotificationId() && tracker.isShown()) {
                session.user.notificationsSeen.add(tracker.getNotificationId());
            }
            return new CBNotificationTrackerResponse();
        } else if (request instanceof CBUserProfileRequest) {
            return profile(((CBUserProfileRequest) request).getProfile());
        } else if (request instanceof CBUserStatsRequest) {
            return stats();
        } else if (request instanceof CBMapTilesRequest) {
            return mapTiles((CBMapTilesRequest) request);
        } else if (request instanceof UserStatsAndRankingConfigRequest) {
            // one ranking of all users: no contest (week) rankings, stats or Facebook rankings to offer
            return new UserStatsAndRankingConfigResponse(new NamedIdentifierCollection(new NamedIdentifier[0]),
                    new NamedIdentifierCollection(new NamedIdentifier[0]), new NamedIdentifierCollection(new NamedIdentifier[0]),
                    new StatsAndRankingLinkCollection(new StatsAndRankingLink[0]));
        } else if (request instanceof CBUserRankingRequest) {
            CBUserRankingRequest ranking = (CBUserRankingRequest) request;
            return ranking(Math.max(0, ranking.getBlockOffset()), Math.max(0, ranking.getBlockSize()));
        } else if (request instanceof CBNicknameChangeRequest) {
            String nickname = ((CBNicknameChangeRequest) request).getNewNickname();
            ServerState.require(!ServerState.isBlank(nickname) && nickname.trim().length() >= 3, ServerExceptionIdentifiers.E_NICKNAME_INVALID, "Nickname invalid");
            ServerState.User holder = state.byNickname(nickname);
            ServerState.require(holder == null || holder == session.user, ServerExceptionIdentifiers.E_NICKNAME_OCCUPIED, "Nickname occupied");
            session.user.nickname = nickname.trim();
            return new CBNicknameChangeResponse(session.user.nickname);
        } else if (request instanceof CBSetFacebookIdentifierRequest) {
            String facebookId = ((CBSetFacebookIdentifierRequest) request).getId();
            ServerState.require(!ServerState.isBlank(facebookId), ServerExceptionIdentifiers.E_INVALID_REQUEST, "Facebook id required");
            session.user.facebookId = facebookId;
            return new CBSetFacebookIdentifierResponse();
        } else if (request instanceof CBPublishOnFacebookRequest) {
            return publish(((CBPublishOnFacebookRequest) request).getType());
        }
        throw new ServerState.Refusal(ServerExceptionIdentifiers.E_INVALID_REQUEST, "Unsupported request " + request.header);
    }

    public static LocationInfo lastPosition(LocationHistory history) throws ServerState.Refusal {
        LocationInfo last = history.getLastLocation();
        ServerState.require(last != null && last.getLocation() != null, ServerExceptionIdentifiers.E_INVALID_REQUEST, "No position");
        return last;
    }

    /** The reference data whose hash differs from the one the client holds; null for what it has. */
    public DataPacket synchronize(CBSynchronizeRequest request) {
        DataChunk[] typeChunks = state.reference.getChunkArray("warning.types");
        WarningType[] types = new WarningType[typeChunks.length];
        for (int i = 0; i < types.length; i++) {
            DataChunk t = typeChunks[i];
            types[i] = new WarningType(t.getInt("id"), t.getString("name"), null, t.getString("voice"), t.getInt("report.as"),
                    t.getInt("icon"), t.getString("short.name"), t.getInt("category").shortValue(), t.getBoolean("speed.limit.sound"),
                    t.getString("question"));
        }
        DataChunk[] limitChunks = state.reference.getChunkArray("speed.limits");
        SpeedLimit[] limits = new SpeedLimit[limitChunks.length];
        for (int i = 0; i < limits.length; i++) {
            DataChunk l = limitChunks[i];
            limits[i] = new SpeedLimit(l.getInt("id"), l.getInt("limit"), l.getInt("icon"), l.getBoolean("section.control"));
        }
        WarningTypesCollectionWithHash warnings = new WarningTypesCollectionWithHash(new WarningTypesCollection(types));
        SpeedLimitsCollectionWithHash speedLimits = new SpeedLimitsCollectionWithHash(new SpeedLimitsCollection(limits));
        IconStoreDataSet icons = new IconStoreDataSet();
        icons.update(IconStoreNames.SPEED_LIMIT_ICONS, state.iconStore(request.getIconStoreSet().getSpeedLimits(), "speed.limits"));
        icons.update(IconStoreNames.DECORATION_ICONS, state.iconStore(request.getIconStoreSet().getDecorations(), "levels"));
        return new CBSynchronizeResponse(icons, null,
                speedLimits.getHash().equals(request.getSpeedLimitsHash()) ? null : speedLimits, null, state.sounds(request.getSoundsConfig()),
                warnings.getHash().equals(request.getWarningTypesHash()) ? null : warnings, null);
    }

    public DataPacket statusCheck(LocationInfo position, ItemHash clientHash, ItemHash clientStatsHash) {
        double latitude = position.getLocation().getLatitude();
        double longitude = position.getLocation().getLongitude();
        List<ServerState.Report> near = state.warningsNear(latitude, longitude);
        WarningSetWithHash set = new WarningSetWithHash(warnings(near));
        SystemStatsWithHash stats = new SystemStatsWithHash(systemStats(near));
        return new CBStatusCheckResponse(set.getHash().equals(clientHash) ? null : set, null,
                isDay(System.currentTimeMillis(), latitude, longitude), stats.getHash().equals(clientStatsHash) ? null : stats, null);
    }

    /**
     * The users online (the authorized sessions), the warnings near the position by type, in the order of the types
     * that synchronize sends, and the system condition: 0, no moderator on duty, as the replacement has none.
     */
    public SystemStats systemStats(List<ServerState.Report> near) {
        DataChunk[] types = state.reference.getChunkArray("warning.types");
        int[] counts = new int[types.length];
        for (ServerState.Report report : near) {
            for (int i = 0; i < types.length; i++) {
                if (types[i].getInt("id") == report.typeId) {
                    counts[i]++;
                }
            }
        }
        return new SystemStats(state.online.size(), counts, 0);
    }

    public WarningSet warnings(List<ServerState.Report> reports) {
        Warning[] warnings = new Warning[reports.size()];
        for (int i = 0; i < warnings.length; i++) {
            ServerState.Report r = reports.get(i);
            DataChunk type = state.warningType(r.typeId);
            WarningAttributes attributes = new WarningAttributes(r.lastConfirmed, r.lastNickname, type.getInt("priority"),
                    1, null, r.confirmations, null, null, (System.currentTimeMillis() - r.lastConfirmed) / 60000 + " min", null, null, null);
            warnings[i] = new Warning(r.id, r.typeId, new IntLocation(r.latitude, r.longitude), null, attributes,
                    type.getInt("radius"), type.getInt("alert.before"), null, null);
        }
        return new WarningSet(warnings);
    }

    /**
     * One tile stack per code asked for. The server holds no map geometry, so the tiles carry no
     * roads or areas; their dynamic data holds the warnings that users reported inside the tile.
     */
    public DataPacket mapTiles(CBMapTilesRequest request) {
        CBMapTilesResponse response = new CBMapTilesResponse();
        long validUntil = System.currentTimeMillis() + 5 * 60 * 1000;
        for (int code : request.getTileCodes()) {
            TileIdentifier identifier = new TileIdentifier(code, request.getLevel());
            BoundingBox box = identifier.getBounds();
            RoadsTile roads = new RoadsTile(new LineGeometry((byte) 5, new Landmark[0], new Contour[0]), new byte[0], new byte[0],
                    new boolean[0], new boolean[0], new boolean[0], new boolean[0], new String[0], new short[0], new String[0],
                    new short[0], new String[0], new short[0], new short[0], new byte[0], new boolean[0], new boolean[0],
                    new RoadParkingPayments[0], new short[0]);
            roads.setDynamicData(new DynamicRoadData(validUntil, new TrafficData(new int[0], new byte[0], new byte[0]),
                    warnings(state.warningsIn(box.getMinLat(), box.getMinLon(), box.getMaxLat(), box.getMaxLon()))));
            AdminAreasTile areas = new AdminAreasTile(new PackedLandmarks((byte) 5, new Landmark[0]), new byte[0], new String[0],
                    new String[0], new long[0]);
            response.addMapTile(new SimpleTileStack(identifier, areas, roads, null, validUntil));
        }
        return response;
    }

    /** Whether the sun stands above the horizon at the position (declination and hour angle, to a degree). */
    public static boolean isDay(long millis, double latitude, double longitude) {
        double days = millis / 86400000.0 - 10957.5;
        double declination = Math.toRadians(-23.44) * Math.cos(2 * Math.PI * (days % 365.25 + 10) / 365.25);
        double hourAngle = Math.toRadians(((millis / 3600000.0) % 24 - 12) * 15 + longitude);
        double lat = Math.toRadians(latitude);
        return Math.sin(lat) * Math.sin(declination) + Math.cos(lat) * Math.cos(declination) * Math.cos(hourAngle) > 0;
    }

    /** A profile in the request is saved first; the answer is the profile as stored. */
    public DataPacket profile(UserProfileData update) throws ServerState.Refusal {
        ServerState.User user = session.user;
        if (update != null) {
            if (!ServerState.isBlank(update.getPassword())) {
                ServerState.require(user.password == null || user.password.equals(update.getOldPassword()),
                        ServerExceptionIdentifiers.E_WRONG_PASSWORD, "Wrong password");
                user.password = update.getPassword();
            }
            if (!ServerState.isBlank(update.getNickname()) && !update.getNickname().trim().equalsIgnoreCase(user.nickname)) {
                ServerState.require(state.byNickname(update.getNickname()) == null, ServerExceptionIdentifiers.E_NICKNAME_OCCUPIED, "Nickname occupied");
                user.nickname = update.getNickname().trim();
            }
            if (update.getEmail() != null && !update.getEmail().equalsIgnoreCase(user.email == null ? "" : user.email)) {
                ServerState.require(state.byEmail(update.getEmail()) == null, ServerExceptionIdentifiers.E_EMAIL_OCCUPIED, "E-mail occupied");
                user.email = update.getEmail();
                user.emailConfirmed = false;
            }
            user.sex = update.getSex() == null ? null : update.getSex().getCode();
            user.city = update.getCity();
            user.phone = update.getPhone();
            user.personalConsent = update.isPersonalConsent();
            user.marketingConsent = update.isMarketingConsent();
        }
        return new CBUserProfileResponse(new UserProfileData(user.nickname, user.email, user.sex == null ? null : Sex.fromCode(user.sex), user.city,
                user.phone, user.personalConsent, user.marketingConsent));
    }

    public DataPacket stats() {
        ServerState.User user = session.user;
        DataChunk[] levelChunks = state.reference.getChunkArray("levels");
        Level[] levels = new Level[levelChunks.length];
        String current = null;
        for (int i = 0; i < levels.length; i++) {
            DataChunk l = levelChunks[i];
            long min = l.getInt("min");
            Long max = i + 1 < levels.length ? Long.valueOf(levelChunks[i + 1].getInt("min") - 1) : null;
            levels[i] = new Level(l.getString("name"), l.getInt("icon"), IconStoreNames.DECORATION_ICONS, min, max, "Level " + l.getString("name") + " reached");
            if (user.points >= min) {
                current = l.getString("name");
            }
        }
        int rank = state.ranking().indexOf(user) + 1;
        StatsEntrySection section = new StatsEntrySection("Points", new StatsEntry[] {
                new StatsEntry(null, null, "Points: " + user.points, null, null),
                new StatsEntry(null, null, "Rank: " + rank, null, null) });
        return new CBUserStatsResponse(user.points, current, new LevelList(levels), new StatsEntrySection[] { section }, null);
    }

    /**
     * A post of the user's points and rank for the app to share, which the user's record keeps; Facebook itself is
     * not reached. An account with no Facebook identifier is refused, so that the app sends it first.
     */
    public DataPacket publish(int type) throws ServerState.Refusal {
        ServerState.User user = session.user;
        ServerState.require(user.facebookId != null, ServerExceptionIdentifiers.E_NOT_SOCIALIZED, "Account is not socialized");
        user.facebookPosts.add(type);
        return new CBPublishOnFacebookResponse(new FacebookPostData(state.reference.getString("facebook.link"), user.nickname + " on Rysiek",
                user.points + " points", "Rank " + (state.ranking().indexOf(user) + 1), null, null));
    }

    public DataPacket ranking(int offset, int size) {
        List<ServerState.User> ranked = state.ranking();
        int end = Math.min(ranked.size(), offset + size);
        UserRankingPageEntry[] entries = new UserRankingPageEntry[Math.max(0, end - offset)];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new UserRankingPageEntry(ranked.get(offset + i).nickname, ranked.get(offset + i).points);
        }
        ServerState.User user = session.user;
        return new CBUserRankingResponse(new UserRankingPage(offset, entries), ranked.indexOf(user) + 1, user.points, user.nickname);
    }
}
