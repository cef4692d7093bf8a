/*
 * Handler bound to another handler's looper that forwards each dispatch to it, catching any
 * RuntimeException and printing its trace instead of letting it crash the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 包装 Toast 的 Handler，吞掉窗口已失效时抛出的异常
 */
public class SafeHandler extends Handler {

    private final Handler realHandler;

    public SafeHandler(Handler realHandler) {
        super(realHandler.getLooper());
        this.realHandler = realHandler;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            realHandler.dispatchMessage(msg);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
