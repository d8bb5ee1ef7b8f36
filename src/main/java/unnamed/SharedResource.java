package unnamed;

/**
 * The type of the sharedResource statics of DefinitionLoader2, DisplayMode and Tier and of
 * SystemFrameTimer.sharedInstance; no file reads a member of it.
 */
public class SharedResource {
}
