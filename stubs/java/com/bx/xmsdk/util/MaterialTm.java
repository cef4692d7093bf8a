// Stand-in for the outside campaign SDK (com.bx.xmsdk): loads the materials of a place from the campaign server.
// That server can't be had here, so every load fails with code "-1".
package com.bx.xmsdk.util;

import com.bx.xmsdk.bean.MaterialBean;

import java.util.ArrayList;

public class MaterialTm {

    private static final String NO_SERVER = "campaign server not available";

    public void loadMaterialData(String userId, String placeId, Callback callback) {
        callback.onFailure("-1", NO_SERVER);
    }

    public void loadMaterialDatas(String userId, String placeId, Callbacks callbacks) {
        callbacks.onFailure("-1", NO_SERVER);
    }

    public interface Callback {
        void onSuccess(MaterialBean materialBean);

        void onFailure(String code, String message);
    }

    public interface Callbacks {
        void onSuccess(ArrayList<MaterialBean> list);

        void onFailure(String code, String message);
    }
}
