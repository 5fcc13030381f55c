/*
 * Reads a Boolean from a view through ViewApi26Helper, and the mode fixed at construction picks
 * one of two readers.
 */
package unnamed;

import android.view.View;

public final class BooleanViewAttribute extends ViewTagProperty {

    public final int mode;

    public BooleanViewAttribute(int key, int mode) {
        super(key, Boolean.class, 0, 28);
        this.mode = mode;
    }

    public BooleanViewAttribute(int key, int kind, int sdkInt, int mode) {
        super(key, CharSequence.class, kind, sdkInt);
        this.mode = mode;
    }

    /**
     * Mode 0 uses readBooleanAttribute; every other value, negatives included, falls through to
     * readAlternateBooleanAttribute.
     */
    public final Boolean evaluate(View view) {
        switch (mode) {
            case 0:
                return ViewApi26Helper.readBooleanAttribute(view);
            default:
                return ViewApi26Helper.readAlternateBooleanAttribute(view);
        }
    }
}
