/*
 * Adapts a Umeng UMNativeAD to the NativeAd interface, exposing its title, text, icon and single
 * image. doRegister binds the click view to the UMNativeLayout that must be the parent of the
 * render's ad container, and forwards clicks, exposures and errors. When that parent is not a
 * UMNativeLayout, the show failure goes to both the AdShowCallback and the listeners.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.union.UMNativeAD;
import com.umeng.union.widget.UMNativeLayout;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.umengcore.R;

import java.util.ArrayList;
import java.util.List;

public class UmengNativeAd extends NativeAd<UMNativeAD> {
    /**
     * Receives show errors in addition to notifyAdShowFailed.
     */
    private AdShowCallback callback;

    public UmengNativeAd(AdShowCallback callback, UMNativeAD nativeAd, @Nullable IAdListener adListener) {
        super(nativeAd,adListener);
        this.callback = callback;
        setAdListener(adListener);
    }

    @Override
    public void doRegister(@Nullable ViewGroup container, @NonNull View clickView) {
        // Needs render to be set up already; only a UMNativeLayout parent can bind the ad.
        ViewParent parent = render.getAdContainer().getParent();
        UMNativeLayout nativeLayout;
        if (parent instanceof UMNativeLayout) {
            nativeLayout = (UMNativeLayout) parent;
        } else {
            nativeLayout = null;
        }
        if (nativeLayout != null) {
            ArrayList<View> clickViews = new ArrayList<>();
            // Only the given clickView is registered as clickable, and container is not used.
            clickViews.add(clickView);
            ((UMNativeAD) mNativeAdObj).setAdEventListener(new UMNativeAD.ADEventListener() {
                @Override
                public void onClicked(View view) {
                    notifyAdClick();
                }

                @Override
                public void onExposed() {
                    notifyAdShow();
                }

                @Override
                public void onError(int i, String s) {
                    super.onError(i, s);
                    // The same ErrorInfo reaches both the callback and the listeners.
                    ErrorInfo errorInfo = new ErrorInfo(i, s);
                    UmengNativeAd.this.callback.onShowError(errorInfo);
                    UmengNativeAd.this.notifyAdShowFailed(errorInfo);
                }
            });
            ((UMNativeAD) mNativeAdObj).bindView(clickView.getContext(), nativeLayout, clickViews);
        } else {
            ErrorInfo errorInfo = new ErrorInfo(-1, StringCipher.encrypt(""));
            callback.onShowError(errorInfo);
            notifyAdShowFailed(errorInfo);
        }
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_umeng_ad_tag;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getContent();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> imageUrlList = new ArrayList<>();
        // Always a one-element list, holding whatever single image URL the SDK returns.
        imageUrlList.add(mNativeAdObj.getImageUrl());
        return imageUrlList;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // Always reports the ad as not an app download.
        return false;
    }

    public void destroyAd() {
        // Releases the SDK object when present; callers invoke this separately from
        // unRegisterView.
        if (mNativeAdObj != null) {
           ((UMNativeAD) mNativeAdObj).destroy();
        }
    }

    @Override
    public String getSource() {
        // No source name is exposed for this ad.
        return null;
    }

    @Override
    public View getAdvancedView() {
        // No prebuilt view; callers render from the text and image getters.
        return null;
    }

    @Override
    public String getSourceType() {
        return StringCipher.encrypt("");
    }

    @Override
    public String getBtnText() {
        return StringCipher.encrypt("");
    }
}
