package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import pl.welrira.roger.ui.activities.WizardActivity;
import pl.welrira.roger.ui.views.CountdownButton;

/**
 * Click listeners chosen by index: 6, the finish button of the wizard's last page, which goes on like the next
 * button there; 7, the countdown button, which tells its listener of a click after the countdown's end and ends
 * the countdown on a click before it.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public ClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 6: {
                WizardActivity activity = (WizardActivity) ((Fragment) target).getActivity();
                if (activity != null) {
                    activity.onClick(activity.nextButton);
                }
                break;
            }
            case 7: {
                CountdownButton button = (CountdownButton) target;
                if (button.finished) {
                    button.countdownButtonListener.onClickedAfterEnd();
                } else {
                    button.finish(false);
                }
                break;
            }
        }
    }
}
