/*
 * Shows or hides the fragment's status text as the size-calculation indicator; hide allows a null
 * statusText but show does not, so show needs the view to exist.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class ManageAllAppsProgress {
	public ManageAllAppsProgress(ManageAllAppsFrg frag) {
		this.frag = frag;
	}
	
	final void show() {
		frag.statusText.setVisibility(View.VISIBLE);
		frag.statusText.setText(StringResources.calc_pkg_size_title);
	}
	
	final void hide() {
		if (frag.statusText != null) {
			frag.statusText.setText(null);
			frag.statusText.setVisibility(View.INVISIBLE);
		}
	}
	
	final ManageAllAppsFrg frag;
}
