/*
 * Holds two read-only contracts. ResourceInfo exposes an indexed, prioritized byte payload with
 * its description and size, and StatisticsSource pairs a description and kind with network
 * StatisticData.
 */
package unnamed;

import anetwork.channel.statist.StatisticData;

public class ResourceModels {

    public interface ResourceInfo {
        String getDesc();

        int getPriority();

        int getSize();

        byte[] getData();

        int getIndex();
    }

    public interface StatisticsSource {
        String getDesc();

        int getKind();

        StatisticData getStatisticData();
    }
}
