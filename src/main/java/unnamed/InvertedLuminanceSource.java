package unnamed;

import com.google.zxing.LuminanceSource;

/**
 * Wraps another ZXing LuminanceSource and reports each of its luminance values flipped to 255
 * minus the unsigned byte, so 16 becomes 239. getRow inverts in place inside the array the
 * delegate returns, while getMatrix writes the inverted values into a new array. Crop and both
 * rotations wrap the delegate's result again, so the inversion persists through those calls.
 * Capability checks defer to the delegate, and invert simply returns the delegate, which undoes
 * the wrap.
 */
final class InvertedLuminanceSource extends LuminanceSource {

  private final LuminanceSource delegate;

  public InvertedLuminanceSource(LuminanceSource delegate) {
    super(delegate.getWidth(), delegate.getHeight());
    this.delegate = delegate;
  }

  // 获取一行并反转亮度

  @Override
  public byte[] getRow(int y, byte[] row) {
    row = delegate.getRow(y, row);
    int width = getWidth();
    for (int i = 0; i < width; i++) {
      row[i] = (byte) (255 - (row[i] & 0xFF));
    }
    return row;
  }


  // 裁剪后的结果仍保持反转

  @Override
  public LuminanceSource crop(int left, int top, int width, int height) {
    return new InvertedLuminanceSource(delegate.crop(left, top, width, height));
  }


  // 获取整个矩阵的反转副本

  @Override
  public byte[] getMatrix() {
    byte[] matrix = delegate.getMatrix();
    int length = getWidth() * getHeight();
    byte[] invertedMatrix = new byte[length];
    for (int i = 0; i < length; i++) {
      invertedMatrix[i] = (byte) (255 - (matrix[i] & 0xFF));
    }
    return invertedMatrix;
  }


  @Override
  public boolean isCropSupported() {
    return delegate.isCropSupported();
  }


  @Override
  public LuminanceSource rotateCounterClockwise() {
    return new InvertedLuminanceSource(delegate.rotateCounterClockwise());
  }

  @Override
  public LuminanceSource rotateCounterClockwise45() {
    return new InvertedLuminanceSource(delegate.rotateCounterClockwise45());
  }

  // 返回未反转的原始数据源
  @Override
  public LuminanceSource invert() {
    return delegate;
  }

  @Override
  public boolean isRotateSupported() {
    return delegate.isRotateSupported();
  }

}
