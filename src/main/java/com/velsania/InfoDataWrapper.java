/*
 * Passes every InfoData call straight to a wrapped item, adding only a click-tracking call after
 * onClick and the ContentMarker tag, so wrapped items can be told apart by type. All other getters
 * and onImpression return or do exactly what the wrapped item does.
 */
package com.velsania;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentType;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoType;

import java.util.List;

public class InfoDataWrapper implements ContentMarker, InfoData {

    /**
     * Not checked for null; with a null delegate every method throws NullPointerException on first
     * use.
     */
    private final InfoData delegate;

    /**
     * Wraps without copying, so later changes in the wrapped item show through all getters.
     */
    public InfoDataWrapper(InfoData data) {
        this.delegate = data;
    }

    @Override
    public InfoType getInfoType() {
        return delegate.getInfoType();
    }

    @Override
    public ContentType getType() {
        return delegate.getType();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public List<String> getImages() {
        return delegate.getImages();
    }

    @Override
    public List<String> getSmallImages() {
        return delegate.getSmallImages();
    }

    @Override
    public String getUpdateTime() {
        return delegate.getUpdateTime();
    }

    @Override
    public String getAuthor() {
        return delegate.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return delegate.getCommentCount();
    }

    @Override
    public int getVideoPlayCount() {
        return delegate.getVideoPlayCount();
    }

    @Override
    public int getVideoDuration() {
        return delegate.getVideoDuration();
    }

    @Override
    public String getVideoThumbImage() {
        return delegate.getVideoThumbImage();
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }

    @Override
    public long getHotCount() {
        return delegate.getHotCount();
    }

    @Override
    public String getHotTitle() {
        return delegate.getHotTitle();
    }

    @Override
    public String getHotImage() {
        return delegate.getHotImage();
    }

    @Override
    public void onImpression(View view) {
        // Impressions are passed on without any tracking call, unlike clicks.
        delegate.onImpression(view);
    }

    /**
     * The instrumentation annotation marks this method as already tracked by hand through the
     * helper call below.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The delegate's click runs first; if it throws, the tracking call is skipped.
        delegate.onClick(view);
        // Records the click against the same view the delegate received.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean isAppDownload() {
        return delegate.isAppDownload();
    }

    @Override
    public String getAppBrandName() {
        return delegate.getAppBrandName();
    }

    @Override
    public String getAppPackageName() {
        return delegate.getAppPackageName();
    }

    @Override
    public String getAppPrivacyUrl() {
        return delegate.getAppPrivacyUrl();
    }

    @Override
    public String getAppPermissionUrl() {
        return delegate.getAppPermissionUrl();
    }

    @Override
    public String getAppVersion() {
        return delegate.getAppVersion();
    }

    @Override
    public String getAppPublisher() {
        return delegate.getAppPublisher();
    }
}
