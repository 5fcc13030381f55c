/*
 * Converts between platform Icon objects and IconCompat. fromIcon reads the icon's type and, for
 * content URI and resource icons, its URI or its package and id, and builds a matching IconCompat;
 * any other type is wrapped as TYPE_UNKNOWN around the original Icon. Each accessor calls
 * Api28Impl on API 28 and up, and below that calls the same-named method by reflection, logging
 * any failure and returning 0, null or -1. toIcon works the other way, building a new Icon from
 * mType and then applying the tint list and tint mode.
 */
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

public abstract class IconCompatParser {

  /**
   * Converts an {@link Icon} object to the equivalent {@link IconCompat} object.
   */
  public static IconCompat fromIcon(Object icon) {
    // A null icon fails here, before any type lookup or reflection.
    Preconditions.checkNotNull(icon);
    // getType gives -1 when reflection fails, which matches none of these cases, so such an icon
    // is wrapped as unknown below.
    switch (getType(icon)) {
      case IconCompat.TYPE_URI_ADAPTIVE_BITMAP:
        return IconCompat.createWithAdaptiveBitmapContentUri(getUri(icon));
      case IconCompat.TYPE_URI:
        return IconCompat.createWithContentUri(getUri(icon));
      case IconCompat.TYPE_RESOURCE:
        // The package name comes from the icon itself, so no Resources object is needed here.
        return IconCompat.createWithResource(null, getResPackage(icon), getResId(icon));
    }
    // The Icon is kept as is in mObj1, so toIcon can hand the same object back.
    IconCompat iconCompat = new IconCompat(IconCompat.TYPE_UNKNOWN);
    iconCompat.mObj1 = icon;
    return iconCompat;
  }

  public static int getResId(Object icon) {
    if (Build.VERSION.SDK_INT >= 28) {
      return IconCompat.Api28Impl.getResId(icon);
    }
    try {
      // A missing method, an access failure or an exception thrown inside getResId is logged and
      // gives 0.
      return (int) icon.getClass().getMethod("getResId").invoke(icon);
    } catch (IllegalAccessException e) {
      Log.e("IconCompat", "Unable to get icon resource", e);
      return 0;
    } catch (InvocationTargetException e) {
      Log.e("IconCompat", "Unable to get icon resource", e);
      return 0;
    } catch (NoSuchMethodException e) {
      Log.e("IconCompat", "Unable to get icon resource", e);
      return 0;
    }
  }

  public static String getResPackage(Object icon) {
    if (Build.VERSION.SDK_INT >= 28) {
      return IconCompat.Api28Impl.getResPackage(icon);
    }
    try {
      // The same failures as in getResId give null here.
      return (String) icon.getClass().getMethod("getResPackage").invoke(icon);
    } catch (IllegalAccessException e) {
      Log.e("IconCompat", "Unable to get icon package", e);
      return null;
    } catch (InvocationTargetException e) {
      Log.e("IconCompat", "Unable to get icon package", e);
      return null;
    } catch (NoSuchMethodException e) {
      Log.e("IconCompat", "Unable to get icon package", e);
      return null;
    }
  }

  public static int getType(Object icon) {
    if (Build.VERSION.SDK_INT >= 28) {
      return IconCompat.Api28Impl.getType(icon);
    }
    try {
      // Failures give -1, which fromIcon treats as a type it does not handle.
      return (int) icon.getClass().getMethod("getType").invoke(icon);
    } catch (IllegalAccessException e) {
      Log.e("IconCompat", "Unable to get icon type " + icon, e);
      return -1;
    } catch (InvocationTargetException e) {
      Log.e("IconCompat", "Unable to get icon type " + icon, e);
      return -1;
    } catch (NoSuchMethodException e) {
      Log.e("IconCompat", "Unable to get icon type " + icon, e);
      return -1;
    }
  }

  /**
   * Get an Icon's Uri, via reflection below API 28.
   */
  @DoNotInline
  @Nullable
  public static Uri getUri(@NonNull Object icon) {
    if (Build.VERSION.SDK_INT >= 28) {
      return IconCompat.Api28Impl.getUri(icon);
    }
    // SDK < 28
    try {
      // Failures give null, which fromIcon then passes on as the content URI.
      return (Uri) icon.getClass().getMethod("getUri").invoke(icon);
    } catch (IllegalAccessException e) {
      Log.e("IconCompat", "Unable to get icon uri", e);
      return null;
    } catch (InvocationTargetException e) {
      Log.e("IconCompat", "Unable to get icon uri", e);
      return null;
    } catch (NoSuchMethodException e) {
      Log.e("IconCompat", "Unable to get icon uri", e);
      return null;
    }
  }

  @DoNotInline
  public static Drawable loadDrawable(Icon icon, Context context) {
    // Calls the platform method directly; Icon.loadDrawable returns null when the icon cannot be
    // loaded.
    return icon.loadDrawable(context);
  }

  /**
   * Converts an {@link IconCompat} object to the equivalent {@link Icon} object.
   *
   * <p>{@code context} is only needed to resolve adaptive bitmap content uris below API 30.</p>
   */
  @DoNotInline
  public static Icon toIcon(IconCompat iconCompat, Context context) {
    Icon icon;
    // Every case except TYPE_UNKNOWN creates a new Icon, which gets the tint steps after the
    // switch.
    switch (iconCompat.mType) {
      case IconCompat.TYPE_UNKNOWN:
        // Returns early, so any tint list or mode on this IconCompat is not applied to the wrapped
        // Icon.
        return (Icon) iconCompat.mObj1;
      case IconCompat.TYPE_BITMAP:
        icon = Icon.createWithBitmap((Bitmap) iconCompat.mObj1);
        break;
      case IconCompat.TYPE_RESOURCE:
        icon = Icon.createWithResource(iconCompat.getResPackage(), iconCompat.mInt1);
        break;
      case IconCompat.TYPE_DATA:
        // mObj1 holds the bytes, mInt1 the offset into them and mInt2 the length.
        icon = Icon.createWithData((byte[]) iconCompat.mObj1, iconCompat.mInt1, iconCompat.mInt2);
        break;
      case IconCompat.TYPE_URI:
        // For this type, mObj1 holds the content URI as a String.
        icon = Icon.createWithContentUri((String) iconCompat.mObj1);
        break;
      case IconCompat.TYPE_ADAPTIVE_BITMAP:
        icon = IconCompat.Api26Impl.createWithAdaptiveBitmap((Bitmap) iconCompat.mObj1);
        break;
      case IconCompat.TYPE_URI_ADAPTIVE_BITMAP:
        // Only API 30 and up build this icon from the URI directly; older levels read the content
        // here and decode it into a bitmap.
        if (Build.VERSION.SDK_INT >= 30) {
          icon = IconCompat.Api30Impl.createWithAdaptiveBitmapContentUri(iconCompat.getUri());
        } else {
          // The context is checked only on this path, so callers may pass null for every other
          // type.
          if (context == null) {
            throw new IllegalArgumentException("Context is required to resolve the file uri of "
                    + "the icon: " + iconCompat.getUri());
          }
          // A null stream means the content could not be opened, so the conversion stops with an
          // exception.
          InputStream inputStream = iconCompat.getUriInputStream(context);
          if (inputStream == null) {
            throw new IllegalStateException("Cannot load adaptive icon from uri: "
                    + iconCompat.getUri());
          }
          Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
          icon = IconCompat.Api26Impl.createWithAdaptiveBitmap(bitmap);
        }
        break;
      default:
        // Any mType not listed above ends the conversion with an exception.
        throw new IllegalArgumentException("Unknown type");
    }
    if (iconCompat.mTintList != null) {
      icon.setTintList(iconCompat.mTintList);
    }
    // The mode is set only when it differs from DEFAULT_TINT_MODE.
    if (iconCompat.mTintMode != IconCompat.DEFAULT_TINT_MODE) {
      icon.setTintMode(iconCompat.mTintMode);
    }
    return icon;
  }
}
