/*
 * Plain holder for a fragment list, saved states keyed by string, extras, and two untyped objects.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.Fragment.SavedState;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;

final class FragmentStore {
    ArrayList<Fragment> fragments;
    SimpleArrayMap<String, SavedState> savedStates;
    Object config;
    Object state;
    SimpleArrayMap<String, Object> extras;
}
