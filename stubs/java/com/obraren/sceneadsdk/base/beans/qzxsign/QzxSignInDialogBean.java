// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.beans.qzxsign;

import java.io.Serializable;

/** Content of the sign-in dialog, parsed from the launch action's data (fastjson). */
public class QzxSignInDialogBean implements Serializable {
}
