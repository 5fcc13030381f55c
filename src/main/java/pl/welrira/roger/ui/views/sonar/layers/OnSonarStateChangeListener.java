/*
 * Callback through which implementers receive an updated SonarState.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import pl.welrira.roger.ui.views.sonar.SonarState;

public interface OnSonarStateChangeListener {
	public void onSonarStateChange(final SonarState sonarState);
}
