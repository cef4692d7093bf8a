/*
 * Encodes a string as an Aztec symbol with the ZXing encoder and returns it as a bit matrix of the
 * requested size. The public encode methods read optional hints for character set,
 * error-correction percentage and layer count, fall back to defaults for any that are absent, and
 * pass them to encodeAztec. That method rejects any format other than AZTEC, converts the text to
 * bytes and encodes them. renderScaled then enlarges the resulting module grid by a whole-number
 * factor and centers it on the output canvas.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * This object renders a Aztec Code as a {@link BitMatrix}.
 *
 */
public final class AztecWriter implements Writer {

  /**
   * Scales the symbol's matrix up to the requested size and centers it.
   */
  private static BitMatrix renderScaled(AztecCode symbol, int width, int height) {
    BitMatrix code = symbol.getMatrix();
    // The encoder's matrix is required, because there is nothing to scale without it, so the call
    // fails here rather than at the width read below.
    if (code == null) {
      throw new IllegalStateException();
    }

    int inputWidth = code.getWidth();
    int inputHeight = code.getHeight();
    // The output is never smaller than the symbol itself. A requested size below the symbol's
    // size, including zero, is raised to it, so scale is at least 1.
    int aztecWidth = Math.max(width, inputWidth);
    int aztecHeight = Math.max(height, inputHeight);

    // Scale is the largest whole factor that fits both dimensions. For example, a 15x15 symbol on
    // a 100x80 request gives min(6, 5) = 5, so the symbol covers 75x75.
    int scale = Math.min(aztecWidth / inputWidth, aztecHeight / inputHeight);
    // Leftover space is split evenly. Continuing the example, left padding is (100 - 75) / 2 = 12
    // and top padding is (80 - 75) / 2 = 2; integer division sends any odd pixel to the right or
    // bottom edge.
    int leftPadding = (aztecWidth - (inputWidth * scale)) / 2;
    int topPadding = (aztecHeight - (inputHeight * scale)) / 2;

    BitMatrix monochromeOutput = new BitMatrix(aztecWidth, aztecHeight);

    // Each dark input module becomes a scale-by-scale block at its padded output position, and
    // light modules stay unset.
    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += scale) {
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += scale) {
        if (code.get(inputX, inputY)) {
          monochromeOutput.setRegion(outputX, outputY, scale, scale);
        }
      }
    }

    return monochromeOutput;
  }

  private static BitMatrix encodeAztec(String contents,
                                                BarcodeFormat format,
                                                int width, int height,
                                                Charset charset,
                                                int eccPercent,
                                                int layers) {
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    AztecCode aztec = Encoder.encode(
        contents.getBytes(charset), eccPercent, layers);
    return renderScaled(aztec, width, height);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Delegates with no hints, so every default in the full overload applies.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                                BarcodeFormat format,
                                int width,
                                int height,
                                Map<EncodeHintType, ?> hints) {
    // The defaults are ISO-8859-1 text, 33 percent error correction, and zero layers, which leaves
    // the layer count to the encoder.
    Charset charset = StandardCharsets.ISO_8859_1;
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Hint values are read through toString, so either a Charset or a name string works; an
        // unknown name makes Charset.forName throw.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // A hint value that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
  }
}
