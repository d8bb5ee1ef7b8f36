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
	/**
	 * The on/off display state that the script's toggle op sets (SceneUtils.applyDisplayState) and
	 * the preferences keep (toggleId).
	 */
	static final ToggleState3 displayController = new ToggleState3(false);

	/**
	 * The client option the developer console toggles (client.optionEnabled, which ConfigSaver
	 * saves): setOption passes the console's new value on, apply takes client.optionEnabled again
	 * when the game state changes to one that reloads the settings (CacheIndexData), and the
	 * access-check op reads it through isEnabled.
	 */
	static final Config instance = new Config();

	boolean optionEnabled;

	/**
	 * Changes only this instance. A later apply replaces the value with client.optionEnabled.
	 */
	void setOption(boolean enabled) {
		this.optionEnabled = enabled;
	}

	/**
	 * Discards any value that setOption stored.
	 */
	void apply() {
		this.optionEnabled = client.optionEnabled;
	}

	/**
	 * Returns the value from whichever of setOption or apply ran last.
	 */
	boolean isEnabled() {
		return this.optionEnabled;
	}
}
