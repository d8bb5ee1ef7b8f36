/*
 * Implements TextFormatter by turning an id into display text according to its SkillType.
 * primaryKind and the quaternary, quinary and senary kinds read a string from the cache table
 * named by args[0], the secondary and tertiary kinds take a registry model's name, and every other
 * kind yields null. The class also offers a fixed TextKey ordering and small operations on a
 * ScriptState's stacks and on global flags.
 */
package unnamed;

public class StackOps implements TextFormatter {

	/**
	 * Dispatches exactly as formatPrimary but wraps a RuntimeException with ErrorWrapper; the long
	 * id is cast to int, which keeps only its low 32 bits.
	 */
	@Override
	public String formatSecondary(SkillType primaryKind, int[] args, long l) {
		try {
			if(SkillType.primaryKind == primaryKind)
				return CacheFile.sharedCache.getTableWithFile(args[0], 477504613).getString((int) l, (short) 270);
			else if (primaryKind == SkillType.secondaryKind || SkillType.tertiaryKind == primaryKind)
				return Registry.sharedRegistry.loadModel((int) l, (byte) 47).name;
			else if (SkillType.quaternaryKind == primaryKind || SkillType.quinaryKind == primaryKind || SkillType.senaryKind == primaryKind)
				return CacheFile.sharedCache.getTableWithFile(args[0], 477504613).getString((int) l, (short) 270);
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kn.p(" + ')');
		}
	}

	@Override
	public String formatPrimary(SkillType primaryKind, int[] args, long l) {
		if (SkillType.primaryKind == primaryKind)
			return CacheFile.sharedCache.getTableWithFile(args[0], 477504613).getString((int) l, (short) 270);
		else if (primaryKind == SkillType.secondaryKind || SkillType.tertiaryKind == primaryKind)
			return Registry.sharedRegistry.loadModel((int) l, (byte) 27).name;
		else if (SkillType.quaternaryKind == primaryKind || SkillType.quinaryKind == primaryKind || SkillType.senaryKind == primaryKind)
			return CacheFile.sharedCache.getTableWithFile(args[0], 477504613).getString((int) l, (short) 270);
		return null;
	}

	public static TextKey[] getModes(int i) {
		try {
			// Holds 41 constants in a fixed order unrelated to their numeric suffixes: index 0 is
			// TYPE_2 and index 1 is TYPE_36.
			return new TextKey[] { TextKey.TYPE_2, TextKey.TYPE_36, TextKey.TYPE_35, TextKey.TYPE_16, TextKey.TYPE_34, TextKey.TYPE_3, TextKey.TYPE_9, TextKey.TYPE_32, TextKey.TYPE_12, TextKey.TYPE_30, TextKey.TYPE_33, TextKey.TYPE_17, TextKey.TYPE_27, TextKey.TYPE_23, TextKey.TYPE_1, TextKey.TYPE_26, TextKey.TYPE_15, TextKey.TYPE_7, TextKey.TYPE_6, TextKey.TYPE_39, TextKey.TYPE_31, TextKey.TYPE_8,
					TextKey.TYPE_18, TextKey.TYPE_10, TextKey.TYPE_22, TextKey.TYPE_11, TextKey.TYPE_38, TextKey.TYPE_29, TextKey.TYPE_25, TextKey.TYPE_28, TextKey.TYPE_40, TextKey.TYPE_13, TextKey.TYPE_14, TextKey.TYPE_5, TextKey.TYPE_42, TextKey.TYPE_4, TextKey.TYPE_24, TextKey.TYPE_21, TextKey.TYPE_41, TextKey.TYPE_20, TextKey.TYPE_37 };
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kn.p(" + ')'));
		}
	}

	static final void copyStackSlot(ScriptState script, int i) {
		try {
			// Pops one long off longValues and stores it in timestamps, at the slot that sortKeys
			// gives for the current seed.
			script.timestamps[(script.sortKeys[(1311857793
					* script.seed)])] = (script.longValues[(script.head -= 1279309791)* -2130852833]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kn.aj(" + ')'));
		}
	}

	static final void ensureReady(ScriptState script, int i) {
		try {
			// The defaults are reset only when isNotFirstRun returns false.
			if (!PlayerEntity.isNotFirstRun((byte) -51))
				ScriptConstants.resetGlobalDefaults((byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kn.alf(" + ')');
		}
	}

	public static void setRenderFlag(boolean bool, byte i) {
		try {
			DisplaySettings.keepExpired = bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kn.ed(" + ')'));
		}
	}

	static final void selectStringByFlag(ScriptState context, int i) {
		try {
			// Both strings are read from the new string top before the int flag is popped.
			context.cursor -= 313683022;
			String first = (String) context.values[217504151
			* context.cursor];
			String second = (String) context.values[(217504151
			* context.cursor)+1];
			// Only a flag of exactly 1 keeps the first string; 0, 2 or any other value pushes the
			// second, and one string takes the place of the two.
			if ((context.indices[(1560878347* (context.size -= -1045117277))] == 1))
				context.values[(context.cursor += 156841511)* 217504151 - 1] = first;
			else
				context.values[(context.cursor += 156841511)* 217504151 - 1] = second;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kn.aby("
					+ ')'));
		}
	}
}
