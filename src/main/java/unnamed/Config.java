package unnamed;

/**
 * Client-wide settings and the objects the whole client shares: the active toolkit, the keyboard,
 * the selected item's widget and a few encoded values. Int fields are stored encoded, as their
 * readers expect.
 */
public class Config {
	/** The toolkit everything draws with; null until one is chosen. */
	static Actor2 renderer;
	/** Key state shared by the input code and the component event matchers. */
	static KeyHandler keyboard;
	/** Packed id of the widget whose item is selected; read with its multiplier. */
	static int selectedItemWidget;
	/** Scale passed to every player model the toolkit builds (setGlobalScale); read with its multiplier. */
	static int version;
	static int stage;
	static SceneRegion2 source;
	/** The shared option holder: the debug command switches it with client.optionEnabled, scripts test it. */
	static final Config instance = new Config();
	/** Set from client.optionEnabled; false until the first apply or setOption. */
	boolean optionEnabled;

	void setOption(boolean enabled) {
		this.optionEnabled = enabled;
	}

	boolean isEnabled() {
		return this.optionEnabled;
	}

	/** Takes the client's saved option again, as a state change into loading or the lobby asks. */
	void apply() {
		setOption(client.optionEnabled);
	}
}
