/*
 * Integer state codes for pull-to-refresh: 1 to 6 cover pulling, releasing, holding, loading and
 * completing, and 11 and 12 cover refreshing and finished.
 */
package unnamed;

public interface RefreshStateConstants {

 int STATE_NONE = 1;

    // 手指在下拉
 int STATE_PULLING = 2;

    // 释放刷新
 int STATE_RELEASING = 3;

    // 不拉了
    int STATE_HOLD = 4;

     // 加载中刷新中
    int STATE_LOADING = 5;

    // 完成
    int STATE_COMPLETE = 6;

    /**
     * 正在刷新
     */
     int STATE_REFRESHING = 11;

    /**
     * 结束刷新
     */
    int STATE_FINISHED = 12;
}
