package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import standin.server.Maps;

/**
 * The software renderer's models and per-thread state. World.createModel(data, flags, counter,
 * ambient, contrast) and instantiateModel(data, flags, counter, ambient, contrast) build a
 * RenderTask, which every builder gives 64 + an offset and 768 or 850 + an offset: a corner's
 * lightness is the face's times the ambient plus up to contrast / 16 for a face turned straight
 * up, out of 128, through the HSL palette. A placement gives every thread's render state its tint
 * (read * -1909499841) and saves the tint before it, which popState puts back.
 */
class SoftwareModelTest {

	static World world() {
		// Built without its constructor; createWorkers(1) gives it the render state for one
		// thread.
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		return world;
	}

	@Test
	void aFaceTurnedUpIsLitByTheAmbientAndTheFullContrast() {
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(0, 0, 0), data.getOrAddVertex(100, 0, 0), data.getOrAddVertex(0, 0, 100),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		// Lightness 100 times (64 + 768 / 16) = 112, shifted right by 7, is palette entry 87.
		int lit = ColourUtils.palette[100 * (64 + 768 / 16) >> 7];
		// Both builders must light the face the same, all three corners alike.
		for (RenderModel model : new RenderModel[] { world().createModel(data, 2048, 0, 64, 768),
				world().instantiateModel(data, 2048, 0, 64, 768) }) {
			RenderTask task = (RenderTask) model;
			assertArrayEquals(new int[] { lit, lit, lit }, new int[] { task.litA[0], task.litB[0], task.litC[0] });
		}
	}

	@Test
	void aPlacementsTintTakesEffectAndPopStatePutsBackTheOneBefore() throws Exception {
		World world = world();
		// The tint in force before the placement, which popState has to bring back.
		world.setTextureParams(0x102030, 0, 0);
		// new Placement2(0x405060, 0, 0, 0, 0, 0, 0)
		Class<?> type = Class.forName("unnamed.Placement2");
		int[] values = { 0x405060, 0, 0, 0, 0, 0, 0 };
		Class<?>[] ints = new Class<?>[7];
		java.util.Arrays.fill(ints, int.class);
		// Looked up by its seven int parameters; the values are boxed to pass through newInstance.
		Object placement = type.getConstructor(ints).newInstance(java.util.stream.IntStream.of(values).boxed().toArray());
		World.class.getMethod("pushPlacement", int.class, type).invoke(world, 1, placement);
		// The tint is read back through the multiplier the class comment gives.
		assertEquals(0x405060, world.tiles[0].tintColour * -1909499841);
		world.popState();
		assertEquals(0x102030, world.tiles[0].tintColour * -1909499841);
	}

	/**
	 * A tint's amount is a whole byte: EntityContext passes moveStyle & 255, InterfaceNode
	 * 255 & moveStyle, CacheEntry2 offsetZ & 0xff. Toward lightness 100 (hue and saturation -1,
	 * left), a face of lightness 10 goes half way at 128 and nearly all the way at 255, and keeps
	 * its hue and saturation.
	 */
	@Test
	void aTintOfAWholeByteStopsAtItsTarget() {
		ColourUtils.buildHslPalettes();
		int[] light = new int[2];
		int[] amounts = { 128, 255 };
		for (int i = 0; i < 2; i++) {
			ModelData3 data = new ModelData3(3, 1, 0);
			data.addFace(data.getOrAddVertex(0, 0, 0), data.getOrAddVertex(100, 0, 0), data.getOrAddVertex(0, 0, 100),
					(byte) 0, (byte) 0, (short) (10 << 10 | 2 << 7 | 10), (byte) 0, (short) -1);
			RenderTask model = (RenderTask) world().createModel(data, 2048, 0, 64, 768);
			// A hue and saturation of -1 leave them as they are; only the lightness moves toward
			// 100.
			model.setLighting((byte) -1, (byte) -1, (byte) 100, amounts[i]);
			assertEquals(10 << 10 | 2 << 7, model.faceColours[0] & 0xff80, "hue and saturation");
			light[i] = model.faceColours[0] & 127;
		}
		// 10 + 90 * 128 / 256 = 55, and 10 + 90 * 255 / 256 = 99.6, cut to 99.
		assertArrayEquals(new int[] { 55, 99 }, light);
	}

	/**
	 * The picking bounds a drawn model leaves (render with a FaceBounds: PooledNode.hitTest and
	 * StaticHelpers.pushBoundingBox widen the screen segment by its radius in pixels) take the
	 * radius as the toolkit's own FaceBounds do (World.renderBounds, drawBounds): projected at the
	 * nearer end. Half a pixel to a unit here: a model of radius 100 is widened by 50.
	 */
	@Test
	void aDrawnModelsPickingRadiusIsInPixels() {
		World world = drawingWorld();
		ModelData3 data = new ModelData3(3, 1, 0);
		// The face spans x -100 to 100, a radius of 100 units, so 50 pixels at half a pixel a
		// unit.
		data.addFace(data.getOrAddVertex(-100, 0, 0), data.getOrAddVertex(100, 0, 0), data.getOrAddVertex(0, -50, 0),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel model = world.createModel(data, 2048, 0, 64, 768);
		FaceBounds drawn = new FaceBounds();
		model.render(new Transform3(), drawn, 0);
		FaceBounds toolkit = new FaceBounds();
		// The box matches the face's extents; maxY is left at 0, as the face reaches no lower.
		ClipMap box = new ClipMap();
		box.minX = -100;
		box.maxX = 100;
		box.minY = -50;
		world.renderBounds(new Transform3(), toolkit, box);
		assertEquals(50, toolkit.radius);
		assertEquals(toolkit.radius, drawn.radius);
	}

	/**
	 * A particle behind a model is hidden by it and one before it is drawn: the model writes the
	 * depth the particle pass tests (World.renderScene: clip z / w in setDepthScale's range, as its
	 * first-commit twin drawStates), not the view depth. The face at z 500, particles at 600 and 400.
	 */
	@Test
	void aParticleBehindAModelIsHidden() throws ReflectiveOperationException {
		World world = drawingWorld();
		// Depths are written in the range 0 to 1, the range the particle pass tests.
		world.setDepthScale(0F, 1F);
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(-100, -100, 500), data.getOrAddVertex(0, 100, 500), data.getOrAddVertex(100, -100, 500),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		world.createModel(data, 2048, 0, 64, 768).render(new Transform3(), null, 0);
		// Behind the face, the pixel keeps the face's colour.
		assertEquals(world.pixels[32 * 64 + 32], particleAt(world, 0, 0, 600, 0xffff0000), "behind the face");
		assertEquals(0xffff0000, particleAt(world, 0, 0, 400, 0xffff0000), "before it");
	}

	/**
	 * A face turned away from the eye is not drawn, as on Direct3D (D3DRS_CULLMODE D3DCULL_CW in
	 * both of its state resets, never changed): the ground ring ModelHelper.buildModel makes,
	 * anticlockwise on screen from above, shows from above and not from below.
	 */
	@Test
	void aGroundRingIsSeenFromAboveOnly() {
		int[] drawn = new int[2];
		for (int side = 0; side < 2; side++) {
			World world = drawingWorld();
			ModelData3 data = new ModelData3(3, 1, 0);
			data.addFace(data.getOrAddVertex(-60, 0, -60), data.getOrAddVertex(0, 0, 60), data.getOrAddVertex(60, 0, -60),
					(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
			ModelHelper.clearCache();
			RenderModel ring = ModelHelper.buildModel(world, 0, 0, 0, 0, 1, world.createModel(data, 2048, 0, 64, 768), 100, 100, 0, 0, null);
			Transform3 view = new Transform3();
			// A quarter turn about x, its sign chosen by side; m23 sets the ring 500 units before
			// the eye.
			view.m11 = view.m22 = 0;
			view.m12 = side == 0 ? -1 : 1; // its top (-y) to the eye, then away
			view.m21 = -view.m12;
			view.m23 = 500;
			ring.render(view, null, 0);
			// The pixel buffer starts at zero, so any non-zero pixel was drawn by the ring.
			drawn[side] = (int) java.util.Arrays.stream(world.pixels).filter(pixel -> pixel != 0).count();
		}
		assertTrue(drawn[0] > 0, "from above");
		assertEquals(0, drawn[1], "from below");
	}

	/**
	 * The pixel at x, y, z once the particle pass has drawn a particle of colour there: a voice of
	 * an emitter of a listener, queued by the listener's pass (renderEntries, each voice's process)
	 * into the list the toolkit draws (renderScene of getStatsView).
	 */
	static int particleAt(World world, int x, int y, int z, int colour) throws ReflectiveOperationException {
		// Resets the audio state so that entries from earlier tests are gone.
		AudioState.initState(null);
		Listener3 listener = new Listener3(0, true);
		SoundEmitter emitter = ScriptStackOpsTest.withoutConstructor(SoundEmitter.class);
		java.lang.reflect.Field mixer = SoundEmitter.class.getDeclaredField("mixer");
		mixer.setAccessible(true);
		mixer.set(emitter, listener);
		emitter.activeVoices = new VoiceList();
		listener.entries.add(emitter);
		// Made only for its effect on the emitter; the voice itself is not kept.
		new SoundVoice(emitter, x, y, z, 0, 0, 0, 0, 1, colour, 1 << 12, 0, 0, -1, null, null);
		listener.renderEntries(null, world);
		world.renderScene(listener.getStatsView());
		float[] at = new float[3];
		world.projectPoint(x, y, z, at);
		// The stride is read through its multiplier; the row comes from the projected y, the
		// column from x.
		return world.pixels[(int) at[1] * (world.stride * -1817124929) + (int) at[0]];
	}

	/**
	 * The particles' tick as the scene frame runs it (SceneTask.renderScene: AudioState.updateEntities,
	 * then the draw, whose updateAll stamps the cycle, then renderActive before the toolkit draws
	 * the list): the stand-in loc model's emitter spawns. With the tick after the draw of its own
	 * cycle, Listener3.tickEntries' gate lets nothing spawn.
	 */
	@Test
	void theEmitterSpawnsWhenTheTickComesBeforeTheDraw() {
		assertTrue(queuedAfterFourCycles(true));
		assertFalse(queuedAfterFourCycles(false));
	}

	static boolean queuedAfterFourCycles(boolean tickFirst) {
		World world = drawingWorld();
		AudioState.initState(null);
		SoundDefinition definition = new SoundDefinition();
		definition.readHeader(new ByteBuffer2(Maps.emitter()), (byte) 0);
		definition.finishLoad(0);
		SoundDefinition.definitionCache.put(definition, 0);
		RenderModel model = world.createModel(new ModelData3(Maps.pyramid()), 2048, 0, 64, 768);
		model.applyTransform(new Transform3());
		Listener3 listener = Listener3.acquire(1, true);
		for (int cycle = 1; cycle <= 4; cycle++) {
			// Only this flag moves the tick before or after the draw of the same cycle.
			if (tickFirst) {
				AudioState.updateEntities(world, cycle);
			}
			listener.updateAll(world, cycle, model.getSounds(), null, false);
			if (!tickFirst) {
				AudioState.updateEntities(world, cycle);
			}
		}
		AudioState.renderActive(null, world);
		// Anything queued in the list means the emitter spawned.
		return listener.getStatsView().cache.first() != null;
	}

	/** A World of 64 x 64 pixels looking down z at half a pixel a unit, centred on the origin. */
	static World drawingWorld() {
		ColourUtils.buildHslPalettes();
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.startWorker(0);
		world.initBuffers(64, 64, new int[64 * 64], new float[64 * 64]);
		// The depth buffer starts at its maximum so the first face drawn anywhere passes the depth
		// test.
		java.util.Arrays.fill(world.depthBuffer, Float.MAX_VALUE);
		world.viewMatrix = new RenderContext3();
		world.projectionMatrix = new RenderContext3();
		// x / 64 times the scale of 32 is half a pixel a unit.
		world.projectionMatrix.elements[0] = world.projectionMatrix.elements[5] = 1 / 64F;
		world.projectionMatrix.elements[10] = 1 / 1000F;
		world.modelMatrix = new RenderContext3(world.projectionMatrix);
		// The origin lands on pixel (32, 32).
		world.scaleX = world.scaleY = world.centerX = world.centerY = 32;
		return world;
	}

	/**
	 * A face whose corners lie beside the screen draws, and picks, the part on it: the rasteriser
	 * clips spans (clipEdges, as the first commit's World.renderTriangle hands it corners past
	 * either side), so a corner off screen does not drop its face. This one runs from pixel -18
	 * to 82.
	 */
	@Test
	void aFaceReachingPastTheScreenDrawsThePartOnIt() {
		World world = drawingWorld();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(-100, 0, 0), data.getOrAddVertex(100, 0, 0), data.getOrAddVertex(0, -50, 0),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel model = world.createModel(data, 2048, 0, 64, 768);
		model.render(new Transform3(), null, 0);
		// y -24 is row 32 - 12 = 20; this face is not turned up, so it gets no contrast share: 100
		// * 64 >> 7.
		assertEquals(ColourUtils.palette[100 * 64 >> 7], world.pixels[20 * 64 + 32], "a pixel inside the face");
		assertTrue(model.intersects(32, 20, new Transform3(), true, 0), "picked inside the face");
	}

	/**
	 * A model whose top stands above the screen keeps its picking bounds (PooledNode.hitTest tests
	 * the mouse on them through FaceBounds.contains, false when inactive), as the toolkit's own do
	 * (World.renderBounds): the axis here runs from pixel row -68 to 52.
	 */
	@Test
	void aModelReachingAboveTheScreenIsStillPicked() {
		World world = drawingWorld();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(-20, 40, 0), data.getOrAddVertex(20, 40, 0), data.getOrAddVertex(0, -200, 0),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		FaceBounds drawn = new FaceBounds();
		world.createModel(data, 2048, 0, 64, 768).render(new Transform3(), drawn, 0);
		// Row 40 is y 16, below the middle and inside the lower part of the face.
		assertTrue(drawn.contains(32, 40), "the mouse on the model's lower part");
		// The top y -200 is row 32 - 100 = -68 and the bottom y 40 is row 52; the box keeps the
		// off-screen row.
		assertArrayEquals(new int[] { 32, -68, 32, 52 }, new int[] { drawn.x1, drawn.y1, drawn.x2, drawn.y2 });
	}
}
