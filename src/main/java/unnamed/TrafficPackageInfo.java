/*
 * Holds a traffic package's settings as fastjson maps them from JSON, with each field bound to a
 * fixed key.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TrafficPackageInfo {

    public static final int PACKAGE_TYPE_BASIC = 1;
    public static final int PACKAGE_TYPE_PREMIUM = 2;

    //套餐类型
    @JSONField(name = "packageType")
    public int packageType;
    /**
     * The JSON key differs from the field name, so the field can be renamed but the key must stay.
     */
    @JSONField(name = "lastMonthSTrafficWasNotCleared")
    public boolean lastMonthTrafficNotCleared;
    //套餐开始日期
    @JSONField(name = "packageStartDate")
    public int packageStartDate;
    //套餐流量
    @JSONField(name = "packageFlow")
    public int packageFlow;
    /**
     * Bound to the key trafficAtNight, not to the field's name.
     */
    @JSONField(name = "trafficAtNight")
    public int trafficAtNightLimit;
    //夜间流量剩余
    @JSONField(name = "trafficAtNightRemain")
    public int trafficAtNightRemain;
    //夜间流量已使用
    @JSONField(name = "trafficAtNightUsed")
    public int trafficAtNightUsed;

}
