/*
 * Node2 subtype holding a public NodeList, created fresh in its constructor.
 */
package unnamed;

public class ContentHolder extends Node2
{
	public NodeList content;

	ContentHolder()
	{
		try {
			content = new NodeList();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afm.<init>(" + ')');
		}
	}
}
