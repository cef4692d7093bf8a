/*
 * Decodes a QR code from an image file or a Bitmap with ZXing and passes the raw Result, a
 * ScanResultParser result and the bitmap to a callback. decodeFile first loads a downsampled
 * bitmap and then calls decodeBitmap. A file that can't be decoded leads to decodeBitmap being
 * called with null, so the callback still runs, with a null result. The shared decodeHints map
 * limits decoding to QR codes with UTF-8 text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.u1858;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class QrCodeDecoder {
    /**
     * Filled once in the static block and shared by every call; it is public and mutable, so a
     * change affects all decodes.
     */
    public static final Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);
    static {
        //初始化识别的格式为：二维码格式
        List<BarcodeFormat> formatList = new ArrayList<>();
        formatList.add(BarcodeFormat.QR_CODE);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, formatList);
        decodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");//设置二维码内容的编码
    }

    private QrCodeDecoder() {
    }

    /**
     * Runs synchronously on the calling thread, file decoding included.
     */
    public static void decodeFile(String picturePath, com.mylhyl.zxing.scanner.u1e14 resultCallback) {
        try {
            Bitmap bitmap = decodeSampledBitmap(picturePath);
            decodeBitmap(bitmap, resultCallback);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            decodeBitmap(null, resultCallback);
        }
    }

    /**
     * Any decode failure leaves the result null, and the callback still receives it together with
     * the bitmap as given, which may be null.
     */
    public static void decodeBitmap(Bitmap scanBitmap, com.mylhyl.zxing.scanner.u1e14 resultCallback) {
        Bitmap bitmap = scanBitmap;
        Result result = null;
        if (bitmap != null) {
            //将bitmap转换成int数组
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel; for example, a 1200×675 bitmap needs 810000 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            //执行通用识别
            LuminanceSource luminanceSource = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new u1858(luminanceSource));
            // A new reader is created for each call, so calls share no reader state.
            QrReader reader = new QrReader();//初始化解码器

            try {
                result = reader.decode(binaryBitmap, decodeHints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }
        // The callback also gets ScanResultParser.parse(result) when result is null.
        if (resultCallback != null)
            resultCallback.ਐ(result, ScanResultParser.parse(result), bitmap);
    }

    /**
     * 图片文件转为缩略图
     */
    private static Bitmap decodeSampledBitmap(String picturePath) throws FileNotFoundException {
        // A first pass reads only the dimensions into options, and a second pass decodes with the
        // chosen sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读边,不读内容
        BitmapFactory.decodeFile(picturePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // The sample size is an integer quotient: 3000×2000 gives 3000/1200 = 2, and 1300×500
        // gives 1. BitmapFactory rounds sizes such as 3 down to a power of two, so the result can
        // stay larger than the target.
        options.inSampleSize = 1;
        // 宽大于高时按 1200 宽缩小，否则按 675 高缩小
        if (width > height) {
            if (width > 1200) {
                options.inSampleSize = width / 1200;
            }
        } else if (height > 675) {
            options.inSampleSize = height / 675;
        }
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap picBitmap = BitmapFactory.decodeFile(picturePath, options);
        // An unreadable or non-image path arrives here with null. Its bounds pass set outWidth and
        // outHeight to -1, which left the sample size at 1.
        if (picBitmap == null) {
            throw new FileNotFoundException("Couldn't open " + picturePath);
        }
        return picBitmap;
    }
}
