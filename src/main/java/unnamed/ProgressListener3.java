/*
 * Declares four callbacks an implementer receives: progress, completion, size change and position
 * change.
 */
package unnamed;

public interface ProgressListener3 {

    void onProgress(int duration, int maxTime, float percent, boolean isVideoError);

    void onComplete(int duration, int maxTime, float percent, boolean complete);

    void onSizeChanged(int height, int width);

    void onPositionChanged(int position, int length);

}
