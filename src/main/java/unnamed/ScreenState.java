package unnamed;

/**
 * The toolkit's making step: StageLoader's first stage makes the software toolkit (0) once the
 * cache is up, and the toolkit switch (StatusText.show, from NodeCursor.processInput, which has
 * just dropped the old toolkit) makes the one the settings ask for. The new toolkit goes to
 * Config.renderer on the client's canvas, with the texture source, the sprite sampler and the
 * sprite archive the item icon renderer is given (null until the stage that makes them). A toolkit
 * that can't be made is refused: the software toolkit takes its place; the id of the one made is
 * returned. The toolkit setting is left alone here, so the first stage keeps the saved choice for
 * the switch. The shown scene's tile scene, which draws through the toolkit, is made again for the
 * new one, keeping its model (SceneRegion2.rebuildLightMap). The new toolkit holds none of the
 * frames drawn before it, so every interface region is marked to be drawn again through it
 * (SceneHelper.resetRenderFlags: the next frame pass draws each component whole, where a frame
 * draws only the flagged ones). A message, when given, is shown on the new toolkit.
 */
public class ScreenState {

	static int reset(int toolkitId, String message, boolean finishFrame, byte unused) {
		Actor2 renderer;
		try {
			renderer = SceneOps2.createRenderer(toolkitId, StringPair.canvas, ScriptValueType.defaultDevice, StringEscaper.logger, Variant.spriteCache, 0, 0);
		} catch (Throwable refused) {
			// Catching Throwable takes errors as well as exceptions; the id becomes 0 so the
			// return value names the toolkit actually made.
			toolkitId = 0;
			// This second attempt is not guarded: if the software toolkit fails too, the failure
			// reaches the caller and Config.renderer keeps its old value.
			renderer = SceneOps2.createRenderer(0, StringPair.canvas, ScriptValueType.defaultDevice, StringEscaper.logger, Variant.spriteCache, 0, 0);
		}
		Config.renderer = renderer;
		SceneHelper.resetRenderFlags(0);
		client.worldView.rebuildLightMap(true);
		if (message != null) {
			OverlayRenderer2.drawTextBox(message, finishFrame, renderer, CacheSlotA.renderer, FlagConfigC.cacheHandle);
		}
		// 0 whenever the fallback ran.
		return toolkitId;
	}
}
