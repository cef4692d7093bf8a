/*
 * Contract for reading data in successive chunks until reading reports completion.
 */
package unnamed;

/**
 * chunk reader
 */

public interface ChunkReader {
    boolean isCompleted();

    int read(byte[] buffer);
}
