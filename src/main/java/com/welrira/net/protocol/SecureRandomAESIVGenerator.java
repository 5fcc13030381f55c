/*
 * Produces IVs of the requested length, filled from one SecureRandom kept for the object's
 * lifetime.
 */
package com.welrira.net.protocol;

import java.security.SecureRandom;

public class SecureRandomAESIVGenerator implements AESIVGenerator {

    public final SecureRandom random = new SecureRandom();

    @Override
    public byte[] generateIV(int ivSize) {
        byte[] iv = new byte[ivSize];
        random.nextBytes(iv);
        return iv;
    }

}
