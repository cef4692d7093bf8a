// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.web;

/** The second style of the web page screen; the stand-in draws both the same. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
