/*
 * Walks the superclass chain, and at each level descends recursively into every interface not yet
 * seen.
 */
package unnamed;

import java.util.Set;

/**
 * 收集一个类的全部父类与接口（含父接口），按找到的先后顺序放入集合；不含类本身
 */
public final class ClassHierarchy {

    private ClassHierarchy() {
    }

    public static void collectSuperTypes(Class<?> clazz, Set<Class<?>> superTypes) {
        for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
            if (current != clazz) {
                superTypes.add(current);
            }
            for (Class<?> itf : current.getInterfaces()) {
                // add returns false for an interface already in the set, which both skips the
                // duplicate and stops a repeated walk of shared super-interfaces.
                if (superTypes.add(itf)) {
                    collectSuperTypes(itf, superTypes);
                }
            }
        }
    }
}
