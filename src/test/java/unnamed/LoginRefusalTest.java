package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The login screen's op (CameraState.sendMessage) enters game state 11, whose gate starts the game
 * login (world one, on the game connection); the login code refuses an empty name there: the
 * state goes back to the login screen's, no handshake starts, and the refusal's code 3 is shown.
 */
class LoginRefusalTest {

	@Test
	void anEmptyNameIsRefusedWithCodeThreeAndNoHandshake() {
		client.gameState = 10 * 898340253;
		try {
			// Empty name, non-empty password: only the name is refused.
			CameraState.sendMessage("", "secret", 0);

			// Each value is read back through its own multiplier.
			assertEquals(10, 625121461 * client.gameState);
			assertEquals(LoginManager.WORLD_TYPE_ONE, 350844109 * LoginManager.worldType);
			assertEquals(client.connection, LoginManager.loginSession);
			assertEquals(3, -92024549 * LoginManager.optionA);
			assertEquals(LoginManager.STATE_IDLE, 151662261 * LoginManager.loginState);
		} finally {
			client.gameState = 0;
		}
	}
}
