/*
 * Adapts a RecyclerAdData feed ad to the NativeAd interface. The getters read title, content,
 * icon, images and interaction type straight from the wrapped object. doRegister binds the click
 * views so that SDK clicks reach notifyAdClick. The activity passed to the SDK is the one stored
 * by setActivity, so setActivity should be called before doRegister.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * bingomobi信息流适配器
 *
 */
public class BingomobiRecyclerAd extends NativeAd<RecyclerAdData> {

    /**
     * Null until setActivity is called; bindAdToView receives it exactly as stored.
     */
    private Activity activity;

    public BingomobiRecyclerAd(RecyclerAdData adInfo, @Nullable IAdListener adListener) {
        super(adInfo, adListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        if (mNativeAdObj == null) {
            return;
        }
        // 添加监听事件
        if (clickViewList != null && clickViewList.size() > 0) {
            // When no container is given, the first click view is used if it is a ViewGroup,
            // otherwise its parent is used.
            if (container == null) {
                View clickView = clickViewList.get(0);
                container = clickView instanceof ViewGroup ? (ViewGroup) clickView : clickView.getParent() == null ? null : (ViewGroup) clickView.getParent();
            }
            // Copies the click views into an ArrayList for the SDK binding call.
            ArrayList<View> glIds = new ArrayList<>(clickViewList);

            // The ad is bound to the container's parent, not to the container itself, while the
            // media view below is bound to the container.
            mNativeAdObj.bindAdToView(activity, (ViewGroup) container.getParent(), glIds, new RecylcerAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyAdClick();
                }

            });
            // Only pattern type 2 gets a media view, and its video callbacks are left empty.
            if (mNativeAdObj.getAdPatternType() == 2) {
                mNativeAdObj.bindMediaView(container, new RecyclerAdMediaListener() {
                    @Override
                    public void onVideoLoaded() {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoError() {

                    }
                });
            }
        }

    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public String getSourceType() {
        return "bingomobi";
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getContent();
    }

    @Override
    public boolean isIsApp() {
        // Interaction type 1 counts as an app ad and also selects the "下载" button text in
        // getBtnText.
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getInteractionType() == 1 ? "下载" : "查看详情";
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getFrom();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and then cached; only the first image URL from the SDK is kept.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            String mImgUrl = mNativeAdObj.getImgUrls()[0];
            mImageUrlList.add(mImgUrl);
        }
        return mImageUrlList;
    }


    @Override
    public View getAdvancedView() {
        return null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
