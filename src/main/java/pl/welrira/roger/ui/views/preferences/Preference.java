/*
 * A FrameLayout row showing a title, a summary and a badge, inflated by setPreferenceLayout, which
 * then binds those views. Title and summary are kept in fields: values set before binding are
 * applied at bind time, and values set after go straight to the views. Row clicks are funnelled to
 * the no-argument onClick for subclasses. callChangeListener lets an optional listener accept or
 * veto a new value.
 */
package pl.welrira.roger.ui.views.preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import pl.welrira.roger.ui.stats.BadgeView;
import pl.welrira.rysiek.R;

@SuppressWarnings("unused")
public class Preference extends FrameLayout implements View.OnClickListener {

	protected CharSequence mTitle;
	protected CharSequence mSummary;
	public TextView titleView;
	public TextView summaryView;
	protected BadgeView badgeImage;
	protected OnPreferenceChangeListener mOnChangeListener;

	public Preference(Context context) {
		super(context);
	}

	/**
	 * With no listener, every change is accepted.
	 */
	public boolean callChangeListener(Object newValue) {
		if(mOnChangeListener == null) return true;
		return mOnChangeListener.onPreferenceChange(this,newValue);
	}

	/**
	 * Badge methods need badgeImage bound by setPreferenceLayout with a layout containing
	 * profile_badge; otherwise badgeImage is null.
	 */
	public int getBadgeImageSize() {
		return badgeImage.getHeight();
	}

	public CharSequence getSummary() {
		return mSummary;
	}

	public CharSequence getTitle() {
		return mTitle;
	}

	/**
	 * Looks views up in this frame, not in the view argument.
	 */
	@CallSuper
	public void onBindView(View view) {
		titleView = (TextView)findViewById(android.R.id.title);
		if (mTitle != null) {
			titleView.setText(mTitle);
		}
		summaryView = (TextView)findViewById(android.R.id.summary);
		if (mSummary != null) {
			summaryView.setText(mSummary);
		}
		badgeImage = (BadgeView)findViewById(R.id.profile_badge);
	}

	/**
	 * No-op hook for subclasses, reached from every click on the row.
	 */
	public void onClick() {
		
	}

	@Override
	public void onClick(View v) {
		onClick();
	}

	public void setBadgeDummyImage(boolean dummy) {
		badgeImage.setDummy(dummy);
	}

	public void setBadgeImage(Bitmap bitmap) {
		badgeImage.setImageBitmap(bitmap);
	}

	public void setBadgeProgress(int progress) {
		badgeImage.setProgress(progress);		
	}

	public void setOnPreferenceChangeListener(OnPreferenceChangeListener onPreferenceChangeListener) {
		mOnChangeListener = onPreferenceChangeListener;
	}

	/**
	 * Inflates into this frame and binds; must run before the badge methods are used.
	 */
	public void setPreferenceLayout(int layoutResource) {
		inflate(getContext(), layoutResource, this);
		onBindView(this);
	}

	public void setSummary(int summaryResId) {
		setSummary(getContext().getString(summaryResId));
	}

	public void setSummary(CharSequence summary) {
		mSummary = summary;
		if(summaryView != null){
			summaryView.setText(summary);
		}
	}

	public void setTitle(int titleResId) {
		setTitle(getContext().getString(titleResId));
	}

	public void setTitle(CharSequence title) {
		mTitle = title;
		if(titleView != null){
			titleView.setText(title);
		}
	}

	public interface OnPreferenceChangeListener {

		boolean onPreferenceChange(Preference preference, Object newValue);

	}

}
