/*
 * Holds three fixed Category instances with ids 0, 1 and 2, and lookups that scan the array from
 * TextKey.getModes for a matching id. It also holds two script-op handlers that work on a
 * ScriptState's int stack (indices, counted by size) and string stack (values, counted by cursor).
 * pushItemInfo pops an item id, looks up its widget definition and pushes four ints and five
 * strings in a fixed order, with placeholders when no definition exists. pushDefinition pushes one
 * scaled preference value.
 */
package unnamed;

public class Category {

	final int id;

	static final Category NONE = new Category(0);

	static final Category FIRST = new Category(1);

	static final Category SECOND = new Category(2);

	public static ComponentEnv sharedLoader;

	/**
	 * Returns the first element of the getModes array whose id equals the argument, or null when
	 * none does; findByCode runs the same loop and gives the same result.
	 */
	static Category findById(int id) {
		Category[] all = TextKey.getModes(290471980);

		for (int i = 0; i < all.length; ++i) {
			Category e = all[i];

			if (id == e.id * 1881341049) {
				return e;
			}
		}

		return null;
	}

	/**
	 * Order here is SECOND, NONE, FIRST, so code that indexes this array by position finds id 2 at
	 * index 0 and id 0 at index 1.
	 */
	static Category[] values() {
		return new Category[]{SECOND, NONE, FIRST};
	}

	Category(int id) {
		this.id = id * -524636727;
	}

	static Category findByCode(int id) {
		Category[] all = TextKey.getModes(290471980);

		for (int i = 0; i < all.length; ++i) {
			Category e = all[i];

			if (id == e.id * 1881341049) {
				return e;
			}
		}

		return null;
	}

	static final void pushItemInfo(ScriptState state, int dummy) {
		state.size -= -1045117277;

		int item = state.indices[state.size * 1560878347];

		// A null definition takes the else branch, which pushes the same count and order of
		// values, so the caller can pop a fixed layout either way.
		WidgetDefinition def = Resources2.getWidgetDefinition(item, (byte) 97);

		if (def != null) {
			// Push order matters: parentId is pushed first, so it ends deepest among the ints, and
			// flags is pushed last.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = def.parentId * 1864895997;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = def.itemId * -1745497629;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = def.quantity * 150852571;
			// Null strings become empty strings, so this op never leaves a null on the string
			// stack.
			state.values[(state.cursor += 156841511) * 217504151 - 1] = null != def.name ? def.name : "";
			state.values[(state.cursor += 156841511) * 217504151 - 1] = def.examine != null ? def.examine : "";
			state.values[(state.cursor += 156841511) * 217504151 - 1] = def.description != null ? def.description : "";
			state.values[(state.cursor += 156841511) * 217504151 - 1] = def.menuText != null ? def.menuText : "";
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = def.flags * 984871191;
			state.values[(state.cursor += 156841511) * 217504151 - 1] = def.action != null ? def.action : "";
		} else {
			// -1 goes in the parentId slot and 0 in the other int slots.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
		}
	}

	static final void pushDefinition(ScriptState state, int dummy) {
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.definitionSource.getScaled((byte) 65);
	}

}
