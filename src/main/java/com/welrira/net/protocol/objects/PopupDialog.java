/*
 * Immutable text content for a dialog: title, message, an optional checkbox text and hint, two
 * button labels and a service code. It is converted to and from a DataChunk using matching keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PopupDialog implements DataChunk.Serializable {

    public final String title, message, checkbox, checkHint, positiveButton, negativeButton, serviceCode;

    public PopupDialog(String title, String message, String checkbox, String checkHint, String positiveButton, String negativeButton, String serviceCode) {
        super();
        // Title, message and the positive button are required here. The checkbox, hint, negative
        // button and service code may be null; for example, a dialog with a single button passes
        // null for negativeButton.
        if (title == null || message == null || positiveButton == null) {
            throw new NullPointerException();
        }
        this.title = title;
        this.message = message;
        this.checkbox = checkbox;
        this.checkHint = checkHint;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.serviceCode = serviceCode;
    }

    /**
     * This constructor applies no null check, so each field holds exactly what getString returns.
     */
    public PopupDialog(DataChunk src) {
        title = src.getString("title");
        message = src.getString("message");
        checkbox = src.getString("checkbox");
        checkHint = src.getString("check.hint");
        positiveButton = src.getString("positive.button");
        negativeButton = src.getString("negative.button");
        serviceCode = src.getString("service.code");
    }

    public String getCheckbox() {
        return checkbox;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk result = new DataChunk();

        // Writes all seven fields under the keys the DataChunk constructor reads, including the
        // optional ones, which may be null.
        result.put("title", title);
        result.put("message", message);
        result.put("checkbox", checkbox);
        result.put("check.hint", checkHint);
        result.put("positive.button", positiveButton);
        result.put("negative.button", negativeButton);
        result.put("service.code", serviceCode);

        return result;
    }

    /**
     * A null wrapper gives null instead of a dialog.
     */
    public static final PopupDialog unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PopupDialog(wrapper.getDataChunk()) : null;
    }

    public String getCheckHint() {
        return checkHint;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public String getServiceCode() {
        return serviceCode;
    }
}
