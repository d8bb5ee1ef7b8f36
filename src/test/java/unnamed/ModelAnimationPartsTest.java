package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A software model posed by frames and part transforms as its callers do it. BaseOverlay forwards
 * the first commit's mask argument, 0 at every call (apply(model, 0, ..), applyMasked(model, 0,
 * 1 << part, ..)), so a mask of 0 plays the whole frame. A body merged from parts (ModelData3's
 * merge gives each vertex and face the bits 1 << index of the parts using it) is posed part by
 * part: CacheEntry2 and PlayerAppearance apply overlay i with part mask 1 << i, and a part's call
 * transform (ScriptCall.buildTransforms, the same translation and turn that placed the part
 * before the merge) once inverted and once not, with the part's animation and yaw between: with
 * nothing between, the part stays where it is. The frames are built by hand (a base of one
 * translation on vertex label 1, or one alpha transform on face label 1).
 */
class ModelAnimationPartsTest {

	/** ModelData3Test's quad with vertex labels 0, 0, 1, 1 and face labels 0, 1, 1, 0. */
	static ModelData3 labelled() {
		byte[] quad = ModelData3Test.model();
		byte[] data = new byte[quad.length + 8];
		System.arraycopy(quad, 0, data, 0, 11);
		// The eight label bytes go in after the first 11 bytes, and all later bytes shift by 8.
		System.arraycopy(new byte[] { 0, 1, 1, 0, 0, 0, 1, 1 }, 0, data, 11, 8);
		System.arraycopy(quad, 11, data, 19, quad.length - 11);
		data[data.length - 17] = 1; // face labels
		data[data.length - 15] = 1; // vertex labels
		return new ModelData3(data);
	}

	/** One frame of one transform of the given kind on label 1. */
	static Loader frame(int kind, int x) throws Exception {
		Object base = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneData"));
		PlayerSyncPlaneTest.set(base, "types", new int[] { kind });
		PlayerSyncPlaneTest.set(base, "extras", new int[][] { { 1 } });
		IndexEntry entry = (IndexEntry) NpcPrepareModelTest.make("unnamed.IndexEntry", new byte[0], base);
		// Marked ready so the frame is used as it stands, with nothing more loaded.
		entry.ready = true;
		// Group 0 is the base's only transform, which acts on label 1.
		entry.transformGroups = new int[] { 0 };
		entry.transformX = new int[] { x };
		entry.transformY = new int[] { 0 };
		entry.transformZ = new int[] { 0 };
		Loader frames = new Loader(0);
		frames.entries = new IndexEntry[] { entry };
		return frames;
	}

	/** Two quads, part 1 1000 further on in z. */
	static RenderTask body() {
		ModelData3 far = labelled();
		far.translate(0, 0, 1000);
		return (RenderTask) SoftwareModelTest.world().createModel(new ModelData3(new ModelData3[] { labelled(), far }, 2), 2048, 0, 64, 768);
	}

	static int[] xs(RenderTask model) {
		return Arrays.copyOf(model.vertexX, model.vertexCount);
	}

	@Test
	void aFrameMovesTheLabelledVerticesOfTheSelectedPartOnly() throws Exception {
		ColourUtils.buildHslPalettes();
		RenderTask model = (RenderTask) SoftwareModelTest.world().createModel(labelled(), 2048, 0, 64, 768);
		model.applyFrame(frame(1, 10), 0, null, -1, 0, 0, 0, -1, false);
		// Only the vertices with label 1 (indices 2 and 3) move by 10: 100 becomes 110 and 0
		// becomes 10.
		assertArrayEquals(new int[] { 0, 100, 110, 10 }, xs(model));
		RenderTask body = body();
		// Mask 1 << 1 selects part 1, so only its labelled vertices (indices 6 and 7) move.
		body.applyFrame(frame(1, 10), 0, null, -1, 0, 0, 0, 1 << 1, false);
		assertArrayEquals(new int[] { 0, 100, 100, 0, 0, 100, 110, 10 }, xs(body));
	}

	@Test
	void aPartsTransformTurnsThatPartAndItsInverseUndoesIt() {
		ColourUtils.buildHslPalettes();
		RenderTask body = body();
		Transform3 placement = new Transform3();
		placement.translate(0, -50, 0);
		body.applyTransform(placement, 1 << 1, true);
		body.applyTransform(placement, 1 << 1, false);
		// The -50 at indices 2 and 6 is the quad's own vertex, the same in both parts, so the
		// inverse and the forward transform left part 1 where it was.
		assertArrayEquals(new int[] { 0, 0, -50, 0, 0, 0, -50, 0 }, Arrays.copyOf(body.vertexY, 8));
		Transform3 yaw = new Transform3();
		yaw.setAxisAngle(0.0F, 1.0F, 0.0F, SineTable.indexToRadians(4096));
		body.applyTransform(yaw, 1 << 1, false);
		// The quarter turn about y brings part 1's z of 1000 to 1100 round into x, and part 0
		// keeps its x.
		assertArrayEquals(new int[] { 0, 100, 100, 0, 1000, 1000, 1100, 1100 }, xs(body));
	}

	@Test
	void aFramesAlphaFadesTheCopyAndNotTheCachedModel() throws Exception {
		ColourUtils.buildHslPalettes();
		RenderTask cached = (RenderTask) SoftwareModelTest.world().createModel(labelled(), 2048, 0, 64, 768);
		RenderTask copy = (RenderTask) cached.copy((byte) 4, 2048, true);
		copy.applyFrame(frame(5, 100), 0, null, -1, 0, 0, 0, -1, false);
		// The alpha transform of 100 reaches only the faces with label 1 (indices 1 and 2).
		assertArrayEquals(new byte[] { 0, 100, 100, 0 }, copy.faceAlphas);
		// The copy has its own alphas, so the cached model stays fully zero.
		assertArrayEquals(new byte[4], cached.faceAlphas);
	}
}
