/*
 * Declares no members; all of its state and behaviour come from BaseDataModel.
 */
package unnamed;

public class SdkBaseConfig extends BaseDataModel {
}
