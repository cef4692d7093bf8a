/*
 * Wraps one String with no setter, and groups two constant keys computed by StringCipher at class
 * load in a nested interface.
 */
package unnamed;

public class ValueHolder {
    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public interface StringKeys {
        String firstKey = com.obraren.app.StringCipher.encrypt("");
        String secondKey = com.obraren.app.StringCipher.encrypt("");
    }
}
