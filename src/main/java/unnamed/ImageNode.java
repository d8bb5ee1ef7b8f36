package unnamed;

/**
 * Hands the script events that interface actions raise (a component's load and close hooks,
 * drags, targeting, item use) to the script runner. Nothing in the client drains a queue of
 * them, so an event runs when it is raised, under the runner's usual budget.
 */
public class ImageNode implements Stateful {

   /*
    * As a node of NodeFactory.createItem, it is the text label of an UNDENARY entry
    * (ItemDefinition2): the label drawn in the entry's font (radius, -1 for none) and colours
    * (priority, weight as shadow), at its offsets (maxHealth, baseCost) from the place its anchors
    * (category, rarity) give a box of cooldown by duration in the window.
    */
   final ComponentEnv primaryStore;
   final ComponentEnv secondaryStore;
   final ItemDefinition2 definition;
   TextRenderer renderer;

   ImageNode(ComponentEnv primaryStore, ComponentEnv secondaryStore, ItemDefinition2 definition) {
      this.primaryStore = primaryStore;
      this.secondaryStore = secondaryStore;
      this.definition = definition;
   }

   @Override
   public void onReset() {
      // With no font (-1) no renderer is built, and onToggled then draws nothing.
      int font = this.definition.radius * -414167027;
      if (font != -1) {
         FontMetrics2 metrics = Bounds2.load(this.secondaryStore, font, -2012733401);
         Canvas2[] sprites = SpriteDecoder2.loadSpriteArray(this.primaryStore, font);
         this.renderer = Config.renderer.createTextRenderer(metrics, sprites, true);
      }
   }

   @Override
   public void onClose(byte unused) {
      // Closing rebuilds the renderer exactly as a reset does.
      this.onReset();
   }

   @Override
   public boolean isVisible(byte unused) {
      return this.isEnabled();
   }

   @Override
   public boolean isEnabled() {
      int font = this.definition.radius * -414167027;
      if (font == -1) {
         return true;
      }
      // The first store is asked before the results are combined, so both prefetches are always
      // requested, even when the first is not ready.
      boolean ready = this.primaryStore.prefetch(font, (byte) 0);
      return this.secondaryStore.prefetch(font, (byte) 0) && ready;
   }

   @Override
   public void onVisibilityChanged(boolean visible, int unused) {
      this.onToggled(visible);
   }

   @Override
   public void onToggled(boolean visible) {
      // Nothing is drawn until onReset has built a renderer.
      if (this.renderer == null) {
         return;
      }
      int width = this.definition.cooldown * -1693593983;
      int height = this.definition.duration * 15779969;
      // x is the entry's offset plus where its anchor puts a box of this width within the client's
      // minimum width; y is found the same way from the height.
      int x = this.definition.maxHealth * 1865277461 + this.definition.category.computeLimited(width, -1849454735 * client.minimumWidth, 0);
      int y = this.definition.baseCost * 444399369 + this.definition.rarity.computeOffset(height, -1111886355 * client.minimumHeight, (byte) 0);
      // The label centres on the middle of the box; halving an odd width or height rounds down.
      this.renderer.drawStringCentre(this.definition.label, x + width / 2, y + height / 2, this.definition.priority * 727724425, this.definition.weight * 1054095753, (byte) 0);
   }

   /** Runs event now; the trailing argument is an unused check value. */
   static void submit(ScriptEvent event, int check) {
      ScriptRunner.run(event, check);
   }

   /** Runs event now, as submit does; the trailing argument is an unused check value. */
   static void enqueue(ScriptEvent event, int check) {
      ScriptRunner.run(event, check);
   }

   /** The value ToggleState's setting last passed on: its setters and constructors hand it here. */
   static int value;

   /** Keeps value as the setting's current value; the trailing argument is an unused check value. */
   static void setValue(int newValue, int check) {
      value = newValue;
   }
}
