/*
 * Stands in for the app's server: the replacement server's data (see RysiekServer): users,
 * the warnings users report, speed-limit reports and the reference data, kept in memory.
 */
package pl.welrira.server;

import com.pellevio.exceptions.ServerExceptionIdentifiers;
import com.welrira.model.poi.CompressedImageLayer;
import com.welrira.model.poi.IconCollection;
import com.welrira.model.poi.IconStoreData;
import com.welrira.model.poi.IconVariants;
import com.welrira.model.poi.LayeredImage;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.JSONDeserializer;
import com.welrira.net.protocol.objects.IconStoreConfig;
import com.welrira.net.protocol.objects.IconStoreDataWithHash;
import com.welrira.net.protocol.objects.MediaFile;
import com.welrira.net.protocol.objects.SoundData;
import com.welrira.net.protocol.objects.SoundDataWithHash;
import com.welrira.net.protocol.objects.SoundFileVariant;
import com.welrira.net.protocol.objects.SoundsConfig;
import com.welrira.net.protocol.objects.UserCreationMode;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * All methods are synchronized: sessions run on their own threads.
 */
public final class ServerState {
    /** A request the server turns down, with the error code it answers with. */
    public static final class Refusal extends Exception {
        public final short code;

        public Refusal(short code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class User {
        public final String id = UUID.randomUUID().toString();
        public String nickname;
        public String email;
        public String password;
        public String facebookId;
        public String certificate = newSecret();
        public byte accountType;
        public long points;
        public boolean emailConfirmed;
        public String pushToken;
        public String sex;
        public String city;
        public String phone;
        public boolean personalConsent;
        public boolean marketingConsent;
        public final List<Long> notificationsSeen = new ArrayList<>();
        /** The types of the posts the user asked to publish on Facebook. */
        public final List<Integer> facebookPosts = new ArrayList<>();
    }

    /** A warning as users reported it: where, what type, and who confirmed or denied it. */
    public static final class Report {
        public final long id;
        public final int typeId;
        public final double latitude;
        public final double longitude;
        public final boolean oppositeLane;
        public long lastConfirmed;
        public String lastNickname;
        public int confirmations;
        public int denials;

        public Report(long id, int typeId, double latitude, double longitude, boolean oppositeLane) {
            this.id = id;
            this.typeId = typeId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.oppositeLane = oppositeLane;
        }
    }

    public final DataChunk reference;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<Long, Report> reports = new LinkedHashMap<>();
    public final List<double[]> speedLimitReports = new ArrayList<>();
    /** The sessions authorized now, the users online. */
    public final Set<ServerSession> online = ConcurrentHashMap.newKeySet();
    public long nextReportId = 1;

    public ServerState(DataChunk reference) {
        this.reference = reference;
    }

    public static DataChunk loadReference(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new JSONDeserializer(reader, null).readChunk();
        }
    }

    public static String newSecret() {
        byte[] secret = new byte[24];
        new SecureRandom().nextBytes(secret);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(secret);
    }

    public int setting(String key) {
        return reference.getChunk("settings").getInt(key);
    }

    public synchronized User createUser(UserCreationMode mode, String nickname, String email, String password,
                                        String facebookId, Boolean marketingConsent) throws Refusal {
        return createUser(mode, nickname, email, password, facebookId, marketingConsent, null);
    }

    /**
     * Creates or finds the user that the request's mode asks for, checking the fields the mode requires. An
     * anonymous user that registers under its own nickname, on a session authorized as that user (current), keeps
     * its account, which becomes a registered one.
     */
    public synchronized User createUser(UserCreationMode mode, String nickname, String email, String password,
                                        String facebookId, Boolean marketingConsent, User current) throws Refusal {
        if (mode == null) {
            throw new Refusal(ServerExceptionIdentifiers.E_INVALID_REQUEST, "Unknown mode");
        }
        require(!mode.nicknameRequired || !isBlank(nickname), ServerExceptionIdentifiers.E_NICKNAME_REQUIRED, "Nickname required");
        require(!mode.passwordRequired || !isBlank(password), ServerExceptionIdentifiers.E_WRONG_PASSWORD, "Password required");
        require(!mode.emailRequired || !isBlank(email), ServerExceptionIdentifiers.E_INVALID_REQUEST, "E-mail required");
        require(!mode.facebookIdRequired || !isBlank(facebookId), ServerExceptionIdentifiers.E_INVALID_REQUEST, "Facebook id required");
        if (mode == UserCreationMode.login) {
            User user = byNickname(nickname);
            require(user != null && user.password != null, ServerExceptionIdentifiers.E_USER_NOT_FOUND, "No such user");
            require(user.password.equals(password), ServerExceptionIdentifiers.E_WRONG_PASSWORD, "Wrong password");
            return user;
        }
        if (mode == UserCreationMode.facebook) {
            for (User user : users.values()) {
                if (facebookId.equals(user.facebookId)) {
                    return user;
                }
            }
        }
        if (mode.passwordValidation) {
            require(password.length() >= setting("password.min.length"), ServerExceptionIdentifiers.E_WRONG_PASSWORD, "Password too short");
        }
        boolean upgrade = mode == UserCreationMode.register && current != null
                && current.accountType == UserCreationMode.anonymous.getMode() && current.nickname.equalsIgnoreCase(nickname.trim());
        if (!isBlank(nickname) && !upgrade) {
            require(nickname.trim().length() >= 3, ServerExceptionIdentifiers.E_NICKNAME_INVALID, "Nickname invalid");
            require(byNickname(nickname) == null, ServerExceptionIdentifiers.E_NICKNAME_OCCUPIED, "Nickname occupied");
        }
        if (!isBlank(email)) {
            require(email.indexOf('@') > 0, ServerExceptionIdentifiers.E_INVALID_REQUEST, "E-mail invalid");
            require(byEmail(email) == null, ServerExceptionIdentifiers.E_EMAIL_OCCUPIED, "E-mail occupied");
        }
        User user = upgrade ? current : new User();
        user.nickname = isBlank(nickname) ? "driver" + (users.size() + 1) : nickname.trim();
        user.email = email;
        user.password = password;
        user.facebookId = facebookId;
        user.accountType = mode.getMode();
        user.marketingConsent = Boolean.TRUE.equals(marketingConsent);
        users.put(user.id, user);
        return user;
    }

    public synchronized User authorize(String id, String certificate) throws Refusal {
        User user = id == null ? null : users.get(id);
        require(user != null, ServerExceptionIdentifiers.E_USER_NOT_FOUND, "No such user");
        require(user.certificate.equals(certificate), ServerExceptionIdentifiers.E_UNAUTHORIZED, "Wrong certificate");
        return user;
    }

    public synchronized User byNickname(String nickname) {
        for (User user : users.values()) {
            if (nickname != null && user.nickname.equalsIgnoreCase(nickname.trim())) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byEmail(String email) {
        for (User user : users.values()) {
            if (email != null && email.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A new report of a type near an existing warning of that type confirms it; else it starts a
     * new warning. support true confirms, false denies the warning of that type nearest to the
     * position; a warning denied at least as often as it was confirmed is gone.
     */
    public synchronized String report(User user, int typeId, double latitude, double longitude, Boolean support, boolean oppositeLane) throws Refusal {
        require(warningType(typeId) != null, ServerExceptionIdentifiers.E_INVALID_REQUEST, "Unknown warning type " + typeId);
        long now = System.currentTimeMillis();
        Report nearest = nearest(typeId, latitude, longitude, setting("merge.distance"));
        if (support == null && nearest == null) {
            Report report = new Report(nextReportId++, typeId, latitude, longitude, oppositeLane);
            report.confirmations = 1;
            report.lastConfirmed = now;
            report.lastNickname = user.nickname;
            reports.put(report.id, report);
            user.points += setting("points.report");
            return "Thank you for the report";
        }
        require(nearest != null, ServerExceptionIdentifiers.E_REPAIR_REPORT_REJECTED, "No such warning nearby");
        if (Boolean.FALSE.equals(support)) {
            nearest.denials++;
            if (nearest.denials >= nearest.confirmations) {
                reports.remove(nearest.id);
            }
        } else {
            nearest.confirmations++;
            nearest.lastConfirmed = now;
            nearest.lastNickname = user.nickname;
        }
        user.points += setting("points.confirm");
        return "Thank you for the confirmation";
    }

    public synchronized Report nearest(int typeId, double latitude, double longitude, double within) {
        Report best = null;
        double bestDistance = within;
        for (Report report : reports.values()) {
            double distance = distance(latitude, longitude, report.latitude, report.longitude);
            if (report.typeId == typeId && distance <= bestDistance) {
                best = report;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** The warnings within the status radius of the position, nearest first. */
    public synchronized List<Report> warningsNear(double latitude, double longitude) {
        List<Report> near = new ArrayList<>();
        for (Report report : reports.values()) {
            if (distance(latitude, longitude, report.latitude, report.longitude) <= setting("status.radius")) {
                near.add(report);
            }
        }
        near.sort(Comparator.comparingDouble(r -> distance(latitude, longitude, r.latitude, r.longitude)));
        return near;
    }

    /** The warnings inside the box. */
    public synchronized List<Report> warningsIn(double minLat, double minLon, double maxLat, double maxLon) {
        List<Report> inside = new ArrayList<>();
        for (Report report : reports.values()) {
            if (report.latitude >= minLat && report.latitude <= maxLat && report.longitude >= minLon && report.longitude <= maxLon) {
                inside.add(report);
            }
        }
        return inside;
    }

    public synchronized void reportSpeedLimit(double latitude, double longitude, Short oldLimit, Short newLimit) throws Refusal {
        require(newLimit != null && newLimit > 0, ServerExceptionIdentifiers.E_INVALID_REQUEST, "No speed limit");
        speedLimitReports.add(new double[] { latitude, longitude, oldLimit == null ? 0 : oldLimit, newLimit });
    }

    /** The users by points, highest first. */
    public synchronized List<User> ranking() {
        List<User> ranked = new ArrayList<>(users.values());
        ranked.sort((a, b) -> Long.compare(b.points, a.points));
        return ranked;
    }

    public DataChunk warningType(int typeId) {
        for (DataChunk type : reference.getChunkArray("warning.types")) {
            if (type.getInt("id") == typeId) {
                return type;
            }
        }
        return null;
    }

    /**
     * The icon store of the icon ids that the reference items under the key name (speed limits, levels): a
     * placeholder for each, one solid disc in a colour of its own at the size the client asks for, in all four
     * variants; null when the client asked for no such store or holds it already.
     */
    public IconStoreDataWithHash iconStore(IconStoreConfig asked, String key) {
        if (asked == null) {
            return null;
        }
        DataChunk[] items = reference.getChunkArray(key);
        int size = asked.getIconSize() > 0 ? asked.getIconSize() : 48;
        CompressedImageLayer[] layers = new CompressedImageLayer[items.length];
        LayeredImage[] icons = new LayeredImage[items.length];
        int[] identifiers = new int[items.length];
        int[] mappings = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            BufferedImage disc = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            int colour = Color.HSBtoRGB(i / (float) items.length, 0.8f, 0.9f);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    float dx = x + 0.5f - size / 2f, dy = y + 0.5f - size / 2f;
                    disc.setRGB(x, y, dx * dx + dy * dy <= size * size / 4f ? colour : 0);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(disc, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            layers[i] = new CompressedImageLayer(png.toByteArray(), 0, 0);
            icons[i] = new LayeredImage(new short[] { (short) i }, size, size, size / 2, size / 2);
            identifiers[i] = items[i].getInt("icon");
            mappings[i] = i;
        }
        LayeredImage none = new LayeredImage(new short[0], size, size, size / 2, size / 2);
        IconCollection collection = new IconCollection(icons, none, none);
        IconStoreDataWithHash store = new IconStoreDataWithHash(new IconStoreData(layers, identifiers, mappings,
                new IconVariants(collection, collection, collection, collection)));
        return store.getHash().equals(asked.getHash()) ? null : store;
    }

    /**
     * The voice samples: one for each sound name that the app plays (the distance messages, slow_down, ograniczenie,
     * the warning types' voices and 256 + each speed limit), each the MP3 frames of the app's bundled feed tone, as
     * no recordings are here; null when the client asked for none or holds them already.
     */
    public SoundDataWithHash sounds(SoundsConfig asked) {
        if (asked == null) {
            return null;
        }
        List<String> names = new ArrayList<>(Arrays.asList("200", "500", "1000", "slow_down", "ograniczenie"));
        for (DataChunk type : reference.getChunkArray("warning.types")) {
            names.add(type.getString("voice"));
        }
        for (DataChunk limit : reference.getChunkArray("speed.limits")) {
            names.add(String.valueOf(256 + limit.getInt("limit")));
        }
        byte[] tone;
        try {
            tone = Files.readAllBytes(Paths.get("src/main/assets/sounds/new_textfeed.mp3"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MediaFile[] files = names.stream().map(name -> new MediaFile(name, tone)).toArray(MediaFile[]::new);
        SoundDataWithHash sounds = new SoundDataWithHash(new SoundData(files, new SoundFileVariant[0]));
        return sounds.getHash().equals(asked.getHash()) ? null : sounds;
    }

    /** Metres between two positions on the sphere. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static void require(boolean condition, short code, String message) throws Refusal {
        if (!condition) {
            throw new Refusal(code, message);
        }
    }
}
