/*
 * Single-method callback that receives a List of u1e14 objects through onDataLoaded.
 */
package unnamed;

import java.util.List;

public interface DownloadDataCallback {
    void onDataLoaded(List<com.obraren.sceneadsdk.adcore.ad.reward_download.data.u1e14> list);
}
