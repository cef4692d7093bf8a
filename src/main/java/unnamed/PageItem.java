package unnamed;

/**
 * One loaded page of the ad pager, as handed to PageChangeListener.onItemsLoaded.
 */
public class PageItem {
}
