/*
 * Static helpers for the key exchange. They generate random symmetric key material, wrap a channel
 * in AES encryption using a SecretKey, decode and encode RSA public keys in X.509 form, and
 * encrypt or decrypt a SecretKey's key and IV with RSA. Security API failures are rethrown as
 * NegotiationException carrying only the original exception's text.
 */
package com.welrira.net.protocol;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityUtils {

    public static SecretKey generateAESKey() {
        byte[] symKey = new byte[32]; // 256-bit symmetric key
        byte[] symIV = new byte[16];  // 128-bit initialization vector
        SecureRandom random = new SecureRandom();
        random.nextBytes(symKey);
        random.nextBytes(symIV);
        return new SecretKey(symKey, symIV);
    }

    /**
     * Only the lengths of baseKey's arrays are used; the bytes are fresh random values.
     */
    public static SecretKey generateAESKey(SecretKey baseKey) {
        byte[] symKey = new byte[baseKey.getSymKey().length];
        byte[] symIV = new byte[baseKey.getSymIV().length];
        SecureRandom random = new SecureRandom();
        random.nextBytes(symKey);
        random.nextBytes(symIV);
        return new SecretKey(symKey, symIV);
    }

    public static SecureChannel createSecureChannel(IChannel channel, SecretKey key) {
        // The key bytes become an AES key and the IV bytes the IV for CFB mode with 128-bit
        // feedback. Both peers must hold the same SecretKey for the streams to match.
        return new SecureChannel(channel, "AES/CFB128/PKCS5Padding", new SecretKeySpec(key.getSymKey(), "AES"),
                new IvParameterSpec(key.getSymIV()));
    }

    public static PublicKey decodePublicKey(byte[] asn1) throws NegotiationException {
        try {
            // Expects the X.509 SubjectPublicKeyInfo bytes that encodePublicKey produces for an
            // RSA key.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(asn1));
        }
        catch (GeneralSecurityException gse) {
            throw new NegotiationException(gse.toString());
        }
    }

    public static SecretKey decryptKey(SecretKey clientKey, PrivateKey privateKey) throws NegotiationException {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] symKey = clientKey.getSymKey();
            // The key and the IV are each decrypted as a separate RSA block, mirroring encryptKey,
            // and the cipher is initialized again before each one.
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            symKey = cipher.doFinal(symKey, 0, symKey.length);
            byte[] symIV = clientKey.getSymIV();
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            symIV = cipher.doFinal(symIV, 0, symIV.length);
            return new SecretKey(symKey, symIV);
        }
        catch (GeneralSecurityException gse) {
            throw new NegotiationException(gse.toString());
        }
    }

    public static byte[] encodePublicKey(PublicKey key) {
        // For an RSA public key this is the X.509 encoding that decodePublicKey accepts.
        return key.getEncoded();
    }

    public static SecretKey encryptKey(PublicKey publicKey, SecretKey secretKey) throws NegotiationException {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] symKey = secretKey.getSymKey();
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Each field must fit in a single PKCS#1 block for the RSA key size, or doFinal fails
            // and NegotiationException is thrown.
            symKey = cipher.doFinal(symKey, 0, symKey.length);
            byte[] symIV = secretKey.getSymIV();
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            symIV = cipher.doFinal(symIV, 0, symIV.length);
            return new SecretKey(symKey, symIV);
        }
        catch (GeneralSecurityException gse) {
            throw new NegotiationException(gse.toString());
        }
    }
}
