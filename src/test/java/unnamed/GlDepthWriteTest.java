package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import jaggl.OpenGL;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * Depth writes on the OpenGL renderer: ParentWindow keeps the state (setDepthWrite) and the mask
 * (setDepthMask), and RenderContext sends glDepthMask(state && mask). The first commit's callers
 * turn writes off around one pass and back on after it (EntityContext and InterfaceNode around an
 * actor's shadow, ChunkGrid around its masked tiles), so on is what the rest of the scene is drawn
 * with, from the first frame.
 */
class GlDepthWriteTest {

	/**
	 * The pass turns depth writes off and back on, so a pass that forgets the second call leaves
	 * the rest of the scene drawn without depth writes.
	 */
	@Test
	void aPassThatMasksDepthWritesLeavesThemOn() throws Exception {
		RenderContext context = GlTextureUploadTest.context();
		// ChunkGrid.renderMasked brackets its pass with setDepthMask(false) / setDepthMask(true)
		ChunkGrid ground = ScriptStackOpsTest.withoutConstructor(ChunkGrid.class);
		ground.renderer = context;
		// A 1x1 mask grid and a null first argument are enough to run the bracket around an empty
		// pass.
		ground.renderMasked(null, 0, 0, 0, new boolean[1][1], true);
		assertTrue(glDepthWrite(), "depth writes after the pass");
	}

	/** GL's depth write mask, as glDepthMask last set it on the jaggl stand-in's context. */
	static boolean glDepthWrite() throws Exception {
		// The current GL context sits behind a private static accessor, so it is reached by
		// reflection.
		Method gl = OpenGL.class.getDeclaredMethod("gl");
		gl.setAccessible(true);
		Object context = gl.invoke(null);
		Field depthWrite = context.getClass().getDeclaredField("depthWrite");
		depthWrite.setAccessible(true);
		// This reads what glDepthMask last set, which is the state and mask combined, not either
		// one alone.
		return depthWrite.getBoolean(context);
	}
}
