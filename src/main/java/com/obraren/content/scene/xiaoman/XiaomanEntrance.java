/*
 * Entrance that loads one or several materials through a listener and reports clicks and
 * impressions, either for the whole entrance or for one given material. Failures come back as a
 * code and a message.
 */
package com.obraren.content.scene.xiaoman;

import java.util.List;

/**
 * 小满入口：加载素材，上报入口的点击和曝光
 */
public interface XiaomanEntrance {

    void loadMaterial(MaterialListener materialListener);

    void loadMaterials(MaterialsListener materialsListener);

    void statClick();

    void statShow();

    void statClick(XiaomanEntranceMaterial material);

    void statShow(XiaomanEntranceMaterial material);

    interface MaterialListener {
        void onSuccess(XiaomanEntranceMaterial material);

        void onError(String code, String message);
    }

    interface MaterialsListener {
        void onSuccess(List<XiaomanEntranceMaterial> materials);

        void onError(String code, String message);
    }
}
