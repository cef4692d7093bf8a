/*
 * Mutable, final value holder for one ad entry's settings: type code, source, unit id, placement,
 * priority, enabled flag, load and expire timestamps, status and a landing URL. Each is read and
 * written through plain accessors with no validation.
 */
package unnamed;

public final class AdConfig {
    // 广告类型
    private int typeCode;
    // 广告来源
    private String sourceName;
    // 广告id
    private String adUnitId;
    // 广告位
    private String placement;

    @Deprecated
    private int[] sizes;
    // 优先级
    private int priority = -1;
    private boolean enabled;
    private long expireTime = -1;  // 广告过期时间
    private long loadTime = -1;    // 广告拉取时间
    private int status = -1;
    private String landingUrl;

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * Stores the caller's array reference as given, without copying it.
     */
    @Deprecated
    public void setSizes(int[] sizes) {
        this.sizes = sizes;
    }

    public int getStatus() {
        return status;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show up in this object.
     */
    @Deprecated
    public int[] getSizes() {
        return sizes;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPlacement() {
        return placement;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
