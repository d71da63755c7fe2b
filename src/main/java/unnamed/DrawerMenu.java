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
 * shows as rows. A sub-menu adds its header item and then its items to the same flat list.
 */
public class DrawerMenu implements Menu {
	final Context context;
	final List<Item> items;

	public DrawerMenu(Context context) {
		this(context, new ArrayList<Item>());
	}

	DrawerMenu(Context context, List<Item> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public MenuItem add(CharSequence title) {
		return add(NONE, NONE, NONE, title);
	}

	@Override
	public MenuItem add(int titleRes) {
		return add(NONE, NONE, NONE, context.getString(titleRes));
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
		Item item = new Item(groupId, itemId, order, title);
		items.add(item);
		return item;
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, int titleRes) {
		return add(groupId, itemId, order, context.getString(titleRes));
	}

	@Override
	public SubMenu addSubMenu(CharSequence title) {
		return addSubMenu(NONE, NONE, NONE, title);
	}

	@Override
	public SubMenu addSubMenu(int titleRes) {
		return addSubMenu(NONE, NONE, NONE, context.getString(titleRes));
	}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
		Item header = (Item) add(groupId, itemId, order, title);
		header.subMenu = new Section(this, header);
		return header.subMenu;
	}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
		return addSubMenu(groupId, itemId, order, context.getString(titleRes));
	}

	@Override
	public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
			Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
		return 0;
	}

	@Override
	public void removeItem(int id) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).itemId == id) {
				items.remove(i);
				return;
			}
		}
	}

	@Override
	public void removeGroup(int groupId) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).groupId == groupId) {
				items.remove(i);
			}
		}
	}

	@Override
	public void clear() {
		items.clear();
	}

	@Override
	public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
		for (Item item : items) {
			if (item.groupId == group) {
				item.setCheckable(checkable);
			}
		}
	}

	@Override
	public void setGroupVisible(int group, boolean visible) {
		for (Item item : items) {
			if (item.groupId == group) {
				item.setVisible(visible);
			}
		}
	}

	@Override
	public void setGroupEnabled(int group, boolean enabled) {
		for (Item item : items) {
			if (item.groupId == group) {
				item.setEnabled(enabled);
			}
		}
	}

	@Override
	public boolean hasVisibleItems() {
		for (Item item : items) {
			if (item.visible) {
				return true;
			}
		}
		return false;
	}

	@Override
	public MenuItem findItem(int id) {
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

	/** Sub-menu whose items go into the parent's list after its header item. */
	static final class Section extends DrawerMenu implements SubMenu {
		private final Item header;

		Section(DrawerMenu parent, Item header) {
			super(parent.context, parent.items);
			this.header = header;
		}

		@Override
		public SubMenu setHeaderTitle(int titleRes) {
			header.setTitle(titleRes);
			return this;
		}

		@Override
		public SubMenu setHeaderTitle(CharSequence title) {
			header.setTitle(title);
			return this;
		}

		@Override
		public SubMenu setHeaderIcon(int iconRes) {
			header.setIcon(iconRes);
			return this;
		}

		@Override
		public SubMenu setHeaderIcon(Drawable icon) {
			header.setIcon(icon);
			return this;
		}

		@Override
		public SubMenu setHeaderView(View view) {
			return this;
		}

		@Override
		public void clearHeader() {
		}

		@Override
		public SubMenu setIcon(int iconRes) {
			header.setIcon(iconRes);
			return this;
		}

		@Override
		public SubMenu setIcon(Drawable icon) {
			header.setIcon(icon);
			return this;
		}

		@Override
		public MenuItem getItem() {
			return header;
		}
	}

	/** A plain menu item holding what the inflater sets. */
	final class Item implements MenuItem {
		final int groupId;
		final int itemId;
		final int order;
		private CharSequence title;
		private CharSequence titleCondensed;
		private Drawable icon;
		private int iconRes;
		private Intent intent;
		private char numericShortcut;
		private char alphabeticShortcut;
		private boolean checkable;
		private boolean checked;
		boolean visible = true;
		private boolean enabled = true;
		SubMenu subMenu;
		private View actionView;
		private ActionProvider actionProvider;

		Item(int groupId, int itemId, int order, CharSequence title) {
			this.groupId = groupId;
			this.itemId = itemId;
			this.order = order;
			this.title = title;
		}

		@Override
		public int getItemId() {
			return itemId;
		}

		@Override
		public int getGroupId() {
			return groupId;
		}

		@Override
		public int getOrder() {
			return order;
		}

		@Override
		public MenuItem setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		@Override
		public MenuItem setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		@Override
		public CharSequence getTitle() {
			return title;
		}

		@Override
		public MenuItem setTitleCondensed(CharSequence title) {
			titleCondensed = title;
			return this;
		}

		@Override
		public CharSequence getTitleCondensed() {
			return titleCondensed != null ? titleCondensed : title;
		}

		@Override
		public MenuItem setIcon(Drawable icon) {
			this.icon = icon;
			iconRes = 0;
			return this;
		}

		@Override
		public MenuItem setIcon(int iconRes) {
			icon = null;
			this.iconRes = iconRes;
			return this;
		}

		@Override
		public Drawable getIcon() {
			if (icon == null && iconRes != 0) {
				icon = context.getResources().getDrawable(iconRes);
			}
			return icon;
		}

		@Override
		public MenuItem setIntent(Intent intent) {
			this.intent = intent;
			return this;
		}

		@Override
		public Intent getIntent() {
			return intent;
		}

		@Override
		public MenuItem setShortcut(char numericChar, char alphaChar) {
			numericShortcut = numericChar;
			alphabeticShortcut = alphaChar;
			return this;
		}

		@Override
		public MenuItem setNumericShortcut(char numericChar) {
			numericShortcut = numericChar;
			return this;
		}

		@Override
		public char getNumericShortcut() {
			return numericShortcut;
		}

		@Override
		public MenuItem setAlphabeticShortcut(char alphaChar) {
			alphabeticShortcut = alphaChar;
			return this;
		}

		@Override
		public char getAlphabeticShortcut() {
			return alphabeticShortcut;
		}

		@Override
		public MenuItem setCheckable(boolean checkable) {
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
			return subMenu != null;
		}

		@Override
		public SubMenu getSubMenu() {
			return subMenu;
		}

		@Override
		public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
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
			actionView = view;
			return this;
		}

		@Override
		public MenuItem setActionView(int resId) {
			return this;
		}

		@Override
		public View getActionView() {
			return actionView;
		}

		@Override
		public MenuItem setActionProvider(ActionProvider actionProvider) {
			this.actionProvider = actionProvider;
			return this;
		}

		@Override
		public ActionProvider getActionProvider() {
			return actionProvider;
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
