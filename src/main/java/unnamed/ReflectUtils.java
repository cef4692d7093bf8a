/*
 * Provides primitive-to-wrapper lookup tables, built once in a static initializer, and a helper
 * that makes a reflective member accessible. primitiveToWrapper maps each primitive Class to its
 * wrapper, and maps void to itself. wrapperToPrimitive is its inverse, built by iterating the
 * first map and skipping that self-entry. makeAccessible calls setAccessible(true) only for public
 * members of classes that declare no public, protected or private modifier, and returns false in
 * every other case.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReflectUtils {

  /**
   * Fields for Primitive Type
   */
  public static final Map<Class<?>, Class<?>> wrapperToPrimitive;
  public static final Map<Class<?>, Class<?>> primitiveToWrapper;

  static {

    wrapperToPrimitive = new HashMap<>();
    primitiveToWrapper = new HashMap<>();
    primitiveToWrapper.put(Boolean.TYPE, Boolean.class);
    primitiveToWrapper.put(Byte.TYPE, Byte.class);
    primitiveToWrapper.put(Character.TYPE, Character.class);
    primitiveToWrapper.put(Short.TYPE, Short.class);
    primitiveToWrapper.put(Integer.TYPE, Integer.class);
    primitiveToWrapper.put(Long.TYPE, Long.class);
    primitiveToWrapper.put(Double.TYPE, Double.class);
    primitiveToWrapper.put(Float.TYPE, Float.class);
    // void maps to Void.TYPE itself rather than Void.class, so the loop below skips it and
    // wrapperToPrimitive gets no Void entry.
    primitiveToWrapper.put(Void.TYPE, Void.TYPE);

    Iterator<Class<?>> keys = primitiveToWrapper.keySet().iterator();

    while (keys.hasNext()) {
      Class<?> primitiveType = keys.next();
      Class<?> wrapType = primitiveToWrapper.get(primitiveType);
      // Every pair except void is inverted, for example Integer.class to int, leaving eight
      // entries.
      if (!primitiveType.equals(wrapType)) {
        wrapperToPrimitive.put(wrapType, primitiveType);
      }
    }
  }

  /**
   * Make object accessible
   *
   * @param accessibleObject object
   * @return true if success
   */
  public static boolean makeAccessible(AccessibleObject accessibleObject) {
    // An already-accessible member returns false, so false does not mean the member is
    // inaccessible.
    if (accessibleObject != null && !accessibleObject.isAccessible()) {
      // The argument must also implement Member, as Field, Method and Constructor do; any other
      // kind throws ClassCastException here.
      Member member = (Member) accessibleObject;
      // public member of a class with package access
      if (!accessibleObject.isAccessible() && Modifier.isPublic(member.getModifiers())
          && (member.getDeclaringClass().getModifiers() & (Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE)) == 0) {
        try {
          accessibleObject.setAccessible(true);
          return true;
        } catch (SecurityException e) {
          // A SecurityException from the platform is reported as false rather than propagated.
          return false;
        }
      }
    }
    return false;
  }
}
