/*
 * Holds one mutable demo step: the view to highlight, its parent, hint and button texts, and the
 * tag reported when the demo ends on this step. `DemoCompound` reads these through the getters,
 * and `DemoSceneHolder` changes them through the setters. `order` is stored, but the holder
 * addresses scenes by list position, not by this value.
 */
package pl.welrira.roger.demo;

import android.view.View;
import android.view.ViewGroup;

public class DemoScene {
	
	public int order;
	public View highlightedView;
	public ViewGroup parentView;
	public String hintText;
	public String buttonText;
	public String tag;
	
	public DemoScene(int order, View view, ViewGroup parentContainer, String baseHint, String baseButton, String screenTag){
		this.order = order;
		highlightedView = view;
		parentView = parentContainer;
		hintText = baseHint;
		buttonText = baseButton;
		tag = screenTag;		
	}	
	
	public String getButtonText() {
		return buttonText;
	}	
	public View getHighlightedView() {
		return highlightedView;
	}	
	public String getHintText() {
		return hintText;
	}	
	public int getOrder() {
		return order;
	}	
	public ViewGroup getParentView() {
		return parentView;
	}
	public String getTag() {
		return tag;
	}	
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}	
	public void setHighlightedView(View highlightedView) {
		this.highlightedView = highlightedView;
	}	
	public void setHintText(String hintText) {
		this.hintText = hintText;
	}	
	public void setOrder(int order) {
		this.order = order;
	}	
	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}	
	public void setTag(String tag) {
		this.tag = tag;
	}

}
