package com.cyvaza.sdk;

import androidx.core.util.Consumer;

import com.cyvaza.opensdk.H5GameConfig;

/**
 * Runs once game configuration is available. It asks the platform to show a banner inside the
 * controller's container, and routes the answer through a callback tied to this request's id.
 */
public class BannerRequest implements Consumer<H5GameConfig> {
    final H5GameController controller;
    final String id;


    BannerRequest(H5GameController controller, String id) {
        super();
        this.controller = controller;
        this.id = id;
    }

    @Override
    public void accept(H5GameConfig config) {
        config.getPlatform()
                .showBanner(controller.bannerContainer, new BannerCallback(this));
    }

}
