// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.common.ad;

/** Where an ad or page was entered from: a name and a type. */
public class SceneAdPath implements java.io.Serializable {
    private String name;
    private String type;

    public SceneAdPath() {
    }

    public SceneAdPath(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
