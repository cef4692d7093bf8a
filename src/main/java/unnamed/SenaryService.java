/*
 * ARouter-provided configuration giving debug and release server addresses and an app key.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通过 ARouter 查找的统计服务配置
 */
public interface SenaryService extends IProvider {

    String getDebugServer();

    String getReleaseServer();

    String getAppKey();
}
