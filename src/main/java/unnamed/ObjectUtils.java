package unnamed;

public final class ObjectUtils {

    /**
     * 比较两个对象是否相等。<br/>
     * 相同的条件有两个，满足其中一个即可：<br/>
     * 1. obj1 == null ? obj2 == null : obj1.equals(obj2)<br/>
     * 2. obj1 == obj2
     *
     * @param obj1 对象1
     * @param obj2 对象2
     * @return 是否相等
     */
    public static boolean isEqual(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2 == null;
        } else {
            return obj1 == obj2 || obj1.equals(obj2);
        }
    }
}
