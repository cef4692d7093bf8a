/*
 * Accumulates bytes in memory and serves them as the source of a ResumableStreamBody. append
 * writes into an ExpandableByteBuffer that is created on first use. getTotalLength reports the
 * buffer's size, and openSourceStream reads the same bytes back.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class MemoryStreamBody extends ResumableStreamBody {
	private ExpandableByteBuffer buffer;

	public MemoryStreamBody append(byte[] data) throws Throwable {
		if (buffer == null) {
			// The first chunk's length sets the initial capacity. Before any append, every method
			// reports an empty body.
			buffer = new ExpandableByteBuffer(data.length);
		}
		buffer.write(data);
		buffer.flush();
		return this;
	}

	@Override
	protected long getTotalLength() throws Throwable {
		if (buffer == null) {
			return 0L;
		}
		return buffer.size();
	}

	@Override
	protected InputStream openSourceStream() throws Throwable {
		if (buffer == null) {
			return new ByteArrayInputStream(new byte[0]);
		}
		byte[] data = buffer.getBuffer();
		if (data == null || buffer.size() <= 0) {
			return new ByteArrayInputStream(new byte[0]);
		}
		// Reading only size() bytes keeps any spare capacity of the backing array out of the
		// stream.
		return new ByteArrayInputStream(data, 0, buffer.size());
	}

	@Override
	public String toString() {
		if (buffer == null) {
			return null;
		}
		byte[] data = buffer.getBuffer();
		if (data == null) {
			return null;
		}
		// Returns null when nothing has been appended yet.
		return com.mob.tools.utils.u1858.ਵ(data, 0, buffer.size());
	}
}
