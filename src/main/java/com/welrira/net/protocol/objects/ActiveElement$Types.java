package com.welrira.net.protocol.objects;

/**
 * Type codes for ActiveElement; they double as indexes into the names used by its toString.
 */
public interface ActiveElement$Types {
  int PHONE = 0;
  int WEBSITE = 1;
  int URL = 2;
  int EMAIL = 3;
}
