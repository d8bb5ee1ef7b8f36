/*
 * Compiles GLSL source into a GL shader object and pairs the handle with the RenderContext that
 * deletes it. compileShader delegates to createShader, and loadShader repeats the same steps:
 * create, set the source, compile and query the result. On failure it prints the log, deletes the
 * object and returns null. release marks the shader released before deleting, so a later finalize
 * skips its delete.
 */
package unnamed;

import jaggl.OpenGL;

public class Shader {
    static final int GL_FRAGMENT_SHADER = 35632;
    static final int GL_VERTEX_SHADER = 35633;
    final int handle;
    final RenderContext context;
    private volatile boolean released;
    /**
     * Shared two-slot scratch array: slot 0 receives the first glGetShaderiv result, and slot 1
     * receives the second, which then serves as the log length.
     */
    static final int[] statusBuffer = new int[2];

    /**
     * Returns null on the same failures as createShader.
     */
    static Shader compileShader(RenderContext context, int shaderType, String source) {
        Shader shader = createShader(context, shaderType, source);
        return shader;
    }

    static Shader createShader(RenderContext context, int createShader, String source) {
        int shader = OpenGL.glCreateShader(createShader);
        OpenGL.glShaderSource(shader, source);
        OpenGL.glCompileShader(shader);
        OpenGL.glGetShaderiv(shader, 35713, statusBuffer, 0);
        // A zero in slot 0 is treated as failure; callers must check the result for null.
        if (statusBuffer[0] == 0) {
            boolean failed = false;
            if (statusBuffer[0] == 0) {
                failed = true;
                System.out.println("");
            }

            OpenGL.glGetShaderiv(shader, 35716, statusBuffer, 1);
            // A reported length of 0 or 1 prints nothing; a longer log is read into a byte array
            // of that length and printed.
            if (statusBuffer[1] > 1) {
                byte[] logInfo = new byte[statusBuffer[1]];
                OpenGL.glGetShaderInfoLog(shader, statusBuffer[1], statusBuffer, 0, logInfo, 0);
                System.out.println(new String(logInfo));
            }

            if (failed) {
                OpenGL.glDeleteShader(shader);
                return null;
            }
        }

        return new Shader(context, shader, createShader);
    }

    /**
     * Same steps as createShader, with the type passed as shaderType.
     */
    static Shader loadShader(RenderContext context, int shaderType, String source) {
        int shaderHandle = OpenGL.glCreateShader(shaderType);
        OpenGL.glShaderSource(shaderHandle, source);
        OpenGL.glCompileShader(shaderHandle);
        OpenGL.glGetShaderiv(shaderHandle, 35713, statusBuffer, 0);
        if (statusBuffer[0] == 0) {
            boolean compileFailed = false;
            if (statusBuffer[0] == 0) {
                compileFailed = true;
                System.out.println("");
            }

            OpenGL.glGetShaderiv(shaderHandle, 35716, statusBuffer, 1);
            if (statusBuffer[1] > 1) {
                byte[] logInfo = new byte[statusBuffer[1]];
                OpenGL.glGetShaderInfoLog(shaderHandle, statusBuffer[1], statusBuffer, 0, logInfo, 0);
                System.out.println(new String(logInfo));
            }

            if (compileFailed) {
                OpenGL.glDeleteShader(shaderHandle);
                return null;
            }
        }

        return new Shader(context, shaderHandle, shaderType);
    }

    @Override
    protected void finalize() throws Throwable {
        // Deletes the handle only when release has not already done so.
        if (!this.released) {
            this.context.deleteShader(this.handle);
        }
        super.finalize();
    }

    /**
     * Calling release deletes the handle once; a later collection of this object does not delete
     * it again.
     */
    void release() throws Throwable {
        // A second call returns here without a second delete.
        if (this.released) {
            return;
        }
        this.released = true;
        this.context.deleteShader(this.handle);
        super.finalize();
    }

    Shader(RenderContext context, int handle, int shaderType) {
        this.context = context;
        this.handle = handle;
    }
}
