/*
 * Holds one toolbox tab as fastjson maps it from JSON keys of the same names. Its toString joins
 * every field, each placed after a string from StringCipher.
 */
package com.obraren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

public class ToolboxTabBean {
    @JSONField(name = "tabName")
    public String tabName;
    @JSONField(name = "tabType")
    public String tabType;
    @JSONField(name = "tabUrl")
    public String tabUrl;
    @JSONField(name = "tabIconPick")
    public String tabIconPick;
    @JSONField(name = "tabIconNoPick")
    public String tabIconNoPick;

    /**
     * The five fields follow declaration order, each followed by a single quote, and the text
     * closes with a brace. A null field shows up as the text null through string concatenation.
     */
    @Override
    public String toString() {
        return StringCipher.encrypt("") + tabName + '\'' +
                StringCipher.encrypt("") + tabType + '\'' +
                StringCipher.encrypt("") + tabUrl + '\'' +
                StringCipher.encrypt("") + tabIconPick + '\'' +
                StringCipher.encrypt("") + tabIconNoPick + '\'' +
                '}';
    }
}
