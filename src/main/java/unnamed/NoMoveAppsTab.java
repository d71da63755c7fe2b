/*
 * Sets AppListFragment up as list type 2 with hasUserApps and isSdStorage false, and sets the
 * tab's description text.
 */
package unnamed;

public final class NoMoveAppsTab extends AppListFragment {
	public NoMoveAppsTab() {
		listType = 2;
		hasUserApps = false;
		isSdStorage = false;
	}

    @Override
    protected final void setupViews() {
    	descView.setText(StringResources.tab_nomove_desc);
    }
}
