/*
 * Carries a user's profile (nickname, old and new password, email, sex, city, phone, two consent
 * flags, an optional empty-password flag and a form URI) as final public fields, and converts it
 * to and from a DataChunk keyed by names such as "old.password" and "mktg.consent". The shorter
 * constructors chain down to the eleven-argument one and set each field they do not take to null.
 * equals compares the string fields through stringsMatch and the other fields exactly. unwrap
 * turns a null wrapper into null instead of reading its chunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.Sex;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class UserProfileData implements Serializable {
	public final String nickname;
	public final String oldPassword;
	public final String password;
	public final String email;
	public final Sex sex;
	public final String city;
	public final String phone;
	public final boolean personalConsent;
	public final boolean marketingConsent;
	/**
	 * A Boolean rather than a boolean, so "not given" (null) is kept apart from false; equals
	 * matches null only with null.
	 */
	public final Boolean emptyPassword;
	public final String personalDataFormUri;

	/**
	 * Profile edit without password data: oldPassword, password, emptyPassword and
	 * personalDataFormUri are all null.
	 */
	public UserProfileData(String nickname, String email, Sex sex, String city, String phone, boolean personalConsent, boolean marketingConsent) {
		this(nickname, null, null, email, sex, city, phone, personalConsent, marketingConsent, null);
	}

	/**
	 * Sets a password with no old one to check against; oldPassword and personalDataFormUri stay
	 * null.
	 */
	public UserProfileData(String nickname, String password, String email, Sex sex, String city, String phone, boolean personalConsent, boolean marketingConsent, Boolean emptyPassword) {
		this(nickname, null, password, email, sex, city, phone, personalConsent, marketingConsent, emptyPassword);
	}

	/**
	 * Like the full constructor, but leaves personalDataFormUri null.
	 */
	public UserProfileData(String nickname, String oldPassword, String password, String email, Sex sex, String city, String phone, boolean personalConsent, boolean marketingConsent, Boolean emptyPassword) {
		this(nickname, oldPassword, password, email, sex, city, phone, personalConsent, marketingConsent, emptyPassword, null);
	}

	public UserProfileData(String nickname, String oldPassword, String password, String email, Sex sex, String city, String phone, boolean personalConsent, boolean marketingConsent, Boolean emptyPassword, String personalDataFormUri) {
		this.nickname = nickname;
		this.oldPassword = oldPassword;
		this.password = password;
		this.email = email;
		this.sex = sex;
		this.city = city;
		this.phone = phone;
		this.personalConsent = personalConsent;
		this.marketingConsent = marketingConsent;
		this.emptyPassword = emptyPassword;
		this.personalDataFormUri = personalDataFormUri;
	}

	/**
	 * Reads each field under the same key toDataChunk writes it with.
	 */
	public UserProfileData(DataChunk dataChunk) {
		this.nickname = dataChunk.getString("nickname");
		this.oldPassword = dataChunk.getString("old.password");
		this.password = dataChunk.getString("password");
		this.email = dataChunk.getString("email");
		String sex = dataChunk.getString("sex");
		// A missing "sex" key gives a null sex and never reaches Sex.fromCode.
		this.sex = sex != null ? Sex.fromCode(sex) : null;
		this.city = dataChunk.getString("city");
		this.phone = dataChunk.getString("phone");
		this.personalConsent = dataChunk.getBoolean("personal.consent");
		this.marketingConsent = dataChunk.getBoolean("mktg.consent");
		this.emptyPassword = dataChunk.getBoolean("empty.password");
		this.personalDataFormUri = dataChunk.getString("personal.data.form.uri");
	}

	/**
	 * True when both strings are equal, when both are null, or when one is null and the other is
	 * empty or only whitespace. For example ("a", "a") and (null, "  ") match, while ("a", null)
	 * and ("a", "b") do not.
	 */
	public static boolean stringsMatch(String string1, String string2) {
		return (string1 != null && string2 != null && string1.equals(string2))
				|| (string1 == null && string2 != null && string2.trim().length() == 0)
				|| (string2 == null && string1 != null && string1.trim().length() == 0)
				|| (string1 == null && string2 == null);
	}

	public static UserProfileData unwrap(DataChunkWrapper w) {
		return w != null ? new UserProfileData(w.getDataChunk()) : null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UserProfileData)) {
			return false;
		}

		UserProfileData that = (UserProfileData) o;
		if (this.isPersonalConsent() != that.isPersonalConsent()) {
			return false;
		}
		if (this.isMarketingConsent() != that.isMarketingConsent()) {
			return false;
		}
		// When this side's value is non-null, stringsMatch decides, so a blank value here matches
		// a null there; when this side is null, the other side must be null too. The string checks
		// below follow the same pattern.
		if ((this.getNickname() != null ? !stringsMatch(this.getNickname(), that.getNickname()) : that.getNickname() != null)) {
			return false;
		}
		if ((this.getOldPassword() != null ? !stringsMatch(this.getOldPassword(), that.getOldPassword()) : that.getOldPassword() != null)) {
			return false;
		}
		if ((this.getPassword() != null ? !stringsMatch(this.getPassword(), that.getPassword()) : that.getPassword() != null)) {
			return false;
		}
		if ((this.getEmail() != null ? !stringsMatch(this.getEmail(), that.getEmail()) : that.getEmail() != null)) {
			return false;
		}
		// Sex is compared with !=, by reference.
		if (this.getSex() != that.getSex()) {
			return false;
		}
		if ((this.getCity() != null ? !stringsMatch(this.getCity(), that.getCity()) : that.getCity() != null)) {
			return false;
		}
		if ((this.getPhone() != null ? !stringsMatch(this.getPhone(), that.getPhone()) : that.getPhone() != null)) {
			return false;
		}
		if ((this.getPersonalDataFormUri() != null ? !stringsMatch(this.getPersonalDataFormUri(), that.getPersonalDataFormUri()) : that.getPersonalDataFormUri() != null)) {
			return false;
		}

		return (this.emptyPassword != null ? this.emptyPassword.equals(that.emptyPassword) : that.emptyPassword == null);
	}

	@Override
	public int hashCode() {
		// The strings are left out: equals lets a blank string match null, which their hash codes do not.
		int result = (personalConsent ? 1 : 0) + (marketingConsent ? 2 : 0);
		result = 31 * result + (sex != null ? sex.hashCode() : 0);
		return 31 * result + (emptyPassword != null ? emptyPassword.hashCode() : 0);
	}

	public String getCity() {
		return this.city;
	}

	public String getEmail() {
		return this.email;
	}

	public String getNickname() {
		return this.nickname;
	}

	public String getOldPassword() {
		return this.oldPassword;
	}

	public String getPassword() {
		return this.password;
	}

	public String getPersonalDataFormUri() {
		return this.personalDataFormUri;
	}

	public String getPhone() {
		return this.phone;
	}

	public Sex getSex() {
		return this.sex;
	}

	/**
	 * May return null when the flag was never set.
	 */
	public Boolean hasEmptyPassword() {
		return this.emptyPassword;
	}

	@Deprecated
	public boolean isMarketingConsent() {
		return this.marketingConsent;
	}

	public boolean isPersonalConsent() {
		return this.personalConsent;
	}

	/**
	 * Writes every field under its key; sex is written as its code, and only when set, so the
	 * DataChunk constructor reads an absent key back as null.
	 */
	@Override
	public DataChunk toDataChunk() {
		DataChunk dataChunk = new DataChunk();
		dataChunk.put("nickname", this.nickname);
		dataChunk.put("old.password", this.oldPassword);
		dataChunk.put("password", this.password);
		dataChunk.put("email", this.email);
		if (this.sex != null) {
			dataChunk.put("sex", this.sex.getCode());
		}
		dataChunk.put("city", this.city);
		dataChunk.put("phone", this.phone);
		dataChunk.put("personal.consent", this.personalConsent);
		dataChunk.put("mktg.consent", this.marketingConsent);
		dataChunk.put("empty.password", this.emptyPassword);
		dataChunk.put("personal.data.form.uri", personalDataFormUri);
		return dataChunk;
	}
}
