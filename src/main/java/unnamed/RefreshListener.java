/*
 * Single callback that receives a non-null ListItem when a refresh fires.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 刷新监听
 */
public interface RefreshListener {
    void onRefresh(@NonNull ListItem refreshLayout);
}
