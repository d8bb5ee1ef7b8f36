package unnamed;

public class TextCommand extends TextBase {
  /**
   * The flag is neither stored nor passed on; only the text reaches TextBase.
   */
  TextCommand(String text, boolean flag) {
    super(text);
  }

  TextCommand(String text) {
    this(text, false);
  }
}
