/*
 * Bundles four ad lifecycle adapters behind one AdLifecycle. All four share the switchable passed
 * in. Each lifecycle call is forwarded to every member in the order they were added.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CompositeLifecycle implements AdLifecycle  {

    /**
     * The order here is the order used for every call. If one member throws, the members after it
     * are not called.
     */
    private final List<AdLifecycle> members = new ArrayList<>(4);
    public CompositeLifecycle(@NonNull Switchable switchable) {
        members.add(new ServiceAdapterA(switchable));
        members.add(new ServiceAdapterB(switchable));
        members.add(new ServiceAdapterC(switchable));
        members.add(new ServiceAdapterD(switchable));
    }

    @Override
    public void attach(Context context) {
        for (AdLifecycle item : members) {
            item.attach(context);
        }
    }

    @Override
    public void start2() {
        for (AdLifecycle item : members) {
            item.start2();
        }
    }

    @Override
    public void pause() {
        for (AdLifecycle item : members) {
            item.pause();
        }
    }

    @Override
    public void release() {
        for (AdLifecycle item : members) {
            item.release();
        }
    }
}
