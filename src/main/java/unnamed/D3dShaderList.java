package unnamed;

/**
 * The Direct3D shader set of one shader file (D3dRenderer.loadShader): its constants are
 * ShaderParameters and its programs D3dShaders; the active program's device shaders are set on
 * the device when the set is bound.
 */
public class D3dShaderList extends WidgetGroup {
	final D3dRenderer renderer;
	D3dShader current;

	D3dShaderList(D3dRenderer renderer, ResourceArchive archive) {
		super(renderer, archive);
		this.renderer = renderer;
	}

	@Override
	ShaderProgram createChild(ParentWindow host, TreeNode entry) {
		return new D3dShader((D3dRenderer) host, this, entry);
	}

	@Override
	ShaderProgram buildChild(ParentWindow host, TreeNode entry) {
		return new D3dShader((D3dRenderer) host, this, entry);
	}

	@Override
	NamedTypedDefinition createTexture(ConfigEntry entry) {
		return new ShaderParameter(this, entry);
	}

	@Override
	NamedTypedDefinition createModel(ConfigEntry entry) {
		return new ShaderParameter(this, entry);
	}

	@Override
	NamedTypedDefinition createSprite(ConfigEntry entry) {
		return new ShaderParameter(this, entry);
	}

	@Override
	NamedTypedDefinition createCanvas(ConfigEntry entry) {
		return new ShaderParameter(this, entry);
	}

	/**
	 * Makes program the active one; a program whose device shaders can't be made is refused, and
	 * one not in this set throws. While the set is bound the device takes the new shaders at once.
	 */
	@Override
	public boolean containsChild(ShaderProgram program) {
		// Already the active program: nothing to set and nothing to rebind.
		if (current == program)
			return true;
		if (!program.isVisible())
			return false;
		// Read before current changes, because isVisible compares the device's vertex shader with
		// current's, and the new program's would not match yet.
		boolean bound = isVisible();
		// activeIndex is stored scaled, and multiplying by 1666812535 reads it back. A plain value
		// of -1 means program is not one of this set's children.
		activeIndex = indexOfChild(program, (byte) 71) * 1898409799;
		if (activeIndex * 1666812535 == -1)
			throw new IllegalArgumentException();
		current = (D3dShader) program;
		if (bound)
			bind();
		return true;
	}

	@Override
	public boolean acceptsChild(ShaderProgram program) {
		return containsChild(program);
	}

	/**
	 * The two device shaders are set before the constants go up. Throws when no program has been
	 * made active.
	 */
	void bind() {
		if (current == null)
			throw new ProgramStateException();
		renderer.setVertexShader(current.vertexShader);
		renderer.setPixelShader(current.pixelShader);
		current.uploadConstants();
	}

	@Override
	public boolean isVisible() {
		// The set counts as bound only while the device's vertex shader is the active program's.
		return current != null && renderer.vertexShader == current.vertexShader;
	}

	@Override
	public boolean isEnabled() {
		return isVisible();
	}

	@Override
	public boolean isActiveEnabled() {
		return isVisible();
	}

	@Override
	public void onStart() {
		bind();
	}

	@Override
	public void onResume() {
		bind();
	}

	@Override
	public void onLoad() {
		bind();
	}

	@Override
	public void onPause() {
		// Both device shader slots are set to 0, so isVisible then reports the set unbound unless
		// the active program's vertex shader is itself 0.
		renderer.setVertexShader(0L);
		renderer.setPixelShader(0L);
	}

	@Override
	public void onStop() {
		onPause();
	}

	@Override
	public void onReset() {
		onPause();
	}

	@Override
	public void onDestroy() {
		onPause();
	}
}
