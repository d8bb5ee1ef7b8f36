package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.invoke.MethodHandles;

import org.junit.jupiter.api.Test;

/**
 * The OpenGL renderer's 2D texture uploads (TextureLayer) into the jaggl stand-in, read back with
 * glGetTexImage. The context is a RenderContext with no methods of its own (its drawing half is
 * still unwritten) but its constructor; the uploads need only its texture units. A texture
 * definition's texture (getDefinitionTexture, which the particle and terrain passes bind) is the
 * definition's file (its seed), read as the first commit's GL loader, TextureLoader, reads it. A
 * cube map's faces (ARGB ints that CubeMapTexture turns red for blue before the upload, as RGBA)
 * keep their colours, as the Direct3D twin CubeTexture's, which go up unswapped as A8R8G8B8.
 */
class GlTextureUploadTest {

	static RenderContext context() throws Exception {
		return context(null, null);
	}

	/** A RenderContext made through its constructor, with the definitions (a ZoneCache) and the sampler given. */
	static RenderContext context(Object definitions, PixelSampler sampler) throws Exception {
		// A Canvas with no peer reports false from isDisplayable; this one reports true without
		// opening a window.
		Canvas canvas = new Canvas() {
			@Override
			public boolean isDisplayable() {
				return true;
			}
		};
		new OpenGL().init(canvas, 8, 8, 8, 24, 0, 0);
		// The generated class has exactly one constructor, taking RenderContext's arguments in
		// order; the OpenGL argument is left null.
		RenderContext context = (RenderContext) testContext().getDeclaredConstructors()[0].newInstance(null, canvas, 0L, definitions, sampler, null, 0);
		// One texture unit is enough for the binds these uploads make.
		context.boundTextures = new GlTexture[1];
		return context;
	}

	static Class<?> testContext;

	/**
	 * The class is defined once and cached, because a second defineClass under the same name in
	 * one loader fails; the method is synchronized for the same reason.
	 */
	static synchronized Class<?> testContext() throws Exception {
		if (testContext != null) {
			return testContext;
		}
		// class unnamed.TestContext extends RenderContext, with a constructor that passes its
		// arguments on to RenderContext's
		String init = "(Ljaggl/OpenGL;Ljava/awt/Canvas;JLunnamed/ZoneCache;Lunnamed/PixelSampler;Lunnamed/ComponentEnv;I)V";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0xCAFEBABE);
		out.writeInt(61);
		out.writeShort(10);
		out.writeByte(1);
		out.writeUTF("unnamed/TestContext");
		out.writeByte(7);
		out.writeShort(1);
		out.writeByte(1);
		out.writeUTF("unnamed/RenderContext");
		out.writeByte(7);
		out.writeShort(3);
		out.writeByte(1);
		out.writeUTF("<init>");
		out.writeByte(1);
		out.writeUTF(init);
		out.writeByte(12);
		out.writeInt(5 << 16 | 6);
		out.writeByte(10);
		out.writeInt(4 << 16 | 7);
		out.writeByte(1);
		out.writeUTF("Code");
		out.writeShort(0x1030);
		out.writeShort(2);
		out.writeShort(4);
		out.writeInt(0);
		out.writeShort(1);
		out.writeShort(1);
		out.writeShort(5);
		out.writeShort(6);
		out.writeShort(1);
		out.writeShort(9);
		out.writeInt(28);
		out.writeShort(9);
		out.writeShort(9);
		out.writeInt(16);
		// aload_0, aload_1, aload_2, lload_3, aload 5, aload 6, aload 7, iload 8, invokespecial #8, return
		out.write(new byte[] { 0x2a, 0x2b, 0x2c, 0x21, 0x19, 5, 0x19, 6, 0x19, 7, 0x15, 8, (byte) 0xb7, 0, 8, (byte) 0xb1 });
		out.writeInt(0);
		out.writeShort(0);
		// Lookup.defineClass accepts only a class in the lookup's own package, so the generated
		// class must be in unnamed.
		return testContext = MethodHandles.lookup().defineClass(bytes.toByteArray());
	}

	/**
	 * count must be the width times the height of level 0, or the read overruns the array.
	 */
	static int[] texels(GlTexture texture, int count) {
		int[] texels = new int[count];
		OpenGL.glBindTexture(texture.target, texture.textureId);
		// 5121 is GL_UNSIGNED_BYTE, 0x1401, as listed in GlTextureFormatTest.
		OpenGL.glGetTexImagei(texture.target, 0, 32993, 5121, texels, 0);
		return texels;
	}

	@Test
	void aFlippedByteImageKeepsWholeRowsOfItsPixels() throws Exception {
		RenderContext context = context();
		// 2 x 2 RGBA, top row red and green, bottom row blue and white
		byte[] rgba = { -1, 0, 0, -1, 0, -1, 0, -1, 0, 0, -1, -1, -1, -1, -1, -1 };
		TextureLayer texture = new TextureLayer(context, 3553, TileType.RGBA, SpriteSize.SIZE_5_1, 2, 2, false, rgba,
				TileType.RGBA, true);
		// GL's first row is the bottom one: the flipped upload puts the top row last
		assertArrayEquals(new int[] { 0xff0000ff, 0xffffffff, 0xffff0000, 0xff00ff00 }, texels(texture, 4));
	}

	@Test
	void aDefinitionsTextureHoldsTheTexelsOfItsFile() throws Exception {
		// a 2 x 2 texture in file 300, its first texel half-transparent red
		int[] file = { 0x80ff0000, 0xff000000, 0xff00ff00, 0xff0000ff };
		PixelSampler sampler = (PixelSampler) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { PixelSampler.class }, (proxy, method, args) -> {
					// A no-argument method call reaches the handler with null args, hence the null
					// check; only file 300 is answered.
					boolean ours = args != null && Integer.valueOf(300).equals(args[0]);
					if (method.getName().equals("isBlocked")) {
						return ours;
					}
					// Each create call returns a fresh copy, so repeated calls always see the same
					// texels.
					return ours && method.getName().startsWith("create") ? file.clone() : null;
				});
		MenuState definition = new MenuState();
		// 300 is stored times its multiplier; the reader multiplies it back.
		definition.seed = 300 * -1539495365;
		definition.itemCount = -968297078; // 2, stored encoded
		definition.owner = RenderMode.HIGH;
		// a ZoneCache holding the definition as its entry 0
		Object definitions = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ZoneCache"));
		java.lang.reflect.Field entries = definitions.getClass().getDeclaredField("entries");
		entries.setAccessible(true);
		// Entry 0 is the one that getDefinitionTexture(0) looks up.
		entries.set(definitions, new MenuState[] { definition });
		// A null texture is passed on as a null array, so the assert fails instead of texels
		// throwing.
		GlTexture texture = context(definitions, sampler).getDefinitionTexture(0);
		// a blended definition keeps its file's alpha
		assertArrayEquals(new int[] { 0x80ff0000, 0xff000000, 0xff00ff00, 0xff0000ff },
				texture == null ? null : texels(texture, 4));
	}

	@Test
	void aCubeMapsFacesKeepTheirColours() throws Exception {
		RenderContext context = context();
		// The channels differ and the last texel has half alpha, so a red-blue swap or a lost
		// alpha changes the readback.
		int[] face = { 0xffff0000, 0xff00ff00, 0xff0000ff, 0x80123456 };
		for (boolean mipmapped : new boolean[] { false, true }) {
			int[][] faces = new int[6][];
			for (int i = 0; i < 6; i++) {
				// Each face needs its own array, because CubeMapTexture swaps red and blue in
				// place; with one shared array the swaps would pile up and alter the expected
				// face.
				faces[i] = face.clone();
			}
			// new CubeMapTexture(context, 2, mipmapped, faces)
			GlTexture cube = (GlTexture) Class.forName("unnamed.CubeMapTexture")
					.getDeclaredConstructor(RenderContext.class, int.class, boolean.class, int[][].class)
					.newInstance(context, 2, mipmapped, faces);
			int[] texels = new int[4];
			OpenGL.glBindTexture(34067, cube.textureId);
			// All six faces are equal, so reading back one face checks the colours.
			OpenGL.glGetTexImagei(34074, 0, 32993, 5121, texels, 0);
			assertArrayEquals(face, texels, "mipmapped " + mipmapped);
		}
	}

	@Test
	void aPaddedTexturesRegionReadsBackFromItsColumn() throws Exception {
		RenderContext context = context();
		// With no non-power-of-two support, the 3-wide image is padded to a width of 4.
		context.npotSupported = false;
		// 3 x 2 RGBA, padded to 4 x 2: row 0 red, green, blue; row 1 white, black, grey
		byte[] rgba = { -1, 0, 0, -1, 0, -1, 0, -1, 0, 0, -1, -1, -1, -1, -1, -1, 0, 0, 0, -1, 0x40, 0x40, 0x40, -1 };
		Texture2D texture = new Texture2D(context, TileType.RGBA, 3, 2, false, rgba, 0, 0);
		int[] out = new int[4];
		// The region starts at x 1 and is two pixels each way; rows come back bottom first (black,
		// grey, then green, blue), and padding column 3 never appears.
		texture.blitRegion(1, 0, 2, 2, out, 0);
		assertArrayEquals(new int[] { 0xff000000, 0xff404040, 0xff00ff00, 0xff0000ff }, out);
	}

	@Test
	void aFlippedIntPatchIsReadByItsRowStride() throws Exception {
		RenderContext context = context();
		TextureLayer texture = new TextureLayer(context, 3553, TileType.RGBA, SpriteSize.SIZE_5_1, 2, 2);
		// 2 x 2 taken from rows 3 pixels long: top row red and green, bottom row blue and white
		int[] argb = { 0xffff0000, 0xff00ff00, 0xff123456, 0xff0000ff, 0xffffffff, 0xff123456 };
		// A stride of 3 skips each row's third int, 0xff123456, which must not reach the texture.
		texture.updateSubInts(0, 0, 2, 2, argb, 0, 3, true);
		assertArrayEquals(new int[] { 0xff0000ff, 0xffffffff, 0xffff0000, 0xff00ff00 }, texels(texture, 4));
	}
}
