package com.obraren.sceneadsdk.adcore.web.appOffer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用推荐项的类型（字符串取值），见 unnamed.AppOfferItem#setType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppOfferType {
}
