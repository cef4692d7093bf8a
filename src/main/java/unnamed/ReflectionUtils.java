/*
 * Finds fields by name through reflection, caches the results in a static map keyed by class and
 * field name, and reads or writes field values. findField first searches declared fields from the
 * given class up its superclass chain, then public fields of the super types gathered by
 * ClassHierarchy. Every read and write of the cache is synchronized on the map itself.
 * findFieldByClassName bypasses the cache and looks only at one class's own fields.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReflectionUtils {
    /**
     * Keys have the form clazz.toString() + "#" + name; for example, class a.B with field x gives
     * "class a.B#x". The map is public, but findField guards its own accesses with
     * synchronized(fieldCache).
     */
    public static Map<String, Field> fieldCache = new HashMap<>();

    public static void setFieldValue(
            Object instance, String fieldName, Object value) throws IllegalAccessException {
        // The lookup uses the runtime class of instance with forced access, so inherited private
        // fields can be set.
        Class<?> cls = instance.getClass();
        Field field = findField(cls, fieldName, true);
        if(!field.isAccessible()) {
            field.setAccessible(true);
        } else {
            ReflectUtils.makeAccessible(field);
        }
        field.set(instance, value);
    }

    public static Field findField(Class<?> clazz, String name, boolean forceAccess) {
        String key = clazz.toString() + "#" + name;
        Field field = null;

        synchronized(fieldCache) {
            field = fieldCache.get(key);
        }
        // A cached Field is reused, and when forceAccess is set its accessible flag is turned on
        // again if needed.
        if(field != null) {
            if(forceAccess && !field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }

        // The first declaration found wins, starting from clazz itself, so a field in a subclass
        // hides a field of the same name in a superclass.
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            try {
                field = currentClass.getDeclaredField(name);
                if(!Modifier.isPublic(field.getModifiers()) && forceAccess) {
                    field.setAccessible(true);
                }
                synchronized(fieldCache) {
                    fieldCache.put(key, field);
                }
                return field;
            }catch (NoSuchFieldException e) {}
            currentClass = currentClass.getSuperclass();
        }

        // Used only when no class in the chain declares the name. The loop keeps the last super
        // type whose public field matches.
        Field publicField = null;
        Set<Class<?>> superTypes = new LinkedHashSet<>();
        ClassHierarchy.collectSuperTypes(clazz, superTypes);
        List<Class<?>> sortedSuperTypes = new ArrayList<>(superTypes);
        for (Class<?> superType : sortedSuperTypes) {
            try {
                publicField = superType.getField(name);
            } catch (NoSuchFieldException ignore) {
            }
        }
        // A null result is stored too, but a null entry reads as a miss, so the full search runs
        // again on the next call.
        synchronized(fieldCache) {
            fieldCache.put(key, publicField);
        }
        return publicField;
    }

    /**
     * Returns null when the class cannot be loaded or anything else is thrown, when the class
     * itself does not declare the field, or when the field stays inaccessible, is not public and
     * forceAccess is false.
     */
    public static Field findFieldByClassName(String clazzName, String fieldName, boolean forceAccess) {
        Field field = null;
        try {
            Class clazz = Class.forName(clazzName);
            try {
                field = clazz.getDeclaredField(fieldName);
            }catch (NoSuchFieldException e) {
                return field;
            }
            if(!ReflectUtils.makeAccessible(field) && !Modifier.isPublic(field.getModifiers())) {
                if(forceAccess) {
                    field.setAccessible(true);
                }else {
                    return null;
                }
            }
        }catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return field;
    }

    /**
     * Returns null when get throws IllegalAccessException. For static fields the object argument
     * is ignored by Field.get.
     */
    public static Object getFieldValue(Field field, Object object, boolean forceAccess) {
        if(forceAccess && !field.isAccessible()) {
            field.setAccessible(true);
        } else {
            ReflectUtils.makeAccessible(field);
        }
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
