/*
 * Contract for a native ad view: choose a layout style, bind the material, expose the container
 * and release resources.
 */
package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface NativeAdView {

    void setStyle(int layoutStyle);

    void setMaterial(MaterialDto material);

    View getContainer();


    /**
     * 资源回收
     */
    void destroy();
}
