/*
 * String constants naming billing events, the keys of each event's fields, and status and
 * product-type values, grouped so each event name is followed by the keys of its fields. As
 * interface fields they are implicitly public, static and final, so classes implementing the
 * interface can use them without qualification.
 */
package com.welrira.market;

public interface ResponseConsts {
	static final String ANDROID_MARKET_PREFIX = "android_market";
	static final String ANDROID_MARKET_HANDLER_RESPONSE = "handler_response";
	/**
	 * The three status values that go with the handler_response key above.
	 */
	static final String ANDROID_MARKET_HANDLER_RESPONSE_OK = "OK";
	static final String ANDROID_MARKET_HANDLER_RESPONSE_WARNING = "WARNING";
	static final String ANDROID_MARKET_HANDLER_RESPONSE_ERROR = "ERROR";
	static final String ANDROID_MARKET_EVENT_TYPE = "event_type";
	static final String ANDROID_MARKET_EVENT_BILLING_SUPPORTED = "billing_supported";
	static final String ANDROID_MARKET_EVENT_BILLING_SUPPORTED_TYPE = "type";
	/**
	 * Product types; inapp and subs are the strings Google Play billing uses for one-time in-app
	 * products and subscriptions.
	 */
	static final String ANDROID_MARKET_PRODUCT_TYPE_IN_APPLICATION = "inapp";
	static final String ANDROID_MARKET_PRODUCT_TYPE_SUBSCRIPTION = "subs";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED = "purchase_state_change";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_ITEM_ID = "item_id";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_ORIGINAL_JSON = "original_json";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_PACKAGE_NAME = "package_name";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_NOTIFY_ID = "notify_id";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_ITEM_TYPE = "item_type";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_SIGNATURE = "signature";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_STATE = "state";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_DEVELOPER_PAYLOAD = "developer_payload";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_ORDER_ID = "order_id";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_PURCHASE_TIME = "purchase_time";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_PURCHASE_TOKEN = "purchase_token";
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_VERSION = "version";
	/**
	 * start_id, developer_payload, code and request_id are each defined by more than one constant
	 * with the same string, so equal-valued constants are interchangeable and a key alone does not
	 * identify its event.
	 */
	static final String ANDROID_MARKET_EVENT_PURCHASE_STATE_CHANGED_START_ID = "start_id";
	static final String ANDROID_MARKET_EVENT_RESTORE = "restore";
	static final String ANDROID_MARKET_EVENT_RESTORE_PRODUCT_ID_MAP = "product_id_map";
	static final String ANDROID_MARKET_EVENT_RESTORE_PRODUCT_ID_MAP_SKU = "product_id_map_sku";
	static final String ANDROID_MARKET_EVENT_RESTORE_PRODUCT_ID_MAP_CONSUME = "product_id_map_consume";
	static final String ANDROID_MARKET_EVENT_REQUEST_PURCHASE_RESPONSE = "request_purchase_response";
	static final String ANDROID_MARKET_EVENT_REQUEST_PURCHASE_RESPONSE_REQUEST_ID ="request_id";
	static final String ANDROID_MARKET_EVENT_REQUEST_PURCHASE_RESPONSE_PRODUCT_ID = "product_id";
	static final String ANDROID_MARKET_EVENT_REQUEST_PURCHASE_RESPONSE_PRODUCT_TYPE = "product_type";
	static final String ANDROID_MARKET_EVENT_REQUEST_PURCHASE_RESPONSE_CODE = "code";
	static final String ANDROID_MARKET_EVENT_REQUEST_PURCHASE_RESPONSE_DEVELOPER_PAYLOAD = "developer_payload";
	static final String ANDROID_MARKET_EVENT_REQUEST_PURCHASE_RESPONSE_START_ID = "start_id";
	/**
	 * These response keys reuse start_id, code and request_id, the same strings as the purchase
	 * response keys.
	 */
	static final String ANDROID_MARKET_EVENT_RESTORE_TRANSACTION_RESPONSE = "restore_transaction_response";
	static final String ANDROID_MARKET_EVENT_RESTORE_TRANSACTION_RESPONSE_START_ID = "start_id";
	static final String ANDROID_MARKET_EVENT_RESTORE_TRANSACTION_RESPONSE_RESPONSE_CODE = "code";
	static final String ANDROID_MARKET_EVENT_RESTORE_TRANSACTION_RESPONSE_REQUEST_ID = "request_id";
}
