/*
 * Wraps a byte lane-marking code. valueOf hands out shared instances for the known codes 0 to 7
 * and a new object for any other code. equals and hashCode use only the code, so two instances
 * with the same code are equal however they were made.
 */
package com.pellevio.datamodel.j2me.assistant;

public final class LaneLine {

  public static final byte NONE = 0;
  public static final byte DASHED_LONG = 1;
  public static final byte DOUBLE_SOLID = 2;
  public static final byte SINGLE_SOLID = 3;
  public static final byte SOLID_DASHED = 4;
  public static final byte DASHED_SOLID = 5;
  public static final byte DASHED_SHORT = 6;
  public static final byte EDGE = 7;

  /**
   * The array is indexed by code, so both this array and instances must keep the order of the
   * constants above.
   */
  public static final String[] lineNames = new String[] { "NONE", "DASHED_LONG", "DOUBLE_SOLID", "SINGLE_SOLID", "SOLID_DASHED", "DASHED_SOLID", "DASHED_SHORT", "EDGE" };

  public static final LaneLine[] instances = new LaneLine[] { new LaneLine(NONE), new LaneLine(DASHED_LONG), new LaneLine(DOUBLE_SOLID), new LaneLine(SINGLE_SOLID), new LaneLine(SOLID_DASHED), new LaneLine(DASHED_SOLID), new LaneLine(DASHED_SHORT), new LaneLine(EDGE) };

  public static LaneLine valueOf(final byte line) {
    // EDGE + 1 is 8, so codes 0 to 7 select a cached instance, while valueOf((byte) 9) or
    // valueOf((byte) -1) builds a new object on each call. Compare results with equals, not ==.
    return line >= NONE && line < EDGE + 1 ? instances[line] : new LaneLine(line);
  }

  public final byte line;

  public LaneLine(final byte aLine) {
    line = aLine;
  }

  @Override
  public boolean equals(final Object aObj) {
    return this == aObj || aObj instanceof LaneLine && line == ((LaneLine) aObj).line;
  }

  public byte getLine() {
    return line;
  }

  @Override
  public int hashCode() {
    return line;
  }

  public boolean isDashedLong() {
    return line == DASHED_LONG;
  }

  public boolean isDashedShort() {
    return line == DASHED_SHORT;
  }

  public boolean isDashedSolid() {
    return line == DASHED_SOLID;
  }

  public boolean isDoubleSolid() {
    return line == DOUBLE_SOLID;
  }

  public boolean isNone() {
    return line == NONE;
  }

  public boolean isSingleSolid() {
    return line == SINGLE_SOLID;
  }

  public boolean isSolidDashed() {
    return line == SOLID_DASHED;
  }

  @Override
  public String toString() {
    final StringBuffer lBuffer = new StringBuffer("LaneLine [line=");
    lBuffer.append(line);

    // The same range check guards the name lookup: code 3 prints "LaneLine [line=3:SINGLE_SOLID]"
    // and code 9 prints "LaneLine [line=9]".
    if (line >= NONE && line < EDGE + 1) {
      lBuffer.append(':');
      lBuffer.append(lineNames[line]);
    }

    return lBuffer.append(']').toString();
  }

}
