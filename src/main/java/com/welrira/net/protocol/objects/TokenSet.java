/*
 * Holds up to five optional token strings and converts them to and from a DataChunk, writing only
 * the non-null ones. Each static factory builds a set with exactly one token filled in and the
 * other four null. The chunk constructor reads all five keys with getString whether or not they
 * were written.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

/**
 * Set of sso or/and authorization tokens.
 */
public class TokenSet implements Serializable {

	public final String authorizationToken;
	public final String orangeSsoToken;
	public final String playSsoToken;
	public final String plusSsoToken;
	public final String tmobileSsoToken;

	/**
	 * The parameter order differs from the field order: the four SSO tokens come first and the
	 * authorization token last. The factory methods below depend on this order.
	 */
	public TokenSet(String tmobileSsoToken, String playSsoToken, String plusSsoToken, String orangeSsoToken,
			String authorizationToken) {
		this.tmobileSsoToken = tmobileSsoToken;
		this.playSsoToken = playSsoToken;
		this.plusSsoToken = plusSsoToken;
		this.orangeSsoToken = orangeSsoToken;
		this.authorizationToken = authorizationToken;
	}
	
	public TokenSet(DataChunk dc) {
		this.tmobileSsoToken = dc.getString("tmobile-sso.token");
		this.playSsoToken = dc.getString("play-sso.token");
		this.plusSsoToken = dc.getString("plus-sso.token");
		this.orangeSsoToken = dc.getString("orange-sso.token");
		this.authorizationToken = dc.getString("auth.token");
	}
	
	public String getAuthorizationToken() {
		return authorizationToken;
	}

	public String getOrangeSsoToken() {
		return orangeSsoToken;
	}

	public String getPlaySsoToken() {
		return playSsoToken;
	}

	public String getPlusSsoToken() {
		return plusSsoToken;
	}
	
	public String getTmobileSsoToken() {
		return tmobileSsoToken;
	}
	
	/**
	 * Null tokens are skipped rather than written, so the chunk holds only the keys that have
	 * values.
	 */
	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		if (tmobileSsoToken != null) {
			dc.put("tmobile-sso.token", tmobileSsoToken);
		}
		if (playSsoToken != null) {
			dc.put("play-sso.token", playSsoToken);
		}
		if (plusSsoToken != null) {
			dc.put("plus-sso.token", plusSsoToken);
		}
		if (orangeSsoToken != null) {
			dc.put("orange-sso.token", orangeSsoToken);
		}
		if (authorizationToken != null) {
			dc.put("auth.token", authorizationToken);
		}
		return dc;
	}

	public static TokenSet unwrap(DataChunkWrapper dc) {
		return (dc == null) ? null : new TokenSet(dc.getDataChunk());
	}
	
	/**
	 * Fills only the first constructor argument; the other four tokens stay null.
	 */
	public static TokenSet getSsoTokenSet(String tmobileSsoToken) {
		return new TokenSet(tmobileSsoToken, null, null, null, null);
	}
	
	public static TokenSet getPlaySsoTokenSet(String playSsoToken) {
		return new TokenSet(null, playSsoToken, null, null, null);
	}
	
	public static TokenSet getPlusSsoTokenSet(String plusSsoToken) {
		return new TokenSet(null, null, plusSsoToken, null, null);
	}
	
	public static TokenSet getOrangeSsoTokenSet(String orangeSsoToken) {
		return new TokenSet(null, null, null, orangeSsoToken, null);
	}
	
	/**
	 * Fills only the constructor's last argument, the authorization token.
	 */
	public static TokenSet getAuthTokenSet(String authToken) {
		return new TokenSet(null, null, null, null, authToken);
	}
}
