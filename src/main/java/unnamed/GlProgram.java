/*
 * Wraps an ARB program id that compileProgram creates. The id is deleted through the owning
 * RenderContext's deleteProgram, either from finalize when the object is collected or from an
 * explicit deleteProgram call.
 */
package unnamed;

import jaggl.OpenGL;

public class GlProgram {

    final RenderContext owner;
    static final int[] scratchId = new int[1];
    final int programId;
    static final int TARGET_VERTEX = 34336;

    protected void finalize() throws Throwable {
        this.owner.deleteProgram(this.programId);
        super.finalize();
    }

    GlProgram(RenderContext owner, int target, int programId) {
        this.owner = owner;
        this.programId = programId;
    }

    /**
     * Both paths unbind the target, so callers never find the new program left bound; on failure
     * the caller gets null instead of a GlProgram.
     */
    static GlProgram compileProgram(RenderContext context, int target, String source) {
        int id = OpenGL.glGenProgramARB();
        OpenGL.glBindProgramARB(target, id);
        OpenGL.glProgramStringARB(target, 34933, source);
        OpenGL.glGetIntegerv(34379, scratchId, 0);
        // an error position of -1 means the program compiled
        if (scratchId[0] != -1) {
            OpenGL.glBindProgramARB(target, 0);
            return null;
        } else {
            OpenGL.glBindProgramARB(target, 0);
            return new GlProgram(context, target, id);
        }
    }

    void deleteProgram() throws Throwable {
        this.owner.deleteProgram(this.programId);
        super.finalize();
    }
}
