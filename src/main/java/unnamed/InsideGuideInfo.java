/*
 * Holds the data for one in-app guide entry: app name, description, links, banner, package name
 * and local file path. Code in this package fills it through the fields or setters, and callers
 * read it through the InsideGuideDetail getters. Two answers are worked out on each call instead
 * of stored: download completion checks for a file at localPath, and install status checks the
 * GuideManager config and then the device's installed packages.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;

public final class  InsideGuideInfo implements InsideGuideDetail {

    String appName;

    String description;

    String url;

    String tag;

    String bannerUrl;

    String packageName;

    String localPath;

    String detailUrl;

    /**
     * Package-private, so only code in this package can create an instance and then fill it
     * through setters or direct field access.
     */
    InsideGuideInfo() { }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isDownloadFinish() {
        // Worked out on each call from the file system through AppContextProvider2, so it follows
        // the file being created or deleted after the setter ran.
        return AppContextProvider2.isFileExists(localPath);
    }

    @Override
    public boolean isInstall() {
        // Returns false when there is no application context, when GuideManager has no config, or
        // when the config title is empty, even if the package is in fact installed. The package
        // check only runs when all three conditions pass.
        Context context = AppContextProvider2.getContext();
        if (context == null) {
            return false;
        }
        PageState guideConfig = GuideManager.getInstance(context).getConfig();
        return guideConfig != null
                && !TextUtils.isEmpty(guideConfig.getTitle())
                && DeviceUtils.isPackageInstalled(context, packageName);
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
