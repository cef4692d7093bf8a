/*
 * Holds one lowercase device manufacturer name as a string constant.
 */
package unnamed;

/**
 * 厂商
 */
public interface Brands {

    String BRAND_OPPO = "oppo";
}
