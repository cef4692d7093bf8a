/*
 * Immutable wrapper around one string, set once and read through getValue.
 */
package unnamed;

/**
 * <p>通用实体类-名称</p>
 *
 */
public class NamedValue {
    private final String value;
    
    public NamedValue(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
}
