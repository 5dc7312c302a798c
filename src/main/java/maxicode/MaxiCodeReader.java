/*
 * Decodes MaxiCode symbols from images that contain only the barcode. decode binarizes the image,
 * and extractMatrix resamples the bounding box of its dark pixels into a fixed module grid. The
 * grid goes to MatrixDecoder. The decoded text, raw bytes and any error-correction level are
 * wrapped in a Result that has no result points.
 */
package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.d_2;
import com.google.zxing.f_2;

import maxidecoder.MatrixDecoder;

import java.util.Map;

import common.BitMatrix;
import common.DecoderResult;

public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  private final MatrixDecoder decoder;

  public MaxiCodeReader() {
    decoder = new MatrixDecoder();
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, d_2, f_2 {

    // Only pure-barcode input is supported: if the PURE_BARCODE hint key is absent, whatever its
    // value would be, decoding fails at once with NotFoundException.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }

    BitMatrix matrix = image.getBlackMatrix();
    matrix = extractMatrix(matrix);
    DecoderResult result = decoder.decode(matrix, hints);
    Result r = new Result(result.getText(), result.getRawBytes(), EMPTY_POINTS, BarcodeFormat.MAXICODE);

    String ecLevel = result.getEcLevel();
    if (ecLevel != null) {
      r.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return r;
  }

  @Override
  public void reset() {

  }

  // Samples the enclosing rectangle into a 30 x 33 module grid; odd rows are shifted by half a module.
  private static BitMatrix extractMatrix(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // A null rectangle, meaning no dark pixels, means there is no symbol to read.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    BitMatrix matrix = new BitMatrix(30, 33);
    for (int y = 0; y < 33; y++) {
      // Each module is sampled at its centre; for example, a height of 330 gives iy = top + 5 for
      // row 0 and top + 15 for row 1.
      int iy = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // Odd rows add half a module width: with a width of 300, column 0 samples left + 5 on even
        // rows and left + 10 on odd rows.
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (image.get(ix, iy)) {
          matrix.set(x, y);
        }
      }
    }
    return matrix;
  }
}
