package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Tab listing apps of list type 2, with memory info hidden.
 */
public final class HideableAppsTab extends ManageAllAppsFrg {
    public HideableAppsTab() {
        listType = 2;
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.a(inflater, container, savedInstanceState);

        // Set after super.a because the base class creates descText there.
        descText.setText(StringRes.tab_hideable_desc);

        setMemInfoVisible(false);

        return v;
    }
}
