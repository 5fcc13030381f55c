/*
 * Defines the numeric server error identifiers as short constants and maps listed identifiers to
 * readable names. A static initializer copies the rows of errorCodeNames into errorNameTable once,
 * when the class is initialized. idToString then looks a code up in that table and falls back to a
 * generic "errId: " text for codes that have no row. The constants, the array and the table are
 * all public static, so callers can compare codes directly or read the table, and class
 * initialization fills the table before any of its static methods run.
 */
package com.pellevio.exceptions;

import java.util.Hashtable;

import unnamed.BundleHelper;

/**
 * Each short constant below is a compile-time constant, so other classes compile its value into
 * their own code; a changed number takes effect there only after they are recompiled.
 */
public final class ServerExceptionIdentifiers {
	/**
	 * The only negative identifier; every other code is a positive value from 5 to 79.
	 */
	public static final short E_INTERNAL_SERVER_ERROR = -1;
	public static final short E_ACCESS_DENIED = 5;
	public static final short E_SERVICE_NOT_FOUND = 6;
	public static final short E_SERVICEPACKAGE_NOT_FOUND = 8;
	public static final short E_USER_NOT_FOUND = 10;
	public static final short E_WRONG_PASSWORD = 12;
	public static final short E_UNAUTHORIZED = 14;
	public static final short E_SERVICECODE_NOT_FOUND = 19;
	/**
	 * Codes 41 to 43 sit here beside code 19, out of numeric order, and many numbers in the range
	 * (for example 7, 9, 48, 53) are unused, so choosing a new code means checking the whole list,
	 * not just the last line.
	 */
	public static final short E_SERVICECODE_EXPIRED = 41;
	public static final short E_SERVICECODE_USED = 42;
	public static final short E_SERVICECODE_MAX_CODE_FOR_USER = 43;
	public static final short E_MAP_NOT_FOUND = 21;
	public static final short E_TRIP_NOT_FOUND = 23;
	public static final short E_POINT_NOT_ON_MAP = 24;
	public static final short E_OUT_OF_TRIP_AVOID_JAM_INACCESSIBLE = 26;
	public static final short E_JAM_TOO_SMALL = 27;
	public static final short E_NO_ROUTE_AVOIDING_JAM = 28;
	public static final short E_TOO_FEW_POINTS_FOR_TRIP = 30;
	public static final short E_TOO_MANY_POINTS_FOR_TRIP = 31;
	public static final short E_MAP_IS_EMPTY = 32;
	public static final short E_DEMO_TRIP_NOT_FOUND = 33;
	public static final short E_DEMO_MAP_NOT_FOUND = 34;
	public static final short E_BACKUP_MODE = 35;
	public static final short E_CANNOT_REGISTER = 36;
	public static final short E_UNSUPPORTED_USERPOINTS_VERSION = 37;
	public static final short E_INVALID_REQUEST = 38;
	public static final short E_VOICE_NOT_RECOGNIZED = 39;
	public static final short E_LIMITATION_EXCEEDED = 40;
	public static final short E_UNAUTHORIZED_FORCED_MIGRATION = 44;
	public static final short E_NICKNAME_OCCUPIED = 45;                                         // "nickname occupied"
	public static final short E_EMAIL_OCCUPIED = 46;                                            // "e-mail address occupied"
	public static final short E_NICKNAME_PROFANITY = 47;                                        // "profanity in user nickname"
	public static final short E_LOCATION_SIMULATED = 49;                                        // "location simulated"
	public static final short E_RANK_UNAVAILABLE = 50;                                          // "rank unavailable"
	public static final short E_REPAIR_REPORT_REJECTED = 51;
	public static final short E_FACEBOOK_EMAIL_NOT_FOUND = 52;                                  // "Facebook e-mail not found"
	public static final short E_SOLUTION_OUT_OF_BOUNDS = 54;
	public static final short E_UNSUPPORTED_TRIP_KIND = 55;
	public static final short E_MIGRATION_ERROR = 56;                                           // "migration error"
	public static final short E_MIGRATION_EMPTY = 57;                                           // "migration empty"
	public static final short E_EULA_NOT_ACCEPTED = 58;                                          // "EULA not accepted"
	public static final short E_UNAUTHORIZED_TOKEN_MIGRATION = 59;                                           // "Unauthorized token migration"
	public static final short E_CANNOT_PURCHASE = 60;
	public static final short E_SSO_FORCE = 61;                                          // "SSO force"
	public static final short E_THROTTLING = 62;                                          // "Throttling"
	public static final short E_REQUIRED_CONFIRMATION_EMAIL = 63;                                          // "Required confirmation e-mail"
	public static final short E_WIFI_TURN_OFF = 64;
	public static final short E_NICKNAME_REQUIRED = 65;                                          // "Nickname required"
	public static final short E_NOT_SOCIALIZED = 66;                                          // "Account is not socialized"
	public static final short E_SESSION_DESTROYED = 67;                                          // "Session destroyed"
	public static final short E_NICKNAME_INVALID = 68;                                          // "Nickname invalid"
	public static final short E_SHARE_POINT_SESSION_EXPIRED = 69;                                // "Share point session expired"
	public static final short E_CONSENT_REQUIRED = 70;                                		    // "Consent required"
	public static final short E_USER_HAS_ALREADY_VARIANT = 71;                                  // "User has already a variant"
	public static final short E_MY_DRIVING_STYLE_BLOCKED = 72;
	public static final short E_CANNOT_FETCH_AREAS = 73;
	public static final short E_SSO_REGISTRATION_FORCE = 74;                                          // "SSO registration force"
	public static final short E_SSO_REGISTRATION_TOKEN_INVALID = 75;                                          // "SSO registration token invalid"
	public static final short E_SSO_REGISTRATION_TOKEN_EXPIRED = 76;                                          // "SSO registration token expired"
	public static final short E_SSO_REGISTRATION_TOKEN_SMS_SENDING_ERROR = 77;                                          // "SSO registration token SMS sending error"
	public static final short E_SSO_REGISTRATION_TOKEN_SMS_SENDING_STATUS_UNKNOWN = 78;                                          // "SSO registration token SMS sending status unknown"
	public static final short E_SSO_REGISTRATION_TOKEN_INVALID_TOO_MANY = 79;                                          // "SSO registration token invalid too many"

	/**
	 * Each row pairs a boxed Short code at index 0 with its name at index 1, and the static block
	 * reads only these two positions. Row order does not affect lookups. Rows are Object pairs, so
	 * the compiler does not check that index 0 is a Short or that index 1 is a String. A key of
	 * another type is simply never found, and a non-String name makes idToString throw
	 * ClassCastException. The last three rows rely on autoboxing, which yields a Short equal to
	 * new Short of the same value, so the same lookup finds them.
	 */
	public static final Object[][] errorCodeNames = {
            {new Short(E_INTERNAL_SERVER_ERROR), "E_INTERNAL_SERVER_ERROR"},
            {new Short(E_ACCESS_DENIED), "E_ACCESS_DENIED"},
            {new Short(E_SERVICE_NOT_FOUND), "E_SERVICE_NOT_FOUND"},
            {new Short(E_SERVICEPACKAGE_NOT_FOUND), "E_SERVICEPACKAGE_NOT_FOUND"},
            {new Short(E_USER_NOT_FOUND), "E_USER_NOT_FOUND"},
            {new Short(E_WRONG_PASSWORD), "E_WRONG_PASSWORD"},
            {new Short(E_UNAUTHORIZED), "E_UNAUTHORIZED"},
            {new Short(E_SERVICECODE_NOT_FOUND), "E_SERVICECODE_NOT_FOUND"},
            {new Short(E_SERVICECODE_EXPIRED), "E_SERVICECODE_EXPIRED"},
            {new Short(E_SERVICECODE_USED), "E_SERVICECODE_USED"},
            {new Short(E_SERVICECODE_MAX_CODE_FOR_USER), "E_SERVICECODE_MAX_CODE_FOR_USER"},
            {new Short(E_MAP_NOT_FOUND), "E_MAP_NOT_FOUND"},
            {new Short(E_TRIP_NOT_FOUND), "E_TRIP_NOT_FOUND"},
            {new Short(E_POINT_NOT_ON_MAP), "E_POINT_NOT_ON_MAP"},
            {new Short(E_OUT_OF_TRIP_AVOID_JAM_INACCESSIBLE), "E_OUT_OF_TRIP_AVOID_JAM_INACCESSIBLE"},
            {new Short(E_JAM_TOO_SMALL), "E_JAM_TOO_SMALL"},
            {new Short(E_NO_ROUTE_AVOIDING_JAM), "E_NO_ROUTE_AVOIDING_JAM"},
            {new Short(E_TOO_FEW_POINTS_FOR_TRIP), "E_TOO_FEW_POINTS_FOR_TRIP "},
            {new Short(E_TOO_MANY_POINTS_FOR_TRIP), "E_TOO_MANY_POINTS_FOR_TRIP"},

            {new Short(E_MAP_IS_EMPTY), "E_MAP_IS_EMPTY"},
            {new Short(E_DEMO_TRIP_NOT_FOUND), "E_DEMO_TRIP_NOT_FOUND"},
            {new Short(E_DEMO_MAP_NOT_FOUND), "E_DEMO_MAP_NOT_FOUND"},
            {new Short(E_BACKUP_MODE), "E_BACKUP_MODE"},
            {new Short(E_CANNOT_REGISTER), "E_CANNOT_REGISTER"},
            {new Short(E_UNSUPPORTED_USERPOINTS_VERSION), "E_UNSUPPORTED_USERPOINTS_VERSION"},
            {new Short(E_INVALID_REQUEST), "E_INVALID_REQUEST"},

            {new Short(E_VOICE_NOT_RECOGNIZED), "E_VOICE_NOT_RECOGNIZED"},
            {new Short(E_LIMITATION_EXCEEDED), "E_LIMITATION_EXCEEDED"},

            {new Short(E_UNAUTHORIZED_FORCED_MIGRATION), "E_UNAUTHORIZED_FORCED_MIGRATION"},

            {new Short(E_NICKNAME_OCCUPIED), "E_NICKNAME_OCCUPIED"}, // nickname occupied
            {new Short(E_EMAIL_OCCUPIED), "E_EMAIL_OCCUPIED"}, // e-mail address occupied
            {new Short(E_NICKNAME_PROFANITY), "E_NICKNAME_PROFANITY"}, // profanity in user nickname


            {new Short(E_LOCATION_SIMULATED), "E_LOCATION_SIMULATED"},

            {new Short(E_RANK_UNAVAILABLE), "E_RANK_UNAVAILABLE"},
            {new Short(E_REPAIR_REPORT_REJECTED), "E_REPAIR_REPORT_REJECTED"},
            {new Short(E_FACEBOOK_EMAIL_NOT_FOUND), "E_FACEBOOK_EMAIL_NOT_FOUND"},

            {new Short(E_SOLUTION_OUT_OF_BOUNDS), "E_SOLUTION_OUT_OF_BOUNDS"},


            {new Short(E_UNSUPPORTED_TRIP_KIND), "E_UNSUPPORTED_TRIP_KIND"},
            {new Short(E_MIGRATION_ERROR), "E_MIGRATION_ERROR"},
            {new Short(E_MIGRATION_EMPTY), "E_MIGRATION_EMPTY"},

            {new Short(E_EULA_NOT_ACCEPTED), "E_EULA_NOT_ACCEPTED"},

            {new Short(E_CANNOT_PURCHASE), "E_CANNOT_PURCHASE"},

            {new Short(E_SSO_FORCE), "E_SSO_FORCE"},
            {new Short(E_THROTTLING), "E_THROTTLING"},

            {new Short(E_REQUIRED_CONFIRMATION_EMAIL), "E_REQUIRED_CONFIRMATION_EMAIL"},

            {new Short(E_SESSION_DESTROYED), "E_SESSION_DESTROYED"},
            {new Short(E_NICKNAME_INVALID), "E_NICKNAME_INVALID"},
            {new Short(E_SHARE_POINT_SESSION_EXPIRED), "E_SHARE_POINT_SESSION_EXPIRED"},
            {new Short(E_CANNOT_FETCH_AREAS), "E_CANNOT_FETCH_AREAS"},

            {new Short(E_SSO_REGISTRATION_FORCE), "E_SSO_REGISTRATION_FORCE"},

            {new Short(E_SSO_REGISTRATION_TOKEN_INVALID), "E_SSO_REGISTRATION_TOKEN_INVALID"},
            {new Short(E_SSO_REGISTRATION_TOKEN_EXPIRED), "E_SSO_REGISTRATION_TOKEN_EXPIRED"},
            {new Short(E_SSO_REGISTRATION_TOKEN_SMS_SENDING_ERROR), "E_SSO_REGISTRATION_TOKEN_SMS_SENDING_ERROR"},
            {new Short(E_SSO_REGISTRATION_TOKEN_SMS_SENDING_STATUS_UNKNOWN), "E_SSO_REGISTRATION_TOKEN_SMS_SENDING_STATUS_UNKNOWN"},

            {E_CONSENT_REQUIRED, "E_CONSENT_REQUIRED"},
            {E_USER_HAS_ALREADY_VARIANT, "E_USER_HAS_ALREADY_VARIANT"},
            {E_MY_DRIVING_STYLE_BLOCKED, "E_MY_DRIVING_STYLE_BLOCKED"},
    };

    /**
     * Written only by the static block below, with Short keys and String names. Hashtable rejects
     * null keys and values, so a row holding null would make put throw and class initialization
     * fail.
     */
    public static final Hashtable errorNameTable = new Hashtable();

    static {
        // Static initializers run in textual order, so errorCodeNames is already built when this
        // loop runs; placing this block above the array declaration would be an illegal forward
        // reference and would not compile.
        for (int i = 0; i < errorCodeNames.length; ++i) {
            // Hashtable replaces the value of an existing key, so if two rows shared a code the
            // later row's name would win: rows {5, "A"} then {5, "B"} leave 5 mapped to "B".
            errorNameTable.put(errorCodeNames[i][0], errorCodeNames[i][1]);
        }
    }

    /**
     * Returns the stored name for a code that has a row, or for any other code the text
     * BundleHelper.concat builds from the prefix "errId: " and the number. For example, 6 gives
     * "E_SERVICE_NOT_FOUND", while 7, which has no constant or row, takes the second branch.
     */
    public static String idToString(final short errId) {
        // The key must be a Short, not an Integer: Short.equals matches only another Short, so
        // boxing errId as an int would never find the stored keys.
        final Object key = new Short(errId);
        if (errorNameTable.containsKey(key)) {
            // The cast relies on every row storing a String name.
            return (String) errorNameTable.get(key);
        } else {
            // Codes without a row, such as 7 or -2, reach this branch rather than failing the
            // lookup.
            return BundleHelper.concat("errId: ", errId);
        }
    }


}
