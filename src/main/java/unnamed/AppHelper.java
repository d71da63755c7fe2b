package unnamed;

import android.content.Context;

/**
 * The application's language helper (App2SdApplication.helper) with the list of languages offered in
 * the settings.
 */
public final class AppHelper extends LocaleChoiceBase {
	/** "" = the system language, then one code per shipped values-xx resource folder. */
	public static final String[] langCodes = { "" };

	/**
	 * Only the base setup; the offered languages are the static langCodes.
	 */
	public AppHelper(Context context) {
		super(context);
	}
}
