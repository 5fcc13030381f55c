/*
 * Shows a warning sign image chosen by an integer warning type. setWarningType stores the type and
 * loads a drawable through SVGUtils, using the string that getWarningText resolves from a theme
 * attribute. onSizeChanged repeats the same load with the stored type. A type of zero or below
 * clears the image instead. Each constructor also reads an optional forceNightMode attribute and
 * hands it to setForceNightMode.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public class WarningIconImageView extends ImageView {

    /**
     * Zero or below means no warning, and both image-loading paths clear the image in that case.
     * The field starts at 0, so a new view shows nothing until setWarningType is called.
     */
    public int warningType = 0;

    public WarningIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public WarningIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    public WarningIconImageView(Context context) {
        super(context);

        initAttributes(context, null);
    }

    /**
     * Maps a type number to a string resource found through a theme attribute, so the result
     * follows the current theme. Several numbers share one attribute: 20 and 65556 both resolve
     * panel_warning_fotoradar. Type 25 and any unlisted type, such as 1, resolve
     * panel_warning_uwaga. The returned string is passed to SVGUtils as the name of the image to
     * load.
     */
    public final String getWarningText(int type) {

        switch (type) {
            case 27:
            case 65563:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_wypadek));
            case 38:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_czerwone_swiatlo));
            case 20:
            case 65556:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_fotoradar));
            case 32:
            case 33:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_odcinkowy));
            case 34:
            case 65570:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_patrol));
            case 25:
            case 35:
            case 32805:
            case 65561:
            case 65571:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_uwaga));
            case 24:
            case 65560:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_mis));
            case 26:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_remont));
            case 36:
            case 65572:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_road_closed));

            default:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_uwaga));
        }
    }

    /**
     * All three constructors call this. In the layout editor no attributes are read.
     * setForceNightMode runs only when forceNightMode is present in the attributes.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {

        final boolean isInEditMode = isInEditMode();
        if (!isInEditMode) {

            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NightModeController);

            if (array != null) {
                if (array.hasValue(R.styleable.NightModeController_forceNightMode)) {
                    setForceNightMode(array.getBoolean(R.styleable.NightModeController_forceNightMode, false));
                    array.recycle();
                }
            }
        }

        final int resid = R.dimen.icon_size_warning;

        final int iconSize = getResources().getDimensionPixelSize(resid);
    }

    public void setForceNightMode(boolean dawnNightModeOption) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Resizing reloads the sign for the stored type, so the image is rebuilt whenever the
        // view's dimensions change.
        super.onSizeChanged(w, h, oldw, oldh);

        final int size = Math.min(w, h);

        Bitmap result = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);

        if (warningType <= 0) {
            setImageBitmap(null);
        } else {
            // A failure while resolving the string or building the drawable is printed and
            // swallowed. setImageDrawable is then never reached, so the image shown before stays
            // in place.
            try {
                String signName = getWarningText(warningType);
                setImageDrawable(SVGUtils.getDrawableFromSVG(signName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The type is stored before loading so that a later onSizeChanged reloads the same sign.
     */
    public void setWarningType(int warningType) {
        this.warningType = warningType;

        if (warningType <= 0) {
            setImageBitmap(null);
        } else {
            try {
                String signName = getWarningText(warningType);
                setImageDrawable(SVGUtils.getDrawableFromSVG(signName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
