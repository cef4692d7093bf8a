/*
 * Holds a single additional behavior code constant, with value 4.
 */
package com.obraren.analysis.behavior;

public interface ExtraBehaviorIds {
    int BEHAVIOR_CODE = 4;
}
