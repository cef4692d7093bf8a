/*
 * Process-wide singleton that offers each ad action and its worker to the registered filters in
 * the order they were added, stopping at the first filter that returns true. Every method
 * synchronizes on the instance, and init empties the filter list so that filters can be registered
 * again.
 */
package unnamed;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.sceneadsdk.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告行为分发：按添加顺序交给过滤器，第一个处理的为止
 */
public class AdDispatcher {

    private static final AdDispatcher INSTANCE = new AdDispatcher();

    private final List<AdFilter> filters = new ArrayList<>();

    public static AdDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        filters.clear();
    }

    public synchronized AdDispatcher addFilter(AdFilter filter) {
        filters.add(filter);
        return this;
    }

    public synchronized void dispatch(AdAction action, AdWorker worker) {
        for (AdFilter filter : filters) {
            // If no filter accepts the action, dispatch ends without any further effect.
            if (filter.accept(action, worker)) {
                return;
            }
        }
    }
}
