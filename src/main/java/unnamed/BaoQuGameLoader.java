/*
 * Adapts a game request made through the GameRepository singleton to the AdLoadTask contract, so
 * it can run as one load task among others. The constructor fixes the position id, the request id
 * (passed in as adId) and an index. load() posts the request and reports the outcome through the
 * task callback.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.common.ad.AdLoadTask;
import com.obraren.sceneadsdk.base.common.ad.AdLoadTaskCallback;
import com.obraren.sceneadsdk.base.net.ResponseCallback;

/**
 * 游戏加载器
 */
public class BaoQuGameLoader implements AdLoadTask {

    private String positionId;
    private String requestId;
    /**
     * Identifies this task to the callback on success.
     */
    private int index;

    public BaoQuGameLoader(String positionId, String adId, int index) {
        this.positionId = positionId;
        this.requestId = adId;
        this.index = index;
    }

    @Override
    public void load(AdLoadTaskCallback callback) {

        GameRepository.getInstance().postGameRequest(positionId, requestId, new ResponseCallback<BaoQuGameResponse>() {
            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.onFail(message);
                }
            }

            @Override
            public void onSuccess(BaoQuGameResponse response) {
                // The response body is not passed on; only the index reaches the callback. A null
                // callback means both outcomes are dropped.
                if (callback != null) {
                    callback.onSuccess(index);
                }
            }
        });
    }
}
