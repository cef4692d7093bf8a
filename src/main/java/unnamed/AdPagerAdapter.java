package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Pager Adapter
 */
public abstract class AdPagerAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();

    /**
     * createView
     *
     * @param context  context
     * @param position position
     * @return view
     */
    public abstract ProgressListener3 createView(Context context, int position);

    /**
     * create listener
     *
     * @param context
     * @return
     */
    public abstract PageChangeListener createListener(Context context);

    /**
     * get view count
     *
     * @return count
     */
    public abstract int getCount();

    /**
     * get page width.
     *
     * @return
     */
    public float getPageWidth(Context context, int position) {
        return 1f;
    }

    public final void notifyInvalidated() {
        mObservable.notifyInvalidated();
    }

    public final void notifyChanged() {
        mObservable.notifyChanged();
    }

    public final void registerObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public final void unregisterObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

}
