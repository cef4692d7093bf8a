/*
 * Base listener for Baidu native CPU content ads, which subclasses extend. The loaded and error
 * callbacks do nothing here. Dislike clicks and video material download results are only written
 * to the development log under the "info_baidu" tag.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.obraren.content.ContentLog;

import java.util.List;

/**
 * 百青藤信息流广告监听类
 *
 */
public abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener{

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {

    }

    @Override
    public void onAdError(String s, int i) {

    }

    @Override
    public void onDisLikeAdClick(int i, String s) {
        ContentLog.developD("info_baidu", "不感兴趣:" + s);
    }

    @Override
    public void onVideoDownloadSuccess() {
        //预留接口，视频物料缓存成功
        ContentLog.developD("info_baidu", "预留接口，视频物料缓存成功");
    }

    @Override
    public void onVideoDownloadFailed() {
        //预留接口，视频物料缓存失败
        ContentLog.developD("info_baidu", "预留接口，视频物料缓存失败");
    }
}
