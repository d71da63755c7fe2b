package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

/**
 * Compatibility class for SharedPreferences.Editor
 */
public final class EditorCompat {
  /**
   * Stays null until the first check, then holds the result for later calls.
   */
  private static Boolean applySupported = null;

  /**
   * Applies or commits editor.
   *
   * @return True for apply, or the commit result
   */
  @SuppressLint("NewApi")
  public static boolean applyOrCommit(SharedPreferences.Editor editor) {
    if (SdkVersion.get() >= 9) {
      if (applySupported == null) {
        try {
          // getMethod throws instead of returning null when the method is absent, so the catch
          // sets false.
          applySupported = SharedPreferences.Editor.class
              .getMethod("apply") != null;
        } catch (Exception e) {
          applySupported = false;
        }
      }
      if (applySupported) {
        // apply() does not report success, so true is returned without knowing the outcome.
        StorageEditorHelper.getInstance().applyEditor(editor);
        return true;
      }
    }

    return editor.commit();
  }
}
