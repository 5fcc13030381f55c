/*
 * Protocol constants grouped in nested interfaces: a version byte, peer types, security and
 * compression modes as bytes, and packet identifiers as ints. Packet identifiers follow a bit
 * layout. Plain requests carry bit 0x10000 and responses bit 0x20000, and a request and its
 * response share the same low 16 bits. CB-flavor identifiers add bit 0x100000 on top of that.
 * IdentifiersHelper reads the nested interfaces of Packets by reflection, so their int fields
 * become entries in its identifier-to-name lookup.
 */
package com.welrira.net.protocol;

/**
 * The class containing definitions of basic data, protocol-wise.
 */
public interface Identifiers {	

	/**
	 * Version byte; CURRENT is an alias of VERSION_3, so code that sends CURRENT follows any
	 * change of this alias without further edits.
	 */
	public interface Versions {
		/** The protocol version */
		public final static byte VERSION_3 = 3;
		
		/** The protocol version to be used at the moment */
		public final static byte CURRENT = VERSION_3;
	}
	
	
	/**
	 * Peer role codes as bytes, numbered 0 to 3 with no gaps; they sit outside Packets, so
	 * IdentifiersHelper does not register their names.
	 */
	public interface PeerType {
		public final static byte MOBILE_CLIENT = 0;
		public final static byte SERVER_RELAY = 1;
		public final static byte PATCH_EDITOR = 2;
		public final static byte HANDLER_PROXY = 3;
	}
	
	
	/**
	 * Mode values 0 to 2 as bytes; NONE here shares the value 0 with Compression.NONE, so a
	 * security mode and a compression mode must not be compared with each other.
	 */
	public interface Security {
		/**
		 * Security mode: use no encryption what-so-ever
		 */
		public final static byte NONE = 0;
		
		/**
		 * Security mode: use RSA and AES encryption
		 */
		public final static byte RSA_AND_AES = 1;

		/**
		 * Security mode: use extended RSA and AES GCM NoPadding 128 tag encryption, HTTP only
		 */
		public final static byte EXTENDED_RSA_AND_AES_GCM_NOPADDING_128_TAG_HTTP_ONLY = 2;
	}
	
	/**
	 * Compression mode bytes; NullCompressor and NullDecompressor both report NONE from
	 * getAlgorithm, and NullCompressor writes it into the packet header before the header is
	 * serialized.
	 */
	public interface Compression {
		/**
		 * Compression mode: do not compress data
		 */
		public final static byte NONE = 0;
		
		/**
		 * Compression mode: zlib-compress data
		 */
		public final static byte ZLIB = 1;
	}

	
	/** Basic data packet types used in the protocol */
	public interface Packets {
		/**
		 * The reserved keep alive packet with no data.
		 */
		public final static int KEEP_ALIVE = 1;
		
		/**
		 * Like KEEP_ALIVE, this identifier has neither the request bit 0x10000 nor the response
		 * bit 0x20000, so IdentifiersHelper gives it no REQ or RES prefix. Both constants are
		 * declared directly on Packets rather than in a nested interface, and IdentifiersHelper
		 * registers names only from nested interfaces.
		 */
		public final static int ENCAPSULATED_V1 = 2;
		
		/** Packet identifiers of the CB flavor; each of them carries the flavor mask */
		public interface CBFlavor {
			/**
			 * Flavor bit 0x100000, above both the request bit and the response bit.
			 * IdentifiersHelper reads a field named MASK by reflection to recognise a flavor. A
			 * new flavor interface without MASK gets no flavor name, and its nested interfaces are
			 * not registered.
			 */
			public final static int MASK = 0x100000;
			
			/**
			 * Each ID here is MASK plus the plain request ID, for example AUTHORIZE 0x110003 =
			 * 0x100000 + 0x10003. Only a subset of the plain requests has such a flavored form.
			 */
			public interface Request {
				public final static int USER_CREATION = 0x110001;
				public final static int AUTHORIZE = 0x110003;
				public final static int SYNCHRONIZE = 0x110005;
				public final static int STATUS_CHECK = 0x110006;
				public final static int MAP_TILES = 0x11000A;
				public final static int REPORT = 0x11000D;
				public final static int RESET_PASSWORD = 0x110017;
				public final static int NICKNAME_CHANGE = 0x11001F;
				public final static int USER_STATS = 0x110020;
				public final static int USER_RANKING = 0x110021;
				public final static int USER_PROFILE = 0x110022;
				public final static int SEND_EMAIL_CONFIRM = 0x110023;
				public final static int QUERY_NICKNAME = 0x110028;
				public final static int SET_FACEBOOK_IDENTIFIER = 0x110029;
				public final static int PUBLISH_ON_FACEBOOK = 0x11002A;
				public final static int NOTIFICATION = 0x11002C;
				public final static int USER_STATS_AND_RANKING_CONFIG = 0x11002D;
				public final static int STORE_GCM_ID = 0x11002E;
				public final static int NOTIFICATION_TRACKER = 0x110030;
				public final static int WEATHER_FORECAST_DETAILS = 0x110032;
				public final static int SPEED_LIMIT_REPORT = 0x110043;
			}
			
			/**
			 * Each ID is MASK plus the plain response ID, so SPEED_LIMIT_REPORT 0x120043 =
			 * 0x100000 + 0x20043; it pairs with flavored request 0x110043 through the same low
			 * bits 0x0043.
			 */
			public interface Response {
				public final static int USER_CREATION = 0x120001;
				public final static int AUTHORIZE = 0x120003;
				public final static int SYNCHRONIZE = 0x120005;
				public final static int STATUS_CHECK = 0x120006;
				public final static int MAP_TILES = 0x12000A;
				public final static int REPORT = 0x12000D;
				public final static int RESET_PASSWORD = 0x120017;
				public final static int NICKNAME_CHANGE = 0x12001F;
				public final static int USER_STATS = 0x120020;
				public final static int USER_RANKING = 0x120021;
				public final static int USER_PROFILE = 0x120022;
				public final static int SEND_EMAIL_CONFIRM = 0x120023;
				public final static int QUERY_NICKNAME = 0x120028;
				public final static int SET_FACEBOOK_IDENTIFIER = 0x120029;
				public final static int PUBLISH_ON_FACEBOOK = 0x12002A;
				public final static int NOTIFICATION = 0x12002C;
				public final static int USER_STATS_AND_RANKING_CONFIG = 0x12002D;
				public final static int STORE_GCM_ID = 0x12002E;
				public final static int NOTIFICATION_TRACKER = 0x120030;
				public final static int WEATHER_FORECAST_DETAILS = 0x120032;
				public final static int SPEED_LIMIT_REPORT = 0x120043;
			}
		}
		
		/**
		 * Plain request IDs are 0x10000 plus a per-packet number, and the matching Response
		 * constant uses the same number with 0x20000 instead. For example, MAP_TILES is 0x1000A
		 * here and 0x2000A as a response. Values must stay distinct across all nested interfaces,
		 * because IdentifiersHelper keys its name map by value.
		 */
		public interface Request {
			/**
			 * Base value with no packet number; it equals IdentifiersHelper.requestMask. The
			 * helper also registers this field as a name, so getPacketName(0x10000) yields
			 * REQ_REQ.
			 */
			public final static int REQ = 0x10000;
			
			/** Create user request */
			public final static int USER_CREATION =  	0x10001;
			
			public final static int REGISTER = 0x10002;
			
			/** The authorization packet */
			public final static int AUTHORIZE =			0x10003;
			
			public final static int UPDATE_CHECK = 0x10004;
			
			public final static int SYNCHRONIZE = 0x10005;
			
			public final static int STATUS_CHECK = 0x10006;
			
			public final static int ROUTE_COMPUTING = 0x10007;
			
			public final static int PLACE_DETAILS = 0x10008;
			
			public final static int FREE_SEARCH = 0x10009;
			
			/** The packet used for requesting map tiles */
			public final static int MAP_TILES = 		0x1000A;
			
			/** The packet sent to get a list of services */
			public final static int SERVICE_PACKAGES =	0x1000B;
			
			public final static int SERVICE_CODE_ENTRY = 0x1000C;
			
			/** A generic report */
			public final static int REPORT = 			0x1000D;
			
			public final static int APP_STORE_TRANSACTIONS = 0x1000E;
			
			public final static int GET_EULA = 0x1000F;
			
			public final static int USER_INFO_UPDATE = 0x10010;
			
			public final static int CHECK_PENDING_ROUTE = 0x10011;
			
			public final static int STORE_USER_DATA = 0x10012;
			
			public final static int GOOGLE_PLAY_TRANSACTIONS = 0x10013;
			
			public final static int WINDOWS_STORE_TRANSACTION_STARTED = 0x10014;
			
			public final static int WINDOWS_STORE_TRANSACTIONS = 0x10015;	
			
			public final static int CONVERT_LEGACY_DATA = 0x10016;
			
			/**
			 * Its low bits 0x0017 match CBFlavor.Request.RESET_PASSWORD (0x110017). That is the
			 * one flavored ID whose name differs from the plain constant with the same low bits.
			 */
			public final static int RECOVER_LOST_PASSWORD = 0x10017;
			
			/** The generic server prompt answer packet */
			public final static int SERVER_PROMPT_ANSWER = 0x10018;
			
			public final static int FACEBOOK = 0x10019;
			
			public final static int LIST_VOICES = 0x1001A;
			
			public final static int DOWNLOAD_VOICE = 0x1001B;
			
			public final static int CONFIGURE_ACCOUNT = 0x1001C;
			
			/**
			 * Deprecated, but it still holds 0x1001D, so that number stays taken and must not be
			 * reused by a new constant.
			 */
			@Deprecated
			public final static int COUPON = 0x1001D;
			
			/** The packet responsible for obtaining service rights */
			public final static int SERVICE_RIGHTS =	0x1001E;
			
			/** The packet responsible for changing user's nickname */
			public final static int NICKNAME_CHANGE = 	0x1001F;
			
			/** The packet sent when requesting user's stats */
			public final static int USER_STATS = 		0x10020;
			
			/** The packet sent when requesting user's ranking */
			public final static int USER_RANKING = 		0x10021;
			
			/** The packet sent when requesting user's profile */
			public final static int USER_PROFILE = 		0x10022;
			
			public final static int SEND_EMAIL_CONFIRM = 0x10023;
			
			public final static int ROUTE_INFO = 0x10024;
			
			public final static int GET_EULA_URL = 0x10025;
			
			public final static int ACCEPTED_EULA = 0x10026;
			
			public final static int ACCEPTED_WITHDRAWAL_RESIGNATION = 0x10027;
			
			public final static int QUERY_NICKNAME = 0x10028;
			
			public final static int SET_FACEBOOK_IDENTIFIER = 0x10029;
			
			public final static int PUBLISH_ON_FACEBOOK = 0x1002A;
			
			public final static int UPDATE_VARIANT = 0x1002B;
			
			public final static int NOTIFICATION = 0x1002C;
			
			public final static int USER_STATS_AND_RANKING_CONFIG = 0x1002D;
			
			public final static int STORE_GCM_ID = 0x1002E;
			
			/**
			 * Between the flavored STORE_GCM_ID (0x2E) and NOTIFICATION_TRACKER (0x30), this
			 * number has no CBFlavor counterpart.
			 */
			public final static int GET_NOTIFICATION = 0x1002F;
			
			public final static int NOTIFICATION_TRACKER = 0x10030;
			
			public final static int CHECK_ACCOUNT = 0x10031;
			
			public final static int WEATHER_FORECAST_DETAILS = 0x10032;
			
			public final static int SERVICE_PACKAGES_ORDER = 0x10033;
			
			public final static int LOCATION_DISCLOSURE_CONSENT = 0x10034;
			
			public final static int TMOBILE_SSO_HAND_SHAKE = 0x10035;
			
			public final static int MEDIA_UPDATE = 0x10036;
			
			public final static int GET_PARKINGS_AROUND_POINT = 0x10037;
			
			public final static int GET_ADDITIONAL_EULA = 0x10038;
			
			public final static int ACCEPTED_ADDITIONAL_EULA = 0x10039;
			
			/**
			 * Numbering jumps here from 0x10039 to 0x10040. Values 0x1003A to 0x1003F are not
			 * assigned in this interface, so a new ID cannot be found by counting the constants
			 * above.
			 */
			public final static int PLAY_OAUTH_HAND_SHAKE = 0x10040;
			
			public final static int USER_STATS_DETAILS = 0x10041;
			
			/**
			 * A separate ID from QUERY_NICKNAME 0x10028, so the two forms are told apart by
			 * identifier alone.
			 */
			public final static int UNAUTHORIZED_QUERY_NICKNAME = 0x10042;
			
			public final static int SPEED_LIMIT_REPORT = 0x10043;
			
			public final static int TWITTER_TRAFFIC = 0x10044;
			
			public final static int NOTIFY_CORRECTION_POI = 0x10045;
			
			public final static int GEOCODE = 0x10046;
			
			public final static int SEND_REGISTRATION_TOKEN = 0x10047;
			
			/**
			 * Likewise distinct from NOTIFICATION_TRACKER 0x10030, the identifier alone separates
			 * the two forms.
			 */
			public final static int UNAUTHORIZED_NOTIFICATION_TRACKER = 0x10048;
			
			public final static int ENCODE_SHARING_TOKEN = 0x10049;
			
			/**
			 * TEST takes 0x1004B; 0x1004A and 0x1004C to 0x1004F are not assigned here, and
			 * DECODE_SHARING_TOKEN resumes at 0x10050.
			 */
			public final static int TEST = 0x1004B;
			
			public final static int DECODE_SHARING_TOKEN = 0x10050;
			
			public final static int NAVI_MESSAGE_TRACKER = 0x10051;
			
			public final static int USAGE_BASED_INSURANCE_STATS = 0x10052;
			
			/** A request to start live routes communication */
			public final static int LIVE_ROUTES = 0x10053;
			
			public final static int FAVORITE_LOCATION_UPDATE = 0x10054;
			
			public final static int LINK4_USAGE_BASED_INSUERANCE_STATS_V2 = 0x10055;
			
			public final static int LANDMARK_EXTENDED_INFO = 0x10056;
			
			public final static int PZU_USAGE_BASED_INSURANCE_STATS = 0x10057;
			
			public final static int TRY_OR_BUY_PROMPT = 0x10058;
			
			public final static int GET_PRIVACY_POLICY = 0x10059;
			
			/** It is used for obtaining user consents */
			public final static int USER_CONSENTS = 65632;
			
			/**
			 * The USER_CONSENTS constant just above is written in decimal. 65632 = 65536 + 96 =
			 * 0x10000 + 0x60 = 0x10060, so it fits between GET_PRIVACY_POLICY 0x10059 and this
			 * 0x10061 and pairs with Response.USER_CONSENTS 0x20060.
			 */
			public final static int PERSONAL_DATA_FORM_URI = 0x10061;
			
			public final static int UPDATE_SHARED_LOCATION = 0x10062;
			
			public final static int USER_RIGHTS_CHECKED_ENCODE_SHARING_TOKEN = 0x10063;
			
			public final static int GET_MSISDN = 0x10064;
			
			public final static int GET_BASE_CONFIG = 0x10065;
			
			public final static int RECOMMENDATION_INFO = 0x10066;
			
			public final static int AUTH_TOKEN_REFRESH = 0x10067;
			
			public final static int GDPR_RELATED_ACTION = 0x10068;
			
			public final static int SERVICE_PACKAGE_PROMPT = 0x10069;
			
			/**
			 * Jumps from 0x10069 to 0x10070, leaving 0x1006A to 0x1006F unassigned here; the
			 * response side shows the same jump.
			 */
			public final static int MISSING_SEARCH_RESULT = 0x10070; 
			
			public final static int WELRIRA_SSO_TOKEN = 0x10071;
		}
		
		/**
		 * Plain response IDs. A request and its response share a name and low 16 bits, so
		 * USER_PROFILE 0x20022 answers Request.USER_PROFILE 0x10022. RES is the base value and
		 * equals IdentifiersHelper.responseMask; because the helper registers it as a name,
		 * getPacketName(0x20000) yields RES_RES.
		 */
		public interface Response {
			/** Empty response */
			public final static int RES = 0x20000;
			
			/** Create user response */
			public final static int USER_CREATION = 0x20001;
			
			public final static int REGISTER = 0x20002;
			
			/** The response packet to authorization attempt */
			public final static int AUTHORIZE = 0x20003;
			
			public final static int UPDATE_CHECK = 0x20004;
			
			public final static int SYNCHRONIZE = 0x20005;
			
			public final static int STATUS_CHECK = 0x20006;

			public final static int ROUTE_COMPUTING = 0x20007;

			public final static int PLACE_DETAILS = 0x20008;

			public final static int FREE_SEARCH = 0x20009;

			/** The response packet to map tiles request */
			public final static int MAP_TILES = 0x2000A;

			public final static int SERVICE_PACKAGES = 0x2000B;

			public final static int SERVICE_CODE_ENTRY = 0x2000C;
			
			public final static int REPORT = 0x2000D;
			
			public final static int APP_STORE_TRANSACTIONS = 0x2000E;
			
			public final static int GET_EULA = 0x2000F;
			
			public final static int USER_INFO_UPDATE = 0x20010;

			public final static int CHECK_PENDING_ROUTE = 0x20011;
			
			public final static int STORE_USER_DATA = 0x20012;
			
			public final static int GOOGLE_PLAY_TRANSACTIONS = 0x20013;
			
			public final static int WINDOWS_STORE_TRANSACTION_STARTED = 0x20014;

			public final static int WINDOWS_STORE_TRANSACTIONS = 0x20015;

			public final static int CONVERT_LEGACY_DATA = 0x20016;

			public final static int RECOVER_LOST_PASSWORD = 0x20017;

			public final static int SERVER_PROMPT_ANSWER = 0x20018;
			
			public final static int FACEBOOK = 0x20019;
			
			public final static int LIST_VOICES = 0x2001A;
			
			public final static int DOWNLOAD_VOICE = 0x2001B;
			
			public final static int CONFIGURE_ACCOUNT = 0x2001C;
			
			@Deprecated
			public final static int COUPON = 0x2001D;

			public final static int SERVICE_RIGHTS = 0x2001E;

			/** The response packet to nickname change. */
			public final static int NICKNAME_CHANGE = 0x2001F;
			
			/** The response packet to user statistics request */
			public final static int USER_STATS =  0x20020;

			/** The response packet to user's ranking request */
			public final static int USER_RANKING =  0x20021;
			
			/** The response packet to user's profile request */
			public final static int USER_PROFILE = 0x20022;
			
			public final static int SEND_EMAIL_CONFIRM = 0x20023;

			public final static int ROUTE_INFO = 0x20024;
			
			public final static int GET_EULA_URL = 0x20025;

			public final static int ACCEPTED_EULA = 0x20026;
			
			public final static int ACCEPTED_WITHDRAWAL_RESIGNATION = 0x20027;
			
			public final static int QUERY_NICKNAME = 0x20028;
			
			public final static int SET_FACEBOOK_IDENTIFIER = 0x20029;
			
			public final static int PUBLISH_ON_FACEBOOK = 0x2002A;
			
			public final static int UPDATE_VARIANT = 0x2002B;

			public final static int NOTIFICATION = 0x2002C;
			
			/** The response packet to user statistics and ranking configuration */
			public final static int USER_STATS_AND_RANKING_CONFIG = 0x2002D;
			
			public final static int STORE_GCM_ID = 0x2002E;
			
			public final static int GET_NOTIFICATION = 0x2002F;

			public final static int NOTIFICATION_TRACKER = 0x20030;
			
			public final static int CHECK_ACCOUNT = 0x20031;
			
			public final static int WEATHER_FORECAST_DETAILS = 0x20032;
			
			public final static int SERVICE_PACKAGES_ORDER = 0x20033;
			
			public final static int LOCATION_DISCLOSURE_CONSENT = 0x20034;
			
			public final static int TMOBILE_SSO_HAND_SHAKE = 0x20035;
			
			public final static int MEDIA_UPDATE = 0x20036;
			
			public final static int GET_PARKINGS_AROUND_POINT = 0x20037;
			
			public final static int GET_ADDITIONAL_EULA = 0x20038;
			
			public final static int ACCEPTED_ADDITIONAL_EULA = 0x20039;
			
			public final static int PLAY_OAUTH_HAND_SHAKE = 0x20040;
			
			public final static int USER_STATS_DETAILS = 0x20041;
			
			public final static int UNAUTHORIZED_QUERY_NICKNAME = 0x20042;
			
			public final static int SPEED_LIMIT_REPORT = 0x20043;
			
			public final static int TWITTER_TRAFFIC = 0x20044;
			
			public final static int NOTIFY_CORRECTION_POI = 0x20045;
			
			public final static int GEOCODE = 0x20046;
			
			public final static int SEND_REGISTRATION_TOKEN = 0x20047;
			
			public final static int UNAUTHORIZED_NOTIFICATION_TRACKER = 0x20048;
			
			public final static int ENCODE_SHARING_TOKEN = 0x20049;
			
			public final static int TEST = 0x2004B;
			
			public final static int DECODE_SHARING_TOKEN = 0x20050;
			
			public final static int NAVI_MESSAGE_TRACKER = 0x20051;
			
			public final static int USAGE_BASED_INSURANCE_STATS = 0x20052;
			
			/** The response packet containing Live Routes info */
			public final static int LIVE_ROUTES = 0x20053;
			
			public final static int FAVORITE_LOCATION_UPDATE = 0x20054;
			
			public final static int LINK4_USAGE_BASED_INSUERANCE_STATS_V2 = 0x20055;
			
			public final static int LANDMARK_EXTENDED_INFO = 0x20056;
			
			public final static int PZU_USAGE_BASED_INSURANCE_STATS = 0x20057;

			public final static int TRY_OR_BUY_PROMPT = 0x20058;

			public final static int GET_PRIVACY_POLICY = 0x20059;
			
			/** The response packet containing all user consents to be presented in user consents view*/
			public final static int USER_CONSENTS = 0x20060;
			
			/** The response packet containing personal data form uri */
			public final static int PERSONAL_DATA_FORM_URI = 0x20061;
			
			public final static int UPDATE_SHARED_LOCATION = 0x20062;
			
			public final static int USER_RIGHTS_CHECKED_ENCODE_SHARING_TOKEN = 0x20063;
			
			public final static int GET_MSISDN = 0x20064;
			
			/** The response packet containing base config values from server */
			public final static int GET_BASE_CONFIG = 0x20065;
			
			public final static int RECOMMENDATION_INFO = 0x20066;
			
			public final static int AUTH_TOKEN_REFRESH = 0x20067;
			
			public final static int GDPR_RELATED_ACTION = 0x20068;

			public final static int SERVICE_PACKAGE_PROMPT = 0x20069;
			
			public final static int MISSING_SEARCH_RESULT = 0x20070;
			
			public final static int WELRIRA_SSO_TOKEN = 0x20071;
			
			/**
			 * Has no request counterpart. 0x28001 = 0x20000 + 0x8001, so it carries the response
			 * bit but not the request bit, and IdentifiersHelper labels it RES_ERROR.
			 */
			public final static int ERROR = 0x28001;
		}
	}
}
