/*
 * Callback that receives a RewardDownloadData bean through onDownloadData.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

public interface RewardDownloadCallback2 {
    void onDownloadData(RewardDownloadData bean);
}
