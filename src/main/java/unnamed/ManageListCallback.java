package unnamed;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Must be implemented by any activity hosting a ManageAllAppsFrg: the fragment asks whether it is
 * the list shown and reports its app count.
 */
public interface ManageListCallback {
	public boolean isCurrentList(ManageAllAppsFrg frag);
	/**
	 * Called with the fragment's current number of apps for the host to display.
	 */
	public void showAppCount(ManageAllAppsFrg frag, int count);
}
