/*
 * Turns a server ErrorResponse into the text the user sees.
 */
package pl.welrira.roger.utils;

import android.content.Context;
import android.text.TextUtils;

import com.welrira.net.protocol.response.ErrorResponse;

import pl.welrira.rysiek.R;

/**
 * Texts of the server's errors for the user.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    /**
     * The message that the server localized for the user, or a general one when the server sent none.
     */
    public static String getDisplayableMessage(Context context, ErrorResponse error) {
        String message = error.getLocalizedMessage();
        // TextUtils.isEmpty covers both null and "", so either one falls back to the general
        // "servers are unavailable" string.
        return TextUtils.isEmpty(message) ? context.getString(R.string.error_servers_are_unavailable) : message;
    }
}
