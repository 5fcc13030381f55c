/*
 * Fills the whole canvas with a single color taken from the current theme.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.graphics.Canvas;

import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public class BackgroundLayer extends BasicAnimationLayer {

    public final int backgroundColor;


    /**
     * Resolves the SonarBg theme attribute to a color once at construction, so a theme change
     * needs a new layer instance.
     */
    public BackgroundLayer(final Context context) {
        final Resources resources = context.getResources();

        final Theme theme = context.getTheme();
        backgroundColor = resources.getColor(ThemeUtils.getThemeResource(theme, R.attr.SonarBg));
    }

    @Override
    public void draw(final Canvas canvas, final long currentTimeMillis) {
        canvas.drawColor(backgroundColor);
    }
}
