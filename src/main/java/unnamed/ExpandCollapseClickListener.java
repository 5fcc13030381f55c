/*
 * Switches a TextView between one ellipsized line and unlimited lines on each click.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class ExpandCollapseClickListener implements View.OnClickListener {
    public final TextView textView;

    public ExpandCollapseClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Only Integer.MAX_VALUE counts as expanded; any other limit, such as 3, counts as
        // collapsed, so a click expands it.
        if (TextViewCompat.getMaxLines(textView) == Integer.MAX_VALUE) {
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setEllipsize(null);
        }
    }
}
