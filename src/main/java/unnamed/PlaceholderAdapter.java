/*
 * Adds nothing to BaseDataModel and inherits all its behaviour unchanged.
 */
package unnamed;

public class PlaceholderAdapter extends BaseDataModel {
}
