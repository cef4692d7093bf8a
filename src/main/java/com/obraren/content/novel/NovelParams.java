/*
 * Plain mutable holder of novel load options: content id, explicit user id, the autoAccount flag
 * and two listeners. Fields start as null or false and are filled through setters before the
 * params are handed on.
 */
package com.obraren.content.novel;

/**
 * 小说的加载参数。autoAccount 为 true 时用登录用户或设备的 id 代替 userId
 */
public class NovelParams {

    private String contentId;
    private String userId;
    /**
     * False unless set. XiaomanModule sets it to true and leaves userId unset, so the id is
     * resolved without one.
     */
    private boolean autoAccount;
    private NovelListener listener;
    private NovelDetailListener detailListener;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAutoAccount() {
        return autoAccount;
    }

    public void setAutoAccount(boolean autoAccount) {
        this.autoAccount = autoAccount;
    }

    public NovelListener getListener() {
        return listener;
    }

    public void setListener(NovelListener listener) {
        this.listener = listener;
    }

    public NovelDetailListener getDetailListener() {
        return detailListener;
    }

    public void setDetailListener(NovelDetailListener detailListener) {
        this.detailListener = detailListener;
    }
}
