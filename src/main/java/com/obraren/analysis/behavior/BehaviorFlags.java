/*
 * String flag values: "1" means enabled, which is also the default; "0" means disabled.
 */
package com.obraren.analysis.behavior;

public interface BehaviorFlags {
    String ENABLED_DEFAULT = "1";
    String ENABLED = "1";
    String DISABLED = "0";
}
