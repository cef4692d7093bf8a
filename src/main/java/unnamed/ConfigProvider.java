/*
 * Declares a config source with register and unRegister hooks, a lookup by varargs keys, and an
 * update callback that takes an id.
 */
package unnamed;

/**
 * 配置提供器
 */
public interface ConfigProvider {

    void register();

    void unRegister();

    String getConfig(String... keys);

    void onConfigUpdate(String confId);
}
