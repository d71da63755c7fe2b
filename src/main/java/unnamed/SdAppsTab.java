/*
 * Sets AppListFragment up as list type 1 with hasUserApps and isSdStorage true, and sets its own
 * description.
 */
package unnamed;

public final class SdAppsTab extends AppListFragment {
	public SdAppsTab() {
		listType = 1;
		hasUserApps = true;
		isSdStorage = true;
	}
	
    @Override
    protected final void setupViews() {
    	descView.setText(StringResources.tab_sd_desc);
    }
}
