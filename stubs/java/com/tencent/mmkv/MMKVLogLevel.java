// Stand-in for Tencent MMKV's log level enum (MMKV's native store can't run on the JVM; see MMKV.java).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
