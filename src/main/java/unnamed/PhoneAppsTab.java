/*
 * Sets AppListFragment up as list type 0 with hasUserApps true and isSdStorage false, and sets the
 * tab's description.
 */
package unnamed;

public final class PhoneAppsTab extends AppListFragment {
	public PhoneAppsTab() {
		listType = 0;
		hasUserApps = true;
		isSdStorage = false;
	}

    @Override
    protected final void setupViews() {
    	descView.setText(StringResources.tab_phone_desc);
    }
}
