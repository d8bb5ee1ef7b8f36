package unnamed;

/**
 * The layout data that DefinitionSet keeps in its static layoutData; no file reads a member of it.
 */
public class LayoutData {
}
