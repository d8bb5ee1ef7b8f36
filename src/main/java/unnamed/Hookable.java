package unnamed;

/**
 * Marks a type that render hooks attach to; RenderHook extends it and AppearanceDefinition
 * implements it.
 */
public interface Hookable {
}
