/*
 * ARouter provider contract with two operations: applying a Setting with a context, and execute.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通过 ARouter 查找的兜底服务
 */
public interface FallbackService extends IProvider {

    void applySetting(Context context, Setting setting);

    void execute();
}
