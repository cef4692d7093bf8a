/*
 * Read-only view of one material: display texts, ids, its path, and the click and show URLs.
 */
package com.obraren.content.scene.xiaoman;

/**
 * 入口的一份素材
 */
public interface XiaomanEntranceMaterial {

    String getButtonTitle();

    String getClickUrl();

    String getMaterialId();

    String getMaterialPath();

    String getPlaceId();

    String getPlaceMaterialId();

    String getShowUrl();

    String getSubTitle();

    String getTitle();
}
