package pl.welrira.roger.model.stores;

/**
 * Persistent storage for the signed-in user's identity, certificate, nickname and account type.
 */
public interface UserCredentialsStore {

	/**
	 * Removes all stored credentials.
	 */
	void clear();

	/**
	 * Stores the user's credentials.
	 * 
	 * @param identifier shouldn't be empty
	 * @param certificate shouldn't be empty
	 * @param nickname user's nickname
	 */
	void create(String identifier, String extra, String certificate, String nickname);
	
	byte getAccountType();
	
	String getCertificate();
	
	String getIdentifier();

	String getNickname();
	
	/**
	 * True when a usable identifier is stored.
	 */
	boolean hasCredentials();

	void setAccountType(byte type);

	void setCertificate(String certificate);
	
	void setNickname(String nickname);


}
