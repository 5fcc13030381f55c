/*
 * Integer codes for service rights; ANY is 0.
 */
package com.welrira.net.protocol.keys;

public interface ServiceRightsIdentifires {
  int ANY = 0;
  int AUGMENTED_REALITY = 1;
  int TSP = 2;
}
