/*
 * Tab fragment that reuses the shared app list with type code 4. It sets the description to the
 * freezable-tab text and makes the memory info area visible.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class FreezableAppsTab extends ManageAllAppsFrg {
    public FreezableAppsTab() {
        // Set in the constructor so the type is in place before any lifecycle callback runs.
        m_nType = 4;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // Set after super.onCreateView because the base class creates descText there.
        descText.setText(StringResources.tab_freezable_desc);

        setMemInfoVisible(true);

        return v;
    }
}
