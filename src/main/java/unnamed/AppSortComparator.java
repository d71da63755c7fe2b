/*
 * Orders apps for the list: apps that are not installed come before installed ones, then larger
 * size first when the activity's sortBySize flag is on, and finally by name ignoring case.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

import java.util.Comparator;

final class AppSortComparator implements Comparator {
    final AppListActivity activity;
    AppSortComparator(AppListActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    // Apps that are not installed come first; then larger size first if enabled, then by name.
    @Override
    public final int compare(Object first, Object second) {
        PseudoAppObj app1 = ((PseudoAppObj) first);
        PseudoAppObj app2 = ((PseudoAppObj) second);
        int result;
        if (app1.installed != app2.installed) {
            // Reached only when the flags differ, so this reduces to app1 being not installed; for
            // example, app1 not installed and app2 installed gives -1.
            if ((!app1.installed) || (app2.installed)) {
                result = -1;
            } else {
                result = 1;
            }
        } else {
            if (this.activity.sortBySize) {
                // The difference is tested by sign rather than returned, so app1 larger (diff
                // positive) gives -1 and puts it first; equal sizes fall through to the name
                // comparison.
                long diff = (app1.size - app2.size);
                if (diff < 0) {
                    return 1;
                }
                if (diff > 0) {
                    return -1;
                }
            }
            result = app1.name.compareToIgnoreCase(app2.name);
        }
        return result;
    }
}
