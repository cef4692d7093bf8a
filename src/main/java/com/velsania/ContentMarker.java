package com.velsania;

/**
 * Marker interface for content wrapper types.
 */
public interface ContentMarker {
}
