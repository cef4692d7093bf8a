/*
 * Web activity registered with ARouter at its own route. After the base web activity finishes its
 * setup, it reads a permission type from the launching Intent and requests the location permission
 * group when that type is LOCATION.
 */
package com.obraren.business.web.component;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.app.StringCipher;
import com.obraren.business.permission.PermissionHelper;
import com.obraren.business.web.data.WebPermissionType;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

@Route(path = "/web/CommonWebViewActivity")
public class ClientCommonWebActivity extends CommonWebViewActivity {

    /**
     * Intent extra key under which callers store a WebPermissionType; computed once when the class
     * loads.
     */
    public static final String PERMISSION = StringCipher.encrypt("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetTitleBarCenter();
        // 检测权限
        checkPermission();
    }

    // 重置标题栏
    private void resetTitleBarCenter() {
    }


    private void checkPermission() {
        Intent intent = getIntent();
        // A missing extra yields null, which never equals LOCATION, so no permission request is
        // made.
        WebPermissionType webPermission = (WebPermissionType) intent.getSerializableExtra(PERMISSION);
        if (webPermission == WebPermissionType.LOCATION) {
            // 如果需要地理位置，检测是否有权限
            PermissionHelper.requestPermission(null, PermissionHelper.PermissionGroup.LOCATION);
        }
    }
}
