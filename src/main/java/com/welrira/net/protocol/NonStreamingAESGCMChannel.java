/*
 * Wraps another channel in AES-GCM with a 128-bit tag. Input reads the whole incoming message,
 * takes its first ivLength bytes as the IV and decrypts the rest in one doFinal. The plaintext is
 * then returned as an in-memory stream. Output wraps the underlying stream in a GCMOutputStream
 * with a freshly generated IV, and sync finishes that stream before syncing the underlying
 * channel.
 */
package com.welrira.net.protocol;

import com.pellevio.io.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.GCMOutputStream;

/**
 * The channel for communication over AES-GCM channel.
 * 
 *
 */
public class NonStreamingAESGCMChannel implements IChannel {
	/** The underlying channel */
	public final IChannel channel;

	/** The secret key for encryption */
	public final SecretKeySpec key;
	
	public final int ivLength;

	public final AESIVGenerator ivGenerator;
	
	public GCMOutputStream cipherOutput;
	
	/**
	 * Creates a new AES channel over the provided channel.
	 * @param channel the channel
	 * @param symmetricKey the key
	 */
	public NonStreamingAESGCMChannel(IChannel channel, byte[] symmetricKey, int ivLength, AESIVGenerator ivGenerator)
	{
		this.channel = channel;
		
		this.key = new SecretKeySpec(symmetricKey, "AES");
		
		this.ivLength = ivLength;
		
		this.ivGenerator = ivGenerator;
	}
	

	@Override
	public void close() {
		channel.close();
	}

	@Override
	public InputStream prepareInput() throws EOFException {
		InputStream input = channel.prepareInput();
		
		byte[] iv = new byte[ivLength];
		
		// The IV precedes the ciphertext; everything after it, up to end of stream, is ciphertext
		// plus tag.
		IOUtil.readFully(input, iv, ivLength);
		
		byte[] data = IOUtil.readFully(input);
				
		try {
			Cipher cipher =  Cipher.getInstance("AES/GCM/NoPadding");
			GCMParameterSpec spec = new GCMParameterSpec(128, iv);
			cipher.init(Cipher.DECRYPT_MODE, key, spec);
			// If the ciphertext, tag or IV was altered, tag verification fails here, and the
			// GeneralSecurityException is rethrown as a RuntimeException.
			byte[] decoded = cipher.doFinal(data);
			
			return new ByteArrayInputStream(decoded);
		} catch (GeneralSecurityException ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public OutputStream prepareOutput() {
		// Each call draws a new IV from the generator and replaces the stored stream.
		return cipherOutput = new GCMOutputStream(channel.prepareOutput(), key, new GCMParameterSpec(128, ivGenerator.generateIV(ivLength)));
	}

	@Override
	public void sync() throws IOException {
		// prepareOutput must have run before sync, because this step finishes the stream it
		// stored.
		this.cipherOutput.finish();
		channel.sync();
	}
}
