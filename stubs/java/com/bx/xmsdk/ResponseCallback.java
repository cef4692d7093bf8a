// Stand-in for the outside campaign SDK (com.bx.xmsdk): the answer of an ApiClient request.
package com.bx.xmsdk;

import com.bx.xmsdk.bean.ResponsBean;

public class ResponseCallback {

    public void onSuccess(ResponsBean responsBean) {
    }

    public void onFailure(String message, String errorCode) {
    }
}
