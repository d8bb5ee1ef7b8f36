package unnamed;

/**
 * Sets the camera path after applying two states (path 0 and path 1): the position path's first
 * point, the target path's point and the start and end speeds, with update, reset and activate all
 * doing the same.
 */
public class SceneEnterOp extends Component2 {
   final int secondStateIndex;
   final int angle;
   final int positionX;
   final int firstStateIndex;
   final int positionZ;
   final int height;

   @Override
   public void onShow() {
      // The first state is applied with argument 0 and the second with 1, and both happen before
      // the path fields change.
      ResourceLoader2.entryDefs[firstStateIndex * -969373985].storeLayer(0, (byte) -28);
      ResourceLoader2.entryDefs[524436333 * secondStateIndex].storeLayer(1, (byte) -82);
      // Position path 0 from its first point at progress 0, towards target path 1.
      client.positionPathId = 0;
      client.positionSegment = -34223671 * positionX;
      client.pathProgress = 0;
      client.startSpeed = 1498754309 * positionZ;
      client.endSpeed = height * 471958949;
      client.targetPathId = 1024184081;
      client.targetSegment = -580834051 * angle;
      // The path fields are set before interpolateCamera, which reads them; cameraUpdated is set last
      // as the completion flag.
      LayoutUtil.sceneCounter = 470638229;
      CacheSlotH.interpolateCamera(708692082);
      client.cameraUpdated = true;
   }

   @Override
   public void onInput(short i) {
      try {
         ResourceLoader2.entryDefs[this.firstStateIndex * -969373985].storeLayer(0, (byte) -75);
         ResourceLoader2.entryDefs[524436333 * secondStateIndex].storeLayer(1, (byte) -34);
         client.positionPathId = 0;
         client.positionSegment = -34223671 * positionX;
         client.pathProgress = 0;
         client.startSpeed = 1498754309 * positionZ;
         client.endSpeed = height * 471958949;
         client.targetPathId = 1024184081;
         client.targetSegment = -580834051 * angle;
         LayoutUtil.sceneCounter = 470638229;
         CacheSlotH.interpolateCamera(-915868907);
         client.cameraUpdated = true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acg.s(" + ')');
      }
   }

   SceneEnterOp(ByteBuffer2 buffer) {
      super(buffer);
      try {
         firstStateIndex = buffer.readUnsignedShort((byte) 98) * 766817567;
         secondStateIndex = buffer.readUnsignedShort((byte) 57) * 1027817061;
         // Six indices are read in fixed order; the path fields depend on this exact layout.
         positionX = buffer.readUnsignedShort((byte) 45) * 429520725;
         angle = buffer.readUnsignedShort((byte) 88) * -798684049;
         positionZ = buffer.readUnsignedShort((byte) 26) * 311939643;
         height = buffer.readUnsignedShort((byte) 80) * 2023298031;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acg.<init>(" + ')');
      }
   }

   @Override
   public void onHide() {
      ResourceLoader2.entryDefs[firstStateIndex * -969373985].storeLayer(0, (byte) -90);
      ResourceLoader2.entryDefs[524436333 * secondStateIndex].storeLayer(1, (byte) -119);
      client.positionPathId = 0;
      client.positionSegment = -34223671 * positionX;
      client.pathProgress = 0;
      client.startSpeed = 1498754309 * positionZ;
      client.endSpeed = height * 471958949;
      client.targetPathId = 1024184081;
      client.targetSegment = -580834051 * angle;
      LayoutUtil.sceneCounter = 470638229;
      CacheSlotH.interpolateCamera(1384199614);
      client.cameraUpdated = true;
   }

   /**
    * Records a target from the entity; a null state leaves all target fields untouched.
    */
   public static void enterScene(ComponentFrame state, int first, int second, byte b) {
      try {
         if(state == null) {
            return;
         }
         // Queues a screen update only when the entity carries a target script.
         if(null != state.cachedObjectsZ) {
            ScriptEvent screenUpdater = new ScriptEvent();
            screenUpdater.source = state;
            screenUpdater.args = state.cachedObjectsZ;
            ImageNode.enqueue(screenUpdater, -630070298);
         }
         client.targeting = true;
         // Each target field is stored multiplied by its encoding constant.
         Config.selectedItemWidget = state.cacheKeyAl * -339108575;
         client.selectedItemSlot = 1987565171 * state.cacheKeyAs;
         FlagHolder.instanceCount = -1139232171 * first;
         CacheSlot.pendingOpCount = 362279969 * second;
         client.selectedItemId = 1788647027 * state.cachedValueFc;
         TargetInfo.targetType = 1536759143 * state.componentType * 321557499;
         client.streamId = state.cachedSizeCg * 1874803857;
         // Invalidation runs last, after all target fields hold the new values.
         FrameUpdater.markRedraw(state, (byte) -127);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acg.lx(" + ')');
      }
   }
}
