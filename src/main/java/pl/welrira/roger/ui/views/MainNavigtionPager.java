/*
 * A ViewPager subclass with no behaviour of its own; both constructors pass straight to ViewPager,
 * so it can be built in code or inflated from a layout.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MainNavigtionPager extends ViewPager {
    public MainNavigtionPager(Context context) {
        super(context);
    }
    public MainNavigtionPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
