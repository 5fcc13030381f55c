/*
 * Keeps one shared list of tutorial hints plus an index into it, and drives a TutorialView from
 * them. Adding a hint ends by asking the view to show the hint at the current index, which the
 * view reads back through getInstance().getCurrentHint(). OK presses advance the index and save it
 * to AppPreferences, so progress survives restarts.
 */
package pl.welrira.roger.tutorial;

import java.util.ArrayList;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;

import unnamed.AdSoundCallback;
import unnamed.NoOpClickListener2;
import unnamed.RegisterViewTask;

public class TutorialController implements TutorialView.OnTutorialHintClickListener {

	private static final String TAG = "pl.welrira.roger.tutorial.TutorialController";

	public static TutorialController instance;

	public static TutorialController getInstance() {
		if (instance == null) {
			instance = new TutorialController();
		}

		return instance;
	}

	public final ArrayList<TutorialHint> hints = new ArrayList<>();
	public TutorialView tutorialView;
	public int currentIndex = 0;
	public boolean hintVisible = false;
	public OnSwipeListener swipeListener;
	public final RogerApplication application = RogerApplication.getInstance();

	public TutorialController() {
		// The saved index is restored before any hint is registered, so with a saved index of 2
		// nothing shows until a third hint has been added.
		currentIndex = AppPreferences.getInstance().getTutorialIndex();
	}

	public final void updateHintDisplay() {
		if (currentIndex < hints.size() && tutorialView != null) {
			hintVisible = tutorialView.displayCurrentHint();
			L.d("Tuorial", "display current hint");
		} else {
			if (tutorialView != null) {
				tutorialView.noCurrentHint();
			}
			L.d("Tuorial", "no display current hint");
		}
	}

	public void appendHint(TutorialHint hint) {

		// Hints are equal when their string resource ids match, so a second hint with the same
		// text only refreshes the stored hint's target view.
		if (hints.contains(hint)) {

			TutorialHint registered = hints.get(hints.indexOf(hint));
			registered.updateView(hint.getView());
			L.i(TAG, "Hint already registered. [%s]", application.getString(hint.getStringResId()));

		} else {

			if (hint.getView() != null) {

				// A hint with a target view is handed to an AdSoundCallback posted on that view's
				// message queue, instead of being registered at once.
				hint.getView().post(new AdSoundCallback(8, this, hint));

			} else {
				registerHint(hint);
			}

		}

	}

	public final void registerHint(TutorialHint hint) {
		L.i(TAG, "Hint %s was successfully registered",
				application.getString(hint.getStringResId()));
		hints.add(hint);
		updateHintDisplay();
	}

	public boolean containsHint(TutorialHint hint) {
		return hints.contains(hint);
	}

	public void displayNextHint() {

		// The index stops at hints.size(): with 3 hints it goes from 2 to 3 and is saved, after
		// which the view finds no current hint and hides.
		if (currentIndex < hints.size()) {
			currentIndex++;
			AppPreferences.getInstance().setTutorialIndex(currentIndex);
		}

		hintVisible = tutorialView.displayCurrentHint();

	}

	public TutorialHint getCurrentHint() {
		if (currentIndex < hints.size()) {
			return hints.get(currentIndex);
		}

		return null;
	}

	public boolean isHintVisible() {
		return hintVisible;
	}

	@Override
	public void onOkBtnClicked() {
		displayNextHint();
		L.i(TAG, "Current tutorial index: %s", currentIndex);
	}

	@Override
	public void onSwipe(int dir) {
		if (swipeListener != null) {
			swipeListener.onSwipe(dir);
		}
	}

	public void registerOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	public void registerTutorialView(TutorialView tutorialView,
			OnTutorialVisibilityChanged visibilityListener) {

		// Dropping the old hints and view reference first means updateHintDisplay calls made
		// before the posted RegisterViewTask runs find no view and display nothing.
		hintVisible = false;
		hints.clear();

		this.tutorialView = null;
		tutorialView.setOnClickListener(new NoOpClickListener2());
		tutorialView.post(new RegisterViewTask(this, tutorialView, visibilityListener, 23));

	}

	public void resetTutorialIndex() {
		hints.clear();
		AppPreferences.getInstance().setTutorialIndex(0);
		currentIndex = 0;
	}

	public interface OnSwipeListener {
		void onSwipe(int dir);
	}

	public interface OnTutorialVisibilityChanged {
		void onTutorialGetVisible();
		void onTutorialGetGone();
		void onTutorialNotVisible();
	}

}
