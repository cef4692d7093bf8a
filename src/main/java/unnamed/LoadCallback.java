/*
 * Callback with two outcomes, success or error, and no payload.
 */
package unnamed;

/**
 * 动画/图片加载结果回调
 */
public interface LoadCallback {

    void success();

    void error();
}
