/*
 * Plain mutable holder of the content id and load listener for a video; both are null until set.
 */
package com.obraren.content.video;

import com.obraren.content.ContentListener;

/**
 * 视频的加载参数
 */
public class VideoParams {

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
