/*
 * Reports whether the model keyed by a stored handle is usable. isFocusable, isSelectable,
 * isHoverable and isEnabled each look up the ModelDef through TextNode.screen.getKeyed. Each
 * returns true only when that model is ready and the definition chosen by its version in
 * ClientFlags.sharedRuntime has its models loaded.
 */
package unnamed;

public abstract class VisibilityCheck extends Component2 {
   final int depth;
   final int count;
   final int handle;

   @Override
   boolean isFocusable(int i) {
      try {
         ModelDef modelDef = TextNode.screen.getKeyed(handle * 999066537, 507553710);
         // The non-short-circuit & runs lookupDefinition and areModelsLoadedChecked even when the
         // model is not ready. If getKeyed returns null, the NullPointerException is wrapped here
         // but propagates unwrapped from the other three checks.
         return modelDef.isModelReadyChecked((byte) 87) & ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * modelDef.version, -787607640).areModelsLoadedChecked(-1080185740);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acb.q(" + ')');
      }
   }

   VisibilityCheck(ByteBuffer2 buffer) {
      super(buffer);
      try {
         handle = buffer.readUnsignedShort((byte) 112) * -275691367;
         count = buffer.readUnsignedShort((byte) 9) * 2013639157;
         depth = buffer.readIntBE((byte) 6) * -1006617853;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acb.<init>(" + ')');
      }
   }

   @Override
   boolean isSelectable() {
      ModelDef modelDef = TextNode.screen.getKeyed(handle * 999066537, 559383376);
      return modelDef.isModelReadyChecked((byte) 105) & ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * modelDef.version, -787607640).areModelsLoadedChecked(-1080185740);
   }

   @Override
   boolean isHoverable() {
      ModelDef modelDef = TextNode.screen.getKeyed(handle * 999066537, 461397088);
      return modelDef.isModelReadyChecked((byte) 101) & ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * modelDef.version, -787607640).areModelsLoadedChecked(-1080185740);
   }

   @Override
   boolean isEnabled() {
      ModelDef modelDef = TextNode.screen.getKeyed(handle * 999066537, -1322859786);
      return modelDef.isModelReadyChecked((byte) 119) & ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * modelDef.version, -787607640).areModelsLoadedChecked(-1080185740);
   }
}
