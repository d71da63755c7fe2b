/*
 * Sets app_use_count, opens MoveAppsWnd and advances the main looper so the tutorial can appear,
 * then finds any ShowcaseView among the decor view's children. tapThrough expects the given
 * showcase keys in order, clicks each one and checks that none remains. The test expects nothing
 * at 2 uses, the three steps at 3, nothing at 4 once they are seen, and the steps again from the
 * guide menu item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tutorial: ShowcaseActivity's three steps (side menu, app grid, clear-cache item), each shown once. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** The showcase on the window, or null. */
	private static ShowcaseView showcase(Activity act) {
		ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof ShowcaseView) {
				return (ShowcaseView) decor.getChildAt(i);
			}
		}
		return null;
	}

	private static void tapThrough(Activity act, String... keys) {
		for (String key : keys) {
			shadowOf(Looper.getMainLooper()).idle();
			ShowcaseView scv = showcase(act);
			// The key is checked before the click: with no showcase the assertion fails on null,
			// so performClick is never reached with a null view.
			assertEquals(key, scv == null ? null : scv.options.key);
			scv.performClick();
		}
		// After the last step is clicked, posted work runs and no showcase may remain.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(showcase(act));
	}

	private MoveAppsWnd openAfterUses(int uses) {
		SettingsFragment.getAppPrefs(app).edit().putInt("app_use_count", uses).commit();
		MoveAppsWnd wnd = Robolectric.buildActivity(MoveAppsWnd.class).setup().get();
		// Advances the main looper's clock by 1100 ms, so tasks posted with a delay up to that run
		// before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		return wnd;
	}

	@Test
	public void fromTheThirdUseEachStepShowsOnceAndTheMenuShowsThemAgain() {
		assertNull(showcase(openAfterUses(2)));
		MoveAppsWnd wnd = openAfterUses(3);
		tapThrough(wnd, "side_menu", "view_type", "clear_cache");
		// seen: a new window does not show them again
		assertNull(showcase(openAfterUses(4)));

		// The guide menu item replays the steps on the same window, even though they were already
		// seen.
		assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_func_guide));
		tapThrough(wnd, "side_menu", "view_type", "clear_cache");
	}
}
