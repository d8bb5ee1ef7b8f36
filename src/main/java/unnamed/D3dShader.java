/*
 * Keeps a Direct3D vertex and pixel shader pair together with CPU-side copies of their float4
 * constant registers. The constructors turn two strings of a TreeNode into bytecode through the
 * renderer and register the shader. The first call to isVisible, isEnabled or isLoaded creates the
 * device shaders and sizes the two constant arrays from the parameters held in shaderList. The
 * setters then write into constants[0] for the vertex stage or constants[1] for the pixel stage,
 * at register times 4, and set the matching dirty flag, and uploadConstants pushes each dirty
 * array to the device through the renderer's native buffer. pulse and halt release the handles at
 * once, while releaseShaders and its twins hand them to the renderer with pushRelease.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public final class D3dShader extends ShaderProgram {
	/**
	 * Matches the index 1 that the setters use for the pixel entries of constants and dirty, which
	 * is also the stage packed callers put in the high 16 bits.
	 */
	static final int PIXEL_STAGE = 1;
	/**
	 * This buffer is static, so every instance shares it as the target passed to toFloats8 and
	 * toFloats16. Each result is copied into constants at once, and nothing keeps a reference to
	 * it.
	 */
	static final float[] matrixScratch = new float[16];
	static final int VERTEX_STAGE = 0;
	/**
	 * Holds one array per stage with 4 floats per register. Both entries stay null until an init
	 * method allocates them, so a setter called before then throws NullPointerException.
	 */
	final float[][] constants = new float[2][];
	/**
	 * Every writer sets its stage's flag and uploadConstants clears it, so a stage is sent to the
	 * device only after a change.
	 */
	final boolean[] dirty = new boolean[2];
	/**
	 * Assigned only by the three-argument constructor, after the delegated constructor has already
	 * run.
	 */
	D3dRenderer renderer;
	WidgetGroup shaderList;
	/**
	 * Set only after both arrays are allocated. Once true, the three init methods return at once
	 * without creating anything.
	 */
	boolean initialized = false;
	/**
	 * Holds a native device handle, where 0 means no shader exists for this stage, so every
	 * release path tests for 0 first.
	 */
	long vertexShader;
	long pixelShader;
	/**
	 * Stays null when the node had no source for that stage, and then no device shader is created
	 * for it.
	 */
	byte[] vertexBytecode;
	byte[] pixelBytecode;

	@Override
	void writeIndices(int packed, float[] source, int floatCount) {
		// packed: stage in the high 16 bits, constant register in the low 16 bits
		int stage = packed >> 16;
		// As an example, packed 0x10003 gives stage 1 and register 3, so floatCount floats land
		// from index 12. A stage other than 0 or 1, or a count that runs past the array end,
		// throws from the array access.
		System.arraycopy(source, 0, this.constants[stage],
				(packed & 0xFFFF) * 4, floatCount);
		this.dirty[stage] = true;
	}

	/**
	 * Writes one float into the x component of the parameter's register in each stage whose slot
	 * is not negative. The type check runs first, so a wrong type throws even when both slots are
	 * negative.
	 */
	@Override
	void setOpacity(NamedTypedDefinition definition, float value) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		// Accepts either of two uniform types. Any other type throws UniformException before
		// anything is written.
		if (definition.getType((byte) 0) != ClientUtil.constant82 && definition.getType((byte) 0) != ClientUtil.constant54)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			// Only the x component is written, and y, z and w keep whatever was there before.
			this.constants[0][vertexSlot * 4] = value;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			this.constants[1][pixelSlot * 4] = value;
			this.dirty[1] = true;
		}
	}

	/**
	 * Builds the shaders lazily and sizes the constant arrays. isEnabled and isLoaded run the same
	 * steps, so whichever of the three is called first does the work.
	 */
	@Override
	public boolean isVisible() {
		if (initialized)
			return true;
		// If the device call fails it leaves a handle of 0, which counts the same as having no
		// bytecode.
		vertexShader = vertexBytecode == null ? 0 : IDirect3DDevice.CreateVertexShader(renderer.device, vertexBytecode);
		pixelShader = pixelBytecode == null ? 0 : IDirect3DDevice.CreatePixelShader(renderer.device, pixelBytecode);
		// initialized stays false here, so a later call tries to create both shaders again.
		if (vertexShader == 0 && pixelShader == 0)
			return false;
		// Finds this shader's position among shaderList's children. It stays -1 if the shader is
		// not found there.
		int shaderIndex = -1;
		for (int i = 0; i < shaderList.getChildCount((byte) 23); i++) {
			if (shaderList.getChildAt(i, 129923788) == this) {
				shaderIndex = i;
				break;
			}
		}
		int firstCount = shaderList.getInnerCount(2076731539);
		int secondCount = shaderList.getChildCountAt(1708805733);
		for (int i = 0; i < firstCount; i++)
			shaderList.lookupModelByIndex(i, (byte) -115).hasFlagFor(shaderIndex);
		for (int i = 0; i < secondCount; i++)
			shaderList.getModelAt(i, (short) 334).hasFlagFor(shaderIndex);
		// These are register counts, that is float4 units, one for each stage.
		int maxVertex = 0, maxPixel = 0;
		// This shader's index into every parameter's offsetsA and offsetsB arrays.
		int slot = shaderList.indexOfChild(this, (byte) 72);
		// Treats the two collections as one sequence. Indices below firstCount come from the first
		// collection, and the rest come from the second at i - firstCount.
		for (int i = 0; i < firstCount + secondCount; i++) {
			ShaderParameter parameter = (ShaderParameter) (i < firstCount ? shaderList.lookupModelByIndex(i, (byte) 80) : shaderList.getModelAt(i - firstCount, (short) 334));
			ClientUtil variant = parameter.getType((byte) 0);
			int components = 1;
			// For this type the count starts from sizeFor instead of 1, and the switch scales it
			// by the type from getGroup. For example, sizeFor 3 with a factor of 4 gives 12
			// registers.
			if (variant == ClientUtil.constant68) {
				variant = parameter.getGroup((byte) -88);
				components = parameter.sizeFor(-2084945238);
			}
			// scale by the number of floats the uniform type occupies
			switch (variant.value * -1475412279) {
				case 2:
				case 52:
				case 53:
				case 65:
					components *= 4;
					break;
				case 7:
				case 15:
				case 67:
				case 72:
					components *= 3;
					break;
				case 12:
				case 39:
				case 47:
				case 54:
				case 82:
					break;
				case 64:
				case 92:
				case 96:
				case 102:
					components *= 2;
					break;
				// A type not listed adds nothing past its offset. An offset of 5 still gives an
				// end of 5, so the array reaches that register.
				default:
					components = 0;
					break;
			}
			// A negative offset means the parameter is absent from this stage. For example, offset
			// 10 with a components value of 4 gives an end of 14, so at least 14 vertex registers
			// are kept.
			if (parameter.offsetsA[slot] >= 0) {
				int end = parameter.offsetsA[slot] + components;
				if (maxVertex < end)
					maxVertex = end;
			}
			if (parameter.offsetsB[slot] >= 0) {
				int end = parameter.offsetsB[slot] + components;
				if (maxPixel < end)
					maxPixel = end;
			}
		}
		// New arrays start at zero. With maxVertex 14, the vertex array holds 56 floats, and all
		// of them are uploaded each time that stage is dirty.
		this.constants[0] = new float[maxVertex * 4];
		this.constants[1] = new float[maxPixel * 4];
		initialized = true;
		return true;
	}

	/**
	 * Has the same single-float write and the same two accepted types as setOpacity and setWidth.
	 */
	@Override
	void setScale(NamedTypedDefinition definition, float value) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant82 && definition.getType((byte) 0) != ClientUtil.constant54)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			this.constants[0][vertexSlot * 4] = value;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			this.constants[1][pixelSlot * 4] = value;
			this.dirty[1] = true;
		}
	}

	/**
	 * Writes the x and y components of one register per stage, and z and w are left untouched.
	 */
	@Override
	void translate(NamedTypedDefinition definition, float v1, float v2) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		// Only one type is accepted here, unlike the single-float setters that accept two.
		if (definition.getType((byte) 0) != ClientUtil.constant47)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.dirty[1] = true;
		}
	}

	/**
	 * Writes x, y and z straight from the packed stage and register, with no type check. The w
	 * component is left as it was.
	 */
	@Override
	void setAmbient(int packed, float v1, float v2, float v3) {
		int stage = packed >> 16;
		int base = (packed & 0xFFFF) * 4;
		this.constants[stage][base] = v1;
		this.constants[stage][base + 1] = v2;
		this.constants[stage][base + 2] = v3;
		this.dirty[stage] = true;
	}

	/**
	 * Fills all four components of the parameter's register in each stage where its slot is
	 * present.
	 */
	@Override
	void setClipRect(NamedTypedDefinition definition, float v1, float v2, float v3, float v4) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant12)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.constants[0][base + 2] = v3;
			this.constants[0][base + 3] = v4;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.constants[1][base + 2] = v3;
			this.constants[1][base + 3] = v4;
			this.dirty[1] = true;
		}
	}

	/**
	 * Copies 8 floats, which is two consecutive registers starting at the slot. toFloats8 is
	 * called again for the second stage, so both stages get the same freshly filled buffer.
	 */
	@Override
	void applyMaterial(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant64)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats8(matrixScratch), 8);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats8(matrixScratch), 8);
	}

	/**
	 * For each dirty stage it writes every float into the renderer's native memory at 4 bytes
	 * apart, then uploads the whole array from register 0. For example, 56 floats take 224 bytes
	 * and are sent as 14 registers.
	 */
	void uploadConstants() {
		if (this.dirty[0]) {
			for (int i = 0; i < this.constants[0].length; i++)
				renderer.unsafe.putFloat(renderer.bufferAddress + i * 4, this.constants[0][i]);
			IDirect3DDevice.SetVertexShaderConstantF(renderer.device, 0, renderer.bufferAddress, this.constants[0].length / 4);
			// Clearing the flag only after the device call means an exception in between leaves
			// the stage marked for the next upload.
			this.dirty[0] = false;
		}
		if (this.dirty[1]) {
			for (int i = 0; i < this.constants[1].length; i++)
				renderer.unsafe.putFloat(renderer.bufferAddress + i * 4, this.constants[1][i]);
			// An empty array uploads a register count of 0.
			IDirect3DDevice.SetPixelShaderConstantF(renderer.device, 0, renderer.bufferAddress, this.constants[1].length / 4);
			this.dirty[1] = false;
		}
	}

	/**
	 * Copies a caller-sized run of floats, so one array parameter can span several registers from
	 * its slot onward.
	 */
	@Override
	void transformVertices(NamedTypedDefinition definition, float[] data, int floatCount) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant68)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, data, floatCount);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, data, floatCount);
	}

	/**
	 * Copies all 16 floats, which fills four registers starting at the slot in each stage that
	 * uses the parameter.
	 */
	@Override
	void setFont(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant52)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats16(matrixScratch), 16);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats16(matrixScratch), 16);
	}

	@Override
	void setStroke(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant52)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats16(matrixScratch), 16);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats16(matrixScratch), 16);
	}

	@Override
	void setFilter(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant52)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats16(matrixScratch), 16);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats16(matrixScratch), 16);
	}

	/**
	 * Has the packed form of the four-float write. Its stage must be 0 or 1, or the array access
	 * throws.
	 */
	@Override
	void setViewport(int packed, float v1, float v2, float v3, float v4) {
		int stage = packed >> 16;
		int base = (packed & 0xFFFF) * 4;
		this.constants[stage][base] = v1;
		this.constants[stage][base + 1] = v2;
		this.constants[stage][base + 2] = v3;
		this.constants[stage][base + 3] = v4;
		this.dirty[stage] = true;
	}

	/**
	 * Copies only the first 12 of the 16 floats, which is three registers. For example, register 2
	 * receives floats 8 through 19.
	 */
	@Override
	void setCursor(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats16(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 12);
		this.dirty[stage] = true;
	}

	/**
	 * Copies 8 floats, two registers, starting at the packed register.
	 */
	@Override
	void setBlend(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats8(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 8);
		this.dirty[stage] = true;
	}

	/**
	 * Copies all 16 floats, four registers, starting at the packed register.
	 */
	@Override
	void setAlphaState(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats16(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 16);
		this.dirty[stage] = true;
	}

	/**
	 * Has the same two-register copy as applyMaterial, setPaint and setPattern.
	 */
	@Override
	void setMask(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant64)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats8(matrixScratch), 8);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats8(matrixScratch), 8);
	}

	/**
	 * Both definition-based array setters go through this helper. The destination starts at slot
	 * times 4, and dirty is set even when count is 0.
	 */
	final void setVertexFloats(int slot, float[] source, int count) {
		ArrayUtil.copy(source, 0, this.constants[0], slot * 4, count);
		this.dirty[0] = true;
	}

	final void setPixelFloats(int slot, float[] source, int count) {
		ArrayUtil.copy(source, 0, this.constants[1], slot * 4, count);
		this.dirty[1] = true;
	}

	/**
	 * location is ignored, so only the texture stage and the texture reach the renderer.
	 */
	@Override
	void drawBatch(int location, int textureStage, ActionHandler texture) {
		renderer.setTextureStage(textureStage);
		renderer.setTexture(texture);
	}

	@Override
	protected void finalize() {
		this.releaseShaders();
	}

	@Override
	void drawModel(NamedTypedDefinition definition, int textureStage, ActionHandler texture) {
		renderer.setTextureStage(textureStage);
		renderer.setTexture(texture);
	}

	@Override
	void drawSprite(NamedTypedDefinition definition, int textureStage, ActionHandler texture) {
		renderer.setTextureStage(textureStage);
		renderer.setTexture(texture);
	}

	@Override
	void setGradient(NamedTypedDefinition definition, float v1, float v2, float v3) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant39)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.constants[0][base + 2] = v3;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.constants[1][base + 2] = v3;
			this.dirty[1] = true;
		}
	}

	@Override
	public void pulse() {
		if (vertexShader != 0) {
			IUnknown.Release(vertexShader);
			vertexShader = 0;
		}
		if (pixelShader != 0) {
			IUnknown.Release(pixelShader);
			pixelShader = 0;
		}
		renderer.unregister(this);
	}

	@Override
	void setRenderMode(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats16(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 12);
		this.dirty[stage] = true;
	}

	@Override
	public boolean isEnabled() {
		if (initialized)
			return true;
		vertexShader = vertexBytecode == null ? 0 : IDirect3DDevice.CreateVertexShader(renderer.device, vertexBytecode);
		pixelShader = pixelBytecode == null ? 0 : IDirect3DDevice.CreatePixelShader(renderer.device, pixelBytecode);
		if (vertexShader == 0 && pixelShader == 0)
			return false;
		int shaderIndex = -1;
		for (int i = 0; i < shaderList.getChildCount((byte) 73); i++) {
			if (shaderList.getChildAt(i, -425615154) == this) {
				shaderIndex = i;
				break;
			}
		}
		int firstCount = shaderList.getInnerCount(1992695846);
		int secondCount = shaderList.getChildCountAt(1708805733);
		for (int i = 0; i < firstCount; i++)
			shaderList.lookupModelByIndex(i, (byte) -35).hasFlagFor(shaderIndex);
		for (int i = 0; i < secondCount; i++)
			shaderList.getModelAt(i, (short) 334).hasFlagFor(shaderIndex);
		int maxVertex = 0, maxPixel = 0;
		int slot = shaderList.indexOfChild(this, (byte) 79);
		for (int i = 0; i < firstCount + secondCount; i++) {
			ShaderParameter parameter = (ShaderParameter) (i < firstCount ? shaderList.lookupModelByIndex(i, (byte) 14) : shaderList.getModelAt(i - firstCount, (short) 334));
			ClientUtil variant = parameter.getType((byte) 0);
			int components = 1;
			if (variant == ClientUtil.constant68) {
				variant = parameter.getGroup((byte) -34);
				components = parameter.sizeFor(-2084945238);
			}
			switch (variant.value * -1475412279) {
				case 2:
				case 52:
				case 53:
				case 65:
					components *= 4;
					break;
				case 7:
				case 15:
				case 67:
				case 72:
					components *= 3;
					break;
				case 12:
				case 39:
				case 47:
				case 54:
				case 82:
					break;
				case 64:
				case 92:
				case 96:
				case 102:
					components *= 2;
					break;
				default:
					components = 0;
					break;
			}
			if (parameter.offsetsA[slot] >= 0) {
				int end = parameter.offsetsA[slot] + components;
				if (maxVertex < end)
					maxVertex = end;
			}
			if (parameter.offsetsB[slot] >= 0) {
				int end = parameter.offsetsB[slot] + components;
				if (maxPixel < end)
					maxPixel = end;
			}
		}
		this.constants[0] = new float[maxVertex * 4];
		this.constants[1] = new float[maxPixel * 4];
		initialized = true;
		return true;
	}

	@Override
	public boolean isLoaded() {
		if (initialized)
			return true;
		vertexShader = vertexBytecode == null ? 0 : IDirect3DDevice.CreateVertexShader(renderer.device, vertexBytecode);
		pixelShader = pixelBytecode == null ? 0 : IDirect3DDevice.CreatePixelShader(renderer.device, pixelBytecode);
		if (vertexShader == 0 && pixelShader == 0)
			return false;
		int shaderIndex = -1;
		for (int i = 0; i < shaderList.getChildCount((byte) 124); i++) {
			if (shaderList.getChildAt(i, 1931143820) == this) {
				shaderIndex = i;
				break;
			}
		}
		int firstCount = shaderList.getInnerCount(2076107209);
		int secondCount = shaderList.getChildCountAt(1708805733);
		for (int i = 0; i < firstCount; i++)
			shaderList.lookupModelByIndex(i, (byte) 3).hasFlagFor(shaderIndex);
		for (int i = 0; i < secondCount; i++)
			shaderList.getModelAt(i, (short) 334).hasFlagFor(shaderIndex);
		int maxVertex = 0, maxPixel = 0;
		int slot = shaderList.indexOfChild(this, (byte) 125);
		for (int i = 0; i < firstCount + secondCount; i++) {
			ShaderParameter parameter = (ShaderParameter) (i < firstCount ? shaderList.lookupModelByIndex(i, (byte) -49) : shaderList.getModelAt(i - firstCount, (short) 334));
			ClientUtil variant = parameter.getType((byte) 0);
			int components = 1;
			if (variant == ClientUtil.constant68) {
				variant = parameter.getGroup((byte) -91);
				components = parameter.sizeFor(-2084945238);
			}
			switch (variant.value * -1475412279) {
				case 2:
				case 52:
				case 53:
				case 65:
					components *= 4;
					break;
				case 7:
				case 15:
				case 67:
				case 72:
					components *= 3;
					break;
				case 12:
				case 39:
				case 47:
				case 54:
				case 82:
					break;
				case 64:
				case 92:
				case 96:
				case 102:
					components *= 2;
					break;
				default:
					components = 0;
					break;
			}
			if (parameter.offsetsA[slot] >= 0) {
				int end = parameter.offsetsA[slot] + components;
				if (maxVertex < end)
					maxVertex = end;
			}
			if (parameter.offsetsB[slot] >= 0) {
				int end = parameter.offsetsB[slot] + components;
				if (maxPixel < end)
					maxPixel = end;
			}
		}
		this.constants[0] = new float[maxVertex * 4];
		this.constants[1] = new float[maxPixel * 4];
		initialized = true;
		return true;
	}

	@Override
	void setBackground(int packed, float v1, float v2, float v3) {
		int stage = packed >> 16;
		int base = (packed & 0xFFFF) * 4;
		this.constants[stage][base] = v1;
		this.constants[stage][base + 1] = v2;
		this.constants[stage][base + 2] = v3;
		this.dirty[stage] = true;
	}

	@Override
	void setWidth(NamedTypedDefinition definition, float value) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant82 && definition.getType((byte) 0) != ClientUtil.constant54)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			this.constants[0][vertexSlot * 4] = value;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			this.constants[1][pixelSlot * 4] = value;
			this.dirty[1] = true;
		}
	}

	@Override
	void setSize(NamedTypedDefinition definition, float v1, float v2) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant47)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.dirty[1] = true;
		}
	}

	@Override
	void uploadVertices(int packed, float[] source, int floatCount) {
		int stage = packed >> 16;
		System.arraycopy(source, 0, this.constants[stage],
				(packed & 0xFFFF) * 4, floatCount);
		this.dirty[stage] = true;
	}

	/**
	 * The delegated constructor calls renderer.register(this) while renderer and shaderList are
	 * still null here. Both are set only after that call returns.
	 */
	D3dShader(D3dRenderer renderer, WidgetGroup shaderList, TreeNode node) {
		this(renderer, node);
		this.renderer = renderer;
		this.shaderList = shaderList;
	}

	@Override
	void setTransform(NamedTypedDefinition definition, float v1, float v2, float v3) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant39)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.constants[0][base + 2] = v3;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.constants[1][base + 2] = v3;
			this.dirty[1] = true;
		}
	}

	@Override
	void setLighting(NamedTypedDefinition definition, float v1, float v2, float v3) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant39)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.constants[0][base + 2] = v3;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.constants[1][base + 2] = v3;
			this.dirty[1] = true;
		}
	}

	@Override
	void strokeRect(NamedTypedDefinition definition, float v1, float v2, float v3, float v4) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant12)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.constants[0][base + 2] = v3;
			this.constants[0][base + 3] = v4;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.constants[1][base + 2] = v3;
			this.constants[1][base + 3] = v4;
			this.dirty[1] = true;
		}
	}

	@Override
	void fillRect(NamedTypedDefinition definition, float v1, float v2, float v3, float v4) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant12)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.constants[0][base + 2] = v3;
			this.constants[0][base + 3] = v4;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.constants[1][base + 2] = v3;
			this.constants[1][base + 3] = v4;
			this.dirty[1] = true;
		}
	}

	/**
	 * Used on its own, this constructor leaves renderer and shaderList null, and the init methods
	 * would then fail when they dereference them.
	 */
	D3dShader(D3dRenderer renderer, TreeNode node) {
		label = node.name;
		// node.label supplies the vertex source and node.tooltip the pixel source. A null string
		// leaves that stage without bytecode.
		if (node.label != null) {
			sourceText = node.label;
			vertexBytecode = renderer.loadDxShader(sourceText);
		}
		if (node.tooltip != null) {
			info = node.tooltip;
			pixelBytecode = renderer.loadDxShader(info);
		}
		renderer.register(this);
	}

	@Override
	void bindBuffer(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats8(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 8);
		this.dirty[stage] = true;
	}

	@Override
	void setPaint(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant64)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats8(matrixScratch), 8);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats8(matrixScratch), 8);
	}

	@Override
	void setSurface(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant52)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats16(matrixScratch), 16);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats16(matrixScratch), 16);
	}

	@Override
	void setColorTint(NamedTypedDefinition definition, float v1, float v2, float v3) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant39)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.constants[0][base + 2] = v3;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.constants[1][base + 2] = v3;
			this.dirty[1] = true;
		}
	}

	@Override
	public void halt() {
		if (vertexShader != 0) {
			IUnknown.Release(vertexShader);
			vertexShader = 0;
		}
		if (pixelShader != 0) {
			IUnknown.Release(pixelShader);
			pixelShader = 0;
		}
		renderer.unregister(this);
	}

	@Override
	void setShader(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant52)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats16(matrixScratch), 16);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats16(matrixScratch), 16);
	}

	@Override
	void setPattern(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant64)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats8(matrixScratch), 8);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats8(matrixScratch), 8);
	}

	@Override
	void setFog(int packed, float v1, float v2, float v3) {
		int stage = packed >> 16;
		int base = (packed & 0xFFFF) * 4;
		this.constants[stage][base] = v1;
		this.constants[stage][base + 1] = v2;
		this.constants[stage][base + 2] = v3;
		this.dirty[stage] = true;
	}

	@Override
	void drawGlyph(int packed, float v1, float v2, float v3, float v4) {
		int stage = packed >> 16;
		int base = (packed & 0xFFFF) * 4;
		this.constants[stage][base] = v1;
		this.constants[stage][base + 1] = v2;
		this.constants[stage][base + 2] = v3;
		this.constants[stage][base + 3] = v4;
		this.dirty[stage] = true;
	}

	@Override
	void drawRectInt(int packed, float v1, float v2, float v3, float v4) {
		int stage = packed >> 16;
		int base = (packed & 0xFFFF) * 4;
		this.constants[stage][base] = v1;
		this.constants[stage][base + 1] = v2;
		this.constants[stage][base + 2] = v3;
		this.constants[stage][base + 3] = v4;
		this.dirty[stage] = true;
	}

	@Override
	void drawRoundRect(int packed, float v1, float v2, float v3, float v4) {
		int stage = packed >> 16;
		int base = (packed & 0xFFFF) * 4;
		this.constants[stage][base] = v1;
		this.constants[stage][base + 1] = v2;
		this.constants[stage][base + 2] = v3;
		this.constants[stage][base + 3] = v4;
		this.dirty[stage] = true;
	}

	/**
	 * Hands each live handle to the renderer's pushRelease instead of releasing it here, and
	 * zeroes it so repeat calls do nothing. Unlike pulse, it does not unregister.
	 */
	void releaseShaderHandles() {
		if (vertexShader != 0) {
			renderer.pushRelease(vertexShader);
			vertexShader = 0;
		}
		if (pixelShader != 0) {
			renderer.pushRelease(pixelShader);
			pixelShader = 0;
		}
	}

	@Override
	void fillVertexBuffer(int packed, float[] source, int floatCount) {
		int stage = packed >> 16;
		System.arraycopy(source, 0, this.constants[stage],
				(packed & 0xFFFF) * 4, floatCount);
		this.dirty[stage] = true;
	}

	void dispose() {
		// Queues the handles through releaseShaders, and the shader stays registered with the
		// renderer.
		this.releaseShaders();
	}

	@Override
	void rotate(NamedTypedDefinition definition, float v1, float v2, float v3) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant39)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0) {
			int base = vertexSlot * 4;
			this.constants[0][base + 0] = v1;
			this.constants[0][base + 1] = v2;
			this.constants[0][base + 2] = v3;
			this.dirty[0] = true;
		}
		if (pixelSlot >= 0) {
			int base = pixelSlot * 4;
			this.constants[1][base + 0] = v1;
			this.constants[1][base + 1] = v2;
			this.constants[1][base + 2] = v3;
			this.dirty[1] = true;
		}
	}

	@Override
	void setCullMode(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats16(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 12);
		this.dirty[stage] = true;
	}

	@Override
	void bindTexture(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats16(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 12);
		this.dirty[stage] = true;
	}

	/**
	 * finalize and dispose both call this. It queues any live handle with pushRelease, then zeroes
	 * it.
	 */
	void releaseShaders() {
		if (vertexShader != 0) {
			renderer.pushRelease(vertexShader);
			vertexShader = 0;
		}
		if (pixelShader != 0) {
			renderer.pushRelease(pixelShader);
			pixelShader = 0;
		}
	}

	@Override
	void setFillMode(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats8(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 8);
		this.dirty[stage] = true;
	}

	@Override
	void setDepthMode(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats8(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 8);
		this.dirty[stage] = true;
	}

	@Override
	void bindSampler(int packed, RenderContext3 context) {
		int stage = packed >> 16;
		System.arraycopy(context.toFloats16(matrixScratch), 0, this.constants[stage],
				(packed & 0xFFFF) * 4, 16);
		this.dirty[stage] = true;
	}

	@Override
	void drawIndexed(int location, int textureStage, ActionHandler texture) {
		renderer.setTextureStage(textureStage);
		renderer.setTexture(texture);
	}

	@Override
	void writeColors(NamedTypedDefinition definition, float[] data, int floatCount) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant68)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, data, floatCount);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, data, floatCount);
	}

	@Override
	void readPixels(NamedTypedDefinition definition, float[] data, int floatCount) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant68)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, data, floatCount);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, data, floatCount);
	}

	@Override
	void setBackground(NamedTypedDefinition definition, RenderContext3 context) {
		int vertexSlot = ((ShaderParameter) definition).slotIndexA();
		int pixelSlot = ((ShaderParameter) definition).slotIndexB();
		if (definition.getType((byte) 0) != ClientUtil.constant52)
			throw new UniformException(definition, "");
		if (vertexSlot >= 0)
			this.setVertexFloats(vertexSlot, context.toFloats16(matrixScratch), 16);
		if (pixelSlot >= 0)
			this.setPixelFloats(pixelSlot, context.toFloats16(matrixScratch), 16);
	}

	void freeShaderHandles() {
		// Queues both handles with pushRelease, the same as releaseShaders.
		if (vertexShader != 0) {
			renderer.pushRelease(vertexShader);
			vertexShader = 0;
		}
		if (pixelShader != 0) {
			renderer.pushRelease(pixelShader);
			pixelShader = 0;
		}
	}

	void discardShaderHandles() {
		// Queues both handles with pushRelease, the same as releaseShaders.
		if (vertexShader != 0) {
			renderer.pushRelease(vertexShader);
			vertexShader = 0;
		}
		if (pixelShader != 0) {
			renderer.pushRelease(pixelShader);
			pixelShader = 0;
		}
	}
}
