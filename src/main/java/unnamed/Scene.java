/*
 * A Component2 built from a buffer that ties a model definition group to one item id and a count,
 * and applies that item to the group's renderable when shown, hidden or given input. With a zero
 * count the item id goes into all four selection slots; otherwise it is applied as one overlay
 * carrying that count. Its availability checks all answer whether the item definition's models are
 * loaded. Static helpers reset client layout state, queue a camera region move and sort paired int
 * arrays.
 */
package unnamed;

import java.util.Arrays;

public class Scene extends Component2 {
   final int groupId;
   final int itemId;
   final int[] slots;
   final int count;

   @Override
   public void onInput(short input) {
      try {
         Actor actor = ResourceLoader2.modelDefs[this.groupId * 446899845].getRenderable(230061431);
         if (0 == this.count * 1322096717) {
            LayoutUtil.setSelection(actor, this.slots, 0, false, (byte)-29);
         } else {
            ScriptConstants.applyEntityOverlays(actor, new int[]{829881193 * this.itemId}, new int[]{0}, new int[]{this.count * 1322096717}, (byte)55);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acl.s(" + ')');
      }
   }

   @Override
   boolean isHoverable() {
      return ClientFlags.sharedRuntime.lookupDefinition(829881193 * this.itemId, -787607640).areModelsLoadedChecked(-1080185740);
   }

   @Override
   boolean isFocusable(int i) {
      try {
         return ClientFlags.sharedRuntime.lookupDefinition(829881193 * this.itemId, -787607640).areModelsLoadedChecked(-1080185740);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acl.q(" + ')');
      }
   }

   @Override
   public void onShow() {
      Actor actor = ResourceLoader2.modelDefs[this.groupId * 446899845].getRenderable(1753847199);
      if (0 == this.count * 1322096717) {
         LayoutUtil.setSelection(actor, this.slots, 0, false, (byte)14);
      } else {
         ScriptConstants.applyEntityOverlays(actor, new int[]{829881193 * this.itemId}, new int[]{0}, new int[]{this.count * 1322096717}, (byte)65);
      }
   }

   Scene(ByteBuffer2 buffer) {
      super(buffer);

      try {
         this.groupId = buffer.readUnsignedShort((byte)29) * 50127437;
         // The slots array is sized 4 before itemId is read and filled right after, so all four
         // entries hold the item id.
         this.slots = new int[4];
         this.itemId = buffer.readSmartOrMinusOne((byte)3) * -506116903;
         Arrays.fill(this.slots, 0, this.slots.length, this.itemId * 829881193);
         this.count = buffer.readIntBE((byte)-35) * -136355707;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acl.<init>(" + ')');
      }
   }

   @Override
   boolean isEnabled() {
      return ClientFlags.sharedRuntime.lookupDefinition(829881193 * this.itemId, -787607640).areModelsLoadedChecked(-1080185740);
   }

   @Override
   boolean isSelectable() {
      return ClientFlags.sharedRuntime.lookupDefinition(829881193 * this.itemId, -787607640).areModelsLoadedChecked(-1080185740);
   }

   @Override
   public void onHide() {
      Actor actor = ResourceLoader2.modelDefs[this.groupId * 446899845].getRenderable(1183100977);
      if (0 == this.count * 1322096717) {
         LayoutUtil.setSelection(actor, this.slots, 0, false, (byte)-98);
      } else {
         ScriptConstants.applyEntityOverlays(actor, new int[]{829881193 * this.itemId}, new int[]{0}, new int[]{this.count * 1322096717}, (byte)-67);
      }
   }

   /**
    * Both parameters are ignored; client state is reset using the current layout mode.
    */
   static final void openMenu(ScriptState state, byte flag) {
      try {
         TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte)42), (byte)19);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acl.aif(" + ')');
      }
   }

   /**
    * hasDefaults is cleared on every call, but SceneData is reset only when selectRegion changed
    * DisplaySettings.currentRegion; the queued position and route flag are stored after that
    * reset, so the reset cannot overwrite them.
    */
   public static void setCameraState(int region, int x, int y, boolean forceRoute, int extra) {
      try {
         SceneLayer previousRegion = DisplaySettings.currentRegion;
         DisplaySettings.selectRegion(region);
         DisplaySettings.hasDefaults = false;
         if (DisplaySettings.currentRegion != previousRegion) {
            SceneData.resetState((byte)1);
         }

         DisplaySettings.queuedX = x * -1511066075;
         DisplaySettings.queuedY = y * 915082335;
         DisplaySettings.forceRoute = forceRoute;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acl.dv(" + ')');
      }
   }

   /**
    * Quicksorts keys ascending over the inclusive range low..high, moving each values entry with
    * its key. The middle element is the pivot, parked at high during a Lomuto partition. Example:
    * keys {3,1,2} with low 0 and high 2 takes pivot 1, partitions to {1,2,3} with store 0, then
    * recurses on 0..-1 (empty) and 1..2.
    */
   public static void sortPairs(int[] keys, int[] values, int low, int high, byte unused) {
      try {
         if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // alternates ties between both sides unless the pivot is at the int maximum
            int bias = Integer.MAX_VALUE == pivot ? 0 : 1;

            for (int j = low; j < high; j++) {
               if (keys[j] < (j & bias) + pivot) {
                  int tmpKey = keys[j];
                  keys[j] = keys[store];
                  keys[store] = tmpKey;
                  int tmpVal = values[j];
                  values[j] = values[store];
                  values[store++] = tmpVal;
               }
            }

            // Places the pivot at store; keys left of it are smaller or odd-index ties, keys right
            // of it are not smaller.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairs(keys, values, low, store - 1, (byte)-13);
            sortPairs(keys, values, 1 + store, high, (byte)-31);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acl.f(" + ')');
      }
   }
}
