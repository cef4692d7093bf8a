/*
 * Maps a byte buffer and an index to a result byte array.
 */
package unnamed;

/**
 * 字节处理
 */
public interface ByteTransform {
    byte[] transform(byte[] buffer, int index);
}
