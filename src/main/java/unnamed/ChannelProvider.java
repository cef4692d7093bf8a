/*
 * ARouter provider contract that supplies the default channel string.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通过 ARouter 查找的渠道服务
 */
public interface ChannelProvider extends IProvider {

    String getDefaultChannel();
}
