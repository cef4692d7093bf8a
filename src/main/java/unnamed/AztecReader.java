/*
 * Decodes an Aztec code in two passes that share one Detector built from the image's black matrix.
 * The first pass calls detect(false); if it yields no decoder result, a second pass calls
 * detect(true). The corner points of whichever pass succeeded go to the caller's point callback
 * and into the Result, with byte segments and error correction level added as metadata when
 * present.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return a {@link Result} representing the content encoded by the Aztec code
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // Passes null hints, so no result point callback is looked up.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, FormatException {

    Detector detector = new Detector(image.getBlackMatrix());
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    NotFoundException firstNotFoundException = null;
    FormatException firstFormatException = null;
    // Exceptions from the first pass are stored rather than thrown, so the second pass still gets
    // a chance to detect and decode.
    try {
      AztecDetectorResult detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException ex) {
      firstNotFoundException = ex;
    }  catch (FormatException ex) {
      firstFormatException = ex;
    }
    try {
      // decoderResult is null here only when the first pass threw, so a successful first pass
      // skips the second detection.
      if (decoderResult == null) {
        AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      }
    } catch(NotFoundException | FormatException ex) {
      // When both passes fail, the first pass's exception is the one thrown, with
      // NotFoundException taking precedence over FormatException.
      if (firstNotFoundException != null) {
        throw firstNotFoundException;
      }
      if (firstFormatException != null) {
        throw firstFormatException;
      }
      throw ex;
    }

    // The callback gets every point of the pass that succeeded, before the Result is built.
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    Result result = new Result(decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(),
        points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());

    // Byte segments and the error correction level are attached only when the decoder supplied
    // them.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  /**
   * The reader keeps no state between calls, since the detector is created fresh in each decode.
   */
  @Override
  public void reset() {
    // do nothing
  }

}
