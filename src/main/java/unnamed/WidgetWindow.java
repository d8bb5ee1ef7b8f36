package unnamed;

/**
 * The type of ClientResetHandler.sharedWindow; no file reads a member of it.
 */
public class WidgetWindow {
}
