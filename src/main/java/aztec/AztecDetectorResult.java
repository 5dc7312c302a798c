package aztec;

import com.google.zxing.ResultPoint;

import barcodecommon.BitMatrix;
import barcodecommon.DetectorResult;

/**
 * Encapsulates the result of detecting a Aztec code in an image. This includes the raw
 * matrix of black/white pixels corresponding to the Aztec, and possibly points of interest
 * in the image, like the location of finder patterns or corners of the Aztec in the image.
 */
public final class AztecDetectorResult extends DetectorResult {

    private final boolean compact;
    private final int nbDatablocks;
    private final int nbLayers;

    /**
     * Holds the detector output together with the compact flag, nbDatablocks and nbLayers values
     * given by the caller. All three are fixed here and returned unchanged by the getters.
     */
    public AztecDetectorResult(BitMatrix bits,
                               ResultPoint[] points,
                               boolean compact,
                               int nbDatablocks,
                               int nbLayers) {
        super(bits, points);
        this.compact = compact;
        this.nbDatablocks = nbDatablocks;
        this.nbLayers = nbLayers;
    }

    public int getNbDatablocks() {
        return nbDatablocks;
    }

    public int getNbLayers() {
        return nbLayers;
    }

    public boolean getCompact() {
        return compact;
    }

}
