package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The object-change lists of SceneObject: an add keys an object by level, x, y and type, so a
 * second add for the same key updates it in place (the latest targets win, a pending removal is
 * revived), and the pass after a scene change marks live objects dirty and drops removed ones.
 * Fields are stored encoded: targets are read with the multipliers updateObjectA uses.
 */
class SceneObjectListTest {

	@BeforeEach
	void emptyLists() {
		// The lists are static, so each test starts from empty ones.
		SceneObject.mapObjects = new NodeList();
		SceneObject.globalObjects = new NodeList();
	}

	static List<SceneObject> entries(NodeList list) {
		List<SceneObject> out = new ArrayList<>();
		for (SceneObject so = (SceneObject) list.firstEntry(0); so != null; so = (SceneObject) list.nextCursor(0))
			out.add(so);
		return out;
	}

	@Test
	void secondAddForTheSameKeyUpdatesInPlace() {
		ValueDescriptor tag = new ValueDescriptor(1L, new int[0], new short[0], new short[0]);
		SceneObject.addA(1, 20, 30, 10, 500, 2, tag);
		SceneObject first = entries(SceneObject.globalObjects).get(0);
		// Cleared and marked removed, so the second add shows that it sets dirty again and revives
		// the removal.
		first.dirty = false;
		first.removed = true;
		SceneObject.addA(1, 20, 30, 10, 777, 3, null);
		List<SceneObject> all = entries(SceneObject.globalObjects);
		assertEquals(1, all.size());
		assertSame(first, all.get(0));
		// 777 and 3 show that the second add's targets won.
		assertEquals(777, first.targetA * -558959965);
		assertEquals(3, first.targetB * 1469802043);
		// the descriptor is replaced on every call, null included
		assertNull(first.sceneData);
		assertTrue(first.dirty);
		assertFalse(first.removed);
	}

	@Test
	void anotherTypeOnTheSameTileIsAnotherObject() {
		SceneObject.addA(0, 5, 6, 10, 1, 0, null);
		SceneObject.addA(0, 5, 6, 22, 2, 0, null);
		// Level 1 with the same x, y and type still makes a third object, because the level is
		// part of the key.
		SceneObject.addA(1, 5, 6, 10, 3, 0, null);
		List<SceneObject> all = entries(SceneObject.globalObjects);
		assertEquals(3, all.size());
		assertEquals(1, all.get(0).targetA * -558959965);
		assertEquals(2, all.get(1).targetA * -558959965);
		assertEquals(3, all.get(2).targetA * -558959965);
	}

	@Test
	void mapObjectOutsideTheSceneIsStillKept() {
		// a negative x is off-scene: kept in mapObjects, never indexed
		SceneObject.addOrUpdate(0, -1, 4, 10, 9, 1, 0);
		// The second call replaces the target, so an off-scene object is still matched by its key.
		SceneObject.addOrUpdate(0, -1, 4, 10, 8, 1, 0);
		List<SceneObject> all = entries(SceneObject.mapObjects);
		assertEquals(1, all.size());
		assertEquals(8, all.get(0).targetA * -558959965);
		assertTrue(entries(SceneObject.globalObjects).isEmpty());
	}

	@Test
	void sceneChangePassDropsRemovedAndMarksTheRestDirty() {
		SceneObject.addA(0, 1, 1, 10, 1, 0, null);
		SceneObject.addA(0, 2, 2, 10, 2, 0, null);
		List<SceneObject> before = entries(SceneObject.globalObjects);
		// The first is dropped by the pass. The second starts clean to show that the pass sets
		// dirty.
		before.get(0).removed = true;
		before.get(1).dirty = false;
		SceneObject.updateAll();
		List<SceneObject> after = entries(SceneObject.globalObjects);
		assertEquals(1, after.size());
		assertSame(before.get(1), after.get(0));
		assertTrue(after.get(0).dirty);
	}
}
