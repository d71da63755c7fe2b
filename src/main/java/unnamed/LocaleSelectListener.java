package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A tap in the language chooser: saves the code of that row, applies its locale, dismisses the
 * dialog and restarts the window so it shows in the new language.
 */
final class LocaleSelectListener implements DialogInterface.OnClickListener {
	final LocaleChoiceBase helper;
	final Context context;
	final Locale[] locales;
	final String[] codes;

	LocaleSelectListener(LocaleChoiceBase helper, Context context, Locale[] locales, String[] codes) {
		this.helper = helper;
		this.context = context;
		this.locales = locales;
		this.codes = codes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped row, so codes and locales must be parallel arrays in the same order.
		final String code = codes[which];
		LocaleHelper.saveCode(context, code);
		helper.locale = LocaleHelper.toLocale(code);
		// An empty code (the system language) gives null, so locales[which] is applied and the
		// current session still switches.
		final Locale newLocale = helper.locale != null ? helper.locale : locales[which];
		final Context app = context.getApplicationContext();
		// The application context is updated first so that resources read through it switch too;
		// the activity's own resources follow when they are a separate object.
		helper.applyLocale(app, new Configuration(app.getResources().getConfiguration()), newLocale);
		if (app != context) {
			helper.applyLocale(context, new Configuration(context.getResources().getConfiguration()), newLocale);
		}
		dialog.dismiss();
		// The window restarts with its own intent so its views inflate again in the new language.
		// A context that is not an activity only gets the new configuration.
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			final Intent intent = activity.getIntent();
			activity.finish();
			activity.startActivity(intent);
		}
	}
}
