/*
 * Callback for ad group loading; onFailed carries no detail.
 */
package unnamed;

import java.util.List;

public interface LoadListener {
    void onLoaded(List<AdGroup> adBeanList);

    void onFailed();
}
