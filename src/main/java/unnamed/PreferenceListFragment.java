package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * A support-library Fragment showing preferences in a ListView, as the framework PreferenceFragment
 * does from API 14: it drives the PreferenceManager's hidden members by reflection. Used below API 14
 * only (PreferenceFragmentProxy).
 */
public abstract class PreferenceListFragment extends Fragment {
	/** The message BindPreferencesHandler turns into bindPreferences(). */
	static final int MSG_BIND_PREFERENCES = 1;
	/**
	 * This value is passed as the manager's first request code; onActivityResult forwards every
	 * code to the manager.
	 */
	private static final int FIRST_REQUEST_CODE = 100;

	PreferenceManager preferenceManager;
	ListView listView;
	/**
	 * This handler holds queued bind messages and the focus runnable; onDestroyView clears both.
	 */
	private final Handler handler = new BindPreferencesHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// If the hidden constructor cannot be reached, the fragment throws here instead of
			// running with a null manager.
			final Constructor<PreferenceManager> c = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
			c.setAccessible(true);
			preferenceManager = c.newInstance(getActivity(), FIRST_REQUEST_CODE);
		} catch (Exception e) {
			throw new IllegalStateException("PreferenceManager cannot be created", e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(AppLayoutIds.preference_list_fragment, container, false);
		listView = (ListView) root.findViewById(android.R.id.list);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getPreferenceScreen() != null) {
			// This binds a screen that was set before the list view existed.
			bindPreferences();
		}
		handler.post(new TreeFocusRunnable(this));
		// listView is not null here, because onCreateView has already run.
		listView.setOnKeyListener(new TreeKeyListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Forwarded after super, in the same order as onDestroy.
		invoke("dispatchActivityStop", new Class<?>[0]);
	}

	@Override
	public void onDestroyView() {
		// Pending binds and the focus runnable are dropped, so none of them runs against a null
		// listView.
		handler.removeCallbacksAndMessages(null);
		listView = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		invoke("dispatchActivityDestroy", new Class<?>[0]);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the manager, which passes it to preferences that started
		// activities.
		invoke("dispatchActivityResult", new Class<?>[] { int.class, int.class, Intent.class }, requestCode, resultCode, data);
	}

	/** Binds the current screen to the list (BindPreferencesHandler, message 1). */
	void bindPreferences() {
		final PreferenceScreen screen = getPreferenceScreen();
		// Either can be null: there is no screen yet, or the view has been destroyed.
		if (screen != null && listView != null) {
			screen.bind(listView);
		}
	}

	public PreferenceScreen getPreferenceScreen() {
		return (PreferenceScreen) invoke("getPreferenceScreen", new Class<?>[0]);
	}

	/** Makes the screen the root; a changed root is bound to the list on the next loop. */
	public void setPreferenceScreen(PreferenceScreen screen) {
		final Object changed = invoke("setPreferences", new Class<?>[] { PreferenceScreen.class }, screen);
		// Only one bind is queued, because a pending message already covers a later change.
		if (Boolean.TRUE.equals(changed) && screen != null && !handler.hasMessages(MSG_BIND_PREFERENCES)) {
			handler.obtainMessage(MSG_BIND_PREFERENCES).sendToTarget();
		}
	}

	/** Inflates the XML into the current root (a new one when there is none) and shows it. */
	public void addPreferencesFromResource(int preferencesResId) {
		// Passing the current root makes the new XML merge into it.
		setPreferenceScreen((PreferenceScreen) invoke("inflateFromResource",
				new Class<?>[] { Context.class, int.class, PreferenceScreen.class },
				getActivity(), preferencesResId, getPreferenceScreen()));
	}

	private Object invoke(String name, Class<?>[] types, Object... args) {
		try {
			// The method is looked up on each call; a missing hidden method throws
			// IllegalStateException with its name.
			final Method m = PreferenceManager.class.getDeclaredMethod(name, types);
			m.setAccessible(true);
			return m.invoke(preferenceManager, args);
		} catch (Exception e) {
			throw new IllegalStateException("PreferenceManager." + name, e);
		}
	}
}
