/*
 * Handles a tap in a list preference's dialog. It takes the entry value at the tapped index, lets
 * blListPreference.dispatchChange approve it, stores it only when the preference is persistent,
 * and dismisses the dialog in every case.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.base.gab.preference.blListPreference;

public final class ListPreferenceClickListener implements DialogInterface.OnClickListener
{
	final blListPreference preference;
	
	public ListPreferenceClickListener(blListPreference lp)
	{
		this.preference = lp;
	}

	@Override
	public final void onClick(DialogInterface di, int which)
	{
		// Negative which values, as dialog buttons report, skip the lookup and only dismiss.
		if (which >= 0 && preference.getEntryValues() != null)
		{
			String value = preference.getEntryValues()[which].toString();
			if (blListPreference.dispatchChange(preference, value))
			{
				if (preference.isPersistent())
				{
					preference.setValue(value);
				}
			}
		}
		di.dismiss();
	}
}
