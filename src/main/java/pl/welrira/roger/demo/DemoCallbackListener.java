/*
 * Receives the tag passed to `finishUp` when the demo overlay closes.
 */
package pl.welrira.roger.demo;

public interface DemoCallbackListener {

	void finishCalled(String sceneTag);

}
