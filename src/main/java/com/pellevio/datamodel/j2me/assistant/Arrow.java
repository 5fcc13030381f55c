/*
 * Records a lane's turn directions as two bit masks, allowed and suggested, each an OR of Order
 * flags. A null argument becomes NONE (0).
 */
package com.pellevio.datamodel.j2me.assistant;

public class Arrow {

  public final short allowed, suggested;

  public Arrow(Short allowed, Short suggested) {
    this.allowed = allowed == null ? Arrow.Order.NONE : allowed.shortValue();
    this.suggested = suggested == null ? Arrow.Order.NONE : suggested.shortValue();
  }

  public short getAllowed() {
    return allowed;
  }

  public short getSuggested() {
    return suggested;
  }

  @Override
  public String toString() {
    // toBinaryString drops leading zeros, so STRAIGHT|RIGHT (1|4 = 5) prints "101".
    return "Arrow [allowed=" + Integer.toBinaryString(getAllowed()) + "; suggested=" + Integer.toBinaryString(getSuggested()) + "]";
  }

  /**
   * Each flag is a distinct power of two from 1 to 1024, so flags combine with | and are tested
   * with &.
   */
  public static interface Order {

    final short NONE = 0;
    final short STRAIGHT = 1;
    final short MERGE_RIGHT = 2;
    final short RIGHT = 4;
    final short SHARP_RIGHT = 8;
    final short BACK_LEFT = 16;
    final short SHARP_LEFT = 32;
    final short LEFT = 64;
    final short MERGE_LEFT = 128;
    final short BACK_RIGHT = 256;
    final short SLIGHT_RIGHT = 512;
    final short SLIGHT_LEFT = 1024;

  }

}
