// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.core;

/** Device ids from the MSA SDK; the stand-in has none, so they stay empty. */
public class MdidInfo {
    public String oaid = "";
    public String cdid = "";

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
