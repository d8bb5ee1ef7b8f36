package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Array;

import org.junit.jupiter.api.Test;

/**
 * The by-id form of a component op pops the component's id and hands the component to the same
 * handler as its current-component form: Placement.dispatchStackOp (ap.jn) calls
 * ScriptDispatcher.readStackIntoField, the op AlphaFloatSource.runJumpLocation runs on the current
 * component.
 */
class ComponentIdFormOpTest {

	@Test
	void theOpSetsTheFieldOfTheComponentItsIdNames() throws Exception {
		Class<?> frameType = Class.forName("unnamed.ComponentFrame");
		Object frame = frameType.getDeclaredConstructor().newInstance();
		// Id 7 << 16 names interface 7 (sectors[7]) and child 0 (entries[0]). It is stored times
		// the field's multiplier.
		frameType.getField("cacheKeyAl").setInt(frame, (7 << 16) * 2036632875);
		Object context = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.FrameContext"));
		Object entries = Array.newInstance(frameType, 1);
		Array.set(entries, 0, frame);
		context.getClass().getField("entries").set(context, entries);
		Object sectors = Array.newInstance(context.getClass(), 8);
		Array.set(sectors, 7, context);
		java.lang.reflect.Field field = Class.forName("unnamed.ScriptOpHandler").getField("sectors");
		// The static table is swapped for this test and put back in the finally block, even when
		// the op throws.
		Object saved = field.get(null);
		field.set(null, sectors);
		ScriptState state = new ScriptState();
		// The value 1234 lies beneath and the component id on top; the size of 2 is stored
		// encoded.
		state.indices[0] = 1234;
		state.indices[1] = 7 << 16;
		state.size = 2 * -1045117277;
		try {
			Class.forName("unnamed.Placement").getDeclaredMethod("dispatchStackOp", ScriptState.class, int.class).invoke(null, state, 0);
		} finally {
			field.set(null, saved);
		}
		assertEquals(1234, frameType.getField("cachedValueEq").getInt(frame) * -1143799325);
		// The op pops both the id and the value.
		assertEquals(0, state.size * 1560878347);
	}
}
