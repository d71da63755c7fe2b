package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Tab listing apps of list type 3, with memory info hidden.
 */
public final class HiddenAppsTab extends ManageAllAppsFrg { 
    public HiddenAppsTab() {
        listType = 3;
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.a(inflater, container, savedInstanceState);

        // Set after super.a because the base class creates descText there.
        descText.setText(StringRes.tab_hidden_desc);

        setMemInfoVisible(false);

        return v;
    }
}
