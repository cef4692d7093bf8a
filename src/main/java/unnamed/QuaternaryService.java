package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通过 ARouter 查找的服务
 */
public interface QuaternaryService extends IProvider {
}
