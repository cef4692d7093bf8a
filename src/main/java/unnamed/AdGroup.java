/*
 * Collects WifiScanResult entries into one group, keeping the highest level seen as its priority
 * and setting a flag once any member reports connected. The constructor seeds the group with its
 * first item, so getFirst has an element unless the list returned by getItems is emptied. addItem
 * updates priority and flag before appending. The group key does not come from the items and stays
 * null until setGroupKey is called.
 */
package unnamed;

import com.obraren.app.StringCipher;

import java.util.ArrayList;
import java.util.List;

public class AdGroup {

    private final List<WifiScanResult> items = new ArrayList<>();
    private String groupKey;
    private int priority;
    /**
     * Only ever moves from false to true; nothing here resets it.
     */
    private boolean flagged = false;

    public AdGroup(WifiScanResult item) {
        priority = item.level;
        if (item.connected) {
            flagged = true;
        }
        items.add(item);
    }

    @Override
    public String toString() {
        return StringCipher.encrypt("") + groupKey + '\'' +
                StringCipher.encrypt("") + priority +
                StringCipher.encrypt("") + flagged +
                StringCipher.encrypt("") + items +
                '}';
    }

    public List<WifiScanResult> getItems() {
        return items;
    }

    public WifiScanResult getFirst() {
        return items.get(0);
    }

    public void addItem(WifiScanResult item) {
        // Priority is a running maximum: levels -70 then -50 give -50, and a later -80 leaves it
        // at -50.
        if (item.level > priority) {
            priority = item.level;
        }
        if (item.connected) {
            flagged = true;
        }
        items.add(item);
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public int getPriority() {
        return priority;
    }

}
