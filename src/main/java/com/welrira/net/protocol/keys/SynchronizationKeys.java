/*
 * Fixed string keys, one per synchronized data set, ranging from sounds and category tables to
 * search data and geometry brushes; a key is its string value, so editing a value gives a
 * different key.
 */
package com.welrira.net.protocol.keys;

public interface SynchronizationKeys {
  String SOUNDS = "sounds";
  String ROAD_CATEGORIES = "road.cat";
  String LANDSCAPE_CATEGORIES = "lnd.cat";
  String LABELS_CATEGORIES = "lbl.cat";
  String PLACE_CATEGORIES = "plc.cat";
  String POI_DESCRIPTORS = "poi.descriptors";
  String ROUTE_TYPES = "routes";
  String SPEED_LIMITS = "speed.lmt";
  String PARKING_PAYMENT = "park.pay";
  String SPLASH = "splash";
  String TWITTER_CITIES = "twtr.cities";
  String WARNING_TYPES = "warnings";
  String TRAFFIC_LEVELS = "traffic.lvl";
  String SEARCH_DICTIONARY = "dictionary";
  String SEARCH_SHORTCUTS = "search.srt";
  String ROAMING_WIZARD = "roaming.wiz";
  String GEOMETRY_BRUSHES = "geometry.brs";
}
