/*
 * Enable-flag accessors, plus access to a PageState through getConfig.
 */
package unnamed;

public interface Switchable {
    public void setEnabled(boolean enabled);

    public boolean isEnabled();

    public PageState getConfig();
}
