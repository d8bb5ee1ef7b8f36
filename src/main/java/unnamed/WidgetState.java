package unnamed;

/**
 * The world map component of the interface pass (AudioResampler.refreshLoginState): the shown
 * component of the world map's content type that the pass met (client.drawFrame), else null. While
 * there is one, the pass ends with the world map's step (DisplaySettings.tickEffects, at the
 * mouse), and the scripts of the map elements' mouse events get the mouse relative to it
 * (LinkedNode).
 */
public class WidgetState {
	/**
	 * client.drawFrame sets this to the last shown world map component in walk order.
	 */
	static ComponentFrame activeWidget;
}
