/*
 * Immutable holder for one scan's text, set only through the package-private constructor.
 */
package unnamed;

/**
 * 扫码结果
 */
public class ScanResult {

    private final String text;

    ScanResult(String text) {
        this.text = text;
    }

    /**
     * @return 扫到的文本，取消或失败时为 null
     */
    public String getText() {
        return text;
    }
}
