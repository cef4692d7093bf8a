// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.beans;

import java.io.Serializable;

/** A reward shown on a web page: the stand-in's pages send none, so it carries nothing. */
public class AdModuleExcitationBean implements Serializable {
}
