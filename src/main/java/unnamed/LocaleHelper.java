package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's language choice: the chosen code is kept in the default SharedPreferences ("" or none =
 * the system language) and applied to a Configuration and the default Locale. Base of LocaleChoiceBase.
 */
public abstract class LocaleHelper {
	/** Preference key of the saved language code ("de", "pt_BR"; "" = system). */
	static final String KEY_LANG = "sel_lang";

	/** The chosen locale; null while the system language is used. */
	public Locale locale;

	/**
	 * With no saved code the configuration is left alone, so the system language stays.
	 */
	public LocaleHelper(Context context) {
		locale = toLocale(getSavedCode(context));
		if (locale != null) {
			// A copy is changed, not the Configuration object that the resources hold.
			applyLocale(context, new Configuration(context.getResources().getConfiguration()), locale);
		}
	}

	/** Shows the language list; a tap saves and applies the code at that row. */
	protected abstract void showChoiceDialog(Context context, String title, String[] entries, int checked,
			Locale[] locales, String[] codes);

	/** Sets the locale as default and on the Configuration, and updates the context's resources. */
	public void applyLocale(Context context, Configuration config, Locale newLocale) {
		// This changes the default Locale for the whole process, which also affects default-locale
		// formatting elsewhere.
		Locale.setDefault(newLocale);
		config.locale = newLocale;
		final Resources res = context.getResources();
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/** "de" for a locale without country, "pt_BR" with one: the form of AppHelper.langCodes. */
	public static String toLanguageTag(Locale locale) {
		if (locale == null) {
			return "";
		}
		final String country = locale.getCountry();
		// Locale("pt", "BR") gives "pt_BR" and Locale("de") gives "de", which are the forms
		// toLocale reads back.
		return TextUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "_" + country;
	}

	/** The saved language, or the system's when none is saved. */
	public static Locale getSavedLocale(Context context) {
		final Locale saved = toLocale(getSavedCode(context));
		return saved != null ? saved : getDefaultLocale();
	}

	/** The device's language, whatever the app applied. */
	public static Locale getDefaultLocale() {
		return Resources.getSystem().getConfiguration().locale;
	}

	/** The locale the context's resources are configured with. */
	public static Locale getSystemLocale(Context context) {
		return context.getResources().getConfiguration().locale;
	}

	static String getSavedCode(Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns "" when nothing is saved, and toLocale maps that to null, which means the system
		// language.
		return prefs.getString(KEY_LANG, "");
	}

	static void saveCode(Context context, String code) {
		EditorCompat.applyOrCommit(PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(KEY_LANG, code));
	}

	/** "de" → Locale("de"), "pt_BR" → Locale("pt", "BR"); null for "" and other lengths. */
	static Locale toLocale(String code) {
		if (TextUtils.isEmpty(code)) {
			return null;
		}
		// Only lengths 2 and 5 are parsed. The character at index 2 is not checked, so "pt-BR"
		// also gives pt/BR, and a three-letter code such as "fil" gives null.
		if (code.length() == 2) {
			return new Locale(code);
		}
		if (code.length() == 5) {
			return new Locale(code.substring(0, 2), code.substring(3, 5));
		}
		return null;
	}
}
