package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Plain holder for fragments, their saved states and related objects; it has no behavior of its
 * own.
 */
final class FragmentStore {
    ArrayList<Fragment> fragments;
    KeyValueMap<String, SavedState> savedStates;
    Object config;
    Object state;
    KeyValueMap<String, Object> extras;
}
