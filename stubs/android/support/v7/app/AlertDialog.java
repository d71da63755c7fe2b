/*
 * Builds the framework alert dialog from the parts the Builder collected. A choice list is put in
 * the dialog's custom view slot, so a view given to setView is dropped whenever items are set,
 * while appcompat can show a list and a custom view together. The Builder also has no neutral
 * button, no setItems and no cancel or dismiss listeners, all of which appcompat's Builder offers.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Stand-in for appcompat-v7's AlertDialog: the framework alert dialog (setView, setMessage,
 * getButton are the framework's) with an appcompat-shaped Builder that fills it in. Choice lists
 * are a ListView in the dialog's custom view area.
 */
public class AlertDialog extends AppCompatDialog {
	protected AlertDialog(Context context) {
		super(context);
	}

	/** Collects the dialog's parts and builds it in create(). */
	public static class Builder {
		private final Context context;
		private CharSequence title;
		private CharSequence message;
		private Drawable icon;
		private int iconId;
		private View view;
		private boolean cancelable = true;
		private CharSequence positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener negativeListener;
		private CharSequence[] items;
		private int checkedItem = -1;
		private DialogInterface.OnClickListener itemListener;
		private boolean[] checkedItems;
		private DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Context getContext() {
			return context;
		}

		public Builder setTitle(int titleId) {
			return setTitle(context.getText(titleId));
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int messageId) {
			return setMessage(context.getText(messageId));
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setIcon(int iconId) {
			this.iconId = iconId;
			return this;
		}

		public Builder setIcon(Drawable icon) {
			this.icon = icon;
			return this;
		}

		public Builder setView(View view) {
			this.view = view;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getText(textId), listener);
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getText(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		/** One-choice list from an array resource; a tap on an item calls the listener with its index. */
		public Builder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
			return setSingleChoiceItems(context.getResources().getTextArray(itemsId), checkedItem, listener);
		}

		public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
			this.items = items;
			this.checkedItem = checkedItem;
			this.itemListener = listener;
			this.checkedItems = null;
			return this;
		}

		/** Check-box list; each tap updates checkedItems and calls the listener. */
		public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
				DialogInterface.OnMultiChoiceClickListener listener) {
			this.items = items;
			this.checkedItems = checkedItems;
			this.multiChoiceListener = listener;
			this.itemListener = null;
			return this;
		}

		public AlertDialog create() {
			final AlertDialog dialog = new AlertDialog(context);
			dialog.setTitle(title);
			if (message != null) {
				dialog.setMessage(message);
			}
			if (icon != null) {
				dialog.setIcon(icon);
			} else if (iconId != 0) {
				dialog.setIcon(iconId);
			}
			if (positiveText != null) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
			}
			if (negativeText != null) {
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
			}
			// Items take precedence over setView: the list fills the only custom view slot, and
			// any view passed to setView is ignored.
			if (items != null) {
				dialog.setView(createList(dialog));
			} else if (view != null) {
				dialog.setView(view);
			}
			dialog.setCancelable(cancelable);
			if (cancelable) {
				dialog.setCanceledOnTouchOutside(true);
			}
			return dialog;
		}

		public AlertDialog show() {
			AlertDialog dialog = create();
			dialog.show();
			return dialog;
		}

		private ListView createList(final AlertDialog dialog) {
			final boolean multi = checkedItems != null;
			final ListView list = new ListView(context);
			list.setAdapter(new ArrayAdapter<CharSequence>(context, multi
					? android.R.layout.simple_list_item_multiple_choice
					: android.R.layout.simple_list_item_single_choice, android.R.id.text1, items));
			list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
			if (multi) {
				for (int i = 0; i < checkedItems.length && i < items.length; i++) {
					list.setItemChecked(i, checkedItems[i]);
				}
			} else if (checkedItem >= 0) {
				list.setItemChecked(checkedItem, true);
				list.setSelection(checkedItem);
			}
			final boolean[] checked = checkedItems;
			final DialogInterface.OnClickListener onItem = itemListener;
			final DialogInterface.OnMultiChoiceClickListener onMulti = multiChoiceListener;
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					if (multi) {
						boolean isChecked = list.isItemChecked(position);
						checked[position] = isChecked;
						if (onMulti != null) {
							onMulti.onClick(dialog, position, isChecked);
						}
					} else if (onItem != null) {
						onItem.onClick(dialog, position);
					}
				}
			});
			return list;
		}
	}
}
