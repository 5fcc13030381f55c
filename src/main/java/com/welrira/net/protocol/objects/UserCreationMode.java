/*
 * Lists the user creation modes, each with a byte code and flags for which fields are required and
 * which checks apply. fromByte maps a code back to its constant by scanning values(), and it
 * returns null for an unknown code.
 */
package com.welrira.net.protocol.objects;

public enum UserCreationMode {
    /**
     * The flag order matches the constructor: nickname, password, password validation, email,
     * facebook id, facebook token, vulgarity check. So facebook requires only the id and token,
     * and login requires only the nickname and password.
     */
    register((byte) 1, true, true, true, true, false, false, true),
    facebook((byte) 2, false, false, false, false, true, true, false),
    anonymous((byte) 3, true, false, false, false, false, false, true),
    login((byte) 4, true, true, false, false, false, false, false);

    public final byte mode;
    public final boolean nicknameRequired;
    public final boolean passwordRequired;
    public final boolean passwordValidation;

    public final boolean emailRequired;
    public final boolean facebookIdRequired;
    public final boolean facebookTokenRequired;
    public final boolean checkVulgarity;

    private UserCreationMode(byte mode, boolean nicknameRequired,
            boolean passwordRequired, boolean passwordValidation, boolean emailRequired,
            boolean facebookIdRequired, boolean facebookTokenRequired, boolean checkVulgarity) {
        this.mode = mode;
        this.nicknameRequired = nicknameRequired;
        this.passwordRequired = passwordRequired;
        this.passwordValidation = passwordValidation;
        this.emailRequired = emailRequired;
        this.facebookIdRequired = facebookIdRequired;
        this.facebookTokenRequired = facebookTokenRequired;
        this.checkVulgarity = checkVulgarity;
    }

    public static UserCreationMode fromByte(byte mode) {
        for (UserCreationMode c : values()) {
            // Codes 1 to 4 each match one constant; any other byte, such as 0 or 5, falls through
            // to null, so callers must handle null.
            if (c.getMode() == mode) {
                return c;
            }
        }
        return null;
    }

    public byte getMode() {
        return mode;
    }

    public boolean isCheckVulgarity() {
        return checkVulgarity;
    }

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public boolean isFacebookIdRequired() {
        return facebookIdRequired;
    }

    public boolean isFacebookTokenRequired() {
        return facebookTokenRequired;
    }

    public boolean isNicknameRequired() {
        return nicknameRequired;
    }

    public boolean isPasswordRequired() {
        return passwordRequired;
    }

    public boolean isPasswordValidation() {
        return passwordValidation;
    }
}
