/*
 * Implements script opcodes that look up a record by id in StoreHolder.ruleTable and push one of
 * its fields, a count of one of its arrays, or a 1/0 test result. Int operands live in
 * state.indices, whose depth is state.size times 1560878347: subtracting -1045117277 from size
 * pops one slot, subtracting 1045117277 pushes one, and subtracting -2090234554 pops two. String
 * results are pushed on state.values, whose depth is state.cursor times 217504151, and adding
 * 156841511 to cursor pushes one. Unary handlers overwrite the top slot in place, and two-operand
 * handlers write into the lower slot and then pop one. The file also holds a three-array
 * quicksort, a per-frame entity update and a root-interface layout call.
 */
package unnamed;

/**
 * Handlers that read script values from the SpriteRef records of StoreHolder.ruleTable. Each
 * handler takes its operands from the top of intStack and writes its result back to intStack or
 * onto objStack.
 */
public final class OpcodeHandlers {

	/**
	 * The record id on top of indices is replaced in place by its priority, so the depth does not
	 * change; every read of priority in this file applies the factor -1082965315.
	 */
	static void pushIntA(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 2095109405).priority * -1082965315;
	}

	/**
	 * Pops the id and pushes its title on values. The pop runs first, and the new depth is the old
	 * top slot. Example: at depth 3 the id sits in slot 2, the depth drops to 2, and slot 2 is
	 * read.
	 */
	static void pushStrA(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1849760743).title;
	}

	/**
	 * Same as pushStrA: pops a record id and pushes its title.
	 */
	static void pushStrASecond(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1916123114).title;
	}

	/**
	 * Replaces the top id with the record's weight; every weight read here is scaled by
	 * 1608480069.
	 */
	static void pushFloatA(final ScriptState state) {
		state.indices[1560878347 * state.size - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 2120165488).weight * 1608480069;
	}

	/**
	 * Same as pushStrA: pops the id and pushes the title.
	 */
	static void pushStrAThird(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 2068183609).title;
	}

	/**
	 * Two operands: slot depth-2 holds the record id and slot depth-1 holds a child index, and the
	 * chosen childIds entry overwrites the id. Example: at depth 5 the id is in slot 3, the index
	 * in slot 4, and the result goes to slot 3, leaving depth 4. A null childIds throws
	 * NullPointerException, and an index out of range throws ArrayIndexOutOfBoundsException.
	 */
	static void pushRef(final ScriptState state) {
		state.indices[state.size * 1560878347 - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 1832376436).childIds[state.indices[1560878347 * state.size
				- 1]];
		// The pop has to come after the write, because the write addresses its slots from the old
		// depth.
		state.size -= -1045117277;
	}

	/**
	 * Replaces the top id with its groupId; every groupId read here is scaled by 1552492917.
	 */
	static void pushIntB(final ScriptState state) {
		state.indices[1560878347 * state.size - 1] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 1], 1935507195).groupId * 1552492917;
	}

	/**
	 * Replaces the top id with 1 if meetsAllConditions holds against ConnectionPool.definitions,
	 * else 0.
	 */
	static void pushTestFlagA(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 1836280212).meetsAllConditions(ConnectionPool.definitions,
				(byte) 16) ? 1 : 0;
	}

	/**
	 * Pops the id and pushes the record's subtitle on values.
	 */
	static void pushStrB(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 2077133892).subtitle;
	}

	/**
	 * Always throws: an Error is not a RuntimeException, so it passes the catch unwrapped, and the
	 * class cannot be instantiated.
	 */
	OpcodeHandlers() throws Throwable {
		try {
			throw new Error();
		} catch (final RuntimeException e) {
			// Never reached, because the try block throws only an Error.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ux.<init>(").append(')').toString());
		}
	}

	/**
	 * Same as pushIntA: the top id becomes its scaled priority.
	 */
	static void pushIntASecond(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 1926040108).priority * -1082965315;
	}

	/**
	 * Pops the id and then pushes a count back into the same slot, so the net depth is unchanged.
	 */
	static void pushEntryCount(final ScriptState state) {
		final SpriteRef object = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 2130311207);
		// A null entries gives 0 rather than failing, so records without entries count as empty.
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == object.entries ? 0 : object.entries.count();
	}

	/**
	 * Same as pushIntB: the top id becomes its scaled groupId.
	 */
	static void pushIntBSecond(final ScriptState state) {
		state.indices[1560878347 * state.size - 1] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 1], 2003172189).groupId * 1552492917;
	}

	/**
	 * Replaces the top id with 1 if matchesAnyVarpAt holds against ConnectionPool.definitions,
	 * else 0.
	 */
	static void pushTestFlagB(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 1], 2034502918).matchesAnyVarpAt(
				ConnectionPool.definitions, 533084764) ? 1 : 0;
	}

	/**
	 * Same as pushStrA: pops the id and pushes the title.
	 */
	static void pushStrAFourth(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1958487785).title;
	}

	/**
	 * Two operands like pushRef: column 1 of the statRanges row picked by the top index replaces
	 * the id. The row must have at least two entries.
	 */
	static void pushGridElementOne(final ScriptState state) {
		state.indices[state.size * 1560878347 - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 1929175989).statRanges[state.indices[1560878347 * state.size
				- 1]][1];
		// Drops the row index only after the read, which addresses slots from the old depth.
		state.size -= -1045117277;
	}

	/**
	 * Same as pushFloatA: the top id becomes its scaled weight.
	 */
	static void pushFloatASecond(final ScriptState state) {
		state.indices[1560878347 * state.size - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 1914151048).weight * 1608480069;
	}

	/**
	 * The length of childIds, or 0 when it is null, replaces the popped id in the same slot.
	 */
	static void pushRefCount(final ScriptState state) {
		final SpriteRef object = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1984038118);
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == object.childIds ? 0 : object.childIds.length;
	}

	/**
	 * Same as pushIntA: the top id becomes its scaled priority.
	 */
	static void pushIntAThird(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 1980557853).priority * -1082965315;
	}

	static void pushTestFlagC(final ScriptState state) {
		// The top operand is passed on to meetsStatRange, and the result replaces the object id below
		// it.
		state.indices[state.size * 1560878347 - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 2051218713).meetsStatRange(
				ConnectionPool.definitions, state.indices[1560878347 * state.size - 1], -1930651801) ? 1 : 0;
		// Drops the consumed argument so that the result becomes the new top.
		state.size -= -1045117277;
	}

	/**
	 * Same as pushFloatA: the top id becomes its scaled weight.
	 */
	static void pushFloatAThird(final ScriptState state) {
		state.indices[1560878347 * state.size - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 2086304152).weight * 1608480069;
	}

	/**
	 * Two operands: column 0 of the statRanges row picked by the top index replaces the id, and
	 * then one slot is popped.
	 */
	static void pushGridElementZero(final ScriptState state) {
		state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 1782552228).statRanges[state.indices[state.size * 1560878347
				- 1]][0];
		state.size -= -1045117277;
	}

	/**
	 * Same as pushGridElementZero.
	 */
	static void pushGridElementZeroSecond(final ScriptState state) {
		state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 1916819884).statRanges[state.indices[state.size * 1560878347
				- 1]][0];
		state.size -= -1045117277;
	}

	/**
	 * Same as pushGridElementOne: column 1 of the chosen row.
	 */
	static void pushGridElementOneSecond(final ScriptState state) {
		state.indices[state.size * 1560878347 - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 1923025139).statRanges[state.indices[1560878347 * state.size
				- 1]][1];
		state.size -= -1045117277;
	}

	/**
	 * The number of statRanges rows, or 0 when it is null, replaces the popped id.
	 */
	static void pushGridCount(final ScriptState state) {
		final SpriteRef object = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1847463750);
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = object.statRanges == null ? 0 : object.statRanges.length;
	}

	/**
	 * Same as pushGridElementOne: column 1 of the chosen row.
	 */
	static void pushGridElementOneThird(final ScriptState state) {
		state.indices[state.size * 1560878347 - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 2004529640).statRanges[state.indices[1560878347 * state.size
				- 1]][1];
		state.size -= -1045117277;
	}

	/**
	 * Same as pushGridElementOne: column 1 of the chosen row.
	 */
	static void pushGridElementOneFourth(final ScriptState state) {
		state.indices[state.size * 1560878347 - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 2082689346).statRanges[state.indices[1560878347 * state.size
				- 1]][1];
		state.size -= -1045117277;
	}

	/**
	 * Two operands: the top value goes to checkVarbitRange, the 1/0 result overwrites the id below
	 * it, and then one slot is popped.
	 */
	static void pushTestFlagD(final ScriptState state) {
		state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 2], 1915145252).checkVarbitRange(
				ConnectionPool.definitions, state.indices[state.size * 1560878347 - 1], -9734165) ? 1 : 0;
		state.size -= -1045117277;
	}

	/**
	 * Same as pushTestFlagD: a varbit range test on two operands.
	 */
	static void pushTestFlagDSecond(final ScriptState state) {
		state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 2], 2073093065).checkVarbitRange(
				ConnectionPool.definitions, state.indices[state.size * 1560878347 - 1], 724290867) ? 1 : 0;
		state.size -= -1045117277;
	}

	/**
	 * Two operands: the top value goes to checkSubRuleChecked, and the 1/0 result replaces the id
	 * below before one slot is popped.
	 */
	static void pushTestFlagE(final ScriptState state) {
		state.indices[state.size * 1560878347 - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 2103014718).checkSubRuleChecked(
				ConnectionPool.definitions, state.indices[1560878347 * state.size - 1], 16711935) ? 1 : 0;
		state.size -= -1045117277;
	}

	/**
	 * Same as pushTestFlagA.
	 */
	static void pushTestFlagASecond(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 1783676935).meetsAllConditions(ConnectionPool.definitions,
				(byte) 16) ? 1 : 0;
	}

	/**
	 * Pops two slots at once. The owner id and the param id are then read from the slots just
	 * released, which still hold them. Example: the depth goes from 6 to 4, so the owner is slot 4
	 * and the param is slot 5.
	 */
	static void pushParam(final ScriptState state) {
		state.size -= -2090234554;
		final int ownerId = state.indices[1560878347 * state.size];
		final int paramId = state.indices[1560878347 * state.size + 1];
		final WidgetNode param = Category2.lookupTable.find(paramId, -1515262637);
		// A special-type param gives a string, so the result goes to values and indices stays two
		// lower. Otherwise an int is pushed back, for a net pop of one.
		if (param.isSpecialType(324606830)) {
			final String text = param.name;
			// Owner -1 skips the record lookup and pushes the param's own name. Any other owner
			// asks its record for the value of paramId, with that name as the fallback.
			if (-1 == ownerId) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = text;
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(ownerId, 2083600553).getStringParam(paramId, text, 606089108);
			}
		} else {
			// The stored id is multiplied before use, and every read of it here goes through
			// the same factor.
			final int value = -695308635 * param.id;
			if (-1 == ownerId) {
				// The push lands in the slot the owner id came from, leaving the depth one below
				// where it started.
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = value;
			} else {
				// The record's int value for paramId, with the param's scaled id as the default.
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = StoreHolder.ruleTable.getRule(ownerId, 1936497943).getParamOrDefault(paramId, value, (byte) 1);
			}
		}
	}

	/**
	 * Reads the record id at depth-2 and a label index at depth-1, pushes labels[index] on values,
	 * and then drops both int slots.
	 */
	static void pushSlot(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 2], 1885808599).labels[state.indices[state.size
				* 1560878347 - 1]];
		// Pops both operands only after the read, which indexes from the old depth.
		state.size -= -2090234554;
	}

	/**
	 * Same as pushSlot: pushes the chosen label and drops two int slots.
	 */
	static void pushSlotSecond(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 2], 2017412040).labels[state.indices[state.size
				* 1560878347 - 1]];
		state.size -= -2090234554;
	}

	/**
	 * Two operands: the top value goes to checkVarpRange, and the 1/0 result replaces the id below
	 * before one slot is popped.
	 */
	static void pushTestFlagF(final ScriptState state) {
		state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 2089553173).checkVarpRange(
				ConnectionPool.definitions, state.indices[state.size * 1560878347 - 1], (byte) 2) ? 1 : 0;
		state.size -= -1045117277;
	}

	/**
	 * Same as pushTestFlagF.
	 */
	static void pushTestFlagFSecond(final ScriptState state) {
		state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 2], 1782404663).checkVarpRange(
				ConnectionPool.definitions, state.indices[state.size * 1560878347 - 1], (byte) 2) ? 1 : 0;
		state.size -= -1045117277;
	}

	/**
	 * The length of labels, or 0 when it is null, replaces the popped id.
	 */
	static void pushLabelCount(final ScriptState state) {
		final SpriteRef object = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1874314043);
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == object.labels ? 0 : object.labels.length;
	}

	/**
	 * Same layout as pushSlot, but it reads from names instead of labels.
	 */
	static void pushName(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 2], 2137844956).names[state.indices[state.size * 1560878347 - 1]];
		state.size -= -2090234554;
	}

	/**
	 * Same as pushStrA: pops the id and pushes the title.
	 */
	static void pushStrAFifth(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1837007065).title;
	}

	/**
	 * Same as pushStrB: pops the id and pushes the subtitle.
	 */
	static void pushStrBSecond(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1831941947).subtitle;
	}

	/**
	 * Same as pushTestFlagA.
	 */
	static void pushTestFlagAThird(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 1941653320).meetsAllConditions(ConnectionPool.definitions,
				(byte) 16) ? 1 : 0;
	}

	/**
	 * Same flow as pushParam: pops owner and param and pushes a string or an int according to the
	 * param's type.
	 */
	static void pushParamSecond(final ScriptState state) {
		state.size -= -2090234554;
		final int ownerId = state.indices[1560878347 * state.size];
		final int paramId = state.indices[1560878347 * state.size + 1];
		final WidgetNode param = Category2.lookupTable.find(paramId, -1515262637);
		if (param.isSpecialType(-1582942904)) {
			final String text = param.name;
			if (-1 == ownerId) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = text;
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(ownerId, 1811547396).getStringParam(paramId, text, -944332042);
			}
		} else {
			final int value = -695308635 * param.id;
			if (-1 == ownerId) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = value;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = StoreHolder.ruleTable.getRule(ownerId, 2087382510).getParamOrDefault(paramId, value, (byte) 1);
			}
		}
	}

	/**
	 * Same as pushTestFlagA.
	 */
	static void pushTestFlagAFourth(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 2070458854).meetsAllConditions(ConnectionPool.definitions,
				(byte) 16) ? 1 : 0;
	}

	/**
	 * Replaces the top id with 1 if checkBaseCondition holds against ConnectionPool.definitions,
	 * else 0.
	 */
	static void pushTestFlagG(final ScriptState state) {
		state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 1], 2025072577).checkBaseCondition(ConnectionPool.definitions,
				(byte) -77) ? 1 : 0;
	}

	/**
	 * Same as pushStrB: pops the id and pushes the subtitle.
	 */
	static void pushStrBThird(final ScriptState state) {
		state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1839130603).subtitle;
	}

	/**
	 * Same as pushTestFlagD.
	 */
	static void pushTestFlagDThird(final ScriptState state) {
		state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 2], 2129735331).checkVarbitRange(
				ConnectionPool.definitions, state.indices[state.size * 1560878347 - 1], 454755891) ? 1 : 0;
		state.size -= -1045117277;
	}

	/**
	 * Same as pushEntryCount: the entries count, or 0, replaces the popped id.
	 */
	static void pushEntryCountSecond(final ScriptState state) {
		final SpriteRef object = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1829308533);
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == object.entries ? 0 : object.entries.count();
	}

	/**
	 * Same flow as pushParam: pops owner and param and pushes a string or an int.
	 */
	static void pushParamThird(final ScriptState state) {
		state.size -= -2090234554;
		final int ownerId = state.indices[1560878347 * state.size];
		final int paramId = state.indices[1560878347 * state.size + 1];
		final WidgetNode param = Category2.lookupTable.find(paramId, -1515262637);
		if (param.isSpecialType(-308621501)) {
			final String text = param.name;
			if (-1 == ownerId) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = text;
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = StoreHolder.ruleTable.getRule(ownerId, 2034710228).getStringParam(paramId, text, -768353699);
			}
		} else {
			final int value = -695308635 * param.id;
			if (-1 == ownerId) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = value;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = StoreHolder.ruleTable.getRule(ownerId, 1782859972).getParamOrDefault(paramId, value, (byte) 1);
			}
		}
	}

	/**
	 * Sorts xs in ascending order over the inclusive range low..high by recursive partitioning
	 * around the middle element. floats1 and floats2 get every same swap, so the three arrays stay
	 * aligned by index. guard is not read.
	 */
	static void quickSort(final int[] xs, final float[] floats1, final float[] floats2, final int low, final int high, final int guard) {
		try {
			if (low < high) {
				final int middle = (low + high) / 2;
				int store = low;
				// The middle element is moved to high to act as the pivot, so the scan below stops
				// before high.
				final int pivot = xs[middle];
				xs[middle] = xs[high];
				xs[high] = pivot;
				final float pivotFirst = floats1[middle];
				floats1[middle] = floats1[high];
				floats1[high] = pivotFirst;
				final float pivotSecond = floats2[middle];
				floats2[middle] = floats2[high];
				floats2[high] = pivotSecond;
				int tieBreak;
				// An int can never equal Long.MAX_VALUE, so tieBreak is always 1.
				if (Long.MAX_VALUE == pivot) {
					tieBreak = 0;
				} else {
					tieBreak = 1;
				}

				// equal keys alternate sides by index parity
				for (int index = low; index < high; ++index) {
					// An element equal to the pivot goes left only at an odd index, since pivot +
					// 1 exceeds it only when index & 1 is 1. Example: with pivot 5, xs[3] = 5
					// moves left and xs[4] = 5 stays.
					if (xs[index] < pivot + (index & tieBreak)) {
						final int swapX = xs[index];
						xs[index] = xs[store];
						xs[store] = swapX;
						final float swapFirst = floats1[index];
						floats1[index] = floats1[store];
						floats1[store] = swapFirst;
						final float swapSecond = floats2[index];
						floats2[index] = floats2[store];
						// store advances only after all three arrays have swapped, so store always
						// marks the first element not yet placed left.
						floats2[store++] = swapSecond;
					}
				}

				// The pivot goes from high into slot store, its final sorted position, and the
				// element that was there takes its place at high.
				xs[high] = xs[store];
				xs[store] = pivot;
				floats1[high] = floats1[store];
				floats1[store] = pivotFirst;
				floats2[high] = floats2[store];
				floats2[store] = pivotSecond;
				// Both recursive calls exclude store, so each range shrinks; a range of one or
				// zero elements returns at once.
				quickSort(xs, floats1, floats2, low, store - 1, 815998537);
				quickSort(xs, floats1, floats2, store + 1, high, -1877085733);
			}

		} catch (final RuntimeException e) {
			// Any RuntimeException is rethrown, wrapped by ErrorWrapper, with a tag naming the
			// method.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ux.k(").append(')').toString());
		}
	}

	/**
	 * Counts down the speech bubbles of the player nodes, then of the table-held NPC actors, then
	 * of the built modelDefs actors, always in that order; each NPC is put in the scene for the
	 * frame (Context.addEntity as a temporary, as the projectile step that follows puts its
	 * projectiles), which draws it. guard is not read.
	 */
	static final void updateEntities(final int guard) {
		try {
			int index = 0;
			// activeCount times -886946081 bounds the used part of activeIndices; each entry
			// indexes client.players, and null players are skipped.
			for (final int[] indices = PlayerSyncManager.activeIndices; index < -886946081 * PlayerSyncManager.activeCount; ++index) {
				final InterfaceNode node = client.players[indices[index]];
				if (null != node) {
					node.tickSpeechBubble(-1564604107);
				}
			}

			// npcCount times 1826503609 bounds the keys read from entityIndices.
			for (index = 0; index < client.npcCount * 1826503609; ++index) {
				final long key = client.entityIndices[index];
				// Keys with no entry in npcTable are skipped. A holder whose value is not an
				// Actor throws ClassCastException.
				final ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(key);
				if (null != holder) {
					((Actor) holder.value).tickSpeechBubble(313036335);
					client.worldView.getFrameTemplate((short) 261).addEntity((Actor) holder.value, true, 0);
				}
			}

			// The modelDefs actors are updated only in script phase 1, the phase in which they stand
			// in the scene; an entry not built yet has no renderable.
			if (1 == 544876457 * client.scriptPhase) {
				for (index = 0; index < ResourceLoader2.modelDefs.length; ++index) {
					final ComponentLoader factory = ResourceLoader2.modelDefs[index];
					if (factory.built) {
						factory.getRenderable(384139719).tickSpeechBubble(-1470014362);
					}
				}
			}

		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ux.hl(").append(')').toString());
		}
	}

	/**
	 * Passes the root interface id, canvas width and canvas height, each multiplied by its own
	 * factor, to UiRoot.playInterfaceAnim together with flag; guard is not read.
	 */
	static final void layoutRoot(final boolean flag, final byte guard) {
		try {
			UiRoot.playInterfaceAnim(client.rootInterface * -485036517, 216063829 * client.canvasWidth, client.canvasHeight * -1922271379, flag, -1376971727);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ux.lt(").append(')').toString());
		}
	}
}
