/*
 * Turns a Menu into drawer list rows. Items with id 0 become category headers; the others become
 * rows with an icon, a check indicator and a title. A recycled view's row type is told by whether
 * it contains the indicator view, so a convertView of the wrong type is dropped and a new row is
 * inflated. A row is enabled only if its item is visible, enabled and not a header. That state
 * controls both clickability and icon dimming.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.base.widget.blTintImageView;

import java.util.Locale;

final class MenuAdapter extends BaseAdapter {
	final DrawerActivity host;
	private Menu menu;
	private LayoutInflater inflater;
	private boolean flatStyle;

	MenuAdapter(DrawerActivity host, DrawerActivity context, Menu menu) {
		this.host = host;
		this.menu = menu;
		this.inflater = context.getLayoutInflater();
		this.flatStyle = context.flatStyle;
	}

	@Override
	public int getCount() {
		return menu.size();
	}

	public MenuItem getMenuItem(int position) {
		// Positions out of range give null rather than throwing. isEnabled and the click listener
		// both check for that null.
		if (position < 0 || position >= getCount()) {
			return null;
		}
		return menu.getItem(position);
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is just its position, so ids change whenever the menu changes.
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each row, so headers and disabled items
		// cannot be clicked.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		MenuItem item = getMenuItem(position);
		return null != item && item.isVisible() && item.isEnabled()
				&& !isCategoryRow(position);
	}

	private boolean isCategoryRow(int position) {
		MenuItem item = getMenuItem(position);
		return null != item && item.getItemId() == 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		boolean isCategoryRow = isCategoryRow(position);
		View row = convertView;
		// Example: a recycled item row, which has the indicator, offered for a header position is
		// discarded. So is a recycled header offered for an item position.
		if (null != convertView) {
			if (null != convertView
					.findViewById(IdResources.apdw_menurowindicator)) {
				if (isCategoryRow) {
					row = null;
				}
			} else if (!isCategoryRow) {
				row = null;
			}
		}

		if (null == row) {
			row = (ViewGroup) inflater.inflate(
					isCategoryRow ? LayoutResources.apdw_menu_category_item
							: LayoutResources.apdw_menu_item, parent, false);
		}

		MenuItem item = getMenuItem(position);
		TextView tv = (TextView) ViewUtils.findView(row,
				IdResources.apdw_menurowtitle);
		if (isCategoryRow) {
			// Before ICE_CREAM_SANDWICH, header titles are upper-cased in the default locale. From
			// that version on, they are shown as given.
			if (SdkVersion.get() < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				tv.setText(item.getTitle().toString().toUpperCase(
						Locale.getDefault()));
				if (flatStyle) {
					tv.setBackgroundDrawable(null);
					// Flat style swaps the header background for a mostly transparent black fill.
					tv.setBackgroundColor(0x20000000);
				}
			} else {
				tv.setText(item.getTitle());
			}
		} else {
			ImageView iv = (ImageView) ViewUtils.findView(row,
					IdResources.apdw_menurowindicator);
			blTintImageView iconIv = (blTintImageView) ViewUtils.findView(row,
					IdResources.apdw_menurowicon);
			if (null != host.tintColor) {
				iconIv.tintList = ColorStateList.valueOf(host.tintColor);
				iconIv.applyTint();
			}

			boolean enabled = isEnabled(position);
			boolean checkable = item.isCheckable();
			// The indicator image is set only for checkable items. Other rows hide it with
			// INVISIBLE, so it still takes up layout space.
			if (checkable) {
				iv.setImageResource(item.isChecked() ? R.drawable.apdw_active_menuitem_on
						: R.drawable.apdw_active_menuitem_off);
			}
			iv.setVisibility(checkable ? View.VISIBLE : View.INVISIBLE);
			Drawable icon = item.getIcon();
			if (null == icon) {
				iconIv.setImageResource(R.drawable.apdw_defaultmenuitem_icon_dark);
			} else {
				iconIv.setImageDrawable(icon);
			}

			// Disabled items draw their icon at alpha 80 out of 255. JELLY_BEAN and later go
			// through ImageViewAlphaHelper; older versions use ImageView.setAlpha(int).
			int viewAlpha = (enabled ? 255 : 80);
			if (SdkVersion.get() >= Build.VERSION_CODES.JELLY_BEAN) {
				ImageViewAlphaHelper.getInstance().setViewAlpha(iconIv,
						viewAlpha);
			} else {
				iconIv.setAlpha(viewAlpha);
			}

			tv.setText(item.getTitle());

			tv.setEnabled(enabled);
		}
		return row;
	}
}
