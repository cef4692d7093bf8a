/*
 * Decorator for a native ad renderer that puts a UMNativeLayout between the delegate's ad
 * container and that container's parent. It reports the layout as the container and forwards every
 * other call unchanged. The reparenting happens once, in the constructor, so the delegate's
 * container must already exist when the wrapper is created.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.union.widget.UMNativeLayout;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/**
 * 将广告渲染的容器包裹在 UMNativeLayout 之中，其余调用都交给被包裹的渲染器
 */
public class NativeAdRenderWrapper implements INativeAdRender {
    /**
     * The wrapped renderer, which receives every call except getAdContainer.
     */
    protected final INativeAdRender delegate;
    protected final UMNativeLayout nativeLayout;

    public NativeAdRenderWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
        ViewGroup adContainer = delegate.getAdContainer();
        nativeLayout = new UMNativeLayout(adContainer.getContext());
        // 已有父布局时，用包裹布局替换原容器的位置和布局参数，原容器填满包裹布局
        if (adContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            // The index and layout params are read before removal, so the wrapper takes the exact
            // slot and size the container had. For example, a container at child index 2 leaves
            // the wrapper at index 2.
            int index = parent.indexOfChild(adContainer);
            parent.removeView(adContainer);
            parent.addView(nativeLayout, index, adContainer.getLayoutParams());
            adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs in both cases. With no parent, the container keeps its own layout params and the
        // wrapper is left unattached for the caller to place.
        nativeLayout.addView(adContainer);
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // This is an unchecked cast. A caller expecting a type that UMNativeLayout is not gets a
        // ClassCastException at the call site.
        return (T) nativeLayout;
    }

    @Override
    public int getAdContainerLayout() {
        return delegate.getAdContainerLayout();
    }

    @Override
    public ImageView getAdTagIV() {
        return delegate.getAdTagIV();
    }

    @Override
    public TextView getAdTitleTV() {
        return delegate.getAdTitleTV();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return delegate.getBannerContainer();
    }

    @Override
    public ImageView getBannerIV() {
        return delegate.getBannerIV();
    }

    @Override
    public TextView getBtnTV() {
        return delegate.getBtnTV();
    }

    @Override
    public View getCloseBtn() {
        return delegate.getCloseBtn();
    }

    @NonNull
    @Override
    public View getClickView() {
        return delegate.getClickView();
    }

    @Override
    public TextView getDesTV() {
        return delegate.getDesTV();
    }

    @Override
    public ImageView getIconIV() {
        return delegate.getIconIV();
    }

    @Override
    public void setDisplayMarquee(boolean isDisplayMarquee) {
        delegate.setDisplayMarquee(isDisplayMarquee);
    }

    @Override
    public void setEnableDownloadGuide(boolean isEnable) {
        delegate.setEnableDownloadGuide(isEnable);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        delegate.setNativeDate(nativeAd);
    }

    @Override
    public void setWrapHeight(boolean isWrapHeight) {
        delegate.setWrapHeight(isWrapHeight);
    }
}
