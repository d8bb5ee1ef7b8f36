package unnamed;

public abstract class RenderNode implements Renderable {
	protected int slot;

	RenderNode(RenderTarget target, RenderSource2 texture, int slotIndex) {
		try {
			// The slot is kept encoded by a fixed multiplier; target and texture are not kept.
			slot = 509758619 * slotIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ar.<init>(" + ')');
		}
	}

	static final void popRenderArgs(ScriptState ctx, byte dummy) {
		try {
			// One subtraction pops all eleven integer arguments at once; they are then read upward
			// from the new stack pointer.
			ctx.intSp -= 1388611841;
			DefinitionSet[] sets = SpriteLoader.loadDefinitionSets((byte) 33);
			DefinitionKey[] models = ModelLoader.loadDefinitionKeys(-860420006);
			Node2.render(sets[ctx.intStack[ctx.intSp * 1560878347]], models[ctx.intStack[1 + ctx.intSp * 1560878347]], ctx.intStack[1560878347 * ctx.intSp + 2], ctx.intStack[3 + 1560878347 * ctx.intSp], ctx.intStack[1560878347 * ctx.intSp + 4], ctx.intStack[5 + 1560878347 * ctx.intSp], ctx.intStack[6 + ctx.intSp * 1560878347], ctx.intStack[7 + ctx.intSp * 1560878347], ctx.intStack[8 + 1560878347 * ctx.intSp], ctx.intStack[ctx.intSp * 1560878347 + 9], ctx.intStack[10 + 1560878347 * ctx.intSp], 533126992);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ar.tg(" + ')');
		}
	}
}
