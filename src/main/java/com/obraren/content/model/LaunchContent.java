/*
 * Plain public fields; the strings start null and backToApp starts false.
 */
package com.obraren.content.model;

/**
 * 跳转内容页的参数，由 json 解析
 */
public class LaunchContent {

    public String title;
    public String contentId;
    public boolean backToApp;
    public String sessionId;
}
