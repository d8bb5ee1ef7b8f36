package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

/**
 * The OpenGL renderer's 2D texture uploads (TextureLayer) into the jaggl stand-in, read back with
 * glGetTexImage. The context is a RenderContext with no methods of its own (its drawing half is
 * still unwritten), allocated without its constructor; the uploads need only its texture units.
 */
class GlTextureUploadTest {

	@BeforeEach
	void needsTheTextureClasses() {
		Assumptions.assumeTrue(StreamRequestHandlerTest.built("unnamed.Texture2D"),
				"GlTexture names Texture2D, not built yet");
	}

	static RenderContext context() throws Exception {
		Canvas canvas = new Canvas() {
			@Override
			public boolean isDisplayable() {
				return true;
			}
		};
		new OpenGL().init(canvas, 8, 8, 8, 24, 0, 0);
		// class unnamed.TestContext extends RenderContext {}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0xCAFEBABE);
		out.writeInt(61);
		out.writeShort(5);
		out.writeByte(1);
		out.writeUTF("unnamed/TestContext");
		out.writeByte(7);
		out.writeShort(1);
		out.writeByte(1);
		out.writeUTF("unnamed/RenderContext");
		out.writeByte(7);
		out.writeShort(3);
		out.writeShort(0x1030);
		out.writeShort(2);
		out.writeShort(4);
		out.writeLong(0L);
		Class<?> type = MethodHandles.lookup().defineClass(bytes.toByteArray());
		Field field = Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		RenderContext context = (RenderContext) ((Unsafe) field.get(null)).allocateInstance(type);
		context.boundTextures = new GlTexture[1];
		return context;
	}

	static int[] texels(GlTexture texture, int count) {
		int[] texels = new int[count];
		OpenGL.glBindTexture(texture.target, texture.textureId);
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
}
