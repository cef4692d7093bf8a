/*
 * Mutable holder for a single String, exposed through a getter and a setter.
 */
package unnamed;

public class TextHolder {

    String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
