package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextInitializer {

    /**
     * Initializes with the given context and item.
     */
    void onInit(@NonNull Context context, @NonNull ListItem item);
}
