/*
 * Stand-in for GPUImage, an OpenGL ES renderer, which Robolectric lacks: the image is passed
 * through the chosen filter on the CPU instead of in a shader. Only the members the app calls.
 */
package jp.co.cyberagent.android.gpuimage;

/** The shaders are kept but not compiled: this filter passes every pixel through unchanged. */
public class GPUImageFilter {

    private final String mVertexShader;
    private final String mFragmentShader;

    public GPUImageFilter() {
        this("", "");
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    int filterPixel(int color) {
        return color;
    }
}
