/*
 * Two string constants for novel types, with values "1" and "2".
 */
package com.velsania.novel.xiaoman;

public interface NovelConstants {

    String novelTypeOne = "1";

    String novelTypeTwo = "2";

}
