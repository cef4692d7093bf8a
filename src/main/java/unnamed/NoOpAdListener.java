package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * {@link AdLoadCallback}实现
 * 子类只需要实现关注的方法即可
 */
public class NoOpAdListener implements AdLoadCallback {

    /**
     * 广告加载成功
     *
     * @param data 广告数据
     */
    @Override
    public void onAdLoaded(HdAdData data) {

    }

    /**
     * 广告加载失败
     */
    @Override
    public void onFail(String errorMsg) {

    }

    /**
     * 广告被点击
     */
    @Override
    public void onAdClick() {

    }

    /**
     * 广告关闭
     */
    @Override
    public void onClose() {

    }
}
