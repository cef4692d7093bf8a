package unnamed;

import java.util.List;

/**
 * page change listener
 */
public interface PageChangeListener {

    /**
     * onItemsLoaded
     *
     * @param items
     */
    void onItemsLoaded(List<PageItem> items);

    /**
     * onPageScrolled
     *
     * @param position             position
     * @param positionOffset       positionOffset
     * @param positionOffsetPixels positionOffsetPixels
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * onPageSelected
     *
     * @param position
     */
    void onPageSelected(int position);

    /**
     * onPageScrollStateChanged
     *
     * @param state
     */
    void onPageScrollStateChanged(int state);
}
