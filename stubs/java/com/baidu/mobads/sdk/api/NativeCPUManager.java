// Stand-in for the Baidu mobads SDK's content-feed manager (the SDK is not served): only the listener
// type that unnamed.BaiduCpuAdListener implements, with the callbacks it overrides.
package com.baidu.mobads.sdk.api;

import java.util.List;

public class NativeCPUManager {
    /** Answers of a content-feed load. */
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
