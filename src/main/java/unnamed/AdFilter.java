/*
 * A filter that AdDispatcher asks in turn; returning true stops the dispatch, so later filters
 * never see the action.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.sceneadsdk.adcore.core.AdWorker;

/**
 * 广告行为过滤器：处理了返回 true
 */
public interface AdFilter {
    boolean accept(AdAction action, @NonNull AdWorker worker);
}
