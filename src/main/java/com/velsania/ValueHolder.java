/*
 * Immutable holder for one string, tagged as a ContentMarker.
 */
package com.velsania;

public class ValueHolder implements ContentMarker {

    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
