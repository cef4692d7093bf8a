/*
 * String constants naming ad material layouts: vertical or horizontal video, big, three or small
 * images, and other.
 */
package unnamed;

public interface AdMaterialType {
    String VERTICAL_VIDEO = "vertical_video";
    String HORIZONTAL_VIDEO = "horizontal_video";
    String BIG_IMAGE = "big_image";
    String THREE_IMAGE = "three_image";
    String SMALL_IMAGE = "small_image";
    String OTHER  = "other";
}
