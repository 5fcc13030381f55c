/*
 * Resolves Drawable#getOpticalInsets and the public left, top, right and bottom fields of
 * android.graphics.Insets by reflection once, at class initialization, and publishes them as
 * static handles. hasInsetsFields is true only if every lookup succeeded; otherwise all handles
 * are null, so callers must check the flag first.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection access to the optical insets of drawables.
 */
public abstract class InsetsReflection {
    public static boolean hasInsetsFields;

    public static Method getOpticalInsetsMethod;

    public static Field insetsLeft, insetsTop, insetsRight, insetsBottom;

    static {
        Class<?> insetsClass;
        Method getOpticalInsets = null; // Drawable#getOpticalInsets
        Field left = null, top = null, right = null, bottom = null; // Insets.{left,top,right,bottom}
        boolean failed = false;

        try {
            // Loaded by name so that a missing class ends up as a caught ClassNotFoundException.
            insetsClass = Class.forName("android.graphics.Insets");

            getOpticalInsets = Drawable.class.getMethod("getOpticalInsets");
            left = insetsClass.getField("left");
            top = insetsClass.getField("top");
            right = insetsClass.getField("right");
            bottom = insetsClass.getField("bottom");
        } catch (final NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
            // One failed lookup discards all of them, so partial handles are never published.
            failed = true;
        }

        /* If we successfully obtained all fields use them */
        if (failed) {
            getOpticalInsetsMethod = null;
            insetsLeft = null;
            insetsTop = null;
            insetsRight = null;
            insetsBottom = null;
            hasInsetsFields = false;
        } else {
            getOpticalInsetsMethod = getOpticalInsets;
            insetsLeft = left;
            insetsTop = top;
            insetsRight = right;
            insetsBottom = bottom;
            hasInsetsFields = true;
        }
    }
}
