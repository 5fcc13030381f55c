/*
 * Collects the constants shared across the program in one interface: trip and token type codes,
 * display priorities, client and server brand names, app variant names, device-property keys with
 * their delimiters, consent ids, packet property keys and SSO parameter names. Classes that
 * implement the interface, or code that imports its members statically, can use them without a
 * prefix. The nested ServerBrandName class works as a hand-made enumeration. Each constructor call
 * stores the new instance in a shared Hashtable under its name, and valueOf and values read that
 * table, so they see the ten built-in brands plus any instance created later.
 */
package com.pellevio;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

public interface Globals {

  /**
   * Fields of an interface are implicitly public, static and final, so the explicit modifiers on
   * other lines change nothing. DEFAULT_TRIP_TYPE and QUICK_TRIP_TYPE share the value 0, so a
   * comparison cannot tell them apart.
   */
  final int DEFAULT_TRIP_TYPE = 0;
  final int QUICK_TRIP_TYPE = 0;
  final int SHORT_TRIP_TYPE = 1;

  final int POI_TOKEN_TYPE = 1;
  final int SHARE_LOCATION_TOKEN_TYPE = 2;

  final int DETAILS_TYPE_RECEIVED_THANKS = 1;

  /**
   * The default general trip type has the same value as GENERAL_TRIP_TYPE_BY_CAR (1).
   */
  final byte DEFAULT_GENERAL_TRIP_TYPE = 1;
  final byte GENERAL_TRIP_TYPE_NO_TYPE = 0;
  final byte GENERAL_TRIP_TYPE_BY_CAR = 1;
  final byte GENERAL_TRIP_TYPE_WALKING = 2;
  final byte GENERAL_TRIP_TYPE_PUBLIC_TRANSPORT = 3;
  final byte GENERAL_TRIP_TYPE_BIKE = 4;

  /**
   * These codes, 9 and 11, are a separate numbering from the GENERAL_TRIP_TYPE values, where
   * walking is 2 and public transport is 3. Comparing a value from one set with a constant from
   * the other gives false even for the same kind of trip.
   */
  final byte TRIP_TYPE_WALKING = 9;
  final byte TRIP_TYPE_PUBLIC_TRANSPORT = 11;

  /**
   * The priorities span the whole signed byte range from -128 to 127, with NORMAL at 0, so plain
   * numeric comparison ranks them and other values fit between the named levels.
   */
  final byte DISPLAY_PRIORITY_LOWEST = -128;
  final byte DISPLAY_PRIORITY_LOW = -64;
  final byte DISPLAY_PRIORITY_NORMAL = 0;
  final byte DISPLAY_PRIORITY_HIGH = 63;
  final byte DISPLAY_PRIORITY_HIGHEST = 127;

  final int MAX_WAYPOINTS = 20;
  final int NOT_SET_ID = -1;
  final int PROTOCOL_VERSION_J2xE = 23;
  final int MAX_DISTANCE_TO_TRIP = 100;

  public static final String ANDROID_PLATFORM_MARKER = "[android]";

  public static final String CLIENT_BRAND_NAME_GOOGLE_DEFAULT = "google-default";
  public static final String CLIENT_BRAND_NAME_DEFAULT = "default";
  public static final String CLIENT_BRAND_NAME_ERA = "era";
  public static final String CLIENT_BRAND_NAME_NAVIPLUS = "naviplus";
  public static final String CLIENT_BRAND_NAME_OI_PLAY = "oi-play";
  public static final String CLIENT_BRAND_NAME_ORANGE = "orange";
  public final static String CLIENT_BRAND_NAME_TMOBILE_NAVI = "tmobile-navi";
  public final static String CLIENT_BRAND_NAME_TMOBILE_SSO = "tmobile-sso";
  public static final String CLIENT_BRAND_NAME_TMOBILE_ASTERIX = "tmobile-asterix";

  final String USER_ID_ATTRIBUTE = "X-Reg-ID";
  final String PASSWORD_ATTRIBUTE = "X-Reg-Pass";

  public static final String SERVER_BRAND_NAME_BETA = "beta";
  public static final String SERVER_BRAND_NAME_BETA_STABLE = "beta-stable";
  public static final String SERVER_BRAND_NAME_CB = "cb";
  public static final String SERVER_BRAND_NAME_ORANGE = "orange";
  public final static String SERVER_BRAND_NAME_PLAY = "nx-play";
  public final static String SERVER_BRAND_NAME_PLUS = "plus";
  public final static String SERVER_BRAND_NAME_DEFAULT = "default";
  public final static String SERVER_BRAND_NAME_MARKETS = "markets";
  public final static String SERVER_BRAND_NAME_SAMSUNG_MARKET = "samsung-market";
  public static final String SERVER_BRAND_NAME_CENTRAL_EUROPE = "welrira-ce";

  final static String APP_VARIANT_PZU_DRIVE = "pzu_drive_ne";
  final static String APP_VARIANT_LINK4 = "link4";
  final static String APP_VARIANT_LINK4_CASHBACK = "link4_cashback";
  final static String APP_VARIANT_LINK4_CASHBACK_TRIAL = "link4_cashback_trial";
  final static String APP_VARIANT_AUTO_SWIAT = "auto_swiat";
  final static String APP_VARIANT_CB = "cb";

  public final static String DEVPROP_ANDROID_ID = "android.id";
  public final static String DEVPROP_BRAND = "brand";
  /**
   * A string joined with DEVPROP_DELIMITER_SPACES and split on DEVPROP_DELIMITER_SPLIT keeps the
   * spaces around each part, so "a=1 | b=2" splits into "a=1 " and " b=2".
   */
  public final static String DEVPROP_DELIMITER = "|";
  public final static String DEVPROP_DELIMITER_SPACES = " | ";
  /**
   * The bar is escaped because String.split takes a regular expression. A bare "|" is an empty
   * alternation that matches everywhere and would split between every character.
   */
  public final static String DEVPROP_DELIMITER_SPLIT = "\\|";
  public final static String DEVPROP_DEVICE_CODE = "DEVICE_CODE";
  public final static String DEVPROP_GPS_TYPE = "GPS_TYPE";
  public final static String DEVPROP_HEX_ID = "midlet.hexid";
  public final static String DEVPROP_IMEI = "imei";
  public final static String DEVPROP_KEY_VALUE_DELIMITER = "=";
  public final static String DEVPROP_MEMORY_FREE = "freeMemory";
  public final static String DEVPROP_MEMORY_TOTAL = "totalMemory";
  public final static String DEVPROP_MICROEDITION_CONFIGURATION = "microedition.configuration";
  public final static String DEVPROP_MICROEDITION_ENCODING = "microedition.encoding";
  public final static String DEVPROP_MICROEDITION_PLATFORM = "microedition.platform";
  public final static String DEVPROP_MICROEDITION_PROFILES = "microedition.profiles";
  public final static String DEVPROP_MOCK_LOCATIONS = "mock.locations";
  public final static String DEVPROP_VERSION = "version";

  final static String LIVE_LOCALIZATION_CONSENT_ID = "live_localization";
  final static String MARKETING_CONSENT_ID = "marketing";
  final static String MY_CT_CONSENT_ID = "my_ct";
  final static String MY_CT_WITH_MY_DRIVING_STYLE_CONSENT_ID = "my_ct_with_my_driving_style";
  final static String MY_DRIVING_STYLE_CONSENT_ID = "my_driving_style";
  final static String OKAPI_CONSENT_ID = "okapi";

  final static String JAD_HEX_ID = "Midlet-Hexid";
  final static String JAD_NOTIFY_INSTALL = "MIDlet-Install-Notify";
  final static String JAD_NOTIFY_DELETE = "MIDlet-Delete-Notify";

  final static String FIREBASE_DYNAMIC_LINK_RECOMMENDATION_ENDPOINT = "recommendation";
  final static String FIREBASE_DYNAMIC_LINK_RECOMMENDATION_TOKEN = "token";

  /**
   * Used with matches, the pattern accepts a string containing "plus" anywhere and is
   * case-sensitive, so "tmobile-plus" matches but "Plus" does not.
   */
  final static Pattern PLUS_CLIENT_BRANDS_PATTERN = Pattern.compile("^.*plus.*$");

  /**
   * Arrays.asList gives a fixed-size list, so calling add or remove on this shared constant throws
   * UnsupportedOperationException.
   */
  final static List<String> CLIENT_BRANDS_COULD_BE_SOCIALIZED_WITOUT_NICKNAME = Arrays.asList("ios-default");

  public static final String PACKET_PROP_CBRADIO_AREA_DATA = "cbradio.area.data";
  public static final String PACKET_PROP_CBRADIO_TRIP_DATA = "cbradio.trip.data";
  public static final String PACKET_PROP_CLIENT_DEVICE_PROPERTIES = "client.deviceProperties";
  public static final String PACKET_PROP_CLIENT_LOCALE = "client.locale";
  public static final String PACKET_PROP_CLIENT_MODE_SIMPLE_REGISTRATION = "client.mode.simpleRegistration";
  public static final String PACKET_PROP_CLIENT_MODE_SIMPLE_REGISTRATION_OLD_KEY = "client.mode.simpleWapRegistration";
  public static final String PACKET_PROP_CLIENT_VERSION = "client.version";
  public static final byte PACKET_PROP_VALUE_CLIENT_MODE_SIMPLE_REGISTRATION_DISABLED = 0;
  public static final byte PACKET_PROP_VALUE_CLIENT_MODE_SIMPLE_REGISTRATION_MSISDN = 1;
  public static final byte PACKET_PROP_VALUE_CLIENT_MODE_SIMPLE_REGISTRATION_IMEI = 2;
  public static final byte PACKET_PROP_VALUE_CLIENT_MODE_SIMPLE_REGISTRATION_LIVE_ID = 3;
  public static final String PACKET_PROP_EMAIL = "user.email";
  public static final String PACKET_PROP_EMAILS = "eme";
  public final static String PACKET_PROP_HTTP_HEADERS = "http.headers";
  public final static String PACKET_PROP_HTTP_PARAMETERS = "http.parameters";
  public static final String PACKET_PROP_MARKET_NOTIFICATION_DATA_JSON = "market.json";
  public static final String PACKET_PROP_ORDERED_PACKAGES_FROM_V70 = "ppf63";
  public static final String PACKET_PROP_PACKAGES_NO_ORDERED_PACKAGES = "packages.noOrderedPackages";
  public static final String PACKET_PROP_PACKAGES_NO_ORDERED_PACKAGES_TITLE = "packages.noOrderedPackagesTitle";
  public static final String PACKET_PROP_PACKAGES_ONLINE_SHOPPING_URL = "packages.online.shopping.url";
  public static final String PACKET_PROP_SSO_TOKEN = "sso.token";
  public static final String PACKET_PROP_TRAFFIC_COLOR = "traffic.color";
  public static final String PACKET_PROP_TRAFFIC_LEVEL = "traffic.level";

  public static final String BACKGROUND_MAP_LARGE_NAME = "BACKGROUND-MAP-LARGE";
  public static final String BACKGROUND_MAP_NED_NAME = "BACKGROUND-MAP-NED";
  public static final String BACKGROUND_MAP_NED_OLD_DROID_NAME = "BACKGROUND-MAP-NED_OLD_DROID";
  public static final String BACKGROUND_MAP_SMALL_NAME = "BACKGROUND-MAP-SMALL";

  public static final String NEW_SESSION_ID_HEADER = "X-new-session";

  public static final String WELRIRA_VERSION = "welrira.version";
  public static final String REVISION_TIMESTAMP = "rev.time";
  public static final String NO_GPS_FLAG = "_NO_GPS";
  /**
   * The value begins with '&' and ends with '=', so appending it followed by a value adds one
   * query parameter to a URL that already has a query part.
   */
  public static final String USER_AGENT_PARAMETER = "&replace_user_agent=";
  public static final String SSO_URL = "url";
  public static final String SSO_TOKEN_PARAM_NAME = "token";
  public static final String SSO_FILTER_MNC = "sso_mnc";
  public static final String SSO_MNC_PARAM_NAME = "mnc";
  public static final String SSO_DEVICE_PARAM_NAME = "dev";
  public static final String SSO_USER_PARAM_NAME = "usr";
  public static final String SSO_VERSION_PARAM_NAME = "version";
  public static final String SSO_FILTER = "sso";
  public static final String SSO_STATUS = "sso_status";
  public static final String SSO_APK_URL = "apk_url";
  public static final String SSO_MESSAGE = "sso_message";
  public static final String SSO_USER_AGENT = "user_agent";

  public static final String RECALCULATE_TRIP = "trip.recalc";

  /**
   * Works like an enum whose constants live in brandsByName. Unlike an enum, its constructor is
   * public, so any code can add a brand, which valueOf and values then return.
   */
  public static class ServerBrandName {

    /**
     * This field must stay declared above the static instances, because static initializers run in
     * source order. If the table were still null, each constructor's put would throw
     * NullPointerException and class initialization would fail.
     */
    public static final Hashtable brandsByName = new Hashtable();

    public static final ServerBrandName BETA = new ServerBrandName(SERVER_BRAND_NAME_BETA);
    public static final ServerBrandName BETA_STABLE = new ServerBrandName(SERVER_BRAND_NAME_BETA_STABLE);
    public static final ServerBrandName DEFAULT = new ServerBrandName(SERVER_BRAND_NAME_DEFAULT);
    public static final ServerBrandName CB = new ServerBrandName(SERVER_BRAND_NAME_CB);
    public static final ServerBrandName ORANGE = new ServerBrandName(SERVER_BRAND_NAME_ORANGE);
    public final static ServerBrandName PLAY = new ServerBrandName(SERVER_BRAND_NAME_PLAY);
    public final static ServerBrandName PLUS = new ServerBrandName(SERVER_BRAND_NAME_PLUS);
    public final static ServerBrandName MARKETS = new ServerBrandName(SERVER_BRAND_NAME_MARKETS);
    public final static ServerBrandName SAMSUNG_MARKET = new ServerBrandName(SERVER_BRAND_NAME_SAMSUNG_MARKET);
    public static final ServerBrandName CENTRAL_EUROPE = new ServerBrandName(SERVER_BRAND_NAME_CENTRAL_EUROPE);

    public final String name;

    /**
     * Registering replaces any earlier entry with the same name, so valueOf then returns the newer
     * instance. A null name makes Hashtable.put throw NullPointerException.
     */
    public ServerBrandName(String n) {
      this.name = n;
      brandsByName.put(name, this);
    }

    /**
     * Lookup is exact and case-sensitive: valueOf("nx-play") gives PLAY, while valueOf("play")
     * throws IllegalArgumentException. A null name throws NullPointerException from containsKey.
     */
    public static ServerBrandName valueOf(String name) {
      if (brandsByName.containsKey(name)) {
        return (ServerBrandName) brandsByName.get(name);
      }
      throw new IllegalArgumentException("Could not find server brand named: " + name);
    }

    /**
     * The array is sized from the table and filled in the Hashtable's enumeration order. That
     * order depends on hashing, not on declaration order, so positions in the result carry no
     * meaning.
     */
    public static ServerBrandName[] values() {
      Enumeration els = brandsByName.elements();
      ServerBrandName[] result = new ServerBrandName[brandsByName.size()];

      for (int i = 0; els.hasMoreElements(); i++) {
        result[i] = (ServerBrandName) els.nextElement();
      }
      return result;
    }

    @Override
    public String toString() {
      // Returns the brand string itself, for example "welrira-ce" for CENTRAL_EUROPE, so
      // valueOf(brand.toString()) gives back the instance registered under that name.
      return name;
    }

  }

}
