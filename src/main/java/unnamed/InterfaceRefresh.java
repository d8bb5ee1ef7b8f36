package unnamed;

/**
 * The input text the server sets (SET_INPUT_TEXT); the script op that pushes the input text
 * reads it back from client.inputText.
 */
public class InterfaceRefresh {

	static void setInputText(String text, int unused) {
		// Each call replaces any earlier text; a null text is stored as given.
		client.inputText = text;
	}
}
