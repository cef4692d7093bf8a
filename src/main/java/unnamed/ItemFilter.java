/*
 * Single-method predicate deciding whether a non-null ListItem is kept.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemFilter {

    public boolean accept(@NonNull ListItem listItem);

}
