/*
 * Declares an abstract fragment manager facade for tag lookup, starting and flushing transactions,
 * popping the back stack by id, and fetching a fragment by position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public abstract class FragmentManagerCompat {

    public abstract Fragment findFragmentByTag(String tag);

    public abstract FragmentTransaction beginTransaction();

    public abstract boolean executePendingTransactions();

    public abstract void popBackStack(int stateId);

    public abstract Fragment getFragment(int position);

}
