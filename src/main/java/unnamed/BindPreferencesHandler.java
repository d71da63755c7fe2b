/*
 * Handles messages on its Looper: for message code 1 it asks the fragment to bind its preferences,
 * and it ignores every other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class BindPreferencesHandler extends Handler
{
	final PreferenceListFragment fragment;

	BindPreferencesHandler(final PreferenceListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(final Message message)
	{
		switch (message.what)
		{
			case 1:
				this.fragment.bindPreferences();
				break;
		}
	}
}
