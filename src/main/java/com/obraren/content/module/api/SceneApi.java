/*
 * Entry point that gives a SceneXiaomanApi bound to one entry string.
 */
package com.obraren.content.module.api;

public interface SceneApi {

    SceneXiaomanApi launchXiaoman(String entry);
}
