/*
 * Implements just enough of Menu for an inflater to fill a list of items and for the drawer to
 * read them back by index or id. Only the four-argument add with a CharSequence title creates an
 * item. The other add and addSubMenu overloads return null, and most other Menu methods do nothing
 * or return fixed values. Item keeps the id, the title, an icon resource and the checkable,
 * checked, visible and enabled flags; its other setters return the item unchanged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's menu: a plain list of items that the platform MenuInflater fills and MenuAdapter
 * shows as rows.
 */
public class DrawerMenu implements Menu {
	/**
	 * Used by Item.getIcon to load icon drawables.
	 */
	final Context context;
	/**
	 * Kept in the order items were added; getItem indexes into it. Nothing removes items, because
	 * removeItem, removeGroup and clear do nothing.
	 */
	final List<Item> items = new ArrayList<Item>();

	public DrawerMenu(Context context) {
		this.context = context;
	}

	@Override
	public MenuItem add(CharSequence title) {
		return null;
	}

	@Override
	public MenuItem add(int titleRes) {
		return null;
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
		// groupId and order are dropped: getGroupId and getOrder return 0, and items stay in the
		// order they were added.
		Item item = new Item(itemId, title);
		items.add(item);
		return item;
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, int titleRes) {
		// A title given as a resource is not resolved; this overload adds no item.
		return null;
	}

	@Override
	public SubMenu addSubMenu(CharSequence title) {
		return null;
	}

	@Override
	public SubMenu addSubMenu(int titleRes) {
		return null;
	}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
		return null;
	}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
		return null;
	}

	@Override
	public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
			Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
		return 0;
	}

	@Override
	public void removeItem(int id) {
	}

	@Override
	public void removeGroup(int groupId) {
	}

	@Override
	public void clear() {
	}

	@Override
	public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
	}

	@Override
	public void setGroupVisible(int group, boolean visible) {
	}

	@Override
	public void setGroupEnabled(int group, boolean enabled) {
	}

	@Override
	public boolean hasVisibleItems() {
		return false;
	}

	@Override
	public MenuItem findItem(int id) {
		// Linear search in the order items were added: with duplicate ids the first one added
		// wins, and an unknown id gives null.
		for (Item item : items) {
			if (item.itemId == id) {
				return item;
			}
		}
		return null;
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public MenuItem getItem(int index) {
		// An index outside 0 to size() - 1 throws IndexOutOfBoundsException from the list.
		return items.get(index);
	}

	@Override
	public void close() {
	}

	@Override
	public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
		return false;
	}

	@Override
	public boolean isShortcutKey(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean performIdentifierAction(int id, int flags) {
		return false;
	}

	@Override
	public void setQwertyMode(boolean isQwerty) {
	}

	/** A plain menu item holding what the inflater and the windows set. */
	final class Item implements MenuItem {
		final int itemId;
		/**
		 * Fixed at construction; both setTitle overloads return without changing it.
		 */
		private final CharSequence title;
		/**
		 * 0 means no icon; getIcon returns null then.
		 */
		private int iconRes;
		private boolean checkable;
		private boolean checked;
		/**
		 * New items start visible and enabled until the inflater or a caller changes them.
		 */
		private boolean visible = true;
		private boolean enabled = true;

		Item(int itemId, CharSequence title) {
			this.itemId = itemId;
			this.title = title;
		}

		@Override
		public int getItemId() {
			return itemId;
		}

		@Override
		public int getGroupId() {
			return 0;
		}

		@Override
		public int getOrder() {
			return 0;
		}

		@Override
		public MenuItem setTitle(CharSequence title) {
			return this;
		}

		@Override
		public MenuItem setTitle(int title) {
			return this;
		}

		@Override
		public CharSequence getTitle() {
			return title;
		}

		@Override
		public MenuItem setTitleCondensed(CharSequence title) {
			return this;
		}

		@Override
		public CharSequence getTitleCondensed() {
			return null;
		}

		@Override
		public MenuItem setIcon(Drawable icon) {
			return this;
		}

		@Override
		public MenuItem setIcon(int iconRes) {
			this.iconRes = iconRes;
			return this;
		}

		@Override
		public Drawable getIcon() {
			// The drawable is loaded from resources on each call and not cached; setIcon(Drawable)
			// stores nothing, so only resource icons show.
			return iconRes != 0 ? context.getResources().getDrawable(iconRes) : null;
		}

		@Override
		public MenuItem setIntent(Intent intent) {
			return this;
		}

		@Override
		public Intent getIntent() {
			return null;
		}

		@Override
		public MenuItem setShortcut(char numericChar, char alphaChar) {
			return this;
		}

		@Override
		public MenuItem setNumericShortcut(char numericChar) {
			return this;
		}

		@Override
		public char getNumericShortcut() {
			return 0;
		}

		@Override
		public MenuItem setAlphabeticShortcut(char alphaChar) {
			return this;
		}

		@Override
		public char getAlphabeticShortcut() {
			return 0;
		}

		@Override
		public MenuItem setCheckable(boolean checkable) {
			// checkable and checked are stored separately; setChecked works even when the item is
			// not checkable.
			this.checkable = checkable;
			return this;
		}

		@Override
		public boolean isCheckable() {
			return checkable;
		}

		@Override
		public MenuItem setChecked(boolean checked) {
			this.checked = checked;
			return this;
		}

		@Override
		public boolean isChecked() {
			return checked;
		}

		@Override
		public MenuItem setVisible(boolean visible) {
			this.visible = visible;
			return this;
		}

		@Override
		public boolean isVisible() {
			return visible;
		}

		@Override
		public MenuItem setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		@Override
		public boolean isEnabled() {
			return enabled;
		}

		@Override
		public boolean hasSubMenu() {
			return false;
		}

		@Override
		public SubMenu getSubMenu() {
			return null;
		}

		@Override
		public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
			// The listener is not kept.
			return this;
		}

		@Override
		public ContextMenu.ContextMenuInfo getMenuInfo() {
			return null;
		}

		@Override
		public void setShowAsAction(int actionEnum) {
		}

		@Override
		public MenuItem setShowAsActionFlags(int actionEnum) {
			return this;
		}

		@Override
		public MenuItem setActionView(View view) {
			return this;
		}

		@Override
		public MenuItem setActionView(int resId) {
			return this;
		}

		@Override
		public View getActionView() {
			return null;
		}

		@Override
		public MenuItem setActionProvider(ActionProvider actionProvider) {
			return this;
		}

		@Override
		public ActionProvider getActionProvider() {
			return null;
		}

		@Override
		public boolean expandActionView() {
			return false;
		}

		@Override
		public boolean collapseActionView() {
			return false;
		}

		@Override
		public boolean isActionViewExpanded() {
			return false;
		}

		@Override
		public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
			return this;
		}
	}
}
