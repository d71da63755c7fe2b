package unnamed;

import java.lang.reflect.Method;

/**
 * Use reflection to read {@link android.os.SystemProperties}.
 */
public final class SystemPropertiesReflector {
  /**
   * Set once by initialize(); lookups that fail leave their Method null, and the getters then
   * return defaults.
   */
  private static boolean initialized = false;
  private static Class<?> systemPropertiesClass = null;
  private static Method getMethod = null;
  private static Method getWithDefaultMethod = null;
  private static Method getIntMethod = null;
  private static Method getLongMethod = null;
  private static Method getBooleanMethod = null;

  /**
   * @param name
   *          A key
   * @return true if a key is set, else false
   */
  public static boolean hasProperty(String name) {
    // Any non-null value counts as set, because the default passed in is null.
    return getWithDefault(name, null) != null;
  }

  /**
   * Gets a system property. On any error, null is returned.
   * 
   * @param name
   *          the system property name
   * @return value of the system property or null if not set or could not be
   *         read.
   */
  public static String get(String name) {
    initialize();
    if (getMethod == null) {
      return null;
    }
    String rv = null;
    try {
      // Returns null if the invoke fails, the same as when the property is unset.
      rv = (String) getMethod.invoke(null, name);
    } catch (Exception e) {
      // Ignore, behave as property was not set.
    }
    return rv;
  }

  /**
   * Gets a system property with a default. On any error, the default is
   * returned.
   * 
   * @param name
   *          the system property name
   * @param def
   *          the default value to return if the property is not defined.
   * @return value of the system property or the default if not set or could
   *         not be read.
   */
  public static String getWithDefault(String name, String def) {
    initialize();
    if (getWithDefaultMethod == null) {
      return def;
    }
    String rv = def;
    try {
      rv = (String) getWithDefaultMethod.invoke(null, name, def);
    } catch (Exception e) {
      // Ignore, behave as property was not set.
    }
    return rv;
  }

  /**
   * Gets a system property integer value. On any error, 0 is returned.
   * 
   * @param name
   *          the system property name
   * @return value of the system property or 0 if not set or could not be read.
   */
  public static int getInt(String name) {
    initialize();
    if (getIntMethod == null) {
      return 0;
    }
    int rv = 0;
    try {
      // The default 0 is autoboxed for the reflective call.
      rv = (Integer) getIntMethod.invoke(null, name, 0);
    } catch (Exception e) {
      // Ignore, behave as property was not set.
    }
    return rv;
  }

  /**
   * Gets a system property boolean value. On any error, false is returned.
   * 
   * @param name
   *          the system property name
   * @return value of the system property or false if not set or could not be
   *         read.
   */
  public static boolean getBoolean(String name) {
    initialize();
    if (getBooleanMethod == null) {
      return false;
    }
    boolean rv = false;
    try {
      // The default false is autoboxed for the reflective call.
      rv = (Boolean) getBooleanMethod.invoke(null, name, false);
    } catch (Exception e) {
      // Ignore, behave as property was not set.
    }
    return rv;
  }

  /** Initializes reflection facilities. */
  private static void initialize() {
    if (initialized) {
      return;
    }
    // Set before the lookups, so a failed lookup is not retried on later calls.
    initialized = true;
    try {
      // Each method is looked up separately, so one missing method does not disable the others.
      systemPropertiesClass = Class
          .forName("android.os.SystemProperties");
      try {
        getMethod = systemPropertiesClass.getMethod("get",
            String.class);
        getMethod.setAccessible(true);
      } catch (Exception e) {
        // Ignore, method is not visible.
      }
      try {
        getWithDefaultMethod = systemPropertiesClass.getMethod(
            "get", String.class, String.class);
        getWithDefaultMethod.setAccessible(true);
      } catch (Exception e) {
        // Ignore, method is not visible.
      }
      try {
        getIntMethod = systemPropertiesClass.getMethod("getInt",
            String.class, Integer.TYPE);
        getIntMethod.setAccessible(true);
      } catch (Exception e) {
        // Ignore, method is not visible.
      }
      try {
        getLongMethod = systemPropertiesClass.getMethod("getLong",
            String.class, Long.TYPE);
        getLongMethod.setAccessible(true);
      } catch (Exception e) {
        // Ignore, method is not visible.
      }
      try {
        getBooleanMethod = systemPropertiesClass.getMethod(
            "getBoolean", String.class, Boolean.TYPE);
        getBooleanMethod.setAccessible(true);
      } catch (Exception e) {
        // Ignore, method is not visible.
      }
    } catch (ClassNotFoundException e) {
      // Ignore, SystemProperties does not exist. All results will be defaults.
      systemPropertiesClass = null;
    }
  }
}
