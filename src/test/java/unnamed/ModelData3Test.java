package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * The model that the renderers instantiate (World.instantiateModel takes a ModelData3), decoded
 * from its cache bytes: the sections in file order, sized by the 26-byte footer; vertices delta
 * coded per axis (a clear flag bit is a delta of 0, deltas are one- or two-byte signed smarts);
 * faces as a strip where each face's compression type says which corners it keeps (1: three new
 * ones, 2: keep the first, 3: keep the second, 4: swap the first two), each new corner relative
 * to the last one read; and a first byte other than 1 leaves the model empty. Merging models (as
 * a body is built from its parts) shares equal vertices, marks each vertex and face with the bits
 * of the parts using it, and gives faces their part's priority once the parts disagree.
 */
class ModelData3Test {

	static byte[] model() {
		return model(7);
	}

	/** A flat quad folded at one corner: 4 vertices, 4 faces, the given default priority. */
	static byte[] model(int priority) {
		// Vertex 0 has no flags, so it stays at 0, 0, 0. Flag 1 reads an x delta, 2 a y delta and
		// 4 a z delta. Vertex 1 moves x, vertex 2 moves y and z, and vertex 3 moves x and y.
		byte[] vertexFlags = { 0, 1, 2 | 4, 1 | 2 };
		// A first byte of 128 or more starts a two-byte smart: 0xc064 - 0xc000 = +100 and 0xbf9c -
		// 0xc000 = -100, so x runs 0, 100, 100, 0.
		byte[] xs = { (byte) 0xc0, 0x64, (byte) 0xbf, (byte) 0x9c }; // +100, -100
		// One-byte smarts are offset by 64: 14 - 64 = -50 and 114 - 64 = +50, so y returns to 0 at
		// vertex 3.
		byte[] ys = { 0x0e, 0x72 }; // -50, +50
		byte[] zs = { (byte) 0xc0, 0x64 }; // +100
		byte[] types = { 1, 2, 3, 4 };
		// 0x40 is 0, so face 0 takes 0, 1, 2. Face 1 keeps 0, moves the old third corner to second
		// and adds 2 + 1 = 3. Face 2 keeps 2 and adds 3 - 2 = 1. Face 3 swaps to 2, 3 and adds 1 -
		// 1 = 0.
		byte[] corners = { 0x40, 0x41, 0x41, 0x41, 0x3e, 0x3f }; // 0, +1, +1 | +1 | -2 | -1
		ByteBuffer bytes = ByteBuffer.allocate(128);
		// The first byte is the marker; any value but 1 leaves the model empty.
		bytes.put((byte) 1).put((byte) 0).put((byte) 12);
		bytes.put(vertexFlags).put(types).put(corners);
		// One two-byte colour per face, in face order.
		bytes.putShort((short) 0x1234).putShort((short) 0x5678).putShort((short) 0x0abc).putShort((short) 0x7fff);
		bytes.put(xs).put(ys).put(zs);
		// footer: counts, flags, priority/alpha/label/texture/vertex-group modes, section sizes
		bytes.putShort((short) 4).putShort((short) 4).putShort((short) 0).put((byte) 0);
		// The default priority, varied so the merge test has parts that disagree.
		bytes.put((byte) priority).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
		// Without these sizes the decoder cannot find where each section starts.
		bytes.putShort((short) xs.length).putShort((short) ys.length).putShort((short) zs.length);
		bytes.putShort((short) corners.length).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		// Trimmed to what was written, so the footer ends the array.
		return java.util.Arrays.copyOf(bytes.array(), bytes.position());
	}

	/** One face on three vertices with two texture frames: a simple one (type 0) and a type 2 one. */
	static byte[] framed() {
		ByteBuffer bytes = ByteBuffer.allocate(80);
		// The header as in model(), then the two frame types, 0 and 2.
		bytes.put((byte) 1).put((byte) 0).put((byte) 12).put((byte) 0).put((byte) 2);
		// Vertex 1 moves x and vertex 2 moves z; one type 1 face on 0, 1, 2, with its colour.
		bytes.put(new byte[] { 0, 1, 4, 1, 0x40, 0x41, 0x41 }).putShort((short) 0x1234);
		bytes.put(new byte[] { (byte) 0xc0, 0x64, 0x72 }); // x +100, z +50
		bytes.putShort((short) 2).putShort((short) 0).putShort((short) 1); // the simple frame's vertices
		bytes.putShort((short) 0).putShort((short) 1).putShort((short) 2); // the type 2 frame's
		// Only the type 2 frame reads these values; the simple frame's slots stay 0.
		bytes.putShort((short) 70).putShort((short) 80).putShort((short) 90);
		bytes.put(new byte[] { 100, 110, 120, 7, 8 }); // alpha, shadow, slot and the two type 2 bytes
		// Footer: 3 vertices, 1 face, 2 frames.
		bytes.putShort((short) 3).putShort((short) 1).putShort((short) 2).put((byte) 0);
		bytes.put(new byte[5]).putShort((short) 2).putShort((short) 0).putShort((short) 1);
		bytes.putShort((short) 3).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		return java.util.Arrays.copyOf(bytes.array(), bytes.position());
	}

	@Test
	void textureFramesAreKeptAtTheirOwnIndex() {
		ModelData3 model = new ModelData3(framed());
		assertArrayEquals(new byte[] { 0, 2 }, model.frameType);
		// Each entry is the first vertex its frame names.
		assertArrayEquals(new short[] { 2, 0 }, model.frameZs);
		assertArrayEquals(new int[] { 0, 70 }, model.frameX);
		assertArrayEquals(new int[] { 0, 90 }, model.frameZ);
		assertArrayEquals(new int[] { 0, 120 }, model.frameSlotA);
		assertArrayEquals(new int[] { 0, 7 }, model.typeTwoA);
		assertArrayEquals(new int[] { 0, 8 }, model.typeTwoB);
	}

	@Test
	void mergingKeepsATypeTwoFramesExtraBytes() {
		// Per-frame arrays are concatenated part by part, so a type 2 frame's extra bytes stay
		// beside their own frame.
		ModelData3 merged = new ModelData3(new ModelData3[] { new ModelData3(framed()), new ModelData3(framed()) }, 2);
		assertArrayEquals(new byte[] { 0, 2, 0, 2 }, merged.frameType);
		assertArrayEquals(new int[] { 0, 70, 0, 70 }, merged.frameX);
		assertArrayEquals(new int[] { 0, 7, 0, 7 }, merged.typeTwoA);
		assertArrayEquals(new int[] { 0, 8, 0, 8 }, merged.typeTwoB);
	}

	@Test
	void verticesAndAFaceStripDecodeFromTheSectionsTheFooterSizes() {
		ModelData3 model = new ModelData3(model());
		assertEquals(4, model.vertexCount);
		assertEquals(4, model.faceCount);
		assertArrayEquals(new int[] { 0, 100, 100, 0 }, model.vertexX);
		assertArrayEquals(new int[] { 0, 0, -50, 0 }, model.vertexY);
		assertArrayEquals(new int[] { 0, 0, 100, 100 }, model.vertexZ);
		assertArrayEquals(new short[] { 0, 0, 3, 2 }, model.faceVertA);
		assertArrayEquals(new short[] { 1, 2, 2, 3 }, model.faceVertB);
		assertArrayEquals(new short[] { 2, 3, 1, 0 }, model.faceVertC);
		assertArrayEquals(new short[] { 0x1234, 0x5678, 0x0abc, 0x7fff }, model.faceColor);
		assertEquals(4, model.renderCount, "highest vertex used plus one");
		assertEquals(7, model.defaultPriority);
		assertNull(model.faceTransparency);
		assertNull(model.faceTexture);
	}

	@Test
	void aModelWithoutItsMarkerByteIsLeftEmpty() {
		byte[] data = model();
		// The marker alone is changed; the rest still decodes but is never read.
		data[0] = 2;
		ModelData3 model = new ModelData3(data);
		assertEquals(0, model.vertexCount);
		assertEquals(0, model.faceCount);
		assertNull(model.vertexX);
		assertNull(model.faceVertA);
	}

	@Test
	void mergedPartsShareEqualVerticesAndKeepEachPartsPriority() {
		ModelData3 a = new ModelData3(model(7));
		ModelData3 b = new ModelData3(model(9));
		// The null part is skipped but keeps its index. Bits come from the index: a is bit 1
		// (0b001) and b is bit 4 (0b100).
		ModelData3 merged = new ModelData3(new ModelData3[] { a, null, b }, 3);
		assertEquals(4, merged.vertexCount, "all four corners are shared");
		assertEquals(8, merged.faceCount);
		// the arrays keep the summed size; the shared vertices fill the first four slots
		assertArrayEquals(new short[] { 0b101, 0b101, 0b101, 0b101 }, java.util.Arrays.copyOf(merged.faceGroupMask, 4));
		// Each face carries only its own part's bit, since faces are never shared.
		assertArrayEquals(new short[] { 1, 1, 1, 1, 4, 4, 4, 4 }, merged.faceBits);
		// With priorities 7 and 9 the parts disagree, so each face keeps its part's value.
		assertArrayEquals(new byte[] { 7, 7, 7, 7, 9, 9, 9, 9 }, merged.facePalette);
		for (int face = 0; face < 4; face++) {
			int[] first = { merged.faceVertA[face], merged.faceVertB[face], merged.faceVertC[face] };
			int[] second = { merged.faceVertA[face + 4], merged.faceVertB[face + 4], merged.faceVertC[face + 4] };
			assertArrayEquals(first, second, "face " + face);
			assertEquals(merged.faceColor[face], merged.faceColor[face + 4]);
		}
		// Both parts have priority 7, so the per-face array stays null.
		ModelData3 same = new ModelData3(new ModelData3[] { a, new ModelData3(model(7)) }, 2);
		assertNull(same.facePalette, "parts that agree keep one default");
		assertEquals(7, same.defaultPriority);
	}
}
