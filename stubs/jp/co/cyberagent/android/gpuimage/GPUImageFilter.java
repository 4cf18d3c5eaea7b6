/*
 * Stand-in for GPUImage, an OpenGL ES renderer, which Robolectric lacks: the image is passed
 * through the chosen filter on the CPU instead of in a shader. Only the members the app calls.
 */
package jp.co.cyberagent.android.gpuimage;

/** The shaders are not compiled: this filter passes every pixel through unchanged. */
public class GPUImageFilter {

    public GPUImageFilter() {
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
    }

    int filterPixel(int color) {
        return color;
    }
}
