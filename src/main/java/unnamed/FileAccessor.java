/*
 * Abstraction over a writable, seekable file: write byte ranges, flush and sync, resize,
 * reposition and close.
 */
package unnamed;

import java.io.IOException;

public interface FileAccessor {
  void close() throws IOException;

  void write(byte[] bytes, int offset, int length) throws IOException;

  void flushAndSync() throws IOException;

  void setLength(long length) throws IOException, IllegalAccessException;

  void seek(long seek) throws IOException, IllegalAccessException;
}
