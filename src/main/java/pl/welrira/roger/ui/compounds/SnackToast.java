/*
 * Shows a toast built from the compound_toast layout, pinned to the bottom of the screen and
 * stretched across its width. The string-resource overload resolves its text and hands it to the
 * String overload. That overload inflates the layout, sets its text view and shows the toast with
 * the given duration.
 */
package pl.welrira.roger.ui.compounds;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import pl.welrira.rysiek.R;

public class SnackToast {

    public static void makeText(Context context, @StringRes int textId, int duration) {
        makeText(context, context.getResources().getString(textId), duration);
    }

    public static void makeText(Context context, String text, int duration) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed because the toast itself hosts the inflated view.
        View layout = inflater.inflate(R.layout.compound_toast, null);

        TextView tv = layout.findViewById(R.id.text);
        tv.setText(text);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }
}
