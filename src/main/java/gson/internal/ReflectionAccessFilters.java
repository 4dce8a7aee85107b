package gson.internal;

import c7.ReflectionAccessFilter;
import c7.ReflectionAccessFilter.FilterResult;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

/** Contains utility methods regarding reflection access checks. */
public class ReflectionAccessFilters {
  /**
   * Returns whether the given object is accessible through reflection. Uses
   * {@code AccessibleObject.canAccess} where the runtime provides it and otherwise assumes the
   * object is accessible.
   *
   * @param accessibleObject the object to check
   * @param object the instance for an instance member, {@code null} for a static one
   * @return {@code true} if the object is accessible, {@code false} otherwise
   */
  public static boolean isAccessible(AccessibleObject accessibleObject, Object object) {
    return AccessibilityChecker.checker.canAccess(accessibleObject, object);
  }

  /**
   * Holds the one checker chosen when the class is first loaded; every call to isAccessible uses
   * it.
   */
  private abstract static class AccessibilityChecker {
    public static final AccessibilityChecker checker;

    static {
      AccessibilityChecker accessibilityChecker = null;

      // canAccess is only looked up on Java 9 and later
      if (Util.isJava9OrLater()) {
        try {
          // Looked up by reflection so this code still loads on runtimes that lack canAccess.
          Method canAccessMethod =
              AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);

          accessibilityChecker =
              new AccessibilityChecker() {
                @Override
                public boolean canAccess(AccessibleObject accessibleObject, Object object) {
                  try {
                    // Reflection errors and exceptions thrown by canAccess itself are wrapped
                    // unchecked, so callers never see a checked exception.
                    return (Boolean) canAccessMethod.invoke(accessibleObject, object);
                  } catch (Exception e) {
                    throw new RuntimeException("Failed invoking canAccess", e);
                  }
                }
              };
        } catch (NoSuchMethodException ignored) {
        }
      }

      // A missing canAccess method leaves the variable null, which selects the permissive
      // fallback.
      checker =
          accessibilityChecker != null
              ? accessibilityChecker
              : new AccessibilityChecker() {
                @Override
                public boolean canAccess(AccessibleObject accessibleObject, Object object) {
                  // Without canAccess every object is treated as accessible
                  return true;
                }
              };
    }

    public abstract boolean canAccess(AccessibleObject accessibleObject, Object object);
  }

  /**
   * Returns the result of the first filter that decides for the given class, or
   * {@link FilterResult#ALLOW} if none of them does.
   */
  public static FilterResult resolveAccess(List<ReflectionAccessFilter> filters, Class<?> clazz) {
    // The list order is the priority order; a later filter is asked only when every earlier one
    // answers INDECISIVE.
    for (ReflectionAccessFilter filter : filters) {
      FilterResult result = filter.check(clazz);
      if (result != FilterResult.INDECISIVE) {
        return result;
      }
    }
    // An empty list allows every class.
    return FilterResult.ALLOW;
  }
}
