/*
 * Builds the three fixed checklist rows, all idle. The second row's title reads the network type
 * at call time and uses the WiFi wording only on a WiFi connection.
 */
package com.obraren.page.speedup;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class DetectRepository {
    public List<DetectItem> getDetectItems() {
        List<DetectItem> items = new ArrayList<>(3);
        items.add(new DetectItem("清理加速", "清理闲置内存", DetectItem.DetectStatus.STATUS_IDLE));
        String signalAn = NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI ? "WiFi信号增强" : "网络信号增强";
        items.add(new DetectItem(signalAn, "防止信号频段干扰", DetectItem.DetectStatus.STATUS_IDLE));
        items.add(new DetectItem("进入智能加速通道", "常用应用专属加速", DetectItem.DetectStatus.STATUS_IDLE));
        return items;
    }
}
