/*
 * Marker interface that adds no members to ResultReader, so implementing it means implementing
 * ResultReader alone.
 */
package unnamed;

public interface BarcodeReader extends ResultReader {
}
