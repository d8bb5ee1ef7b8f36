package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Direct3D formats D3dRenderer.depthFormatFor gives the four-component colour type, as the
 * scene passes it: byte volume textures (TextureHolder as RGBA, TerrainTileCache as TYPE_9) as
 * A8R8G8B8 (21), float and half-float targets (SpriteLoader2, SceneBatch: TYPE_9) as
 * A32B32G32R32F (116) and A16B16G16R16F (113).
 */
class D3dTextureFormatTest {

	@BeforeEach
	void needsTheRenderer() {
		Assumptions.assumeTrue(StreamRequestHandlerTest.built("unnamed.D3dRenderer"), "D3dRenderer not built yet");
	}

	@Test
	void theFourComponentTypeHasAFormatForBytesFloatsAndHalfFloats() throws Exception {
		assertEquals(21, format(TileType.RGBA, SpriteSize.SIZE_5_1));
		assertEquals(116, format(TileType.TYPE_9, SpriteSize.FLOAT));
		assertEquals(113, format(TileType.TYPE_9, SpriteSize.SIZE_3_2));
	}

	/** D3dRenderer.depthFormatFor, reached by name: maven does not build D3dRenderer yet. */
	static int format(TileType type, SpriteSize size) throws Exception {
		Method method = Class.forName("unnamed.D3dRenderer").getDeclaredMethod("depthFormatFor", TileType.class, SpriteSize.class);
		method.setAccessible(true);
		try {
			return (Integer) method.invoke(null, type, size);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}
}
