/*
 * Dialog fragment base whose onCreate passes the saved state and R.style.Theme_GAB_Dialog to
 * initWithStyle, so every subclass gets the same dialog style.
 */
package unnamed;

import android.os.Bundle;

public abstract class ThemedDialogFragment extends SafeDialogFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		initWithStyle(savedInstanceState, R.style.Theme_GAB_Dialog);
	}
}
