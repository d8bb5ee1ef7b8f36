package unnamed;

import jaggl.OpenGL;

/**
 * A uniform of a ShaderProgramState under OpenGL: its location in each of the state's programs,
 * looked up by name when that program links, and read for the program that is active.
 */
public class GlBinding extends NamedTypedDefinition {
	final ShaderProgramState state;
	/**
	 * One location per program index; -1 where the program declares no such uniform or has not
	 * linked yet.
	 */
	int[] locations = new int[0];

	GlBinding(ShaderProgramState state, ConfigEntry entry) {
		super(entry);
		this.state = state;
	}

	/**
	 * The location in the state's active program, -1 when there is none.
	 */
	int getLocation() {
		int index = state.getActiveIndex(0);
		// An index outside the array belongs to a program not yet linked, which reports -1 like
		// one that lacks the uniform.
		return index >= 0 && index < locations.length ? locations[index] : -1;
	}

	/**
	 * Called once the program at programIndex has linked: looks this uniform's name up in it and
	 * keeps the location. Returns whether the program declares it.
	 */
	@Override
	public boolean hasFlagFor(int programIndex) {
		// New slots are filled with -1, because the default 0 is a valid uniform location.
		if (programIndex >= locations.length) {
			int old = locations.length;
			locations = java.util.Arrays.copyOf(locations, programIndex + 1);
			java.util.Arrays.fill(locations, old, locations.length, -1);
		}
		GlShaderProgram program = (GlShaderProgram) state.getChildAt(programIndex, 0);
		// Relinking a program overwrites its earlier location.
		locations[programIndex] = OpenGL.glGetUniformLocation(program.programId, this.name);
		return locations[programIndex] != -1;
	}

	@Override
	public boolean hasValueFor(int programIndex) {
		return programIndex >= 0 && programIndex < locations.length && locations[programIndex] != -1;
	}

	@Override
	public int typeCodeFor(int dummy) {
		return this.type.value * -1475412279;
	}

	@Override
	public int valueFor(int dummy) {
		return getLocation();
	}

	/**
	 * How many of the state's programs declare this uniform.
	 */
	@Override
	public int countFor(int dummy) {
		int count = 0;
		for (int location : locations) {
			if (location != -1) {
				count++;
			}
		}
		return count;
	}

	@Override
	public int offsetFor(int dummy) {
		// May be negative or beyond locations, which getLocation allows for.
		return state.getActiveIndex(0);
	}

	/**
	 * The element count that the entry gave an array uniform.
	 */
	@Override
	public int sizeFor(int dummy) {
		return -1092332003 * this.id;
	}
}
