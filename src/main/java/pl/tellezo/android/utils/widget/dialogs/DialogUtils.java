package pl.tellezo.android.utils.widget.dialogs;

/**
 * Helper class to quickly create dialogs with simple buttons (OK, Cancel) placed under
 * the message.
 */
public class DialogUtils {
	/** Identifies the dialog asking for draw permission over system UI. */
	public static final String PERMISSION_DRAW_OVERLAYS = "PERMISSION_DRAW_OVERLAYS_DIALOG";

	/**
	 * Creates dialog window with no buttons and without any message.
	 *
	 * @return the new {@linkplain AlertDialogFragment} instance
	 */
	public static AlertDialogFragment createDialog() {
		AlertDialogFragment frag = AlertDialogFragment.create();

		return frag;
	}

	/**
	 * Creates dialog window with no buttons and customized message.
	 *
	 * @param message
	 *            the message
	 * @return the new {@linkplain AlertDialogFragment} instance
	 */
	public static AlertDialogFragment createDialog(CharSequence message) {
		AlertDialogFragment frag = AlertDialogFragment.create();
		frag.setMessage(message);

		return frag;
	}

	/**
	 * Creates alert dialog window with up to three buttons.<br/>
	 * Buttons with {@code null} titles are hidden.
	 *
	 * @param message
	 *            the message
	 * @param positiveButtonTitle
	 *            title or {@code null}
	 * @param neutralButtonTitle
	 *            title or {@code null}
	 * @param negativeButtonTitle
	 *            title or {@code null}
	 * @return the new {@linkplain AlertDialogFragment} instance
	 */
	public static AlertDialogFragment createAlertDialog(CharSequence message, CharSequence positiveButtonTitle, CharSequence neutralButtonTitle, CharSequence negativeButtonTitle) {
		AlertDialogFragment frag = AlertDialogFragment.create();
		frag.setMessage(message);
		frag.setPositiveButton(positiveButtonTitle);
		frag.setNeutralButton(neutralButtonTitle);
		frag.setNegativeButton(negativeButtonTitle);

		return frag;
	}

	/**
	 * Creates error dialog window with single button and customized message.<br/>
	 *
	 * @param message
	 *            the message
	 * @param buttonTitle
	 *            title of the button
	 * @return the new {@linkplain AlertDialogFragment} instance
	 */
	public static AlertDialogFragment createErrorDialog(CharSequence message, CharSequence buttonTitle) {
		AlertDialogFragment frag = AlertDialogFragment.create();

		frag.setMessage(message);
		frag.setPositiveButton(buttonTitle);

		return frag;
	}

	/**
	 * Creates information dialog window with single button and specified message.<br/>
	 * This is subset of {@linkplain #createAlertDialog(CharSequence, CharSequence, CharSequence, CharSequence)}.
	 *
	 * @param message
	 *            the message
	 * @return the new {@linkplain AlertDialogFragment} instance
	 */
	public static AlertDialogFragment createInfoDialog(CharSequence message) {
		AlertDialogFragment frag = AlertDialogFragment.create();
		frag.setMessage(message);
		// The button text is a fixed literal rather than a localized resource.
		frag.setPositiveButton("OK");

		return frag;
	}

	/**
	 * Creates dialog window with two buttons and customized message.<br/>
	 * Dialog is not cancelable.
	 *
	 * @param message
	 *            the message
	 * @param positiveButtonTitle
	 *            title of the button
	 * @param negativeButtonTitle
	 *            title of the other button
	 * @return the new {@linkplain AlertDialogFragment} instance
	 */
	public static AlertDialogFragment createNonCancellableOkCancelDialog(CharSequence message, CharSequence positiveButtonTitle, CharSequence negativeButtonTitle) {
		AlertDialogFragment frag = AlertDialogFragment.create();

		frag.setMessage(message);
		frag.setPositiveButton(positiveButtonTitle);
		frag.setNegativeButton(negativeButtonTitle);
		// Disables both the back key and outside touches, because AlertDialogFragment applies this
		// one flag to both.
		frag.setCancelable(false);

		return frag;
	}

	/**
	 * Creates dialog window with two buttons and customized message.
	 *
	 * @param message
	 *            the message
	 * @param positiveButtonTitle
	 *            title of the button
	 * @param negativeButtonTitle
	 *            title of the other button
	 * @return the new {@linkplain AlertDialogFragment} instance
	 */
	public static AlertDialogFragment createOkCancelDialog(CharSequence message, CharSequence positiveButtonTitle, CharSequence negativeButtonTitle) {
		AlertDialogFragment frag = AlertDialogFragment.create();

		frag.setMessage(message);
		frag.setPositiveButton(positiveButtonTitle);
		frag.setNegativeButton(negativeButtonTitle);

		return frag;
	}

	/**
	 * Creates progress dialog window with message and the given progress style.
	 *
	 * @param message
	 *            the message
	 * @param style
	 *            the style of the progress bar; {@code ProgressDialog.STYLE_SPINNER} or ({@code ProgressDialog.STYLE_HORIZONTAL}
	 * @return the new {@linkplain ProgressDialogFragment} instance
	 */
	public static ProgressDialogFragment createProgressDialog(CharSequence message, int style) {
		ProgressDialogFragment frag = ProgressDialogFragment.create();

		frag.setMessage(message);
		// The style is passed through unchecked; it should be one of the ProgressDialog style
		// constants.
		frag.setProgressStyle(style);

		return frag;
	}
}
