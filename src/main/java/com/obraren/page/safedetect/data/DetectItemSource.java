/*
 * Builds a new DetectItem list from one of two fixed title arrays: one for the detection run and
 * one for the optimization run. Every item starts at status 0, the idle code, with no animation
 * task set.
 */
package com.obraren.page.safedetect.data;

import java.util.ArrayList;
import java.util.List;

public class DetectItemSource {

    /**
     * Six detection titles, in the order the list shows and animates them.
     */
    private static final String[] detectTitles = new String[]{
            "检查网络是否被监听",
            "检查是否为钓鱼Wi-Fi",
            "检查是否遭到DNS劫持",
            "检查是否加密",
            "检查ARP是否异常",
            "检查是否存在SSL、Strip攻击",
    };

    private static final String[] optimizeTitles = new String[]{
            "优化Wi-Fi连接引擎",
            "优化无线网络多线程线路",
            "过滤钓鱼Wi-Fi",
            "优化Wi-Fi内存，减少网络丢包",
            "优化Wi-Fi/3G/4G",
            "智能调整WAN模式",
            "优化Host/DNS域服务器",
            };

    /**
     * Each call creates new DetectItem objects, so changing the status of one list's items leaves
     * lists from other calls untouched.
     */
    public static List<DetectItem> getOptimizeItems(){
        List<DetectItem> temp = new ArrayList<>();
        DetectItem itemView;
        for(String title : optimizeTitles){
            itemView = new DetectItem(title, 0);
            temp.add(itemView);
        }
        return temp;
    }

    public static List<DetectItem> getDetectItems(){
        List<DetectItem> items = new ArrayList<>();
        DetectItem item;
        for(String title : detectTitles){
            item = new DetectItem(title, 0);
            items.add(item);
        }
        return items;
    }
}
