package unnamed;

/**
 * Stand-in for the setting a script op (ModelData.pushConfigValue) pushes; the first commit does not
 * hold it, nor anything that sets it. It keeps the value last set, 0 until then.
 */
public class ComparatorConfig {

	static final ComparatorConfig instance = new ComparatorConfig();

	int value;

	int getValue(byte check) {
		return this.value;
	}
}
