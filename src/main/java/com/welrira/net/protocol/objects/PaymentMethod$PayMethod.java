package com.welrira.net.protocol.objects;

/**
 * Wire codes for PaymentMethod.payMethod. fromPayMethod turns a code back into its name by
 * reflection.
 */
public interface PaymentMethod$PayMethod {
    public static final int GOOGLE_PLAY = 0;
    public static final int APP_STORE = 1;
    public static final int P24 = 2;
}
