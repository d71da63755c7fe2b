/*
 * Shows a modal colour picker in an AlertDialog that compares the starting colour with the one
 * being picked. The static show method builds the fragment with its arguments and shows it under a
 * tag. It skips this when a fragment with that tag already exists or the activity is gone.
 * onCreateDialog inflates the layout, fills the old and new colour panels and wires the picker so
 * each change updates the new panel. OK and Cancel go to separate listener objects that each
 * receive this fragment. The current pick survives recreation through onSaveInstanceState.
 */
package unnamed;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Modal dialog to select a color.
 */
public class ColorPickerDialogFragment extends SafeDialogFragment implements
		ColorPickerView.OnColorChangedListener
{
	/**
	 * Argument and state keys are the class name plus a short suffix, so they can't clash with
	 * other classes' keys in the same Bundle.
	 */
	static final private String CLASS_NAME = ColorPickerDialogFragment.class.getName();
	private static final String ARG_ORIGINAL_COLOR = (CLASS_NAME + ".oc");
	private static final String STATE_NEW_COLOR = (CLASS_NAME + ".nc");
	private static final String ARG_SHOW_ALPHA = (CLASS_NAME + ".sab");

	/**
	 * Set in onCreateDialog; onSaveInstanceState reads the current colour from it.
	 */
	ColorPickerView colorPickerView;
	/** The tag the dialog was shown with: tells the callback which colour is picked. */
	String pickerKey;
	private ColorPanelView oldColorPanel;
	private ColorPanelView newColorPanel;

	/**
	 * Host must be a FragmentActivity or a Fragment; any other host returns silently and shows
	 * nothing.
	 */
	public static void show(final Object host, final String tag, final int initialColor)
	{
		// Past the type checks exactly one of activity and target is non-null.
		FragmentActivity activity = null;
		Fragment target = null;
		if (host instanceof FragmentActivity)
		{
			activity = (FragmentActivity) host;
		}
		else if (host instanceof Fragment)
		{
			target = (Fragment) host;
		}
		else
		{
			return;
		}
		// 检查是否有已存在实例
		final FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : target.getFragmentManager();
		if (manager.findFragmentByTag(tag) == null)
		{
			if (!BaseAppActivity.isActivityGone(activity != null ? activity : target.getActivity()))
			{
				final ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
				final Bundle args = new Bundle();
				args.putInt(ARG_ORIGINAL_COLOR, initialColor);
				// The alpha slider is always enabled for dialogs made here; onCreateDialog reads
				// the flag back from the arguments.
				args.putBoolean(ARG_SHOW_ALPHA, true);
				fragment.setArguments(args);
				// Only a Fragment host becomes the target, with request code 0; an activity host
				// gets no target fragment.
				if (target != null) fragment.setTargetFragment(target, 0);
				fragment.show(manager, tag);
			}
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		final Bundle args = getArguments();
		// Example: shown with opaque green, both panels start green; if the user moves to red and
		// the screen rotates, the picker and new panel restore red while the old panel stays
		// green.
		final int originalColor = args.getInt(ARG_ORIGINAL_COLOR);
		final boolean showAlphaBar = args.getBoolean(ARG_SHOW_ALPHA);
		// After recreation the in-progress pick from onSaveInstanceState wins over the original
		// color; it falls back to the original when absent.
		final int selectedColor = (savedInstanceState == null) ?
				originalColor :
				savedInstanceState.getInt(STATE_NEW_COLOR, originalColor);
		final FragmentActivity activity = getActivity();
		pickerKey = getTag();
		final LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated with a null parent because the builder's setView attaches it, which is why the
		// lint warning is suppressed.
		final ViewGroup content = (ViewGroup)inflater.inflate(AppLayoutIds.cpv_dialog_color_picker, null, false);
		oldColorPanel = (ColorPanelView)content.findViewById(ViewIds3.cpv_color_panel_old);
		oldColorPanel.setColor(originalColor);
		newColorPanel = (ColorPanelView)content.findViewById(ViewIds3.cpv_color_panel_new);
		newColorPanel.setColor(selectedColor);
		colorPickerView = (ColorPickerView)content.findViewById(ViewIds3.cpv_color_picker_view);
		colorPickerView.setOnColorChangedListener(this);
		colorPickerView.setColor(selectedColor);
		colorPickerView.setAlphaSliderVisible(showAlphaBar);
		return new AlertDialog.Builder(activity)
				.setView(content)
				.setPositiveButton(android.R.string.ok, new ColorPickerPositiveListener(this))
				.setNegativeButton(android.R.string.cancel, new ColorPickerNegativeListener(this))
				.create();
	}

	@Override
	public final void onActivityCreated(final Bundle bundle)
	{
		super.onActivityCreated(bundle);
		// The dialog only exists after super.onActivityCreated, so the window is sized after that
		// call.
		final Window window = getDialog().getWindow();
		// Width fills the screen and height fits the content.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setAttributes(window.getAttributes());
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saves the picker's colour, not the panel's, under the key onCreateDialog reads on
		// recreation.
		outState.putInt(STATE_NEW_COLOR, colorPickerView.getColor());
	}

	@Override
	public final void onColorChanged(final int newColor)
	{
		// Only the new panel follows the picker; the old panel keeps the original colour.
		newColorPanel.setColor(newColor);
	}
}
