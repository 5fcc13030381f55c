/*
 * Reads and writes an accessibility-related view attribute. It uses the platform API when the
 * device SDK reaches sdkVersion, and a view tag under tagKey on older devices. Both accessors cast
 * this to BooleanViewAttribute and switch on its kind, so an instance of any other subclass throws
 * ClassCastException. On the tag path, setValue writes only on a change, makes sure the view has
 * an accessibility delegate, and passes eventType with the view to ViewCompat.d.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

public abstract class ViewTagProperty {
   public final int tagKey;
   public final Class valueType;
   public final int eventType;
   public final int sdkVersion;

   public ViewTagProperty(int tagKey, Class valueType, int eventType, int sdkVersion) {
      this.tagKey = tagKey;
      this.valueType = valueType;
      this.eventType = eventType;
      this.sdkVersion = sdkVersion;
   }

   /**
    * Treats null as false, so booleansEqual(null, Boolean.FALSE) is true and booleansEqual(null,
    * Boolean.TRUE) is false.
    */
   public static boolean booleansEqual(Boolean first, Boolean second) {
      boolean firstValue = first != null && first;
      boolean secondValue;
      if (second != null && second) {
         secondValue = true;
      } else {
         secondValue = false;
      }

      return firstValue == secondValue;
   }

   public final Object getValue(View view) {
      Object value;
      if (Build.VERSION.SDK_INT >= this.sdkVersion) {
         BooleanViewAttribute attribute = (BooleanViewAttribute)this;
         switch(attribute.kind) {
         case 1:
            value = ViewAccessibilityHelper.getLabel(view);
            break;
         case 2:
            value = ViewDescriptionHelper.getDescription(view);
            break;
         // Kind 0 and every kind other than 1 and 2 read through getFlag.
         default:
            value = attribute.getFlag(view);
         }
      } else {
         Object tag = view.getTag(this.tagKey);
         value = tag;
         // A missing tag, or a tag of the wrong type, reads as null.
         if (!this.valueType.isInstance(tag)) {
            value = null;
         }
      }

      return value;
   }

   public final void setValue(View view, Object value) {
      int kind = ((BooleanViewAttribute)this).kind;
      if (Build.VERSION.SDK_INT >= this.sdkVersion) {
         switch(kind) {
         case 0:
            ViewAccessibilityHelper.setPrimaryFlag(view, (Boolean)value);
            break;
         case 1:
            ViewAccessibilityHelper.setLabel(view, (CharSequence)value);
            break;
         case 2:
            ViewDescriptionHelper.setDescription(view, (CharSequence)value);
            break;
         default:
            ViewAccessibilityHelper.setSecondaryFlag(view, (Boolean)value);
         }
      } else {
         // Compares against the stored value first, so setting an equal value changes no delegate
         // and sends no event. Kinds 1 and 2 compare as text with TextUtils.equals, and the rest
         // compare as booleans with null treated as false.
         Object current = this.getValue(view);
         boolean unchanged;
         switch(kind) {
         case 1:
         case 2:
            unchanged = TextUtils.equals((CharSequence)current, (CharSequence)value);
            break;
         default:
            unchanged = booleansEqual((Boolean)current, (Boolean)value);
         }

         if (!unchanged) {
            AccessibilityDelegateCompat delegate = ViewCompat.getAccessibilityDelegate(view);
            ViewCompat.setAccessibilityDelegate(view, delegate != null ? delegate : new AccessibilityDelegateCompat());
            view.setTag(this.tagKey, value);
            ViewCompat.d(this.eventType, view);
         }
      }

   }
}
