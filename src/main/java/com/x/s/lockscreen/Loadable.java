package com.x.s.lockscreen;

/**
 * State that is read in from storage by load.
 */
public interface Loadable {
    void load();
}
