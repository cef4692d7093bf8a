// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.global;

/** Kinds of ad a position serves. */
public enum AdSourceType {
    SPLASH, BANNER, FEED, INTERACTION, REWARD_VIDEO, FULL_VIDEO
}
