/*
 * Implements LocaleHelper's choice dialog as a single-choice AlertDialog with checkedIndex
 * preselected. A tap on a row goes to LocaleSelectListener together with the locales and codes
 * arrays.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.util.Locale;

public abstract class LocaleChoiceBase extends LocaleHelper
{
	public LocaleChoiceBase(Context context)
	{
		super(context);
	}

	@Override
	protected final void showChoiceDialog(Context context, String title, 
		String[] entries, int checkedIndex, 
		Locale[] locales, String[] codes)
	{
		new AlertDialog.Builder(context)
			.setTitle(title)
			.setSingleChoiceItems(entries, checkedIndex, new LocaleSelectListener(this, context, locales, codes))
			.show();
	}
}
