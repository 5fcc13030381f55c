/*
 * Draws a full-screen dimmed overlay that walks the user through demo scenes from a
 * `DemoSceneHolder`, each with hint text, button text and a view to highlight. `showHighlight`
 * makes the overlay visible, records that view and its parent, and registers a global layout
 * listener when a parent is given. `restoreView` puts the stored view back into its parent at
 * `originalIndex` with `originalLayoutParams`. `nextScene` and `restoreCurrentScene` call it
 * before showing the next highlight. Running past the last scene calls `finishUp`, which hides the
 * overlay and reports the tag to the listener.
 */
package pl.welrira.roger.demo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.rysiek.R;

import unnamed.HighlightLayoutListener;

public class DemoCompound extends RelativeLayout {
	
	public RelativeLayout buttonLayout;
	public TextView buttonView;
	public View hiddenView;	
	public View highlightedView;
	public TextView hintView;
	public ViewGroup parentView;
	/**
	 * `restoreView` reinserts `hiddenView` into `parentView` at this index with these params.
	 */
	public int originalIndex;
	public ViewGroup.LayoutParams originalLayoutParams;
    public final int[] location;
    public DemoSceneHolder sceneHolder;
    public DemoCallbackListener listener;
    
	public DemoCompound(Context context) {
		
		super(context);
		location = new int[2];	
		LayoutInflater.from(context).inflate(R.layout.compound_hint, this, true);	
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Black with alpha 0xcc (204 of 255), about 80% opaque.
		this.setBackgroundColor(0xcc000000);
		hintView = (TextView)findViewById(R.id.compound_hint_text);
		Typeface typeface = Typeface.createFromAsset(
				this.getContext().getAssets(),
				this.getContext().getString(R.string.font_dosis_light));
		hintView.setTypeface(typeface);
		buttonView = (TextView)findViewById(R.id.compound_hint_button);
		typeface = Typeface.createFromAsset(this.getContext().getAssets(),
				this.getContext().getString(R.string.font_dosis_medium));
		buttonView.setTypeface(typeface);		
		buttonLayout = (RelativeLayout)findViewById(R.id.compound_hint_button_layout);
		// Starts hidden until `showHighlight`. Being clickable with `onTouchEvent` returning true
		// keeps touches from reaching views beneath the overlay.
		this.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.GONE);	
		this.setClickable(true);			
	}

	public final int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform `status_bar_height` dimen by name and returns 0 if no such id
		// exists.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public final void restoreView(boolean conclude){
		
		try{
		// The live parent of `highlightedView`, when there is one, overrides the stored
		// `parentView`.
		if(highlightedView!=null)
			parentView = (ViewGroup)highlightedView.getParent();
		if(hiddenView!=null && parentView!=null){
			this.removeView(hiddenView);			
			// The original slot is filled back only if some view occupies `originalIndex`: that
			// view is removed and `hiddenView` goes in its place.
			if(parentView.getChildAt(originalIndex)!=null){
				parentView.removeViewAt(originalIndex);			
				hiddenView.setLayoutParams(originalLayoutParams);
				parentView.addView(hiddenView, originalIndex);
				}
			}
		if(conclude)
			this.setVisibility(View.GONE);
		} catch(Exception e)
			{L.d("Lynx","Exception while restoring UI element! " + e.getLocalizedMessage()); 
				// Any failure still hides the overlay, even when `conclude` is false.
				this.setVisibility(View.GONE);
			}
	}
	
	public final void showHighlight(View hiddenSpace, ViewGroup parentSpace){

		
		this.setVisibility(View.VISIBLE);
		hiddenView = hiddenSpace;
		// If the view is detached, `parentView` keeps its previous value.
		if(hiddenSpace.getParent()!=null)
			parentView = (ViewGroup) hiddenSpace.getParent();

		// Only add the layout listener when a parent is given
		if (null != parentSpace) {
			parentSpace.getViewTreeObserver().addOnGlobalLayoutListener(
					new HighlightLayoutListener(this, parentSpace, hiddenSpace));
		}
		
	}
	
	public void finishUp(String tag){

		this.restoreView(true);
				
		if(listener!=null){
			listener.finishCalled(tag);
		}
		
	}
	
	public boolean isVisible(){
		if(this.getVisibility()==View.VISIBLE)
			return true;
		else
			return false;
	}
	
	public void nextScene(){
		
		if(sceneHolder==null)
			return;
		
		// Past the end: with 3 scenes and current 2, 3 > 2, so `finishUp` runs with scene 2's tag
		// and the index stays 2.
		if(sceneHolder.getCurrentSceneNumber()+1 > sceneHolder.getScenesCount()-1){

			if (sceneHolder.getScene(sceneHolder.getCurrentSceneNumber()) != null)	
				this.finishUp(sceneHolder.getScene(sceneHolder.getCurrentSceneNumber()).getTag());			
			return;
			}

		// The index advances before the scene is read, so scene 0 is never shown here;
		// `showFirstScene` covers it.
		sceneHolder.setCurrentSceneNumber(sceneHolder.getCurrentSceneNumber()+1);
		
		DemoScene scene = sceneHolder.getScene(sceneHolder.getCurrentSceneNumber());
		
		View highlightView = scene.getHighlightedView();
		String hintText = scene.getHintText();
		String buttonText = scene.getButtonText();
		scene.getTag();		
		
		// Restoring first puts the previous view back. The `parentView` it leaves behind is then
		// passed as the parent for the new highlight.
		this.restoreView(false);
		this.showHighlight(highlightView, parentView);
		hintView.setText(hintText);
		buttonLayout.setVisibility(View.VISIBLE);
		buttonView.setText(buttonText);
			
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return true;
	}

	public void resetPartialState(){
		// With this cleared, the next `restoreView` uses the stored `parentView` instead of a live
		// parent.
		this.highlightedView = null;
	}
	
	public void restoreCurrentScene(){


			// Needs `sceneHolder` set and a valid current index, otherwise `scene` is null and
			// this throws.
			DemoScene scene = sceneHolder.getScene(sceneHolder.getCurrentSceneNumber());
			
			View highlightView = scene.getHighlightedView();
			String hintText = scene.getHintText();
			String buttonText = scene.getButtonText();
			scene.getTag();		
			
			this.restoreView(false);
			this.showHighlight(highlightView, parentView);
			hintView.setText(hintText);
			buttonLayout.setVisibility(View.VISIBLE);
			buttonView.setText(buttonText);
				
	}
	
	public void setButtonListener(View.OnClickListener listener){
		
		
		buttonLayout.setOnClickListener(listener);
	}
	
	public void setDemoListener(DemoCallbackListener listener){
		
		this.listener = listener;
	}
	
	public void setDemoSceneHolder(DemoSceneHolder holder){
		
		sceneHolder = holder;		
	}
	
	public void showFirstScene(){
		
		
		// Unlike `nextScene`, this uses the scene's own parent view, does not restore first and
		// leaves `currentSceneNumber` untouched. An empty holder returns null and the next line
		// throws.
		DemoScene scene = sceneHolder.getFirstScene();
			
			String hintText = scene.getHintText();
			hintView.setText(hintText);
			
			String buttonText = scene.getButtonText();
			buttonLayout.setVisibility(View.VISIBLE);
			buttonView.setText(buttonText);
			
			View highlightView = scene.getHighlightedView();
			ViewGroup parentView = scene.getParentView();
			scene.getTag();		
			
			this.showHighlight(highlightView, parentView);
		
	}
	
	public void updateParent(ViewGroup parentSpace){

		// Only set the parent if none is known yet
		if (this.parentView == null && parentSpace!=null) {
			this.parentView = parentSpace;
		}
	}
	
	}
