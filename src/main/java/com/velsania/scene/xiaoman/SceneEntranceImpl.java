/*
 * Loads entrance materials for one place from the campaign SDK and reports entrance clicks and
 * exposures. The user id is read once from XiaomanModule at construction and sent with the place
 * id on every load and report. Loaded MaterialBean objects are wrapped in SceneMaterialImpl before
 * they reach the listener, and SDK failures pass on their code and message unchanged. Reports
 * carry the material's place-material and material ids when a material is given, and empty strings
 * otherwise.
 */
package com.velsania.scene.xiaoman;

import com.bx.xmsdk.XMSdk;
import com.bx.xmsdk.bean.MaterialBean;
import com.bx.xmsdk.util.MaterialTm;
import com.obraren.content.ContentLog;
import com.obraren.content.scene.XiaomanModule;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanEntranceMaterial;

import java.util.ArrayList;
import java.util.List;

public final class SceneEntranceImpl implements XiaomanEntrance {

    private final String userId;
    private final String placeId;

    public SceneEntranceImpl(String place) {
        // Read once, so a later change to the module's user id is not seen by this instance.
        this.userId = XiaomanModule.getUserId();
        this.placeId = place;
    }

    @Override
    public void loadMaterial(final MaterialListener materialListener) {
        // A new MaterialTm on each call. The result arrives through the callback and is dropped
        // when the listener is null.
        MaterialTm materialTm = new MaterialTm();
        materialTm.loadMaterialData(userId, placeId, new MaterialTm.Callback() {
            @Override
            public void onSuccess(MaterialBean materialBean) {
                if (materialListener != null) {
                    materialListener.onSuccess(new SceneMaterialImpl(materialBean));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (materialListener != null) {
                    materialListener.onError(code, message);
                }
            }
        });
    }

    @Override
    public void loadMaterials(final MaterialsListener materialsListener) {
        MaterialTm materialTm = new MaterialTm();
        materialTm.loadMaterialDatas(userId, placeId, new MaterialTm.Callbacks() {
            @Override
            public void onSuccess(ArrayList<MaterialBean> list) {
                if (materialsListener != null) {
                    List<XiaomanEntranceMaterial> result = new ArrayList<>();
                    // Each bean is wrapped in order, so the listener's list matches the SDK list
                    // in size and order. The SDK list must not be null.
                    for (MaterialBean material : list) {
                        result.add(new SceneMaterialImpl(material));
                    }
                    materialsListener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (materialsListener != null) {
                    materialsListener.onError(code, message);
                }
            }
        });
    }

    @Override
    public void statClick() {
        ContentLog.d("scene_xiaoman", "上报入口点击, 自定义的素材");
        // Both material id arguments are empty strings because no loaded material is involved.
        XMSdk.click(userId, placeId, "", "");
    }

    @Override
    public void statShow() {
        ContentLog.d("scene_xiaoman", "上报入口曝光, 自定义的素材");
        XMSdk.exposure(userId, placeId, "", "");
    }

    @Override
    public void statClick(XiaomanEntranceMaterial material) {
        // A null material falls through to the no-argument click report.
        if (material == null) {
            statClick();
        } else {
            ContentLog.d("scene_xiaoman", "上报入口点击, 小满的素材PlaceMaterialId = " +
                    material.getPlaceMaterialId() + ", MaterialId = " + material.getMaterialId());
            XMSdk.click(userId, placeId, material.getPlaceMaterialId(), material.getMaterialId());
        }
    }

    @Override
    public void statShow(XiaomanEntranceMaterial material) {
        // Same fallback as the click report: a null material is reported with empty material ids.
        if (material == null) {
            statShow();
        } else {
            ContentLog.d("scene_xiaoman", "上报入口曝光, 小满的素材PlaceMaterialId = " +
                    material.getPlaceMaterialId() + ", MaterialId = " + material.getMaterialId());
            XMSdk.exposure(userId, placeId, material.getPlaceMaterialId(), material.getMaterialId());
        }
    }
}
