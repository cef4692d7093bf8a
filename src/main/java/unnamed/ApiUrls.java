/*
 * Holds relative endpoint paths, with no host and no leading slash, as string constants in two
 * nested interfaces whose fields are implicitly public, static and final.
 */
package unnamed;

/**
 * api路径常量
 *
 */
public class ApiUrls {

    /**
     * Grouping here does not follow the path prefix: this interface also holds a
     * tool-appbase-service path.
     */
    public interface CurrencyApiUrls {
        /**
         * 获取tab信息
         */
        String tabUrl = "tool-appbase-service/api/tab";
        /**
         * 用户协议开关配置
         */
        String userProtocolSwitchUrl = "currency-service-api/api/common/userProtocolConfig/switch";
    }

    public interface ToolApiUrls {

        /**
         * 审核假 tab 状态
         */
        String reviewTabStatusUrl = "tool-appbase-service/api/common/newReviewFakeTabStatus";

        /**
         * 活动渠道上报接口
         */
        String uploadActivityUrl = "tool-common-service/api/activityChannel/uploadActivity";
    }
}
