// Host part, not app code: replaces Robolectric's own WallpaperManager shadow, whose methods name
// android.app.wallpaper.WallpaperDescription (API 36), a class the SDK 35 jar lacks, so any use of
// WallpaperManager failed to load. The host device has no live wallpaper set.
package com.obraren.host;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class HostWallpaperManager {

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
