/*
 * A single-method callback that receives a RewardData object.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardData;

public interface RewardDownloadCallback {
    void onRewardDataLoaded(RewardData apkData);
}
