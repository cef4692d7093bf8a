package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items with an index and an exclusive flag
 */
final class ItemGroup {

    /** Items of the group */
    private final List<Cell> items;

    /** Exclusive flag */
    private final boolean exclusive;

    /** Index of the ItemGroup */
    private final int index;

    /**
     * Initializes a ItemGroup with specified list of items, index of
     * ItemGroup and ItemGroup status.
     *
     * @param items
     *          A list of all items related to the ItemGroup
     *          所有组
     *
     * @param index
     *          Index of the ItemGroup
     *
     * @param exclusive
     *          ItemGroup status
     */
    ItemGroup(List<Cell> items, int index, boolean exclusive) {
        this.items = new ArrayList<>(items);
        this.index = index;
        this.exclusive = exclusive;
    }

    /**
     * Overrides equals method, 2 ItemGroups are equal if they have the same
     * items (List equality) and exclusive flag
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemGroup)) {
            return false;
        }

        ItemGroup itemGroup = (ItemGroup)obj;

        return items.equals(itemGroup.getItems()) &&
            exclusive == itemGroup.exclusive;
    }

    @Override
    public int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(exclusive).hashCode();
    }

    /**
     * Overrides toString method, printing the items of the itemgroup
     */
    @Override
    public String toString() {
        return "{ " + items + " }";
    }

    /**
     * Get index of this ItemGroup
     *
     * @return ItemGroup index
     */
    int getIndex() {
        return index;
    }

    List<Cell> getItems() {
        return items;
    }

    boolean itemsEqual(List<Cell> items) {
        return this.items.equals(items);
    }
}
