/*
 * Finds and decodes an Aztec code in a binary bitmap by running AztecDetector on its black matrix
 * and passing the detector result to AztecDecoder. A first attempt calls detect(false); only if it
 * yields no decoder result is a second attempt made with detect(true). When both fail, the first
 * attempt's exception takes precedence over the second's. On success the points of the detection
 * that succeeded go to any result-point callback in the hints, and the decoder output becomes a
 * Result tagged AZTEC, with byte-segment and error-correction metadata added when present.
 */
package aztec;

import aztecdecoder.AztecDecoder;
import aztecdetector.AztecDetector;

import barcodecommon.BitMatrix;
import barcodecommon.DecoderResult;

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

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

    /**
     * Locates and decodes an Aztec code in an image.
     *
     * @return the decoded content and its metadata
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        // Passing null hints means no result-point callback is notified.
        return decode(image, null);
    }

    /**
     * Locates and decodes an Aztec code in an image.
     *
     * @return the decoded content and its metadata
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, FormatException {

        BitMatrix matrix = image.getBlackMatrix();
        // These hold the first attempt's failure so it can be rethrown in preference to a failure
        // from the retry.
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        AztecDetector detector = new AztecDetector(matrix);
        ResultPoint[] points = null;
        DecoderResult decoderResult = null;
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new AztecDecoder().decode(detectorResult);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        // decoderResult stays null here when the first attempt threw, so the retry runs only after
        // a failure.
        if (decoderResult == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoderResult = new AztecDecoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
                // NotFoundException from the first attempt is checked before FormatException. The
                // retry's own exception surfaces only when the first attempt recorded none.
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        // Callback notification needs a NEED_RESULT_POINT_CALLBACK entry in the hints, and it
        // receives the points from whichever detection succeeded.
        if (hints != null) {
            ResultPointCallback rpcb =
                    (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                for (ResultPoint point : points) {
                    rpcb.foundPossibleResultPoint(point);
                }
            }
        }

        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                points,
                BarcodeFormat.AZTEC);
        // Each metadata entry is added only when the decoder supplied a non-null value.
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * There is nothing to clear, since each decode call creates its own detector and decoder.
     */
    @Override
    public void reset() {

    }

}
