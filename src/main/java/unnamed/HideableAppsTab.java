/*
 * Tab fragment that reuses the shared app list with type code 2. It sets the description to the
 * hideable-tab text and keeps the memory info area hidden.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class HideableAppsTab extends ManageAllAppsFrg {
    public HideableAppsTab() {
        // Set in the constructor so the type is in place before any lifecycle callback runs.
        m_nType = 2;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // Set after super.onCreateView because the base class creates descText there.
        descText.setText(StringResources.tab_hideable_desc);

        setMemInfoVisible(false);

        return v;
    }
}
