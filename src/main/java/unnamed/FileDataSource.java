/*
 * Supplies a local file as the stream and total length for ResumableStreamBody. The file must be
 * set through setFile or setPath before any open, length or toString call.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 本地文件DataSource
 */
public class FileDataSource extends ResumableStreamBody {
    private File file;

    @Override
    protected InputStream openSourceStream() throws Throwable {
        return new FileInputStream(file);
    }

    @Override
    protected long getTotalLength() throws Throwable {
        return file.length();
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPath(String path) {
        this.file = new File(path);
    }

    @Override
    public String toString() {
        return file.toString();
    }
}
