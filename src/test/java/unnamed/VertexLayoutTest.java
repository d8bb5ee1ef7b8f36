package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The vertex layouts the hardware toolkits declare (PackedItemSlots of TileShape usages, which
 * VertexDeclaration turns into one Direct3D element per usage at the running byte offset): each
 * usage's size in bytes is its component count times its component size, POSITION and NORMAL
 * three floats, COLOR four bytes, TEXCOORD1 to TEXCOORD4 one to four floats; a layout keeps its
 * usages in the order given, each under its own slot, which maps back to the same usage.
 */
class VertexLayoutTest {


	static TileShape[] usages() {
		return new TileShape[] { TileShape.POSITION, TileShape.NORMAL, TileShape.COLOR, TileShape.TEXCOORD1,
				TileShape.TEXCOORD2, TileShape.TEXCOORD3, TileShape.TEXCOORD4 };
	}

	@Test
	void eachUsageTakesItsComponentsTimesTheirSize() {
		TileShape[] usages = usages();
		// Each size is component count times component size: 3 x 4, 3 x 4, 4 x 1, then 1 to 4
		// floats of 4 bytes each.
		int[] bytes = { 12, 12, 4, 4, 8, 12, 16 };
		for (int i = 0; i < usages.length; i++) {
			assertEquals(bytes[i], usages[i].volume, "usage " + i);
		}
	}

	@Test
	void everyUsageHasItsOwnSlotThatMapsBackToIt() {
		TileShape[] usages = usages();
		for (TileShape usage : usages) {
			// forIndex must invert slot and the slots must be distinct; otherwise a layout would
			// map an element back to the wrong usage.
			assertSame(usage, TileShape.forIndex(usage.slot));
			for (TileShape other : usages) {
				if (other != usage) {
					assertNotEquals(other.slot, usage.slot);
				}
			}
		}
		// Indices outside the usages' slots give null rather than throwing.
		assertNull(TileShape.forIndex(7));
		assertNull(TileShape.forIndex(-1));
	}

	@Test
	void aLayoutKeepsItsUsagesInOrder() {
		// This order is not the declaration order, so a layout that sorted its usages would fail
		// here.
		TileShape[] order = { TileShape.TEXCOORD2, TileShape.POSITION, TileShape.COLOR, TileShape.NORMAL, TileShape.TEXCOORD4 };
		PackedItemSlots layout = new PackedItemSlots(order);
		assertEquals(order.length, layout.getCount());
		int stride = 0;
		for (int i = 0; i < order.length; i++) {
			assertSame(order[i], layout.getItemAt(i), "element " + i);
			stride += layout.getItemAt(i).volume;
		}
		// The stride for this order is TEXCOORD2 8 + POSITION 12 + COLOR 4 + NORMAL 12 + TEXCOORD4
		// 16 = 52 bytes.
		assertEquals(8 + 12 + 4 + 12 + 16, stride);
		PackedItemSlots single = new PackedItemSlots(TileShape.TEXCOORD1);
		assertEquals(1, single.getCount());
		assertSame(TileShape.TEXCOORD1, single.getItemAt(0));
		// An empty layout is accepted and has no elements.
		assertEquals(0, new PackedItemSlots(new TileShape[0]).getCount());
	}
}
