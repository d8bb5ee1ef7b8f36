/*
 * Abstract Renderable base that keeps only a slot number derived from slotIndex by a constant. Its
 * static popRenderArgs is a script operation that pops eleven ints.
 */
package unnamed;

public abstract class RenderNode implements Renderable {
	protected int slot;

	RenderNode(RenderTarget target, RenderSource2 texture, int slotIndex) {
		try {
			slot = 509758619 * slotIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ar.<init>(" + ')');
		}
	}

	/**
	 * The first two popped ints index the arrays from getPlaneKinds and getModes, and the other
	 * nine go straight to Node2.initGameState. An index outside either array throws and is
	 * wrapped.
	 */
	static final void popRenderArgs(ScriptState ctx, byte dummy) {
		try {
			ctx.size -= 1388611841;
			DefinitionSet[] sets = SpriteLoader.getPlaneKinds((byte) 33);
			DefinitionKey[] models = ModelLoader.getModes(-860420006);
			Node2.initGameState(sets[ctx.indices[ctx.size * 1560878347]], models[ctx.indices[1 + ctx.size * 1560878347]], ctx.indices[1560878347 * ctx.size + 2], ctx.indices[3 + 1560878347 * ctx.size], ctx.indices[1560878347 * ctx.size + 4], ctx.indices[5 + 1560878347 * ctx.size], ctx.indices[6 + ctx.size * 1560878347], ctx.indices[7 + ctx.size * 1560878347], ctx.indices[8 + 1560878347 * ctx.size], ctx.indices[ctx.size * 1560878347 + 9], ctx.indices[10 + 1560878347 * ctx.size], 533126992);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ar.tg(" + ')');
		}
	}
}
