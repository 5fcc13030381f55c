/*
 * Holds a confirmation dialog's title, HTML body and confirm and abort labels, reads and writes
 * them under the KEY_ constants, and compares instances by value over all four fields.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Objects;

public class ConfirmDialog implements DataChunk.Serializable {

    /**
     * The DataChunk constructor and toDataChunk both use these four keys, so renaming one breaks
     * reading of chunks written earlier.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY_HTML = "bodyHtml";
    private static final String KEY_CONFIRM_BTN_LABEL = "confirmBtnLabel";
    private static final String KEY_ABORT_BTN_LABEL = "abortBtnLabel";
    public final String title;
    public final String bodyHtml;
    public final String confirmBtnLabel;
    public final String abortBtnLabel;

    public ConfirmDialog(String title, String bodyHtml, String confirmBtnLabel, String abortBtnLabel) {
        this.title = title;
        this.bodyHtml = bodyHtml;
        this.confirmBtnLabel = confirmBtnLabel;
        this.abortBtnLabel = abortBtnLabel;
    }

    public ConfirmDialog(DataChunk dc) {
        // Any key missing from the chunk leaves that field as whatever getString gives for it.
        this(dc.getString(KEY_TITLE), dc.getString(KEY_BODY_HTML), dc.getString(KEY_CONFIRM_BTN_LABEL), dc.getString(KEY_ABORT_BTN_LABEL));
    }

    public static ConfirmDialog unwrap(DataChunkWrapper data) {
        // A null wrapper gives null instead of a dialog.
        return data != null ? new ConfirmDialog(data.getDataChunk()) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof: an object of a subclass never equals a plain
        // ConfirmDialog.
        if (o == null || getClass() != o.getClass()) return false;
        ConfirmDialog that = (ConfirmDialog) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(bodyHtml, that.bodyHtml) &&
                Objects.equals(confirmBtnLabel, that.confirmBtnLabel) &&
                Objects.equals(abortBtnLabel, that.abortBtnLabel);
    }

    public String getAbortBtnLabel() {
        return abortBtnLabel;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public String getConfirmBtnLabel() {
        return confirmBtnLabel;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // The locals shadow the fields but hold the same values, so the hash covers the same four
        // fields equals compares and equal dialogs hash alike.
        String confirmBtnLabel = this.confirmBtnLabel;
        String abortBtnLabel = this.abortBtnLabel;
        return Objects.hash(title, bodyHtml, confirmBtnLabel, abortBtnLabel);
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        dc.put(KEY_TITLE, this.title);
        dc.put(KEY_BODY_HTML, this.bodyHtml);
        dc.put(KEY_CONFIRM_BTN_LABEL, this.confirmBtnLabel);
        dc.put(KEY_ABORT_BTN_LABEL, this.abortBtnLabel);
        return dc;
    }
}
