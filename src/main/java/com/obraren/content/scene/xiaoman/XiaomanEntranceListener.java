/*
 * Result of getEntrance: the XiaomanEntrance, or the Volley error.
 */
package com.obraren.content.scene.xiaoman;

import com.android.volley.VolleyError;

public interface XiaomanEntranceListener {

    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
