/*
 * Names each icon store with a short string key sharing the icons. prefix, and gathers them in
 * ARRAY for callers that walk every store.
 */
package com.welrira.net.protocol.keys;

public interface IconStoreNames {
  String SERVICE_ICONS = "icons.srv";
  String DECORATION_ICONS = "icons.dec";
  String NOTIFICATION_ICONS = "icons.not";
  String WARNING_ICONS = "icons.wrn";
  String PLACE_CATEGORY_ICONS = "icons.plc";
  String PARKING_TYPE_ICONS = "icons.par";
  String PAYMENT_TYPE_ICONS = "icons.pay";
  String PUBLIC_TRANSPORT_ICONS = "icons.pub";
  String RESULT_MARKER_ICONS = "icons.mrk";
  String RESULT_GROUP_ICONS = "icons.grp";
  String COUPON_ICONS = "icons.cpn";
  String PLACE_INFO_BUTTON_ICONS = "icons.pib";
  String SOUND_ICONS = "icons.snd";
  String SPEED_LIMIT_ICONS = "icons.lim";
  /**
   * ARRAY holds all fourteen constants once each, in an order unlike the declarations; iteration
   * sees this order.
   */
  String[] ARRAY = {
    PLACE_CATEGORY_ICONS,
    PUBLIC_TRANSPORT_ICONS,
    RESULT_MARKER_ICONS,
    RESULT_GROUP_ICONS,
    SPEED_LIMIT_ICONS,
    COUPON_ICONS,
    SERVICE_ICONS,
    DECORATION_ICONS,
    SOUND_ICONS,
    PLACE_INFO_BUTTON_ICONS,
    WARNING_ICONS,
    NOTIFICATION_ICONS,
    PARKING_TYPE_ICONS,
    PAYMENT_TYPE_ICONS,
  };
}
