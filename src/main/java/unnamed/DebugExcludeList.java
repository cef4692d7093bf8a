/*
 * Fixed list of page class names that get no debug marker. It is exposed only as an Iterable, so
 * callers receive no list methods to add to it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * 不加调试悬浮标识的页面（按页面名包含关系匹配）
 */
public final class DebugExcludeList {

    private static final List<String> EXCLUDED_NAMES = Arrays.asList(
            "com.obraren.debugtools.DebugPageActivity",
            "com.king.zxing.CaptureActivity");

    private DebugExcludeList() {
    }

    public static Iterable<String> getExcludedNames() {
        return EXCLUDED_NAMES;
    }
}
