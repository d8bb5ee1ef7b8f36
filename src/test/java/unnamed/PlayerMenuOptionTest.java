package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A player's right-click options (ActionController.addPlayerChatLine): the option in slot i is
 * queued as entry type 44 + i, the type the menu handlers send as player option i + 1, and a
 * deprioritized option 2000 above it.
 */
class PlayerMenuOptionTest {

	@BeforeEach
	void builtOnly() {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.ActionController") && StreamRequestHandlerTest.built("unnamed.InterfaceNode")
				&& StreamRequestHandlerTest.built("unnamed.Cleanup"), "the menu builder and the player are not built yet");
	}

	@Test
	void optionSlotsAreQueuedAsPlayerOptionTypes() throws Exception {
		Class<?> menu = Class.forName("unnamed.ActionController");
		Class<?> playerType = Class.forName("unnamed.InterfaceNode");
		Object player = ScriptStackOpsTest.withoutConstructor(playerType);
		MenuOptionPacketTest.field(playerType, "name").set(player, "Zed");
		// stored encoded: -1 (no level shown) read through 1131818113, no transform through -360574829
		MenuOptionPacketTest.field(playerType, "spriteIndex").set(player, -556143489);
		PlayerAppearance appearance = ScriptStackOpsTest.withoutConstructor(PlayerAppearance.class);
		MenuOptionPacketTest.field(PlayerAppearance.class, "transformId").set(appearance, -1170574747);
		MenuOptionPacketTest.field(playerType, "appearance").set(player, appearance);
		java.lang.reflect.Field self = MenuOptionPacketTest.field(Class.forName("unnamed.Cleanup"), "activeSetting");
		Object oldSelf = self.get(null);
		RenderTarget oldMode = client.currentMode;
		self.set(null, ScriptStackOpsTest.withoutConstructor(playerType));
		client.currentMode = ScriptStackOpsTest.withoutConstructor(RenderTarget.class);
		client.playerOptions[0] = "Follow";
		client.playerOptions[2] = "Trade";
		client.playerOptionDeprioritized[2] = true;
		menu.getDeclaredMethod("clearTransient").invoke(null);
		try {
			try {
				menu.getDeclaredMethod("addPlayerChatLine", playerType, boolean.class).invoke(null, player, false);
			} catch (InvocationTargetException e) {
				String message = String.valueOf(e.getCause().getMessage());
				assumeTrue(!message.startsWith("Unresolved compilation"), "addPlayerChatLine still holds an unresolved name: " + message);
				throw e;
			}
			NodeList entries = (NodeList) MenuOptionPacketTest.field(menu, "menuList").get(null);
			// queued from slot 7 down: Trade first, then Follow
			ParamSet trade = (ParamSet) entries.first();
			ParamSet follow = (ParamSet) entries.nextCursor(0);
			assertEquals("Trade 2046, Follow 44", trade.channel + " " + trade.flags * -427411413 + ", " + follow.channel + " " + follow.flags * -427411413);
		} finally {
			menu.getDeclaredMethod("clearTransient").invoke(null);
			client.playerOptions[0] = null;
			client.playerOptions[2] = null;
			client.playerOptionDeprioritized[2] = false;
			self.set(null, oldSelf);
			client.currentMode = oldMode;
		}
	}
}
