package com.x.s.lockscreen;

/**
 * Something that holds resources until release is called.
 */
public interface Releasable {
    void release();
}
