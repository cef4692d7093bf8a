package com.obraren.business.bean;

import androidx.annotation.Keep;

/**
 * AB测试值（接口返回的列表元素）
 */
@Keep
public class AbValueBean {
}
