/*
 * Builds the language picker: each code in AppHelper.langCodes becomes a Locale and a capitalized
 * display name in two parallel arrays. The entry whose code matches the saved locale's tag is
 * preselected, and the arrays go to LocaleHelper.showChoiceDialog.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.text.TextUtils;

import java.util.Locale;

final class LanguageClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment fragment;
	LanguageClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		final LocaleHelper helper = App2SdApplication.getInstance().helper;
		final Context context = fragment.getHostActivity();
		final String[] codes = AppHelper.langCodes;
		final String bl_default = context.getString(StringIds.bl_pref_sel_language_default);
		final String selectedCode = LocaleHelper.toLanguageTag(LocaleHelper.getSavedLocale(context));
		
		final String title = context.getString(StringIds.bl_pref_sel_language_title);
		int selCode = -1;
		int defCode = -1;
		final String[] langs = new String[codes.length];
		final Locale[] locales = new Locale[codes.length];
		for (int i = 0; i < codes.length; i++) {
			final String code = codes[i];
			Locale lang = null;
			// Only 2-character codes such as "fr" or 5-character codes such as "pt-BR" give a
			// locale; the 5-character form is split around index 2, giving Locale("pt", "BR").
			if (!TextUtils.isEmpty(code)) {
				final int len = code.length();
				if (len == 2) {
					lang = new Locale(code);
				} else if (len == 5) {
					lang = new Locale(code.substring(0, 2), code.substring(3, 5));
				}
			}
			if (lang != null) {
				String dispName = lang.getDisplayName(lang);
				if (dispName != null && dispName.length() != 0) {
					// Capitalizes with the locale's own rules, so "español" becomes "Español".
					dispName = dispName.substring(0, 1).toUpperCase(lang) + (dispName.length() > 1 ? dispName.substring(1) : "");
				} 
				langs[i] = dispName;
				locales[i] = lang;
			} else {
				// A code that gives no locale becomes the default entry; if several do, defCode
				// keeps the last one.
				langs[i] = bl_default;
				locales[i] = LocaleHelper.getDefaultLocale();
				defCode = i;
			}

			// The first index whose code equals the saved tag wins; later duplicates are ignored.
			if (selCode == -1 && code.equals(selectedCode)) {
				selCode = i;
			}
		}

		// With no literal match, the default entry is chosen when the default locale's tag equals
		// the saved tag; otherwise -1 is passed on.
		if (selCode == -1 && defCode >= 0) {
			if (LocaleHelper.toLanguageTag(locales[defCode]).equals(selectedCode)) {
				selCode = defCode;
			}
		}

		helper.showChoiceDialog(context, title, langs, selCode, locales, codes);

		return true;
	}
}
