package unnamed;

/**
 * The type of RenderState.cache; no file reads a member of it (LoginManager's session reset calls
 * a static clear on it that nothing else describes).
 */
public class StateCache {
}
