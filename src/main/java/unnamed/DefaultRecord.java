/*
 * Adds no members of its own and serves as a concrete, instantiable BaseDataModel.
 */
package unnamed;

public class DefaultRecord extends BaseDataModel {
}
