/*
 * Subclass of BaseDataModel that adds no fields or methods, so it behaves exactly like its parent.
 */
package unnamed;

public class CommonBaseDialog extends BaseDataModel {
}
