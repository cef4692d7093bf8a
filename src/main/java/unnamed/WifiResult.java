/*
 * Pairs a Wi-Fi state with AdGroup results, held either as a list or as a string-keyed map
 * depending on the constructor used. The unset collection stays null, and the state-only
 * constructor leaves both null.
 */
package unnamed;

import com.obraren.business.wifi.state.IWiFiState;

import java.util.List;
import java.util.Map;

public class WifiResult {
    private List<AdGroup> wifiList;
    private Map<String, AdGroup> wifiMap;
    private final IWiFiState wifiState;

    public WifiResult(IWiFiState iWiFiState) {
        this.wifiState = iWiFiState;
    }

    public List<AdGroup> getWifiList() {
        return this.wifiList;
    }

    public Map<String, AdGroup> getWifiMap() {
        return this.wifiMap;
    }

    public IWiFiState getWifiState() {
        return this.wifiState;
    }

    public WifiResult(IWiFiState iWiFiState, List<AdGroup> list) {
        this.wifiState = iWiFiState;
        this.wifiList = list;
    }

    public WifiResult(IWiFiState iWiFiState, Map<String, AdGroup> map) {
        this.wifiState = iWiFiState;
        this.wifiMap = map;
    }
}
