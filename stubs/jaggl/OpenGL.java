/*
 * Stand-in for jaggl.OpenGL, its maker's native OpenGL binding, which no registry serves. It is
 * a device-less OpenGL context: init makes a context for a canvas current, and the static gl*
 * calls work on that context's state, keeping what the callers read back: the names it hands
 * out, buffer and texture contents (mapped buffers have addresses in
 * jaclib.memory.AddressSpace), matrices, enables, pixel-store values, shader and program
 * status and logs, uniforms, and display lists, which record and replay their calls. Nothing
 * is rasterised: the window's colour buffer holds what was copied into it, glFlush shows it in
 * the canvas, and copies from it read it.
 */
package jaggl;

import jaclib.memory.AddressSpace;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every gl* call finds the current Context through gl(), which throws until init has run, so init
 * must come first. Calls that a display list may hold go through record first: it stores a
 * replayable lambda and skips the call unless the list's mode is COMPILE_AND_EXECUTE. Errors keep
 * only the first code, and names come from per-kind counters that start at 1. Textures keep Level
 * images of packed ARGB texels, which uploads fill, copies read and blits move.
 */
public class OpenGL {
	static final int INVALID_ENUM = 0x500;
	static final int INVALID_VALUE = 0x501;
	static final int INVALID_OPERATION = 0x502;
	static final int STACK_OVERFLOW = 0x503;
	static final int STACK_UNDERFLOW = 0x504;

	static final int MODELVIEW = 5888;
	static final int PROJECTION = 5889;
	static final int TEXTURE = 5890;
	static final int COMPILE_AND_EXECUTE = 4865;
	static final int TEXTURE0 = 0x84C0;
	static final int MAX_TEXTURE_UNITS = 8;
	static final int MAX_STACK_DEPTH = 32;
	static final int UNPACK_ROW_LENGTH = 3314;
	static final int UNPACK_SKIP_ROWS = 3315;
	static final int UNPACK_SKIP_PIXELS = 3316;
	static final int UNPACK_ALIGNMENT = 3317;
	static final int PROGRAM_ERROR_POSITION = 34379;
	static final int COMPILE_STATUS = 35713;
	static final int LINK_STATUS = 35714;
	static final int INFO_LOG_LENGTH = 35716;
	static final int SHADER_SOURCE_LENGTH = 35720;
	static final int SHADER_TYPE = 35663;
	static final int DELETE_STATUS = 35712;
	static final int ATTACHED_SHADERS = 35717;
	static final int FRAMEBUFFER = 36160;
	static final int COLOR_ATTACHMENT0 = 36064;
	static final int READ_FRAMEBUFFER = 36008;
	static final int DRAW_FRAMEBUFFER = 36009;
	static final int FRAMEBUFFER_COMPLETE = 36053;
	static final int FORMAT_RGBA = 6408;
	static final int FORMAT_BGRA = 32993;

	/**
	 * One current context serves all threads, and the last init wins, where OpenGL makes a context
	 * current per thread.
	 */
	private static Context current;

	private Context context;

	public OpenGL() {
	}

	/**
	 * Creates a context for the canvas with the given colour, depth and stencil bits and makes it
	 * current. Returns its handle, or 0 when the canvas has no peer (is not displayable) or the
	 * bits asked for are not ones a context can have.
	 */
	public long init(Canvas canvas, int red, int green, int blue, int depth, int stencil, int options) {
		if (canvas == null || !canvas.isDisplayable() || red < 0 || red > 8 || green < 0 || green > 8 || blue < 0
				|| blue > 8 || depth < 0 || depth > 32 || stencil < 0 || stencil > 8) {
			return 0L;
		}
		synchronized (OpenGL.class) {
			this.context = new Context(canvas, depth, stencil, options);
			current = this.context;
		}
		return this.context.handle;
	}

	private static Context gl() {
		Context context = current;
		if (context == null) {
			throw new IllegalStateException("no current OpenGL context");
		}
		return context;
	}

	/** True when the call was recorded into a display list being compiled and is not to run now. */
	private static boolean record(Runnable call) {
		Context gl = gl();
		if (gl.compiling == null) {
			return false;
		}
		gl.compiling.add(call);
		return gl.compileMode != COMPILE_AND_EXECUTE;
	}

	/* ---- state ---- */

	public static void glEnable(int capability) {
		if (record(() -> glEnable(capability))) {
			return;
		}
		gl().enabled.add(capability);
	}

	public static void glDisable(int capability) {
		if (record(() -> glDisable(capability))) {
			return;
		}
		gl().enabled.remove(capability);
	}

	public static void glPixelStorei(int name, int value) {
		Context gl = gl();
		if (name == UNPACK_ALIGNMENT && value != 1 && value != 2 && value != 4 && value != 8 || value < 0) {
			gl.error(INVALID_VALUE);
			return;
		}
		gl.pixelStore.put(name, value);
	}

	public static void glGetIntegerv(int name, int[] values, int offset) {
		Context gl = gl();
		switch (name) {
		case PROGRAM_ERROR_POSITION:
			values[offset] = gl.programErrorPosition;
			return;
		case 2976: // GL_MATRIX_MODE
			values[offset] = gl.matrixMode;
			return;
		case 34016: // GL_ACTIVE_TEXTURE
			values[offset] = TEXTURE0 + gl.activeUnit;
			return;
		case 34018: // GL_MAX_TEXTURE_UNITS
			values[offset] = MAX_TEXTURE_UNITS;
			return;
		case 35725: // GL_CURRENT_PROGRAM
			values[offset] = gl.currentProgram;
			return;
		default:
			// Names other than these and stored pixel-store values give INVALID_ENUM and leave
			// values untouched, and glGetFloatv answers only the three matrices, where OpenGL
			// answers many more queries.
			Integer store = gl.pixelStore.get(name);
			if (store != null) {
				values[offset] = store;
			} else {
				gl.error(INVALID_ENUM);
			}
		}
	}

	public static void glGetFloatv(int name, float[] values, int offset) {
		Context gl = gl();
		float[] matrix;
		if (name == 2982) {
			matrix = gl.modelview.peek();
		} else if (name == 2983) {
			matrix = gl.projection.peek();
		} else if (name == 2984) {
			matrix = gl.textureMatrices[gl.activeUnit].peek();
		} else {
			gl.error(INVALID_ENUM);
			return;
		}
		System.arraycopy(matrix, 0, values, offset, 16);
	}

	/** Shows the window's colour buffer in the canvas: all commands are done when they are made. */
	public static void glFlush() {
		gl().show();
	}

	/**
	 * The strings of this context: the extensions are the ones the stand-in carries out (buffer
	 * objects, framebuffer objects with multisample storage, 3D, float and rectangle textures,
	 * assembly and GLSL programs, multitexture).
	 */
	public static String glGetString(int name) {
		Context gl = gl();
		switch (name) {
		case 7936: // GL_VENDOR
			return "jaggl stand-in";
		case 7937: // GL_RENDERER
			return "Device-less OpenGL stand-in";
		case 7938: // GL_VERSION
			return "2.0";
		case 7939: // GL_EXTENSIONS
			return "GL_ARB_multitexture GL_ARB_vertex_buffer_object GL_EXT_framebuffer_object GL_EXT_framebuffer_multisample"
					+ " GL_EXT_texture3D GL_ARB_texture_float GL_ARB_texture_rectangle GL_ARB_vertex_program"
					+ " GL_ARB_fragment_program GL_ARB_shader_objects GL_ARB_vertex_shader GL_ARB_fragment_shader";
		default:
			gl.error(INVALID_ENUM);
			return null;
		}
	}

	/**
	 * Runs at once even while a display list is being compiled, where OpenGL would compile it into
	 * the list; the same holds for glAlphaFunc, glBlendFunc, glTexEnvi, glViewport and the draw
	 * calls.
	 */
	public static void glDepthMask(boolean write) {
		gl().depthWrite = write;
	}

	public static void glAlphaFunc(int function, float reference) {
		Context gl = gl();
		if (function < 512 || function > 519) {
			gl.error(INVALID_ENUM);
			return;
		}
		gl.alphaFunction = function;
		gl.alphaReference = Math.max(0.0f, Math.min(reference, 1.0f));
	}

	public static void glDepthFunc(int function) {
		if (record(() -> glDepthFunc(function))) {
			return;
		}
		Context gl = gl();
		if (function < 512 || function > 519) {
			gl.error(INVALID_ENUM);
			return;
		}
		gl.depthFunction = function;
	}

	/**
	 * A parameter of light GL_LIGHT0 + n. A position (4611) is kept in eye space: it goes through
	 * the model-view matrix as it is at the call, as GL does.
	 */
	public static void glLightfv(int light, int name, float[] values, int offset) {
		float[] copy = Arrays.copyOfRange(values, offset, offset + 4);
		if (record(() -> glLightfv(light, name, copy, 0))) {
			return;
		}
		Context gl = gl();
		if (light < 16384 || light > 16391) {
			gl.error(INVALID_ENUM);
			return;
		}
		float[] kept = copy;
		// Only the position is transformed: OpenGL also moves GL_SPOT_DIRECTION by the model-view
		// matrix, but this stub keeps it as given. With a translation of 5 in m[12], position (1,
		// 2, 3, 1) is kept as (6, 2, 3, 1), while w 0 leaves it unchanged.
		if (name == 4611) {
			float[] m = gl.modelview.peek();
			kept = new float[4];
			for (int row = 0; row < 4; row++) {
				kept[row] = m[row] * copy[0] + m[4 + row] * copy[1] + m[8 + row] * copy[2] + m[12 + row] * copy[3];
			}
		}
		gl.lights.put((long) light << 32 | name, kept);
	}

	public static void glBlendFunc(int source, int destination) {
		Context gl = gl();
		gl.blendSource = source;
		gl.blendDestination = destination;
	}

	public static void glTexEnvi(int target, int name, int value) {
		Context gl = gl();
		gl.texEnv.put((long) gl.activeUnit << 48 | (long) target << 24 | name, value);
	}

	public static void glViewport(int x, int y, int width, int height) {
		Context gl = gl();
		if (width < 0 || height < 0) {
			gl.error(INVALID_VALUE);
			return;
		}
		gl.viewport[0] = x;
		gl.viewport[1] = y;
		gl.viewport[2] = width;
		gl.viewport[3] = height;
	}

	/** Checks and counts the draw; nothing is rasterised. */
	public static void glDrawArrays(int mode, int first, int count) {
		Context gl = gl();
		if (mode < 0 || mode > 9) {
			gl.error(INVALID_ENUM);
			return;
		}
		if (first < 0 || count < 0) {
			gl.error(INVALID_VALUE);
			return;
		}
		gl.verticesDrawn += count;
		gl.primitivesDrawn++;
	}

	/** Checks and counts an indexed draw from client memory at indices; nothing is rasterised. */
	public static void glDrawElements(int mode, int count, int type, long indices) {
		Context gl = gl();
		if (mode < 0 || mode > 9 || (type != 5121 && type != 5123 && type != 5125)) {
			gl.error(INVALID_ENUM);
			return;
		}
		if (count < 0) {
			gl.error(INVALID_VALUE);
			return;
		}
		gl.verticesDrawn += count;
		gl.primitivesDrawn++;
	}

	/* ---- client-side vertex arrays ---- */

	public static void glEnableClientState(int array) {
		gl().enabled.add(array);
	}

	public static void glDisableClientState(int array) {
		gl().enabled.remove(array);
	}

	/** Checks an array pointer's arguments; the arrays are read by no rasteriser. */
	private static void checkPointer(int size, int stride, long pointer) {
		if (size < 1 || size > 4 || stride < 0 || pointer < 0L) {
			gl().error(INVALID_VALUE);
		}
	}

	public static void glVertexPointer(int size, int type, int stride, long pointer) {
		checkPointer(size, stride, pointer);
	}

	public static void glNormalPointer(int type, int stride, long pointer) {
		checkPointer(3, stride, pointer);
	}

	public static void glColorPointer(int size, int type, int stride, long pointer) {
		checkPointer(size, stride, pointer);
	}

	public static void glTexCoordPointer(int size, int type, int stride, long pointer) {
		checkPointer(size, stride, pointer);
	}

	/* ---- matrices ---- */

	public static void glMatrixMode(int mode) {
		if (record(() -> glMatrixMode(mode))) {
			return;
		}
		Context gl = gl();
		if (mode != MODELVIEW && mode != PROJECTION && mode != TEXTURE) {
			gl.error(INVALID_ENUM);
			return;
		}
		gl.matrixMode = mode;
	}

	public static void glLoadIdentity() {
		if (record(OpenGL::glLoadIdentity)) {
			return;
		}
		System.arraycopy(IDENTITY, 0, gl().matrix(), 0, 16);
	}

	public static void glLoadMatrixf(float[] matrix, int offset) {
		float[] copy = Arrays.copyOfRange(matrix, offset, offset + 16);
		if (record(() -> glLoadMatrixf(copy, 0))) {
			return;
		}
		System.arraycopy(copy, 0, gl().matrix(), 0, 16);
	}

	public static void glTranslatef(float x, float y, float z) {
		if (record(() -> glTranslatef(x, y, z))) {
			return;
		}
		float[] m = gl().matrix();
		for (int row = 0; row < 4; row++) {
			m[12 + row] += m[row] * x + m[4 + row] * y + m[8 + row] * z;
		}
	}

	public static void glScalef(float x, float y, float z) {
		if (record(() -> glScalef(x, y, z))) {
			return;
		}
		float[] m = gl().matrix();
		for (int row = 0; row < 4; row++) {
			m[row] *= x;
			m[4 + row] *= y;
			m[8 + row] *= z;
		}
	}

	public static void glPushMatrix() {
		if (record(OpenGL::glPushMatrix)) {
			return;
		}
		Context gl = gl();
		ArrayDeque<float[]> stack = gl.stack();
		if (stack.size() >= MAX_STACK_DEPTH) {
			gl.error(STACK_OVERFLOW);
			return;
		}
		stack.push(stack.peek().clone());
	}

	public static void glPopMatrix() {
		if (record(OpenGL::glPopMatrix)) {
			return;
		}
		Context gl = gl();
		ArrayDeque<float[]> stack = gl.stack();
		if (stack.size() <= 1) {
			gl.error(STACK_UNDERFLOW);
			return;
		}
		stack.pop();
	}

	/* ---- immediate mode and display lists ---- */

	public static void glBegin(int mode) {
		if (record(() -> glBegin(mode))) {
			return;
		}
		Context gl = gl();
		if (gl.primitiveMode >= 0 || mode < 0 || mode > 9) {
			gl.error(mode < 0 || mode > 9 ? INVALID_ENUM : INVALID_OPERATION);
			return;
		}
		gl.primitiveMode = mode;
	}

	public static void glEnd() {
		if (record(OpenGL::glEnd)) {
			return;
		}
		Context gl = gl();
		if (gl.primitiveMode < 0) {
			gl.error(INVALID_OPERATION);
			return;
		}
		gl.primitiveMode = -1;
		gl.primitivesDrawn++;
	}

	public static void glVertex2i(int x, int y) {
		if (record(() -> glVertex2i(x, y))) {
			return;
		}
		gl().verticesDrawn++;
	}

	public static void glTexCoord2f(float s, float t) {
		if (record(() -> glTexCoord2f(s, t))) {
			return;
		}
		float[] coord = gl().texCoords[0];
		coord[0] = s;
		coord[1] = t;
	}

	public static void glMultiTexCoord2f(int unit, float s, float t) {
		if (record(() -> glMultiTexCoord2f(unit, s, t))) {
			return;
		}
		Context gl = gl();
		int index = unit - TEXTURE0;
		if (index < 0 || index >= MAX_TEXTURE_UNITS) {
			gl.error(INVALID_ENUM);
			return;
		}
		gl.texCoords[index][0] = s;
		gl.texCoords[index][1] = t;
	}

	public static void glColor4ub(byte red, byte green, byte blue, byte alpha) {
		if (record(() -> glColor4ub(red, green, blue, alpha))) {
			return;
		}
		gl().colour = (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff;
	}

	public static void glNormal3f(float x, float y, float z) {
		if (record(() -> glNormal3f(x, y, z))) {
			return;
		}
		float[] normal = gl().normal;
		normal[0] = x;
		normal[1] = y;
		normal[2] = z;
	}

	/** Reserves count consecutive display list names and returns the first (0 when count is not positive). */
	public static int glGenLists(int count) {
		Context gl = gl();
		if (count <= 0) {
			gl.error(INVALID_VALUE);
			return 0;
		}
		int first = gl.nextList;
		gl.nextList += count;
		for (int i = 0; i < count; i++) {
			gl.lists.put(first + i, new ArrayList<>());
		}
		return first;
	}

	public static void glNewList(int list, int mode) {
		Context gl = gl();
		if (gl.compiling != null || list == 0) {
			gl.error(gl.compiling != null ? INVALID_OPERATION : INVALID_VALUE);
			return;
		}
		gl.compiling = new ArrayList<>();
		gl.compilingList = list;
		// Any mode is accepted here, and any mode but COMPILE_AND_EXECUTE acts as compile-only,
		// where OpenGL gives INVALID_ENUM for a mode that is neither of its two.
		gl.compileMode = mode;
	}

	public static void glEndList() {
		Context gl = gl();
		if (gl.compiling == null) {
			gl.error(INVALID_OPERATION);
			return;
		}
		gl.lists.put(gl.compilingList, gl.compiling);
		gl.compiling = null;
	}

	public static void glCallList(int list) {
		if (record(() -> glCallList(list))) {
			return;
		}
		Context gl = gl();
		List<Runnable> calls = gl.lists.get(list);
		if (calls == null || gl.listDepth >= 64) {
			return;
		}
		gl.listDepth++;
		try {
			for (Runnable call : calls) {
				call.run();
			}
		} finally {
			gl.listDepth--;
		}
	}

	/* ---- texture coordinate generation ---- */

	public static void glTexGeni(int coord, int name, int value) {
		if (record(() -> glTexGeni(coord, name, value))) {
			return;
		}
		gl().texGen.put((long) gl().activeUnit << 48 | (long) coord << 24 | name, new float[] {value});
	}

	public static void glTexGenfv(int coord, int name, float[] values, int offset) {
		float[] copy = Arrays.copyOfRange(values, offset, offset + 4);
		if (record(() -> glTexGenfv(coord, name, copy, 0))) {
			return;
		}
		gl().texGen.put((long) gl().activeUnit << 48 | (long) coord << 24 | name, copy);
	}

	/* ---- buffers ---- */

	public static void glGenBuffersARB(int count, int[] names, int offset) {
		Context gl = gl();
		for (int i = 0; i < count; i++) {
			names[offset + i] = gl.nextBuffer++;
		}
	}

	/** Deletes buffers: their memory is freed and bindings to them fall back to 0. */
	public static void glDeleteBuffersARB(int count, int[] names, int offset) {
		Context gl = gl();
		for (int i = 0; i < count; i++) {
			int name = names[offset + i];
			GlBuffer buffer = gl.buffers.remove(name);
			if (buffer != null && buffer.address != 0L) {
				AddressSpace.release(buffer.address);
			}
			gl.boundBuffers.values().removeIf(bound -> bound == name);
		}
	}

	public static void glBindBufferARB(int target, int buffer) {
		Context gl = gl();
		if (buffer != 0 && !gl.buffers.containsKey(buffer)) {
			gl.buffers.put(buffer, new GlBuffer());
		}
		gl.boundBuffers.put(target, buffer);
	}

	private static GlBuffer bound(int target) {
		Context gl = gl();
		Integer name = gl.boundBuffers.get(target);
		GlBuffer buffer = name == null ? null : gl.buffers.get(name);
		if (buffer == null) {
			gl.error(INVALID_OPERATION);
		}
		return buffer;
	}

	public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
		GlBuffer buffer = bound(target);
		if (buffer != null) {
			buffer.allocate(size, usage);
			if (data != null) {
				buffer.bytes.put(0, data, offset, size);
			}
		}
	}

	public static void glBufferDataARBa(int target, int size, long address, int usage) {
		GlBuffer buffer = bound(target);
		if (buffer != null) {
			buffer.allocate(size, usage);
			if (address != 0L) {
				AddressSpace.copy(buffer.address, address, size);
			}
		}
	}

	public static void glBufferSubDataARBub(int target, int offset, int size, byte[] data, int dataOffset) {
		GlBuffer buffer = bound(target);
		if (buffer != null && buffer.check(offset, size)) {
			buffer.bytes.put(offset, data, dataOffset, size);
		}
	}

	public static void glBufferSubDataARBa(int target, int offset, int size, long address) {
		GlBuffer buffer = bound(target);
		if (buffer != null && buffer.check(offset, size)) {
			AddressSpace.copy(buffer.address + offset, address, size);
		}
	}

	/** The address of the bound buffer's bytes, which stay mapped until glUnmapBufferARB; 0 if already mapped. */
	public static long glMapBufferARB(int target, int access) {
		GlBuffer buffer = bound(target);
		if (buffer == null || buffer.mapped || buffer.address == 0L) {
			if (buffer != null) {
				gl().error(INVALID_OPERATION);
			}
			return 0L;
		}
		buffer.mapped = true;
		return buffer.address;
	}

	public static boolean glUnmapBufferARB(int target) {
		GlBuffer buffer = bound(target);
		if (buffer == null || !buffer.mapped) {
			if (buffer != null) {
				gl().error(INVALID_OPERATION);
			}
			return false;
		}
		buffer.mapped = false;
		return true;
	}

	/* ---- textures ---- */

	public static void glGenTextures(int count, int[] names, int offset) {
		Context gl = gl();
		for (int i = 0; i < count; i++) {
			names[offset + i] = gl.nextTexture++;
		}
	}

	/** Deletes textures: their levels are dropped, and bindings and attachments of them fall back to 0. */
	public static void glDeleteTextures(int count, int[] names, int offset) {
		Context gl = gl();
		for (int i = 0; i < count; i++) {
			int name = names[offset + i];
			if (name == 0) {
				continue;
			}
			gl.textures.remove(name);
			gl.boundTextures.values().removeIf(bound -> bound == name);
			// Attachments are dropped from every frame buffer object, where OpenGL detaches a
			// deleted texture only from the frame buffer bound at the time.
			gl.framebuffers.values().forEach(attachments -> attachments.values().removeIf(attachment -> attachment.texture == name));
		}
	}

	public static void glActiveTexture(int unit) {
		if (record(() -> glActiveTexture(unit))) {
			return;
		}
		Context gl = gl();
		if (unit < TEXTURE0 || unit >= TEXTURE0 + MAX_TEXTURE_UNITS) {
			gl.error(INVALID_ENUM);
			return;
		}
		gl.activeUnit = unit - TEXTURE0;
	}

	public static void glBindTexture(int target, int texture) {
		if (record(() -> glBindTexture(target, texture))) {
			return;
		}
		Context gl = gl();
		if (texture != 0) {
			GlTexture existing = gl.textures.get(texture);
			if (existing == null) {
				gl.textures.put(texture, new GlTexture(target));
			} else if (existing.target != target) {
				gl.error(INVALID_OPERATION);
				return;
			}
		}
		gl.boundTextures.put((long) gl.activeUnit << 32 | target, texture);
	}

	public static void glTexParameteri(int target, int name, int value) {
		GlTexture texture = boundTexture(target);
		if (texture != null) {
			texture.parameters.put(name, value);
		}
	}

	/** The texture bound to the target on the active unit; a cube face target finds the cube map. */
	private static GlTexture boundTexture(int target) {
		Context gl = gl();
		int binding = target >= 34069 && target <= 34074 ? 34067 : target;
		Integer name = gl.boundTextures.get((long) gl.activeUnit << 32 | binding);
		if (name == null || name == 0) {
			GlTexture fallback = gl.defaultTextures.get(binding);
			if (fallback == null) {
				fallback = new GlTexture(binding);
				gl.defaultTextures.put(binding, fallback);
			}
			return fallback;
		}
		return gl.textures.get(name);
	}

	private static Level level(int target, int level, boolean create, int width, int height, int depth, int format) {
		GlTexture texture = boundTexture(target);
		int face = target >= 34069 && target <= 34074 ? target - 34069 : 0;
		long key = (long) face << 32 | level;
		Level image = texture.levels.get(key);
		if (create) {
			image = new Level(width, height, depth, format);
			texture.levels.put(key, image);
		} else if (image == null) {
			gl().error(INVALID_OPERATION);
		}
		return image;
	}

	public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int format, int type,
			byte[] data, int offset) {
		Level image = level(target, level, true, width, height, 1, internalFormat);
		if (data != null) {
			image.unpack(0, 0, 0, width, height, 1, format, type, new Source(data, offset));
		}
	}

	public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height, int border, int format, int type,
			int[] data, int offset) {
		Level image = level(target, level, true, width, height, 1, internalFormat);
		if (data != null) {
			image.unpack(0, 0, 0, width, height, 1, format, type, new Source(data, offset));
		}
	}

	public static void glTexImage2Df(int target, int level, int internalFormat, int width, int height, int border, int format, int type,
			float[] data, int offset) {
		Level image = level(target, level, true, width, height, 1, internalFormat);
		if (data != null) {
			image.unpack(0, 0, 0, width, height, 1, format, type, new Source(data, offset));
		}
	}

	public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth, int border, int format,
			int type, byte[] data, int offset) {
		Level image = level(target, level, true, width, height, depth, internalFormat);
		if (data != null) {
			image.unpack(0, 0, 0, width, height, depth, format, type, new Source(data, offset));
		}
	}

	/** Keeps the compressed blocks as given; they are not decoded, so the texels read back as 0. */
	public static void glCompressedTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int size,
			byte[] data, int offset) {
		Level image = level(target, level, true, width, height, 1, internalFormat);
		image.compressed = Arrays.copyOfRange(data, offset, offset + size);
	}

	public static void glTexSubImage2Dub(int target, int level, int x, int y, int width, int height, int format, int type, byte[] data,
			int offset) {
		Level image = level(target, level, false, 0, 0, 0, 0);
		if (image != null && image.contains(x, y, 0, width, height, 1)) {
			image.unpack(x, y, 0, width, height, 1, format, type, new Source(data, offset));
		}
	}

	public static void glTexSubImage2Di(int target, int level, int x, int y, int width, int height, int format, int type, int[] data,
			int offset) {
		Level image = level(target, level, false, 0, 0, 0, 0);
		if (image != null && image.contains(x, y, 0, width, height, 1)) {
			image.unpack(x, y, 0, width, height, 1, format, type, new Source(data, offset));
		}
	}

	/** Reads a level back as packed 32-bit texels: BGRA gives 0xAARRGGBB, RGBA 0xAABBGGRR. */
	public static void glGetTexImagei(int target, int level, int format, int type, int[] pixels, int offset) {
		Level image = level(target, level, false, 0, 0, 0, 0);
		if (image == null) {
			return;
		}
		for (int i = 0; i < image.texels.length; i++) {
			int argb = image.texels[i];
			pixels[offset + i] = format == FORMAT_RGBA ? swapRedBlue(argb) : argb;
		}
	}

	public static void glCopyTexImage2D(int target, int level, int internalFormat, int x, int y, int width, int height, int border) {
		Level image = level(target, level, true, width, height, 1, internalFormat);
		copyFromFramebuffer(image, 0, 0, 0, x, y, width, height);
	}

	public static void glCopyTexSubImage2D(int target, int level, int xOffset, int yOffset, int x, int y, int width, int height) {
		Level image = level(target, level, false, 0, 0, 0, 0);
		if (image != null && image.contains(xOffset, yOffset, 0, width, height, 1)) {
			copyFromFramebuffer(image, xOffset, yOffset, 0, x, y, width, height);
		}
	}

	public static void glCopyTexSubImage3D(int target, int level, int xOffset, int yOffset, int zOffset, int x, int y, int width,
			int height) {
		Level image = level(target, level, false, 0, 0, 0, 0);
		if (image != null && image.contains(xOffset, yOffset, zOffset, width, height, 1)) {
			copyFromFramebuffer(image, xOffset, yOffset, zOffset, x, y, width, height);
		}
	}

	/** Copies from the colour buffer read now: the texture on colour attachment 0, else the window's. */
	private static void copyFromFramebuffer(Level into, int xOffset, int yOffset, int zOffset, int x, int y, int width, int height) {
		Context gl = gl();
		int[] source;
		int sourceWidth;
		int sourceHeight;
		// Reads colour attachment 0 of the frame buffer bound for drawing, where OpenGL reads the
		// read buffer of the frame buffer bound for reading.
		Attachment colour = gl.attachments.get(COLOR_ATTACHMENT0);
		Level attached = colour == null || colour.texture == 0 ? null : attachedLevel(gl, colour);
		if (attached != null) {
			source = attached.texels;
			sourceWidth = attached.width;
			sourceHeight = attached.height;
		} else {
			source = gl.window;
			sourceWidth = gl.windowWidth;
			sourceHeight = gl.windowHeight;
		}
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				int sx = x + column;
				int sy = y + row;
				int texel = sx >= 0 && sy >= 0 && sx < sourceWidth && sy < sourceHeight ? source[sy * sourceWidth + sx] : 0;
				into.texels[(zOffset * into.height + yOffset + row) * into.width + xOffset + column] = texel;
			}
		}
	}

	private static Level attachedLevel(Context gl, Attachment attachment) {
		GlTexture texture = gl.textures.get(attachment.texture);
		if (texture == null) {
			return null;
		}
		int face = attachment.target >= 34069 && attachment.target <= 34074 ? attachment.target - 34069 : 0;
		return texture.levels.get((long) face << 32 | attachment.level);
	}

	/* ---- framebuffer objects and render buffers ---- */

	public static void glGenRenderbuffersEXT(int count, int[] names, int offset) {
		Context gl = gl();
		for (int i = 0; i < count; i++) {
			names[offset + i] = gl.nextRenderbuffer++;
		}
	}

	public static void glDeleteRenderbuffersEXT(int count, int[] names, int offset) {
		Context gl = gl();
		for (int i = 0; i < count; i++) {
			int name = names[offset + i];
			gl.renderbuffers.remove(name);
			if (gl.boundRenderbuffer == name) {
				gl.boundRenderbuffer = 0;
			}
			// As with textures, the renderbuffer leaves every frame buffer here, not only the
			// bound one as in OpenGL.
			gl.framebuffers.values().forEach(attachments -> attachments.values().removeIf(attachment -> attachment.renderbuffer == name));
		}
	}

	public static void glBindRenderbufferEXT(int target, int renderbuffer) {
		Context gl = gl();
		if (renderbuffer != 0 && !gl.renderbuffers.containsKey(renderbuffer)) {
			gl.renderbuffers.put(renderbuffer, new int[4]);
		}
		gl.boundRenderbuffer = renderbuffer;
	}

	public static void glRenderbufferStorageEXT(int target, int internalFormat, int width, int height) {
		glRenderbufferStorageMultisampleEXT(target, 0, internalFormat, width, height);
	}

	public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int internalFormat, int width, int height) {
		Context gl = gl();
		int[] storage = gl.renderbuffers.get(gl.boundRenderbuffer);
		if (storage == null || width < 0 || height < 0 || samples < 0) {
			gl.error(storage == null ? INVALID_OPERATION : INVALID_VALUE);
			return;
		}
		storage[0] = internalFormat;
		storage[1] = width;
		storage[2] = height;
		storage[3] = samples;
	}

	public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget, int renderbuffer) {
		Context gl = gl();
		if (target != FRAMEBUFFER) {
			gl.error(INVALID_ENUM);
			return;
		}
		// With frame buffer 0 bound, this attaches to the window's map, where OpenGL gives
		// INVALID_OPERATION.
		if (renderbuffer == 0) {
			gl.attachments.remove(attachment);
		} else {
			gl.attachments.put(attachment, new Attachment(renderbuffer, 0, 0, 0));
		}
	}

	public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget, int texture, int level) {
		Context gl = gl();
		if (target != FRAMEBUFFER) {
			gl.error(INVALID_ENUM);
			return;
		}
		if (texture == 0) {
			gl.attachments.remove(attachment);
		} else {
			gl.attachments.put(attachment, new Attachment(0, texture, textureTarget, level));
		}
	}

	public static void glGenFramebuffersEXT(int count, int[] names, int offset) {
		Context gl = gl();
		for (int i = 0; i < count; i++) {
			names[offset + i] = gl.nextFramebuffer++;
			gl.framebuffers.put(names[offset + i], new HashMap<>());
		}
	}

	/** Deletes frame buffers; a bound one falls back to the window's. */
	public static void glDeleteFramebuffersEXT(int count, int[] names, int offset) {
		Context gl = gl();
		for (int i = 0; i < count; i++) {
			int name = names[offset + i];
			if (name == 0) {
				continue;
			}
			gl.framebuffers.remove(name);
			if (gl.drawFramebuffer == name) {
				glBindFramebufferEXT(DRAW_FRAMEBUFFER, 0);
			}
			if (gl.readFramebuffer == name) {
				glBindFramebufferEXT(READ_FRAMEBUFFER, 0);
			}
		}
	}

	/** GL_FRAMEBUFFER_EXT binds for drawing and reading; a name not yet used is made on binding. */
	public static void glBindFramebufferEXT(int target, int framebuffer) {
		Context gl = gl();
		if (target != FRAMEBUFFER && target != DRAW_FRAMEBUFFER && target != READ_FRAMEBUFFER) {
			gl.error(INVALID_ENUM);
			return;
		}
		Map<Integer, Attachment> attachments = gl.framebuffers.computeIfAbsent(framebuffer, name -> new HashMap<>());
		if (target != READ_FRAMEBUFFER) {
			gl.drawFramebuffer = framebuffer;
			gl.attachments = attachments;
		}
		if (target != DRAW_FRAMEBUFFER) {
			gl.readFramebuffer = framebuffer;
		}
	}

	/**
	 * Complete when the window's is bound, or when something is attached and every attachment has
	 * storage of one size.
	 */
	public static int glCheckFramebufferStatusEXT(int target) {
		Context gl = gl();
		int framebuffer = target == READ_FRAMEBUFFER ? gl.readFramebuffer : gl.drawFramebuffer;
		if (framebuffer == 0) {
			return FRAMEBUFFER_COMPLETE;
		}
		Map<Integer, Attachment> attachments = gl.framebuffers.get(framebuffer);
		if (attachments.isEmpty()) {
			return 36055;
		}
		int width = -1;
		int height = -1;
		for (Attachment attachment : attachments.values()) {
			int w;
			int h;
			if (attachment.texture != 0) {
				Level level = attachedLevel(gl, attachment);
				if (level == null) {
					return 36054;
				}
				w = level.width;
				h = level.height;
			} else {
				int[] storage = gl.renderbuffers.get(attachment.renderbuffer);
				if (storage == null) {
					return 36054;
				}
				w = storage[1];
				h = storage[2];
			}
			if (width != -1 && (w != width || h != height)) {
				return 36057;
			}
			width = w;
			height = h;
		}
		return FRAMEBUFFER_COMPLETE;
	}

	public static void glDrawBuffer(int buffer) {
		gl().drawBuffer = buffer;
	}

	/**
	 * Copies the colour of the read frame buffer's first attachment into the draw frame buffer's
	 * (the window's colour buffer for 0), nearest texel, when both hold texels.
	 */
	public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1,
			int mask, int filter) {
		Context gl = gl();
		if ((mask & 0x4000) == 0 || srcX1 == srcX0 || srcY1 == srcY0) {
			return;
		}
		int[] source = gl.window;
		int sourceWidth = gl.windowWidth;
		int sourceHeight = gl.windowHeight;
		if (gl.readFramebuffer != 0) {
			Attachment colour = gl.framebuffers.get(gl.readFramebuffer).get(COLOR_ATTACHMENT0);
			Level level = colour == null || colour.texture == 0 ? null : attachedLevel(gl, colour);
			source = level == null ? null : level.texels;
			sourceWidth = level == null ? 0 : level.width;
			sourceHeight = level == null ? 0 : level.height;
		}
		int[] target = gl.window;
		int targetWidth = gl.windowWidth;
		int targetHeight = gl.windowHeight;
		if (gl.drawFramebuffer != 0) {
			Attachment colour = gl.attachments.get(COLOR_ATTACHMENT0);
			Level level = colour == null || colour.texture == 0 ? null : attachedLevel(gl, colour);
			target = level == null ? null : level.texels;
			targetWidth = level == null ? 0 : level.width;
			targetHeight = level == null ? 0 : level.height;
		}
		if (source == null || target == null) {
			return;
		}
		// The filter argument is ignored, so this always takes the nearest texel, unlike OpenGL's
		// linear filter. From source 0..4 to destination 0..2, x 1 gives sx = (int) (1.5 * 4 / 2)
		// = 3.
		for (int y = Math.min(dstY0, dstY1); y < Math.max(dstY0, dstY1); y++) {
			for (int x = Math.min(dstX0, dstX1); x < Math.max(dstX0, dstX1); x++) {
				int sx = srcX0 + (int) ((x - dstX0 + 0.5F) * (srcX1 - srcX0) / (dstX1 - dstX0));
				int sy = srcY0 + (int) ((y - dstY0 + 0.5F) * (srcY1 - srcY0) / (dstY1 - dstY0));
				if (x >= 0 && y >= 0 && x < targetWidth && y < targetHeight && sx >= 0 && sy >= 0 && sx < sourceWidth && sy < sourceHeight) {
					target[y * targetWidth + x] = source[sy * sourceWidth + sx];
				}
			}
		}
	}

	/* ---- GLSL shaders and programs ---- */

	public static int glCreateShader(int type) {
		Context gl = gl();
		if (type != 35632 && type != 35633) {
			gl.error(INVALID_ENUM);
			return 0;
		}
		int name = gl.nextObject++;
		gl.shaders.put(name, new GlShader(type));
		return name;
	}

	public static void glShaderSource(int shader, String source) {
		GlShader s = gl().shaders.get(shader);
		if (s == null) {
			gl().error(INVALID_VALUE);
			return;
		}
		s.source = source;
	}

	/**
	 * Checks the source as far as a stand-in can: it must be present, have balanced brackets and
	 * declare a main function. The log tells what failed.
	 */
	public static void glCompileShader(int shader) {
		GlShader s = gl().shaders.get(shader);
		if (s == null) {
			gl().error(INVALID_VALUE);
			return;
		}
		String problem = null;
		if (s.source == null || s.source.isBlank()) {
			problem = "no source";
		} else if (!balanced(s.source)) {
			problem = "unbalanced brackets";
		} else if (!s.source.matches("(?s).*\\bvoid\\s+main\\s*\\(.*")) {
			problem = "no main function";
		}
		s.compiled = problem == null;
		s.log = problem == null ? "" : "ERROR: 0:0: " + problem;
	}

	private static boolean balanced(String source) {
		ArrayDeque<Character> open = new ArrayDeque<>();
		for (char c : source.toCharArray()) {
			if (c == '(' || c == '[' || c == '{') {
				open.push(c);
			} else if (c == ')' || c == ']' || c == '}') {
				if (open.isEmpty()) {
					return false;
				}
				char o = open.pop();
				if (o == '(' && c != ')' || o == '[' && c != ']' || o == '{' && c != '}') {
					return false;
				}
			}
		}
		return open.isEmpty();
	}

	public static void glGetShaderiv(int shader, int name, int[] values, int offset) {
		GlShader s = gl().shaders.get(shader);
		if (s == null) {
			gl().error(INVALID_VALUE);
			return;
		}
		switch (name) {
		case COMPILE_STATUS:
			values[offset] = s.compiled ? 1 : 0;
			break;
		case INFO_LOG_LENGTH:
			values[offset] = s.log.isEmpty() ? 0 : s.log.length() + 1;
			break;
		case SHADER_SOURCE_LENGTH:
			values[offset] = s.source == null ? 0 : s.source.length() + 1;
			break;
		case SHADER_TYPE:
			values[offset] = s.type;
			break;
		case DELETE_STATUS:
			values[offset] = s.deleted ? 1 : 0;
			break;
		default:
			gl().error(INVALID_ENUM);
		}
	}

	/** Copies at most maxLength - 1 bytes of the log and a terminating 0; length gets the bytes without it. */
	public static void glGetShaderInfoLog(int shader, int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset) {
		GlShader s = gl().shaders.get(shader);
		if (s == null) {
			gl().error(INVALID_VALUE);
			return;
		}
		byte[] text = s.log.getBytes(StandardCharsets.US_ASCII);
		int count = Math.max(0, Math.min(text.length, maxLength - 1));
		System.arraycopy(text, 0, log, logOffset, count);
		if (maxLength > 0) {
			log[logOffset + count] = 0;
		}
		if (length != null) {
			length[lengthOffset] = count;
		}
	}

	public static void glDeleteShader(int shader) {
		Context gl = gl();
		GlShader s = gl.shaders.get(shader);
		if (s == null) {
			return;
		}
		s.deleted = true;
		boolean attached = false;
		for (GlProgram program : gl.programs.values()) {
			attached |= program.shaders.contains(shader);
		}
		if (!attached) {
			gl.shaders.remove(shader);
		}
	}

	public static int glCreateProgram() {
		Context gl = gl();
		int name = gl.nextObject++;
		gl.programs.put(name, new GlProgram());
		return name;
	}

	public static void glAttachShader(int program, int shader) {
		Context gl = gl();
		GlProgram p = gl.programs.get(program);
		if (p == null || !gl.shaders.containsKey(shader) || p.shaders.contains(shader)) {
			gl.error(p == null || !gl.shaders.containsKey(shader) ? INVALID_VALUE : INVALID_OPERATION);
			return;
		}
		p.shaders.add(shader);
	}

	public static void glDetachShader(int program, int shader) {
		Context gl = gl();
		GlProgram p = gl.programs.get(program);
		if (p == null || !p.shaders.remove(Integer.valueOf(shader))) {
			gl.error(p == null ? INVALID_VALUE : INVALID_OPERATION);
			return;
		}
		GlShader s = gl.shaders.get(shader);
		if (s != null && s.deleted) {
			glDeleteShader(shader);
		}
	}

	/** Links when at least one shader is attached and every attached shader compiled. */
	public static void glLinkProgram(int program) {
		Context gl = gl();
		GlProgram p = gl.programs.get(program);
		if (p == null) {
			gl.error(INVALID_VALUE);
			return;
		}
		String problem = p.shaders.isEmpty() ? "no shaders attached" : null;
		for (int shader : p.shaders) {
			if (!gl.shaders.get(shader).compiled) {
				problem = "shader " + shader + " is not compiled";
			}
		}
		p.linked = problem == null;
		p.log = problem == null ? "" : "ERROR: " + problem;
		p.uniforms.clear();
		p.uniformNames.clear();
		if (p.linked) {
			// Active uniforms get locations 0, 1, ... in the order the attached sources declare them.
			for (int shader : p.shaders) {
				// Every declared uniform gets a location here, used or not, where OpenGL gives -1
				// for uniforms the compiler drops as inactive.
				java.util.regex.Matcher m = java.util.regex.Pattern
						.compile("\\buniform\\s+\\w+\\s+(\\w+)").matcher(gl.shaders.get(shader).source);
				while (m.find()) {
					if (!p.uniformNames.contains(m.group(1))) {
						p.uniformNames.add(m.group(1));
					}
				}
			}
		}
	}

	/** The location a linked program gave the named uniform, or -1 when it declares none. */
	public static int glGetUniformLocation(int program, String name) {
		Context gl = gl();
		GlProgram p = gl.programs.get(program);
		if (p == null || !p.linked) {
			gl.error(p == null ? INVALID_VALUE : INVALID_OPERATION);
			return -1;
		}
		return p.uniformNames.indexOf(name);
	}

	public static void glGetProgramiv(int program, int name, int[] values, int offset) {
		Context gl = gl();
		GlProgram p = gl.programs.get(program);
		if (p == null) {
			gl.error(INVALID_VALUE);
			return;
		}
		switch (name) {
		case LINK_STATUS:
			values[offset] = p.linked ? 1 : 0;
			break;
		case INFO_LOG_LENGTH:
			values[offset] = p.log.isEmpty() ? 0 : p.log.length() + 1;
			break;
		case ATTACHED_SHADERS:
			values[offset] = p.shaders.size();
			break;
		case DELETE_STATUS:
			values[offset] = p.deleted ? 1 : 0;
			break;
		default:
			gl.error(INVALID_ENUM);
		}
	}

	public static void glUseProgram(int program) {
		Context gl = gl();
		GlProgram p = gl.programs.get(program);
		if (program != 0 && (p == null || !p.linked)) {
			gl.error(p == null ? INVALID_VALUE : INVALID_OPERATION);
			return;
		}
		int old = gl.currentProgram;
		gl.currentProgram = program;
		GlProgram previous = gl.programs.get(old);
		if (previous != null && previous.deleted && old != program) {
			glDeleteProgram(old);
		}
	}

	public static void glDeleteProgram(int program) {
		Context gl = gl();
		GlProgram p = gl.programs.get(program);
		if (p == null) {
			return;
		}
		p.deleted = true;
		if (gl.currentProgram != program) {
			gl.programs.remove(program);
			for (int shader : new ArrayList<>(p.shaders)) {
				GlShader s = gl.shaders.get(shader);
				p.shaders.remove(Integer.valueOf(shader));
				if (s != null && s.deleted) {
					glDeleteShader(shader);
				}
			}
		}
	}

	/**
	 * Stores the values under the location without checking their count or type against the
	 * declaration, where OpenGL gives INVALID_OPERATION on a mismatch; glUniform1i's 3 is kept as
	 * 3.0f.
	 */
	private static void uniform(int location, float... values) {
		Context gl = gl();
		GlProgram p = gl.programs.get(gl.currentProgram);
		if (p == null) {
			gl.error(INVALID_OPERATION);
			return;
		}
		if (location != -1) {
			p.uniforms.put(location, values);
		}
	}

	public static void glUniform1i(int location, int value) {
		uniform(location, value);
	}

	public static void glUniform1f(int location, float x) {
		uniform(location, x);
	}

	public static void glUniform2f(int location, float x, float y) {
		uniform(location, x, y);
	}

	public static void glUniform3f(int location, float x, float y, float z) {
		uniform(location, x, y, z);
	}

	public static void glUniform4f(int location, float x, float y, float z, float w) {
		uniform(location, x, y, z, w);
	}

	public static void glUniform2fv(int location, int count, float[] values, int offset) {
		uniform(location, Arrays.copyOfRange(values, offset, offset + 2 * count));
	}

	public static void glUniform3fv(int location, int count, float[] values, int offset) {
		uniform(location, Arrays.copyOfRange(values, offset, offset + 3 * count));
	}

	public static void glUniform4fv(int location, int count, float[] values, int offset) {
		uniform(location, Arrays.copyOfRange(values, offset, offset + 4 * count));
	}

	/* ---- ARB assembly programs ---- */

	public static int glGenProgramARB() {
		Context gl = gl();
		int name = gl.nextArbProgram++;
		gl.arbPrograms.put(name, "");
		return name;
	}

	public static void glBindProgramARB(int target, int program) {
		Context gl = gl();
		if (program != 0 && !gl.arbPrograms.containsKey(program)) {
			gl.arbPrograms.put(program, "");
		}
		gl.boundArbPrograms.put(target, program);
	}

	/**
	 * Loads the source into the bound program. It is checked as far as a stand-in can: it must
	 * open with the header of its target (!!ARBvp1.0 or !!ARBfp1.0) and close with END. The error
	 * position (glGetIntegerv) is -1 when it passes, else the offset where it failed.
	 */
	public static void glProgramStringARB(int target, int format, String source) {
		Context gl = gl();
		Integer program = gl.boundArbPrograms.get(target);
		if (program == null || program == 0 || format != 34933) {
			gl.error(program == null || program == 0 ? INVALID_OPERATION : INVALID_ENUM);
			return;
		}
		String header = target == 34336 ? "!!ARBvp1.0" : target == 34820 ? "!!ARBfp1.0" : null;
		if (header == null) {
			gl.error(INVALID_ENUM);
			return;
		}
		int end = source.lastIndexOf("END");
		if (!source.startsWith(header)) {
			gl.programErrorPosition = 0;
		} else if (end < 0 || !source.substring(end + 3).isBlank()) {
			gl.programErrorPosition = source.length();
		} else {
			gl.programErrorPosition = -1;
			gl.arbPrograms.put(program, source);
			return;
		}
		gl.error(INVALID_OPERATION);
	}

	/* ---- the state behind the calls ---- */

	static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	private static int swapRedBlue(int argb) {
		return argb & 0xff00ff00 | (argb & 0xff) << 16 | argb >> 16 & 0xff;
	}

	static final class Context {
		private static long nextHandle = 1L;

		final long handle;
		final Canvas canvas;
		final int depthBits;
		final int stencilBits;
		final int options;
		int errorCode;
		boolean depthWrite = true;
		int alphaFunction = 519;
		int depthFunction = 513;
		final Map<Long, float[]> lights = new HashMap<>();
		float alphaReference;
		int blendSource = 1;
		int blendDestination;
		final Map<Long, Integer> texEnv = new HashMap<>();
		final int[] viewport = new int[4];
		final Set<Integer> enabled = new HashSet<>();
		final Map<Integer, Integer> pixelStore = new HashMap<>();
		int matrixMode = MODELVIEW;
		final ArrayDeque<float[]> modelview = newStack();
		final ArrayDeque<float[]> projection = newStack();
		final ArrayDeque<float[]>[] textureMatrices;
		int activeUnit;
		int primitiveMode = -1;
		long primitivesDrawn;
		long verticesDrawn;
		final float[][] texCoords = new float[MAX_TEXTURE_UNITS][4];
		int colour = -1;
		final float[] normal = {0, 0, 1};
		final Map<Long, float[]> texGen = new HashMap<>();
		int nextList = 1;
		final Map<Integer, List<Runnable>> lists = new HashMap<>();
		List<Runnable> compiling;
		int compilingList;
		int compileMode;
		int listDepth;
		int nextBuffer = 1;
		final Map<Integer, GlBuffer> buffers = new HashMap<>();
		final Map<Integer, Integer> boundBuffers = new HashMap<>();
		int nextTexture = 1;
		final Map<Integer, GlTexture> textures = new HashMap<>();
		final Map<Integer, GlTexture> defaultTextures = new HashMap<>();
		final Map<Long, Integer> boundTextures = new HashMap<>();
		int nextRenderbuffer = 1;
		final Map<Integer, int[]> renderbuffers = new HashMap<>();
		int boundRenderbuffer;
		/** The attachments of each frame buffer object; 0 is the window's, which has none. */
		final Map<Integer, Map<Integer, Attachment>> framebuffers = new HashMap<>(Map.of(0, new HashMap<>()));
		int nextFramebuffer = 1;
		int drawFramebuffer;
		int readFramebuffer;
		int drawBuffer = 1029;
		/** The attachments of the frame buffer bound for drawing. */
		Map<Integer, Attachment> attachments = framebuffers.get(0);
		int nextObject = 1;
		final Map<Integer, GlShader> shaders = new HashMap<>();
		final Map<Integer, GlProgram> programs = new HashMap<>();
		int currentProgram;
		int nextArbProgram = 1;
		final Map<Integer, String> arbPrograms = new HashMap<>();
		final Map<Integer, Integer> boundArbPrograms = new HashMap<>();
		int programErrorPosition = -1;
		int windowWidth;
		int windowHeight;
		int[] window;

		@SuppressWarnings("unchecked")
		Context(Canvas canvas, int depthBits, int stencilBits, int options) {
			synchronized (Context.class) {
				this.handle = nextHandle++;
			}
			this.canvas = canvas;
			this.depthBits = depthBits;
			this.stencilBits = stencilBits;
			this.options = options;
			this.textureMatrices = new ArrayDeque[MAX_TEXTURE_UNITS];
			for (int i = 0; i < MAX_TEXTURE_UNITS; i++) {
				this.textureMatrices[i] = newStack();
			}
			this.pixelStore.put(UNPACK_ALIGNMENT, 4);
			this.pixelStore.put(3333, 4);
			// The window's colour buffer keeps the canvas size at init (at least 1 by 1), and
			// later resizing does not change it, where OpenGL's window buffer follows the window.
			this.windowWidth = Math.max(canvas.getWidth(), 1);
			this.windowHeight = Math.max(canvas.getHeight(), 1);
			this.window = new int[this.windowWidth * this.windowHeight];
			this.viewport[2] = this.windowWidth;
			this.viewport[3] = this.windowHeight;
		}

		private static ArrayDeque<float[]> newStack() {
			ArrayDeque<float[]> stack = new ArrayDeque<>();
			stack.push(IDENTITY.clone());
			return stack;
		}

		ArrayDeque<float[]> stack() {
			return this.matrixMode == PROJECTION ? this.projection
					: this.matrixMode == TEXTURE ? this.textureMatrices[this.activeUnit] : this.modelview;
		}

		float[] matrix() {
			return this.stack().peek();
		}

		/** Keeps the first error, as glGetError would report it. */
		void error(int code) {
			if (this.errorCode == 0) {
				this.errorCode = code;
			}
		}

		/** Shows the window's colour buffer in the canvas, bottom row first as OpenGL stores it. */
		void show() {
			if (!this.canvas.isDisplayable()) {
				return;
			}
			BufferedImage image = new BufferedImage(this.windowWidth, this.windowHeight, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < this.windowHeight; y++) {
				image.setRGB(0, this.windowHeight - 1 - y, this.windowWidth, 1, this.window, y * this.windowWidth, this.windowWidth);
			}
			Graphics graphics = this.canvas.getGraphics();
			if (graphics != null) {
				try {
					graphics.drawImage(image, 0, 0, null);
				} finally {
					graphics.dispose();
				}
			}
		}
	}

	static final class GlBuffer {
		ByteBuffer bytes = ByteBuffer.allocate(0);
		long address;
		int usage;
		boolean mapped;

		void allocate(int size, int usage) {
			if (this.address != 0L) {
				AddressSpace.release(this.address);
			}
			// A size of 0 still gets one byte here, so a sub-data write of size 1 at offset 0
			// passes check, where OpenGL gives INVALID_VALUE.
			this.bytes = ByteBuffer.allocateDirect(Math.max(size, 1)).order(ByteOrder.nativeOrder());
			this.address = AddressSpace.register(this.bytes);
			this.usage = usage;
			this.mapped = false;
		}

		boolean check(int offset, int size) {
			if (offset < 0 || size < 0 || offset + size > this.bytes.capacity() || this.mapped) {
				gl().error(this.mapped ? INVALID_OPERATION : INVALID_VALUE);
				return false;
			}
			return true;
		}
	}

	static final class GlTexture {
		final int target;
		final Map<Integer, Integer> parameters = new HashMap<>();
		final Map<Long, Level> levels = new HashMap<>();

		GlTexture(int target) {
			this.target = target;
		}
	}

	static final class Attachment {
		final int renderbuffer;
		final int texture;
		final int target;
		final int level;

		Attachment(int renderbuffer, int texture, int target, int level) {
			this.renderbuffer = renderbuffer;
			this.texture = texture;
			this.target = target;
			this.level = level;
		}
	}

	static final class GlShader {
		final int type;
		String source;
		boolean compiled;
		boolean deleted;
		String log = "";

		GlShader(int type) {
			this.type = type;
		}
	}

	static final class GlProgram {
		final List<Integer> shaders = new ArrayList<>();
		final Map<Integer, float[]> uniforms = new HashMap<>();
		final List<String> uniformNames = new ArrayList<>();
		boolean linked;
		boolean deleted;
		String log = "";
	}

	/** The pixels given to an upload: bytes, ints or floats, from an offset. */
	static final class Source {
		final byte[] bytes;
		final int[] ints;
		final float[] floats;
		final int offset;

		Source(byte[] bytes, int offset) {
			this(bytes, null, null, offset);
		}

		Source(int[] ints, int offset) {
			this(null, ints, null, offset);
		}

		Source(float[] floats, int offset) {
			this(null, null, floats, offset);
		}

		private Source(byte[] bytes, int[] ints, float[] floats, int offset) {
			this.bytes = bytes;
			this.ints = ints;
			this.floats = floats;
			this.offset = offset;
		}

		/** Component i (from offset) scaled to 0..255. */
		int component(int i) {
			if (this.bytes != null) {
				return this.bytes[this.offset + i] & 0xff;
			}
			return Math.round(Math.max(0.0f, Math.min(this.floats[this.offset + i], 1.0f)) * 255.0f);
		}
	}

	/** One image of a texture: its texels as 0xAARRGGBB, rows from the bottom as OpenGL counts them. */
	static final class Level {
		final int width;
		final int height;
		final int depth;
		final int internalFormat;
		final int[] texels;
		byte[] compressed;

		Level(int width, int height, int depth, int internalFormat) {
			this.width = Math.max(width, 0);
			this.height = Math.max(height, 0);
			this.depth = Math.max(depth, 1);
			this.internalFormat = internalFormat;
			this.texels = new int[this.width * this.height * this.depth];
		}

		boolean contains(int x, int y, int z, int width, int height, int depth) {
			if (x < 0 || y < 0 || z < 0 || width < 0 || height < 0 || x + width > this.width || y + height > this.height
					|| z + depth > this.depth) {
				gl().error(INVALID_VALUE);
				return false;
			}
			return true;
		}

		/** Components a pixel of the format has. */
		private static int components(int format) {
			switch (format) {
			case FORMAT_RGBA:
			case FORMAT_BGRA:
				return 4;
			case 6407: // RGB
			case 32992: // BGR
				return 3;
			case 6410: // LUMINANCE_ALPHA
				return 2;
			default: // RED, ALPHA, LUMINANCE
				return 1;
			}
		}

		/** Stores a box of pixels, honouring the unpack row length, skips and alignment. */
		void unpack(int x, int y, int z, int width, int height, int depth, int format, int type, Source source) {
			Context gl = gl();
			int rowLength = gl.pixelStore.getOrDefault(UNPACK_ROW_LENGTH, 0);
			int skipRows = gl.pixelStore.getOrDefault(UNPACK_SKIP_ROWS, 0);
			int skipPixels = gl.pixelStore.getOrDefault(UNPACK_SKIP_PIXELS, 0);
			int alignment = gl.pixelStore.getOrDefault(UNPACK_ALIGNMENT, 4);
			int rowPixels = rowLength > 0 ? rowLength : width;
			int components = components(format);
			// The type argument is never read here: an int array is taken as one packed pixel per
			// int, and bytes or floats as one component each. OpenGL instead decodes the data by
			// type.
			boolean packed = source.ints != null;
			// A packed int holds a whole pixel; bytes and floats hold one component each.
			int rowUnits = packed ? rowPixels : rowPixels * components;
			if (source.bytes != null && alignment > 1) {
				rowUnits = (rowUnits + alignment - 1) / alignment * alignment;
			}
			int pixelUnits = packed ? 1 : components;
			for (int slice = 0; slice < depth; slice++) {
				for (int row = 0; row < height; row++) {
					for (int column = 0; column < width; column++) {
						int unit = ((slice * height + row + skipRows) * rowUnits) + (column + skipPixels) * pixelUnits;
						int argb;
						if (packed) {
							int value = source.ints[source.offset + unit];
							argb = format == FORMAT_RGBA ? swapRedBlue(value) : value;
						} else {
							argb = argb(format, source, unit);
						}
						this.texels[((z + slice) * this.height + y + row) * this.width + x + column] = argb;
					}
				}
			}
		}

		private static int argb(int format, Source source, int unit) {
			switch (format) {
			case FORMAT_RGBA:
				return source.component(unit + 3) << 24 | source.component(unit) << 16 | source.component(unit + 1) << 8
						| source.component(unit + 2);
			case FORMAT_BGRA:
				return source.component(unit + 3) << 24 | source.component(unit + 2) << 16 | source.component(unit + 1) << 8
						| source.component(unit);
			case 6407:
				return 0xff000000 | source.component(unit) << 16 | source.component(unit + 1) << 8 | source.component(unit + 2);
			case 32992:
				return 0xff000000 | source.component(unit + 2) << 16 | source.component(unit + 1) << 8 | source.component(unit);
			case 6410: {
				int l = source.component(unit);
				return source.component(unit + 1) << 24 | l << 16 | l << 8 | l;
			}
			case 6406: // ALPHA
				return source.component(unit) << 24;
			case 6403: // RED
				return 0xff000000 | source.component(unit) << 16;
			default: { // LUMINANCE
				int l = source.component(unit);
				return 0xff000000 | l << 16 | l << 8 | l;
			}
			}
		}
	}
}
