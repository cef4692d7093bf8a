package base.holder;

/**
 * 持有者标记接口，见 unnamed.AbstractCollectionHolder
 */
public interface Holder {
}
