/*
 * Mutable holder of a content id and an optional ContentListener, both null until set. It is
 * handed to ContentApi.load or preloadInfo and passed on to the modules' loadInfo.
 */
package com.obraren.content.info;

import com.obraren.content.ContentListener;

/**
 * 资讯的加载参数
 */
public class InfoParams {

    private String contentId;
    private ContentListener listener;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public ContentListener getListener() {
        return listener;
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }
}
