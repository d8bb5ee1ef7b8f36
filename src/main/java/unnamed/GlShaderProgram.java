/*
 * Wraps one GLSL program for the jaggl OpenGL binding. The constructor builds vertex and fragment
 * source text by putting #define lines in front of files read through the RenderContext. The first
 * call to isVisible, isEnabled or isLoaded compiles, links, makes current and registers the
 * program. The many setter overrides then upload uniforms; those taking a NamedTypedDefinition
 * resolve its location through GlBinding, skip location -1 and check the declared type, and the
 * scalar and vector ones keep the last uploaded components in per-location maps so a repeated
 * identical value makes no GL call. halt and pulse release the GL objects through the context, and
 * finalize calls halt.
 */
package unnamed;

import jaggl.OpenGL;

import java.util.HashMap;
import java.util.Map;

public class GlShaderProgram extends ShaderProgram {
	/**
	 * Used by the link methods, the texture setters and halt/pulse, so those only work on an
	 * instance built by the three-argument constructor.
	 */
	RenderContext context;
	/**
	 * Full vertex text, define lines plus file contents; null when the node named no vertex file,
	 * and set to null after a successful link.
	 */
	String vertexSource;
	/**
	 * Fragment counterpart of vertexSource, with the same null rules.
	 */
	String fragmentSource;
	/**
	 * Supplies this program's index and the uniform definitions that are told about it during
	 * linking; set only by the three-argument constructor.
	 */
	ShaderProgramState registry;
	/**
	 * GL object names, where 0 means none; halt and pulse act only while programId is nonzero.
	 */
	int programId = 0;
	int vertexShaderId = 0;
	int fragmentShaderId = 0;
	/**
	 * Set only after compile, link and registration have all succeeded; once true, every link
	 * method returns true at once.
	 */
	boolean linked = false;

	/**
	 * Passed to glCreateShader as a shader type; the link methods pass the same value as a literal
	 * rather than reading this field.
	 */
	static final int VERTEX_SHADER = 0x8B31;

	static final int FRAGMENT_SHADER = 0x8B30;

	/**
	 * Out-slot shared by every instance for the compile and link status queries; only element 0 is
	 * read, right after each query, and 0 there is treated as failure.
	 */
	static final int[] linkStatus = new int[2];
	/**
	 * Shared scratch that the matrix setters hand to RenderContext3 conversions; 16 floats covers
	 * the largest upload, four vec4s, while the vec3 uploads use 9 and the vec2 uploads 8.
	 */
	static final float[] matrixBuffer = new float[16];

	static final int slotCount = 13;
	int[] uniformLocations = new int[slotCount];
	// Last values uploaded per uniform location, used to skip redundant uploads
	final Map valuesX = new HashMap();
	/**
	 * Keyed by boxed location: scalar setters use X only, two-component setters X and Y,
	 * four-component setters X through W. All setters share these maps, so a scalar and a vector
	 * setter on one location compare against the same X entry.
	 */
	final Map valuesY = new HashMap();
	final Map valuesZ = new HashMap();
	final Map valuesW = new HashMap();
	/**
	 * Last unit written to each sampler location by drawSprite and drawModel.
	 */
	final Map textureUnits = new HashMap();

	@Override
	void setMask(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant52;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform4fv(location, 4, matrix.toMatrix4(matrixBuffer), 0);
		}
	}

	@Override
	void applyMaterial(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant64;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform2fv(location, 4, matrix.toVector2(matrixBuffer), 0);
		}
	}

	@Override
	void setOpacity(NamedTypedDefinition uniform, float value) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != value) {
			valuesX.put(location, value);
			if (uniform.getType((byte)0) == ClientUtil.constant82 || uniform.getType((byte)0) == ClientUtil.constant54) {
				OpenGL.glUniform1f(location, value);
				return;
			}
			throw new UniformException(uniform, "");
		}
	}

	@Override
	void setBackground(int location, float x, float y, float z) {
		OpenGL.glUniform3f(location, x, y, z);
	}

	@Override
	void setLighting(NamedTypedDefinition uniform, float x, float y, float z) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		// The null checks come first so that the || short-circuit keeps the Float casts below from
		// unboxing a missing entry.
		if (valuesX.get(location) == null || valuesY.get(location) == null || valuesZ.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y ||
		    ((Float)valuesZ.get(Integer.valueOf(location))).floatValue() != z) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			valuesZ.put(location, z);
			if (uniform.getType((byte)0) != ClientUtil.constant39) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform3f(location, x, y, z);
		}
	}

	/**
	 * The two-argument constructor does not store context. This one stores it along with the
	 * registry, and isVisible needs both.
	 */
	GlShaderProgram(RenderContext context, ShaderProgramState registry, TreeNode node) {
		this(context, node);
		this.registry = registry;
		this.context = context;
	}

	@Override
	void setAlphaState(int location, RenderContext3 matrix) {
		OpenGL.glUniform4fv(location, 4, matrix.toMatrix4(matrixBuffer), 0);
	}

	@Override
	void setViewport(int location, float x, float y, float z, float w) {
		OpenGL.glUniform4f(location, x, y, z, w);
	}

	@Override
	void setCursor(int location, RenderContext3 matrix) {
		// Uploads a 3x3 matrix as three vec3s, 9 floats, from toMatrix3; setDepthMode, setCullMode
		// and bindTexture do exactly the same.
		OpenGL.glUniform3fv(location, 3, matrix.toMatrix3(matrixBuffer), 0);
	}

	@Override
	void setDepthMode(int location, RenderContext3 matrix) {
		OpenGL.glUniform3fv(location, 3, matrix.toMatrix3(matrixBuffer), 0);
	}

	@Override
	void setCullMode(int location, RenderContext3 matrix) {
		OpenGL.glUniform3fv(location, 3, matrix.toMatrix3(matrixBuffer), 0);
	}

	@Override
	void bindBuffer(int location, RenderContext3 matrix) {
		// Raw-location vec2 upload of 8 floats; setFillMode, setBlend and setRenderMode do the
		// same.
		OpenGL.glUniform2fv(location, 4, matrix.toVector2(matrixBuffer), 0);
	}

	@Override
	void setShader(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant64;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform2fv(location, 4, matrix.toVector2(matrixBuffer), 0);
		}
	}

	@Override
	void readPixels(NamedTypedDefinition uniform, float[] values, int count) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		OpenGL.glUniform4fv(location, count, values, 0);
	}

	/**
	 * Returns a new shader name, or 0 when source is null or compilation fails, in which case the
	 * failed shader is deleted first. name is not read.
	 */
	int compileShader(int type, String source, String name) {
		if (source == null) {
			return 0;
		}
		int shader = OpenGL.glCreateShader(type);
		OpenGL.glShaderSource(shader, source);
		OpenGL.glCompileShader(shader);
		// The status is written into the shared linkStatus[0], and the code treats 0 as a failed
		// compile.
		OpenGL.glGetShaderiv(shader, 0x8B81, linkStatus, 0);
		if (linkStatus[0] == 0) {
			OpenGL.glDeleteShader(shader);
			shader = 0;
		}
		return shader;
	}

	/**
	 * Same steps and result as compileShader.
	 */
	int compileShaderB(int type, String source, String name) {
		if (source == null) {
			return 0;
		}
		int shader = OpenGL.glCreateShader(type);
		OpenGL.glShaderSource(shader, source);
		OpenGL.glCompileShader(shader);
		OpenGL.glGetShaderiv(shader, 0x8B81, linkStatus, 0);
		if (linkStatus[0] == 0) {
			OpenGL.glDeleteShader(shader);
			shader = 0;
		}
		return shader;
	}

	/**
	 * Same steps and result as compileShader.
	 */
	int createShader(int type, String source, String name) {
		if (source == null) {
			return 0;
		}
		int shader = OpenGL.glCreateShader(type);
		OpenGL.glShaderSource(shader, source);
		OpenGL.glCompileShader(shader);
		OpenGL.glGetShaderiv(shader, 0x8B81, linkStatus, 0);
		if (linkStatus[0] == 0) {
			OpenGL.glDeleteShader(shader);
			shader = 0;
		}
		return shader;
	}

	@Override
	void setBackground(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant52;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform4fv(location, 4, matrix.toMatrix4(matrixBuffer), 0);
		}
	}

	@Override
	void setStroke(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant52;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform4fv(location, 4, matrix.toMatrix4(matrixBuffer), 0);
		}
	}

	@Override
	void strokeRect(NamedTypedDefinition uniform, float x, float y, float z, float w) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null || valuesZ.get(location) == null ||
		    this.valuesW.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y ||
		    ((Float)valuesZ.get(Integer.valueOf(location))).floatValue() != z ||
		    ((Float)this.valuesW.get(Integer.valueOf(location))).floatValue() != w) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			valuesZ.put(location, z);
			this.valuesW.put(location, w);
			if (uniform.getType((byte)0) != ClientUtil.constant12) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform4f(location, x, y, z, w);
		}
	}

	@Override
	void drawBatch(int location, int unit, ActionHandler texture) {
		context.setActiveTextureUnit(unit);
		context.bindUnitTexture(texture);
		OpenGL.glUniform1i(location, unit);
	}

	@Override
	void transformVertices(NamedTypedDefinition uniform, float[] values, int count) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		OpenGL.glUniform4fv(location, count, values, 0);
	}

	@Override
	void setScale(NamedTypedDefinition uniform, float value) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != value) {
			valuesX.put(location, value);
			if (uniform.getType((byte)0) == ClientUtil.constant82 || uniform.getType((byte)0) == ClientUtil.constant54) {
				OpenGL.glUniform1f(location, value);
				return;
			}
			throw new UniformException(uniform, "");
		}
	}

	@Override
	void bindSampler(int location, RenderContext3 matrix) {
		OpenGL.glUniform4fv(location, 4, matrix.toMatrix4(matrixBuffer), 0);
	}

	@Override
	void drawSprite(NamedTypedDefinition uniform, int unit, ActionHandler texture) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (texture == null) {
			texture = context.defaultTexture;
		}
		if (unit < context.unitCount) {
			context.setActiveTextureUnit(unit);
			context.bindUnitTexture(texture);
		} else {
			OpenGL.glActiveTexture(0x84C0 + unit);
			OpenGL.glBindTexture(((GlTexture)texture).target, ((GlTexture)texture).textureId);
		}
		// The sampler cache is checked only after binding, so the texture bind always happens even
		// when the sampler already holds this unit.
		if (textureUnits.get(location) == null || ((Integer)textureUnits.get(Integer.valueOf(location))).intValue() != unit) {
			textureUnits.put(location, unit);
			OpenGL.glUniform1i(location, unit);
		}
	}

	@Override
	void bindTexture(int location, RenderContext3 matrix) {
		OpenGL.glUniform3fv(location, 3, matrix.toMatrix3(matrixBuffer), 0);
	}

	@Override
	void setColorTint(NamedTypedDefinition uniform, float x, float y, float z) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null || valuesZ.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y ||
		    ((Float)valuesZ.get(Integer.valueOf(location))).floatValue() != z) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			valuesZ.put(location, z);
			if (uniform.getType((byte)0) != ClientUtil.constant39) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform3f(location, x, y, z);
		}
	}

	@Override
	void translate(NamedTypedDefinition uniform, float x, float y) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			if (uniform.getType((byte)0) != ClientUtil.constant47) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform2f(location, x, y);
		}
	}

	@Override
	void drawIndexed(int location, int unit, ActionHandler texture) {
		context.setActiveTextureUnit(unit);
		context.bindUnitTexture(texture);
		OpenGL.glUniform1i(location, unit);
	}

	@Override
	void setPattern(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant52;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform4fv(location, 4, matrix.toMatrix4(matrixBuffer), 0);
		}
	}

	@Override
	void setGradient(NamedTypedDefinition uniform, float x, float y, float z) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null || valuesZ.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y ||
		    ((Float)valuesZ.get(Integer.valueOf(location))).floatValue() != z) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			valuesZ.put(location, z);
			if (uniform.getType((byte)0) != ClientUtil.constant39) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform3f(location, x, y, z);
		}
	}

	@Override
	void setFillMode(int location, RenderContext3 matrix) {
		OpenGL.glUniform2fv(location, 4, matrix.toVector2(matrixBuffer), 0);
	}

	@Override
	void drawRoundRect(int location, float x, float y, float z, float w) {
		OpenGL.glUniform4f(location, x, y, z, w);
	}

	@Override
	void setAmbient(int location, float x, float y, float z) {
		OpenGL.glUniform3f(location, x, y, z);
	}

	@Override
	void drawRectInt(int location, float x, float y, float z, float w) {
		OpenGL.glUniform4f(location, x, y, z, w);
	}

	@Override
	void fillRect(NamedTypedDefinition uniform, float x, float y, float z, float w) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null || valuesZ.get(location) == null ||
		    this.valuesW.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y ||
		    ((Float)valuesZ.get(Integer.valueOf(location))).floatValue() != z ||
		    ((Float)this.valuesW.get(Integer.valueOf(location))).floatValue() != w) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			valuesZ.put(location, z);
			this.valuesW.put(location, w);
			if (uniform.getType((byte)0) != ClientUtil.constant12) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform4f(location, x, y, z, w);
		}
	}

	@Override
	public boolean isVisible() {
		if (linked) {
			return true;
		}
		// Cleared before any GL work, so even a failed attempt leaves the context with no recorded
		// active program.
		context.activeProgram = null;
		// Both stages are required: a null source gives 0 here and makes the whole call fail.
		vertexShaderId = compileShader(0x8B31, vertexSource, sourceText);
		fragmentShaderId = compileShader(0x8B30, fragmentSource, info);
		// Only a surviving stage is deleted here, because compileShader already deleted the one
		// that failed.
		if (vertexShaderId == 0 || fragmentShaderId == 0) {
			if (vertexShaderId != 0) {
				OpenGL.glDeleteShader(vertexShaderId);
			}
			if (fragmentShaderId != 0) {
				OpenGL.glDeleteShader(fragmentShaderId);
			}
			return false;
		}
		programId = OpenGL.glCreateProgram();
		// The zero cases returned above, so both shaders are attached at this point.
		if (vertexShaderId != 0) {
			OpenGL.glAttachShader(programId, vertexShaderId);
		}
		if (fragmentShaderId != 0) {
			OpenGL.glAttachShader(programId, fragmentShaderId);
		}
		OpenGL.glLinkProgram(programId);
		OpenGL.glGetProgramiv(programId, 0x8B82, linkStatus, 0);
		// On link failure everything created in this call is detached, deleted and zeroed. The
		// sources are kept, so a later call can try again.
		if (linkStatus[0] == 0) {
			if (vertexShaderId != 0) {
				OpenGL.glDetachShader(programId, vertexShaderId);
				OpenGL.glDeleteShader(vertexShaderId);
			}
			if (fragmentShaderId != 0) {
				OpenGL.glDetachShader(programId, fragmentShaderId);
				OpenGL.glDeleteShader(fragmentShaderId);
			}
			OpenGL.glDeleteProgram(programId);
			programId = 0;
			vertexShaderId = 0;
			fragmentShaderId = 0;
			return false;
		}
		// The program is made current before registration, so it stays bound even when the index
		// lookup below fails.
		OpenGL.glUseProgram(programId);
		int index = -1;
		// Searches the registry's children for this exact object by identity; the position found
		// is the index passed to every definition.
		for (int i = 0; i < registry.getChildCount((byte)66); i++) {
			if (registry.getChildAt(i, -1482155313) == this) {
				index = i;
				break;
			}
		}
		// Not found in the registry: returns false with linked left false.
		if (index == -1) {
			return false;
		}
		// Each non-null definition in both registry lists is told this program's index; null
		// entries are skipped.
		for (int i = 0; i < registry.getInnerCount(2011488622); i++) {
			NamedTypedDefinition uniform = registry.lookupModelByIndex(i, (byte)18);
			if (uniform != null) {
				uniform.hasFlagFor(index);
			}
		}
		for (int i = 0; i < registry.getChildCountAt(1708805733); i++) {
			NamedTypedDefinition uniform = registry.getModelAt(i, (short)334);
			if (uniform != null) {
				uniform.hasFlagFor(index);
			}
		}
		// The sources are released only here, after success, and linked then makes every later
		// call return at once.
		vertexSource = null;
		fragmentSource = null;
		linked = true;
		return true;
	}

	@Override
	public boolean isEnabled() {
		if (linked) {
			return true;
		}
		// Same compile, link and registration sequence as isVisible.
		context.activeProgram = null;
		vertexShaderId = compileShader(0x8B31, vertexSource, sourceText);
		fragmentShaderId = compileShader(0x8B30, fragmentSource, info);
		if (vertexShaderId == 0 || fragmentShaderId == 0) {
			if (vertexShaderId != 0) {
				OpenGL.glDeleteShader(vertexShaderId);
			}
			if (fragmentShaderId != 0) {
				OpenGL.glDeleteShader(fragmentShaderId);
			}
			return false;
		}
		programId = OpenGL.glCreateProgram();
		if (vertexShaderId != 0) {
			OpenGL.glAttachShader(programId, vertexShaderId);
		}
		if (fragmentShaderId != 0) {
			OpenGL.glAttachShader(programId, fragmentShaderId);
		}
		OpenGL.glLinkProgram(programId);
		OpenGL.glGetProgramiv(programId, 0x8B82, linkStatus, 0);
		if (linkStatus[0] == 0) {
			if (vertexShaderId != 0) {
				OpenGL.glDetachShader(programId, vertexShaderId);
				OpenGL.glDeleteShader(vertexShaderId);
			}
			if (fragmentShaderId != 0) {
				OpenGL.glDetachShader(programId, fragmentShaderId);
				OpenGL.glDeleteShader(fragmentShaderId);
			}
			OpenGL.glDeleteProgram(programId);
			programId = 0;
			vertexShaderId = 0;
			fragmentShaderId = 0;
			return false;
		}
		OpenGL.glUseProgram(programId);
		int index = -1;
		for (int i = 0; i < registry.getChildCount((byte)125); i++) {
			if (registry.getChildAt(i, -127298277) == this) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			return false;
		}
		for (int i = 0; i < registry.getInnerCount(1992619269); i++) {
			NamedTypedDefinition uniform = registry.lookupModelByIndex(i, (byte)-15);
			if (uniform != null) {
				uniform.hasFlagFor(index);
			}
		}
		for (int i = 0; i < registry.getChildCountAt(1708805733); i++) {
			NamedTypedDefinition uniform = registry.getModelAt(i, (short)334);
			if (uniform != null) {
				uniform.hasFlagFor(index);
			}
		}
		vertexSource = null;
		fragmentSource = null;
		linked = true;
		return true;
	}

	@Override
	public boolean isLoaded() {
		if (linked) {
			return true;
		}
		// Same compile, link and registration sequence as isVisible.
		context.activeProgram = null;
		vertexShaderId = compileShader(0x8B31, vertexSource, sourceText);
		fragmentShaderId = compileShader(0x8B30, fragmentSource, info);
		if (vertexShaderId == 0 || fragmentShaderId == 0) {
			if (vertexShaderId != 0) {
				OpenGL.glDeleteShader(vertexShaderId);
			}
			if (fragmentShaderId != 0) {
				OpenGL.glDeleteShader(fragmentShaderId);
			}
			return false;
		}
		programId = OpenGL.glCreateProgram();
		if (vertexShaderId != 0) {
			OpenGL.glAttachShader(programId, vertexShaderId);
		}
		if (fragmentShaderId != 0) {
			OpenGL.glAttachShader(programId, fragmentShaderId);
		}
		OpenGL.glLinkProgram(programId);
		OpenGL.glGetProgramiv(programId, 0x8B82, linkStatus, 0);
		if (linkStatus[0] == 0) {
			if (vertexShaderId != 0) {
				OpenGL.glDetachShader(programId, vertexShaderId);
				OpenGL.glDeleteShader(vertexShaderId);
			}
			if (fragmentShaderId != 0) {
				OpenGL.glDetachShader(programId, fragmentShaderId);
				OpenGL.glDeleteShader(fragmentShaderId);
			}
			OpenGL.glDeleteProgram(programId);
			programId = 0;
			vertexShaderId = 0;
			fragmentShaderId = 0;
			return false;
		}
		OpenGL.glUseProgram(programId);
		int index = -1;
		for (int i = 0; i < registry.getChildCount((byte)61); i++) {
			if (registry.getChildAt(i, -1235148301) == this) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			return false;
		}
		for (int i = 0; i < registry.getInnerCount(2086292412); i++) {
			NamedTypedDefinition uniform = registry.lookupModelByIndex(i, (byte)24);
			if (uniform != null) {
				uniform.hasFlagFor(index);
			}
		}
		for (int i = 0; i < registry.getChildCountAt(1708805733); i++) {
			NamedTypedDefinition uniform = registry.getModelAt(i, (short)334);
			if (uniform != null) {
				uniform.hasFlagFor(index);
			}
		}
		vertexSource = null;
		fragmentSource = null;
		linked = true;
		return true;
	}

	/**
	 * Builds both shader sources from node without compiling anything. node.name becomes label.
	 * node.label names the vertex file and node.children holds its define pairs; node.tooltip and
	 * node.extraChildren do the same for the fragment stage. A missing file name leaves that
	 * source null, which later makes linking fail. context is only used here to read files.
	 */
	GlShaderProgram(RenderContext context, TreeNode node) {
		this.label = node.name;
		StringBuilder builder = new StringBuilder();
		if (node.label != null) {
			this.sourceText = node.label;
			if (node.children != null) {
				StringPair[] defines = node.children;
				for (int i = 0; i < defines.length; i++) {
					StringPair define = defines[i];
					// Each pair becomes one line, so key LIGHTS with value 4 gives #define LIGHTS
					// 4 followed by a newline, and all defines come before the file text.
					builder.append((new StringBuilder()).append("#define ").append(define.key).append(" ").append(define.value).append('\n').toString());
				}
			}
			// The bytes from readSource become text through new String, so the platform default
			// charset applies.
			builder.append(new String(context.readSource(this.sourceText)));
			this.vertexSource = builder.toString();
		}
		if (node.tooltip != null) {
			this.info = node.tooltip;
			// The builder is reused, so it is emptied before the fragment text is assembled.
			builder.setLength(0);
			if (node.extraChildren != null) {
				StringPair[] defines = node.extraChildren;
				for (int i = 0; i < defines.length; i++) {
					StringPair define = defines[i];
					builder.append((new StringBuilder()).append("#define ").append(define.key).append(" ").append(define.value).append('\n').toString());
				}
			}
			builder.append(new String(context.readSource(this.info)));
			this.fragmentSource = builder.toString();
		}
		ArrayUtil.fill(uniformLocations, 0, uniformLocations.length, -1);
	}

	@Override
	void setFog(int location, float x, float y, float z) {
		OpenGL.glUniform3f(location, x, y, z);
	}

	@Override
	void setSize(NamedTypedDefinition uniform, float x, float y) {
		// Same cached vec2 rule as translate; the two methods share X and Y entries per location.
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			if (uniform.getType((byte)0) != ClientUtil.constant47) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform2f(location, x, y);
		}
	}

	@Override
	void fillVertexBuffer(int location, float[] values, int count) {
		// Raw-location array upload of count vec4s from index 0, with no -1 check; uploadVertices
		// and writeIndices are the same.
		OpenGL.glUniform4fv(location, count, values, 0);
	}

	@Override
	void setClipRect(NamedTypedDefinition uniform, float x, float y, float z, float w) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null || valuesZ.get(location) == null ||
		    this.valuesW.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y ||
		    ((Float)valuesZ.get(Integer.valueOf(location))).floatValue() != z ||
		    ((Float)this.valuesW.get(Integer.valueOf(location))).floatValue() != w) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			valuesZ.put(location, z);
			this.valuesW.put(location, w);
			if (uniform.getType((byte)0) != ClientUtil.constant12) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform4f(location, x, y, z, w);
		}
	}

	@Override
	public void halt() {
		if (programId != 0) {
			context.deleteProgram(programId);
			if (vertexShaderId != 0) {
				context.deleteShader(vertexShaderId);
			}
			if (fragmentShaderId != 0) {
				context.deleteShader(fragmentShaderId);
			}
			programId = 0;
			vertexShaderId = 0;
			fragmentShaderId = 0;
		}
	}

	@Override
	public void pulse() {
		if (programId != 0) {
			context.deleteProgram(programId);
			if (vertexShaderId != 0) {
				context.deleteShader(vertexShaderId);
			}
			if (fragmentShaderId != 0) {
				context.deleteShader(fragmentShaderId);
			}
			programId = 0;
			vertexShaderId = 0;
			fragmentShaderId = 0;
		}
	}

	void cleanup() {
		halt();
	}

	@Override
	protected void finalize() {
		halt();
	}

	@Override
	void drawGlyph(int location, float x, float y, float z, float w) {
		OpenGL.glUniform4f(location, x, y, z, w);
	}

	@Override
	void setPaint(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant64;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform2fv(location, 4, matrix.toVector2(matrixBuffer), 0);
		}
	}

	@Override
	void writeColors(NamedTypedDefinition uniform, float[] values, int count) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		OpenGL.glUniform4fv(location, count, values, 0);
	}

	@Override
	void setBlend(int location, RenderContext3 matrix) {
		OpenGL.glUniform2fv(location, 4, matrix.toVector2(matrixBuffer), 0);
	}

	@Override
	void setWidth(NamedTypedDefinition uniform, float value) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != value) {
			valuesX.put(location, value);
			if (uniform.getType((byte)0) == ClientUtil.constant82 || uniform.getType((byte)0) == ClientUtil.constant54) {
				OpenGL.glUniform1f(location, value);
				return;
			}
			throw new UniformException(uniform, "");
		}
	}

	@Override
	void setFont(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant64;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform2fv(location, 4, matrix.toVector2(matrixBuffer), 0);
		}
	}

	@Override
	void drawModel(NamedTypedDefinition uniform, int unit, ActionHandler texture) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (texture == null) {
			texture = context.defaultTexture;
		}
		if (unit < context.unitCount) {
			context.setActiveTextureUnit(unit);
			context.bindUnitTexture(texture);
		} else {
			OpenGL.glActiveTexture(0x84C0 + unit);
			OpenGL.glBindTexture(((GlTexture)texture).target, ((GlTexture)texture).textureId);
		}
		if (textureUnits.get(location) == null || ((Integer)textureUnits.get(Integer.valueOf(location))).intValue() != unit) {
			textureUnits.put(location, unit);
			OpenGL.glUniform1i(location, unit);
		}
	}

	@Override
	void setSurface(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant52;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform4fv(location, 4, matrix.toMatrix4(matrixBuffer), 0);
		}
	}

	@Override
	void setFilter(NamedTypedDefinition uniform, RenderContext3 matrix) {
		assert uniform.getType((byte)0) == ClientUtil.constant52;
		int location = ((GlBinding)uniform).getLocation();
		if (location != -1) {
			OpenGL.glUniform4fv(location, 4, matrix.toMatrix4(matrixBuffer), 0);
		}
	}

	/**
	 * Same steps and result as compileShader.
	 */
	int compileShaderE(int type, String source, String name) {
		if (source == null) {
			return 0;
		}
		int shader = OpenGL.glCreateShader(type);
		OpenGL.glShaderSource(shader, source);
		OpenGL.glCompileShader(shader);
		OpenGL.glGetShaderiv(shader, 0x8B81, linkStatus, 0);
		if (linkStatus[0] == 0) {
			OpenGL.glDeleteShader(shader);
			shader = 0;
		}
		return shader;
	}

	@Override
	void uploadVertices(int location, float[] values, int count) {
		OpenGL.glUniform4fv(location, count, values, 0);
	}

	@Override
	void setRenderMode(int location, RenderContext3 matrix) {
		OpenGL.glUniform2fv(location, 4, matrix.toVector2(matrixBuffer), 0);
	}

	/**
	 * Same steps and result as compileShader.
	 */
	int compileShaderD(int type, String source, String name) {
		if (source == null) {
			return 0;
		}
		int shader = OpenGL.glCreateShader(type);
		OpenGL.glShaderSource(shader, source);
		OpenGL.glCompileShader(shader);
		OpenGL.glGetShaderiv(shader, 0x8B81, linkStatus, 0);
		if (linkStatus[0] == 0) {
			OpenGL.glDeleteShader(shader);
			shader = 0;
		}
		return shader;
	}

	@Override
	void writeIndices(int location, float[] values, int count) {
		OpenGL.glUniform4fv(location, count, values, 0);
	}

	@Override
	void rotate(NamedTypedDefinition uniform, float x, float y, float z) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null || valuesZ.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y ||
		    ((Float)valuesZ.get(Integer.valueOf(location))).floatValue() != z) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			valuesZ.put(location, z);
			if (uniform.getType((byte)0) != ClientUtil.constant39) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform3f(location, x, y, z);
		}
	}

	@Override
	void setTransform(NamedTypedDefinition uniform, float x, float y, float z) {
		int location = ((GlBinding)uniform).getLocation();
		if (location == -1) {
			return;
		}
		if (valuesX.get(location) == null || valuesY.get(location) == null || valuesZ.get(location) == null ||
		    ((Float)valuesX.get(Integer.valueOf(location))).floatValue() != x ||
		    ((Float)valuesY.get(Integer.valueOf(location))).floatValue() != y ||
		    ((Float)valuesZ.get(Integer.valueOf(location))).floatValue() != z) {
			valuesX.put(location, x);
			valuesY.put(location, y);
			valuesZ.put(location, z);
			if (uniform.getType((byte)0) != ClientUtil.constant39) {
				throw new UniformException(uniform, "");
			}
			OpenGL.glUniform3f(location, x, y, z);
		}
	}

}
