package unnamed;

/**
 * A shader constant under Direct3D. Its entry's keys and values give, per shader index, the
 * vertex-stage and pixel-stage start register (negative where the stage does not use it); the
 * registers read are those of the list's active shader.
 */
public class ShaderParameter extends NamedTypedDefinition {
	final WidgetGroup shaderList;
	final int[] offsetsA;
	final int[] offsetsB;

	ShaderParameter(WidgetGroup shaderList, ConfigEntry entry) {
		super(entry);
		this.shaderList = shaderList;
		// values must be at least as long as keys: hasFlagFor indexes both arrays under the keys'
		// bound.
		this.offsetsA = entry.keys;
		this.offsetsB = entry.values;
	}

	/**
	 * The vertex-stage register in the active shader, -1 when it has none.
	 */
	int slotIndexA() {
		int shader = shaderList.getActiveIndex(0);
		// Any index outside the table, negative included, gives -1 rather than throwing.
		return shader >= 0 && shader < offsetsA.length ? offsetsA[shader] : -1;
	}

	/**
	 * The pixel-stage register in the active shader, -1 when it has none.
	 */
	int slotIndexB() {
		int shader = shaderList.getActiveIndex(0);
		return shader >= 0 && shader < offsetsB.length ? offsetsB[shader] : -1;
	}

	/**
	 * Whether the shader at that index gives this constant a register in either stage.
	 */
	@Override
	public boolean hasFlagFor(int shader) {
		// Example: registers (-1, 4) count; registers (-1, -1) do not.
		return shader >= 0 && shader < offsetsA.length && (offsetsA[shader] >= 0 || offsetsB[shader] >= 0);
	}

	/**
	 * Whether the shader at that index gives this constant a pixel-stage register.
	 */
	@Override
	public boolean hasValueFor(int shader) {
		return shader >= 0 && shader < offsetsB.length && offsetsB[shader] >= 0;
	}

	@Override
	public int typeCodeFor(int dummy) {
		return this.type.value * -1475412279;
	}

	@Override
	public int valueFor(int dummy) {
		// The vertex register of the active shader; the argument is ignored.
		return slotIndexA();
	}

	@Override
	public int offsetFor(int dummy) {
		// The pixel register of the active shader; the argument is ignored.
		return slotIndexB();
	}

	/**
	 * How many shaders the entry gives registers for.
	 */
	@Override
	public int countFor(int dummy) {
		return offsetsA.length;
	}

	/**
	 * The element count that the entry gave an array constant.
	 */
	@Override
	public int sizeFor(int dummy) {
		return -1092332003 * this.id;
	}
}
