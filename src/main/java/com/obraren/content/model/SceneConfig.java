/*
 * Serializable, so it can travel in an Intent extra or a Bundle; all three ids start null.
 */
package com.obraren.content.model;

import java.io.Serializable;

/**
 * 按入口取回的场景配置：小满的位置id和两种广告位
 */
public class SceneConfig implements Serializable {

    public String placeId;
    public String videoAdPosId;
    public String otherAdPosId;
}
