/*
 * Single-method callback that receives one ListItem, declared non-null by annotation.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback3 {
    void onResult(@NonNull ListItem syncedItem);
}
