package unnamed;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Lets a fragment ask whether sorting is enabled and set the sort mode.
 */
public interface SortController {
	public boolean isSortEnabled(ManageAllAppsFrg frag);
	public void setSortMode(ManageAllAppsFrg frag, int mode);
}
