/*
 * Anything that can look up a view by id and report isLoaded.
 */
package unnamed;

import android.view.View;

public interface ViewContainer {
	View findViewById(int id);

	boolean isLoaded();
}
