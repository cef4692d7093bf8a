/*
 * Reports the banner outcome for one request back to the page. Failure sends code -1 with the
 * platform message and hides the banner container again. Success sends code 1.
 */
package com.cyvaza.sdk;

import android.view.View;

import com.cyvaza.opensdk.GamePlatform;

public class BannerCallback implements GamePlatform.BannerListener {
    private final BannerRequest outer;

    BannerCallback(BannerRequest request) {
        super();
        outer = request;
    }


    @Override
    public void onFail(String msg) {
        outer.controller.sendBannerResult(outer.id, -1, msg);
        outer.controller.bannerContainer.setVisibility(View.GONE);
    }


    @Override
    public void onSuccess() {
        outer.controller.sendBannerResult(outer.id, 1, "显示banner成功");
    }

}
