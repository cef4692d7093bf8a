// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.common;

/** A bus message: a code ("what") and its data. */
public class BaseCode<T> {
    private int what;
    private T data;

    public BaseCode() {
    }

    public BaseCode(int what) {
        this.what = what;
    }

    public BaseCode(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
