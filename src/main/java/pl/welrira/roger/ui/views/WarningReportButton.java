/*
 * A compound button for reporting one warning type. It inflates warning_button_layout and shows
 * the type's short name, a count from system stats and an SVG icon. warningIndex selects the entry
 * in warningTypes, the count in systemStats and the path in ICON_PATHS. setWarningIndex refreshes
 * all three, and displayAsMoreBtn swaps in a fixed "more" label and icon. Outside the layout
 * editor, construction reads its data from AppLocalStore and registers two bus objects on the
 * event bus returned for 2.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.net.protocol.objects.SystemStats;
import com.welrira.net.protocol.objects.WarningType;
import com.welrira.net.protocol.objects.WarningTypesCollection;
import com.welrira.utils.AbstractList;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.rysiek.R;

import unnamed.WarningButtonBusListener;
import unnamed.WarningButtonBusSubscriber;

public class WarningReportButton extends RelativeLayout {

    /**
     * Indexed by warningIndex. Entries 4 and 6 name the same file, as do 5 and 7. updateIcon
     * prefixes each path with svg/day/ or svg/night/.
     */
    public static final String[] ICON_PATHS = {

            "warnings/fotoradar.svg",   // 0
            "warnings/mis.svg",         // 1
            "warnings/wypadek.svg",     // 2
            "warnings/patrol.svg",      // 3
            "warnings/remont.svg",      // 4
            "warnings/uwaga.svg",       // 5
            "warnings/remont.svg",      // 6
            "warnings/uwaga.svg"        // 7
    };

    public ImageView icon;
    public TextView warningsCount;
    public TextView label;
    public View holder;

    /**
     * Both fields are filled once in initView and stay null in the layout editor. updateLabels and
     * getCurrentWarningType read them without checks, so they must be non-null before either runs.
     */
    public WarningTypesCollection warningTypes;
    public SystemStats systemStats;

    public AppLocalStore store;


    /**
     * -1 means no type is chosen. The name and count stay empty until setWarningIndex gives an
     * index inside the collection.
     */
    public int warningIndex = -1;
    /**
     * When true, the label and icon show the fixed "more" entry and warningIndex is ignored.
     */
    public boolean moreMode = false;

    public WarningReportButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public WarningReportButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }

    public WarningReportButton(Context context) {
        super(context);

        initView(context, null);
    }

    public final void initView(Context context, AttributeSet attrs) {

        inflate(getContext(), R.layout.warning_button_layout, this);
        holder = findViewById(R.id.warning_button_holder);
        icon = (ImageView) findViewById(R.id.warning_button_icon);
        label = (TextView) findViewById(R.id.warning_button_label);
        warningsCount = (TextView) findViewById(R.id.warning_button_warnings_count);

        final int currentOrientation = context.getResources().getConfiguration().orientation;
        final Resources resources = getResources();
        final Resources.Theme theme = context.getTheme();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float scaledDensity = metrics.density;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        final boolean isInEditMode = isInEditMode();
        if (!isInEditMode) {
            store = AppLocalStore.getInstance();
            warningTypes = store.getWarningTypes();
            systemStats = store.getSystemStats();


            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NightModeController);

            if (array != null) {
                if (array.hasValue(R.styleable.NightModeController_forceNightMode)) {
                    array.getBoolean(R.styleable.NightModeController_forceNightMode, false);
                    array.recycle();
                }
            }


            // Each constructed view registers two new objects, and each holds this view and the
            // same bus instance.
            final EventBus eventBus = EventBusFactory.get(2);
            eventBus.register(new WarningButtonBusSubscriber(this, eventBus));
            eventBus.register(new WarningButtonBusListener(this, eventBus));
        }
    }

    /**
     * Returns null for the initial -1 or for any index past the end. For example, index 3 with
     * three types gives null.
     */
    public WarningType getCurrentWarningType() {

        final int type = warningIndex;
        final AbstractList warningTypes = this.warningTypes;

        if (type >= 0 && type < warningTypes.getCount()) {
            return (WarningType) warningTypes.get(type);
        } else {
            return null;
        }
    }

    public void setBackgroundTransparent() {
        holder.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * The size is in dp, not sp, so the label does not follow the user's font scale setting.
     */
    public void setLabelTextSize(float size) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden count takes no layout space.
     */
    public void setWarningNumVisibility(boolean isVisible) {

        if (isVisible)
            warningsCount.setVisibility(VISIBLE);
        else
            warningsCount.setVisibility(GONE);
    }

    public void displayAsMoreBtn(boolean moreBtn) {
        moreMode = moreBtn;

        updateLabels();
        updateIcon();
    }

    /**
     * The name and count are resolved independently from the same index. For example, index 2 with
     * three types but only two stats counts shows the name with an empty count.
     */
    public final void updateLabels() {

        if (moreMode) {

            label.setText(R.string.btn_more);
            warningsCount.setText("");
            return;
        }

        final int type = warningIndex;
        final AbstractList types = warningTypes;
        final WarningType warning = type >= 0 && type < types.getCount() ? (WarningType) types.get(type) : null;

        label.setText(warning == null ? "" : warning.getShortName().toUpperCase(Locale.US));

        final SystemStats stats = systemStats;
        // A missing stats entry, or a negative index, yields -1, and that blanks the count text
        // below.
        final int wCount = type >= 0 && stats.getWarningCountsCount() > type ? stats.getWarningCounts(type) : -1;
        final String formattedCount = String.valueOf(wCount);

        warningsCount.setText(warning == null || wCount < 0 ? "" : formattedCount.toUpperCase(Locale.US));
    }

    public final void updateIcon() {
        // In normal mode an index outside 0 to 7, such as the initial -1, is logged like a missing
        // icon, and the previous image stays in place.
        try {
            // The night-mode check runs on every call, so calling again after the mode changes
            // switches icon sets. For example, night mode with index 0 loads
            // svg/night/warnings/fotoradar.svg.
            String iconPath = moreMode ? "warnings/wiecej.svg" : ICON_PATHS[warningIndex];
            icon.setImageDrawable(SVGUtils.getDrawableFromSVG("svg/" + (NightModeController.getInstance().isNightMode() ? "night" : "day") + "/" + iconPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels and icon are updated at once, and postInvalidate then requests a redraw. The setText
     * and setImageDrawable calls still need the UI thread.
     */
    public void setWarningIndex(int index) {
        warningIndex = index;
        updateLabels();
        updateIcon();
        postInvalidate();
    }


}
