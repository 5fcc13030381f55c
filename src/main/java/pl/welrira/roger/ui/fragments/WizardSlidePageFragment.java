/*
 * One page of a slide wizard whose finish button depends on a position index: pages 0 and 1 hide
 * it and page 2 shows it. The position can arrive before or after the view exists. setPosition
 * stores it, and applyPosition ignores it until onCreateView has built the container, at which
 * point onCreateView reapplies it. onSaveInstanceState and onCreate carry the position across
 * recreation under the key "a".
 */
package pl.welrira.roger.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import pl.welrira.roger.utils.BitmapWorkerTask;
import pl.welrira.rysiek.R;

import unnamed.ClickListener;

public class WizardSlidePageFragment extends Fragment {
    public final static int FIRST_PAGE = 0;
    public ViewGroup container;
    /**
     * -1 means not yet assigned; applyPosition returns early for any negative value.
     */
    public int position = -1;
    public Button finishButton;
    public ImageView stepImage;

    public final void applyPosition(int position) {
        // Handles both call orders: a position set before onCreateView is skipped here and applied
        // at the end of onCreateView. A position above 2 leaves the finish button as inflated.
        if (position < 0 || container == null) {
            return;
        }
        final BitmapWorkerTask task = new BitmapWorkerTask(stepImage, getResources());
        if (position == 0) {
            finishButton.setVisibility(View.GONE);
        } else if (position == 1) {
            finishButton.setVisibility(View.GONE);
        } else if (position == 2) {
            finishButton.setVisibility(View.VISIBLE);
        }
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the saved page; without this a recreated page keeps -1 and applyPosition
            // does nothing.
            position = savedInstanceState.getInt("a");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);

        container = (ViewGroup) inflater.inflate(R.layout.fragment_wizard_slide_page, parent, false);

        stepImage = (ImageView) container.findViewById(R.id.fragment_wizard_step_image);
        TextView stepTextView = (TextView) container.findViewById(R.id.fragment_wizard_step);
        ImageView btn1 = (ImageView) container.findViewById(R.id.fragment_wizard_slide_page_btn1);
        ImageView btn2 = (ImageView) container.findViewById(R.id.fragment_wizard_slide_page_btn2);
        ImageView btn3 = (ImageView) container.findViewById(R.id.fragment_wizard_slide_page_btn3);
        finishButton = (Button) container.findViewById(R.id.fragment_wizard_finish_btn);
        finishButton.setOnClickListener(new ClickListener(this, 6));

        applyPosition(position);

        return container;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("a", position);
    }

    public void setPosition(int position) {
        this.position = position;

        applyPosition(this.position);
    }
}
