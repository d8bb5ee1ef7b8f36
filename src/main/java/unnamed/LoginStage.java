package unnamed;

/**
 * The step a login attempt is at: IDLE opens the connection and sends the login block, ACTIVE
 * waits for the server's reply. A null stage (ClientState.loginStage) means no attempt runs.
 */
public class LoginStage {
	/**
	 * Stages are compared by identity; the two instances carry no data.
	 */
	static final LoginStage IDLE = new LoginStage();
	static final LoginStage ACTIVE = new LoginStage();

	LoginStage() {
	}
}
