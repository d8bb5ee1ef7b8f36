package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * A projectile in flight is linked into the scene on the tile it has moved to: Tier3's cycle
 * moves it (MobileEntity.frame) and adds it again as a temporary, and the scene brings its tile
 * rectangle to its position (MobileEntity's bounds hook) before linking it.
 */
class ProjectileSceneLinkTest {

	@Test
	void aMovingProjectileIsLinkedWhereItFlies() throws Exception {
		// A 16 by 16 tile scene for the projectile to be linked into.
		Context scene = new Context(null, 9, 4, 16, 16, 0, false, false);
		Object region = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneRegion2"));
		StreamRequestHandlerTest.field(region.getClass(), "frameTemplate").set(region, scene);
		MobileEntity projectile = ScriptStackOpsTest.withoutConstructor(MobileEntity.class);
		StreamRequestHandlerTest.field(BaseWalker.class, "placement").set(projectile, new Placement3());
		StreamRequestHandlerTest.field(MobileEntity.class, "animator").set(projectile, new EventRelay(projectile, false));
		// 100, stored times the field's multiplier.
		StreamRequestHandlerTest.field(MobileEntity.class, "frameCount").set(projectile, 100 * -2001910853);
		// Tiles are 512 units wide, so 2 * 512 + 256 is the middle of tile 2.
		projectile.getPlacement().position.x = 2 * 512 + 256;
		projectile.getPlacement().position.z = 2 * 512 + 256;
		// The tile rectangle starts on tile 2, where the projectile is.
		projectile.minX = projectile.maxX = projectile.minY = projectile.maxY = 2;
		// 512 units a cycle, so one tile per cycle along x only.
		projectile.velocityX = 512.0D;
		// These statics are changed below and put back in the finally block.
		Object savedView = StreamRequestHandlerTest.field(client.class, "worldView").get(null);
		NodeList savedRequests = client.modelRequests;
		int savedCycle = client.cycle;
		int savedDelta = client.tickDelta;
		try {
			StreamRequestHandlerTest.field(client.class, "worldView").set(null, region);
			client.modelRequests = new NodeList();
			// Tier3's cycle only moves projectiles that are queued in modelRequests.
			client.modelRequests.linkLast(new ResourceLoader(projectile), (byte) 1);
			client.tickDelta = -389944111;
			for (int cycle = 1; cycle <= 3; cycle++) {
				// Each pass gets a new cycle number.
				client.cycle = cycle;
				Tier3.processTimers((byte) 0);
			}
			// Three cycles at 512 a cycle: from tile 2 to tile 5.
			Method links = Context.class.getDeclaredMethod("getLinks", int.class, int.class, int.class, int.class);
			// x moves from 1280 to 1280 + 3 * 512 = 2816, and 2816 / 512 = 5; y stays on 2 because
			// only velocityX is set.
			assertNotNull(links.invoke(scene, 0, 5, 2, 0), "linked on the tile it has reached");
			// The link on the launch tile must be gone, not kept alongside the new one.
			assertNull(links.invoke(scene, 0, 2, 2, 0), "not left on the tile it was launched from");
		} finally {
			StreamRequestHandlerTest.field(client.class, "worldView").set(null, savedView);
			client.modelRequests = savedRequests;
			client.cycle = savedCycle;
			client.tickDelta = savedDelta;
		}
	}
}
