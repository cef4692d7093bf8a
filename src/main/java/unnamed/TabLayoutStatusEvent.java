/*
 * Mutable event object with public fields, filled in by whoever sends it.
 */
package unnamed;

/**
 * 网页tab通知底部tab栏的状态：是否启用、哪个tab、背景色
 */
public class TabLayoutStatusEvent {
    public boolean enabled;
    public int tabId;
    public String color;
}
