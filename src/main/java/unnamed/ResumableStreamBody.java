/*
 * Builds a request body from a stream that subclasses supply, and can resume after a given number
 * of bytes. Subclasses provide the source stream and its full length. openStream wraps the source
 * in a ProgressInputStream that reports to the listener and skips offset bytes. toHttpEntity
 * creates an InputStreamEntity through reflection, using that stream and the remaining length.
 * setOffset and setListener must be called before openStream or toHttpEntity for them to take
 * effect.
 */
package unnamed;

import com.mob.tools.utils.ReflectHelper;

import java.io.InputStream;

/**
 * 可续传流请求Entity
 */
public abstract class ResumableStreamBody {
    private long offset;
    private ProgressListener listener;

    /**
     * 设置续传的偏移位置（即上次流已读取的字节数）
     * @param offset 偏移值
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * 获取请求Entity
     * @return 返回请求Entity
     */
    public Object toHttpEntity() throws Throwable {
        InputStream ins = openStream();
        // Declares only the bytes left after the offset: a total of 1000 with offset 400 gives
        // 600.
        long length = getTotalLength() - offset;
        // The entity class is loaded by name at run time through ReflectHelper rather than
        // referenced directly.
        ReflectHelper.importClass("org.apache.http.entity.InputStreamEntity");
        return ReflectHelper.newInstance("InputStreamEntity", ins, length);
    }

    /**
     * 创建一个InputStream流
     * @return 返回一个输入流
     */
    public InputStream openStream() throws Throwable {
        InputStream ins = openSourceStream();
        ProgressInputStream iis = new ProgressInputStream(ins);
        iis.setProgressListener(listener);
        // An offset of zero or less skips nothing, and the stream starts from the beginning.
        if(offset > 0) {
            iis.skip(offset);
        }
        return iis;
    }

    /**
     * 设置请求的进度监听器
     * @param listener 进度监听器
     */
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }


    /**
     * 创建请求的InputStream流对象
     * @return 返回流对象
     */
    protected abstract InputStream openSourceStream() throws Throwable ;

    /**
     * 返回这个InputStream流对象的总长度
     * @return 返回长度值
     */
    protected abstract long getTotalLength() throws Throwable ;

}
