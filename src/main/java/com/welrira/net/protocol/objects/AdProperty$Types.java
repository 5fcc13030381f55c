package com.welrira.net.protocol.objects;

/**
 * Type codes for AdProperty, matched in AdProperty.createAdPropertyData.
 */
public interface AdProperty$Types {
  int BANNER = 1;
  int VOICE_MESSAGE = 2;
  int TEXT_FEED = 3;
  int ICON = 4;
}
