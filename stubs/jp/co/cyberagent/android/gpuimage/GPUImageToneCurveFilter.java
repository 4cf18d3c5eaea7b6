/*
 * Stand-in for GPUImage, an OpenGL ES renderer, which Robolectric lacks: the image is passed
 * through the chosen filter on the CPU instead of in a shader. Only the members the app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Maps each channel through the curves of a Photoshop .acv file: its own curve (red, green or
 * blue) first, then the composite RGB curve. Points are joined by straight lines.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {

    private int[][] mCurves = {identity(), identity(), identity(), identity()};

    /**
     * Reads version and curve count, then each curve as a point count followed by (output,
     * input) pairs, all big-endian 16-bit values from 0 to 255.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            in.readShort();
            int curveCount = in.readShort();
            for (int c = 0; c < curveCount && c < mCurves.length; c++) {
                int pointCount = in.readShort();
                int[] xs = new int[pointCount];
                int[] ys = new int[pointCount];
                for (int p = 0; p < pointCount; p++) {
                    ys[p] = in.readShort();
                    xs[p] = in.readShort();
                }
                mCurves[c] = table(xs, ys);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    int filterPixel(int color) {
        int[] rgb = mCurves[0];
        return Color.argb(Color.alpha(color), rgb[mCurves[1][Color.red(color)]],
                rgb[mCurves[2][Color.green(color)]], rgb[mCurves[3][Color.blue(color)]]);
    }

    private static int[] identity() {
        return table(new int[]{0, 255}, new int[]{0, 255});
    }

    private static int[] table(int[] xs, int[] ys) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            int p = 0;
            while (p < xs.length - 2 && v > xs[p + 1]) {
                p++;
            }
            float t = xs[p + 1] == xs[p] ? 0 : (v - xs[p]) / (float) (xs[p + 1] - xs[p]);
            int y = Math.round(ys[p] + t * (ys[p + 1] - ys[p]));
            table[v] = Math.max(0, Math.min(255, y));
        }
        return table;
    }
}
