/*
 * One page of a help slideshow, showing the step text for page position 0 to 3. A caller sets the
 * position through setPosition; onCreate restores it from saved state under "a", and
 * onSaveInstanceState writes it back. onCreateView inflates the page and calls updateStepText, so
 * a position set before the view existed still shows its text.
 */
package pl.welrira.roger.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import pl.welrira.rysiek.R;

public class HelpSlidePageFragment extends Fragment {

    /**
     * -1 means no position has been set, and updateStepText skips it.
     */
    public int position = -1;
    public ViewGroup pageView;
    public TextView stepText;

    /**
     * The guard tests the argument while the switch reads the field; every call here passes the
     * field, so the two agree. Positions outside 0 to 3 leave the text unchanged.
     */
    public final void updateStepText(int position) {

        // pageView is null until onCreateView, so setPosition calls made before then only store
        // the position.
        if (position >= 0 && pageView != null) {
            switch (this.position) {
                case 0: {
                    stepText.setText(getString(R.string.help_step_1));
                    break;
                }
                case 1: {
                    stepText.setText(getString(R.string.help_step_2));
                    break;
                }
                case 2: {
                    stepText.setText(getString(R.string.help_step_3));
                    break;
                }
                case 3: {
                    stepText.setText(getString(R.string.help_step_4));
                    break;
                }
            }

        }
    }

    public int getPosition()
    {
        return position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, the saved value replaces the default -1 before the view is built.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("a");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        pageView = (ViewGroup) inflater.inflate(R.layout.fragment_help_slide_page, container, false);

        ImageView stepImage = (ImageView) pageView.findViewById(R.id.fragment_help_step_image);
        stepText = (TextView) pageView.findViewById(R.id.fragment_help_step);
        ImageView b1 = (ImageView) pageView.findViewById(R.id.fragment_help_slide_page_btn1);
        ImageView b2 = (ImageView) pageView.findViewById(R.id.fragment_help_slide_page_btn2);
        ImageView b3 = (ImageView) pageView.findViewById(R.id.fragment_help_slide_page_btn3);
        ImageView b4 = (ImageView) pageView.findViewById(R.id.fragment_help_slide_page_btn4);

        /* Show the text of the current step */
        updateStepText(position);

        return pageView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so a recreated page shows the same step.
        outState.putInt("a", position);
    }

    public void setPosition(int position) {
        // Stores the position first, because updateStepText picks the text from the field.
        this.position = position;

        updateStepText(position);

    }
}
