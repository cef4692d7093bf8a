package unnamed;

/**
 *
 * wifi扫描记录
 *
 */
public class WifiScanRecord extends BaseDataModel {
}
