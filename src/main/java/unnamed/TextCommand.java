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

  /**
   * Stand-in for the op handler the first commit does not hold (ScriptOpcodes.invokeStringPair
   * hands it the two strings it pops): it ends the running script as an op with no case does, by
   * throwing.
   */
  static void execute(String first, String second, byte check) {
    throw new RuntimeException();
  }
}
