/*
 * Presents a campaign SDK MaterialBean through the XiaomanEntranceMaterial interface, with each
 * getter returning the matching bean value. No state is copied, so values reflect the bean at the
 * time of the call.
 */
package com.velsania.scene.xiaoman;

import com.bx.xmsdk.bean.MaterialBean;
import com.obraren.content.scene.xiaoman.XiaomanEntranceMaterial;

public final class SceneMaterialImpl implements XiaomanEntranceMaterial {

    private final MaterialBean bean;

    /**
     * The bean is not checked, so a null bean makes every getter throw.
     */
    public SceneMaterialImpl(MaterialBean bean) {
        this.bean = bean;
    }

    @Override
    public String getButtonTitle() {
        return bean.getButtonTitle();
    }

    @Override
    public String getClickUrl() {
        return bean.getClickUrl();
    }

    @Override
    public String getMaterialId() {
        return bean.getMaterialId();
    }

    @Override
    public String getMaterialPath() {
        return bean.getMaterialPath();
    }

    @Override
    public String getPlaceId() {
        return bean.getPlaceId();
    }

    @Override
    public String getPlaceMaterialId() {
        return bean.getPlaceMaterialId();
    }

    @Override
    public String getShowUrl() {
        return bean.getShowUrl();
    }

    @Override
    public String getSubTitle() {
        return bean.getSubTitle();
    }

    @Override
    public String getTitle() {
        return bean.getTitle();
    }
}
