package unnamed;

import android.content.ComponentName;

/**
 * Host of the widget dialog's pages (WidgetMainActivity): the menu page asks it for the widget's
 * state and runs the chosen action through it.
 */
public interface WidgetHost {
	/**
	 * The first two methods are queries; the action methods return nothing.
	 */
	ComponentName getComponent();

	boolean isListening();

	void clearAppCaches();

	void openMainActivity();

	void refreshWidgets();

	void openWidgetSettings();

	void showLicenseWindow();
}
