package unnamed;

/**
 * Receives the colour confirmed in a ColorPickerDialogFragment; the dialog's pickerKey tells which
 * colour was being picked.
 */
public interface ColorPickCallback {
	/**
	 * Called only from the OK button; cancelling never calls it.
	 */
	void onColorPicked(ColorPickerDialogFragment fragment, int color);
}
