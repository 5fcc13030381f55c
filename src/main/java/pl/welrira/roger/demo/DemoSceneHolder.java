/*
 * Keeps a shared, lazily created list of demo scenes plus the index of the current one, which
 * `DemoCompound` reads and advances. Scenes are addressed by their position in insertion order.
 * `resetEverything` empties the list and puts the index back to 0, ready for a new set.
 */
package pl.welrira.roger.demo;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DemoSceneHolder {
	
	public static DemoSceneHolder instance;

	public int currentSceneNumber=0; //always starts with the 0th item in the array

	/**
	 * Returns the shared scene holder, creating it on first use.
	 */
	public static DemoSceneHolder getInstance() {
		if(instance == null)
			instance = new DemoSceneHolder();
		return instance;
	}
	
	public final ArrayList scenes = new ArrayList();
	
	public void addScene(DemoScene scene){
		scenes.add(scene);
	}
	
	public int getCurrentSceneNumber() {
		return currentSceneNumber;
	}
	
	public DemoScene getFirstScene(){		
		if (scenes.size()<1)
			return null;
		else
			return (DemoScene)scenes.get(0);
	}
	
	/**
	 * Only indexes past the end return null; a negative index throws from `ArrayList.get`.
	 */
	public DemoScene getScene(int sceneNumber){
		
		// Scene is not there!
		if (sceneNumber>scenes.size()-1)
			return null;
		else
			return (DemoScene)scenes.get(sceneNumber);		
	}

	public int getScenesCount(){
		
		return scenes.size();
	}
	
	public void resetEverything(){
		
		scenes.clear();
		currentSceneNumber=0;
	}
	
	public void setCurrentSceneNumber(int currentSceneNumber) {
		this.currentSceneNumber = currentSceneNumber;
	}	
	
	/**
	 * `sceneOrder` is a list position, and values out of range throw. Null arguments leave the
	 * matching field alone, so `update(null, "Tap", null, 1)` changes only scene 1's hint.
	 */
	public void update(View newView, String hintText, String buttonText, int sceneOrder){
		
		if (newView!=null)
			((DemoScene)scenes.get(sceneOrder)).setHighlightedView(newView);
		if (hintText!=null)
			((DemoScene)scenes.get(sceneOrder)).setHintText(hintText);
		if(buttonText!=null)
			((DemoScene)scenes.get(sceneOrder)).setButtonText(buttonText);
	}
	
	/**
	 * Throws if no scene has been added yet.
	 */
	public void updateFirstScene(View hlView, ViewGroup parentView){
		
		if (hlView!=null)
			((DemoScene)scenes.get(0)).setHighlightedView(hlView);
		if (parentView!=null)
			((DemoScene)scenes.get(0)).setParentView(parentView);		
	}
}
