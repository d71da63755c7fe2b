/*
 * Abstract support-library Fragment base that declares no members.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
	
}
