/*
 * Keeps a group of ShaderProgram children built once in the constructor, with one of them selected
 * by activeIndex. It also keeps two NodeCache2 tables of NamedTypedDefinition values, filled from
 * a ResourceArchive's primary and secondary groups. Paint, transform, clip, viewport, vertex,
 * cursor and blend setters all route to the child that activeIndex selects, so activeIndex must
 * hold a valid child index before any of them is called. Lookups by name or position read the two
 * tables, and the require* variants turn a missing name into a checked TextCommand. Two static
 * helpers stand apart from the group: processTick advances the shared StageLoader loading display
 * and overlay, and pushBooleanFlag writes a client flag into a ScriptState.
 */
package unnamed;

/**
 * Holds a fixed array of ShaderProgram children, one of which is active, plus two NodeCache2
 * tables of definitions. Most apply*, dispatch* and draw* methods just forward to the active
 * child, so they fail when no child is active. Methods with a try block rethrow any
 * RuntimeException through ErrorWrapper.wrap, tagged with a per-method marker.
 */
public abstract class WidgetGroup {

	/**
	 * The game's loc definition loader that the load stages build and register on the event bus.
	 */
	static DefinitionLoader5 gameCache;

	/**
	 * Every read multiplies this by 1666812535. getActiveChild treats a negative product as no
	 * active child, so a subclass that sets it must store a value whose product is the wanted
	 * index.
	 */
	protected int activeIndex;

	/**
	 * Sized to the archive's entry count and filled once by buildChild in the constructor. These
	 * indices are the ones getChild, indexOfChild and activeIndex use.
	 */
	ShaderProgram[] children;

	/**
	 * Copied from the archive in the constructor; getLabel, getTitle and getLabelAt all return
	 * this same value.
	 */
	String label;

	/**
	 * Built from the archive's secondary groups. getModelAt, lookupModelByName, lookupModelByKey
	 * and their siblings read it and, unlike the require* methods, do no null check of their own.
	 */
	NodeCache2 valueTable;

	/**
	 * Size of namedValues. It is written with the factor -1099002755 and read back with
	 * -620737323; any new write or read must keep that pairing.
	 */
	int innerCount;

	/**
	 * Counts valueTable entries (the archive's secondary groups), not children. It is written with
	 * 1189255817 and read with -1133839431.
	 */
	int childCount;

	/**
	 * Built from the archive's primary groups. The require* methods throw TextCommand when a name
	 * is absent here, while lookupModelByIndex, lookupModelByPosition and lookupModel read it by
	 * position.
	 */
	NodeCache2 namedValues;

	/**
	 * One shared SceneOps instance, handed to both NodeCache2 tables when each group is
	 * constructed.
	 */
	static final StringHasher defaultLoader = new SceneOps();

	public static ResourceHandle handle;

	public final void applyChildPaint(int index, float red, float green, float blue) {
		// Like the other forwarders without a try block, a bad activeIndex here surfaces as a raw
		// ArrayIndexOutOfBoundsException rather than one wrapped by ErrorWrapper.
		this.children[1666812535 * activeIndex].setBackground(index, red, green, blue);
	}

	abstract public void onPause();

	public final void dispatchChildCoords(int index, RenderContext3 inputs) {
		// Makes the same setBlend call as dispatchChildInput and dispatchChildPoint.
		this.children[activeIndex * 1666812535].setBlend(index, inputs);
	}

	public abstract boolean isVisible();

	public String getLabelAt(int aux) {
		try {
			// Returns the same value as getLabel and getTitle; the try block only adds the fu.q
			// marker to any exception.
			return label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.q(").append(')').toString());
		}
	}

	public final void applyBrightness(NamedTypedDefinition r, float level) {
		this.children[1666812535 * activeIndex].setScale(r, level);
	}

	public ShaderProgram findChildByName(String name, int aux) throws MessageException {
		try {
			// Scans in array order and stops at the first name match, so a visible child later in
			// the array with the same name is never reached.
			for (ShaderProgram w : children) {
				// A child whose name is null is skipped rather than compared.
				String label = w.getNameAt(1308724647);
				if (null != label && label.equals(name)) {
					// A match that is not visible ends the search with an exception instead of
					// moving on to later children.
					if (!w.isVisible()) {
						throw new MessageException(name);
					}
					return w;
				}
			}

			// Reached only when no child carries the name. Both failure cases throw the same
			// MessageException holding the requested name.
			throw new MessageException(name);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.c(").append(')').toString());
		}
	}

	public final int getChildCount(byte aux) {
		try {
			// Returns the number of children, which equals the archive's entry count; childCount
			// is a different number.
			return this.children.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.u(").append(')').toString());
		}
	}

	public final ShaderProgram getChildAt(int index, int aux) {
		try {
			// There is no range check: an out-of-range index becomes an
			// ArrayIndexOutOfBoundsException wrapped with the fu.n marker.
			return this.children[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.n(").append(')').toString());
		}
	}

	public int indexOfChild(ShaderProgram target, byte aux) {
		try {
			for (int i = 0; i < this.children.length; i++) {
				// Compares by identity, so an equal but distinct ShaderProgram is not found;
				// returns -1 when the target is absent.
				if (target == this.children[i]) {
					return i;
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.x(").append(')').toString());
		}
	}

	public ShaderProgram findFirstVisibleChild(int aux) {
		try {
			for (ShaderProgram entry : this.children) {
				// Returns the first child in array order that reports isVisible, or null when none
				// does.
				if (entry.isVisible()) {
					return entry;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.k(").append(')').toString());
		}
	}

	public NamedTypedDefinition requireTexture(String key, int aux) throws TextCommand {
		try {
			// Searches only namedValues (primary groups), never valueTable.
			NamedTypedDefinition r = (NamedTypedDefinition) this.namedValues.findByName(key, (byte) -17);
			if (null == r) {
				throw new TextCommand(key);
			}
			return r;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.an(").append(')').toString());
		}
	}

	public final ShaderProgram getActiveChild(int aux) {
		try {
			// A negative active index yields null instead of an exception, but a non-negative
			// index past the end still throws.
			return 1666812535 * activeIndex >= 0 ? this.children[1666812535 * activeIndex] : null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.a(").append(')').toString());
		}
	}

	/* Splits a packed ARGB colour into normalized channels. */
	public final void applyPaint(NamedTypedDefinition r, int argb) {
		// Each channel is shifted down to the low byte and masked. For argb 0x80FF4000, red is
		// 255/255 = 1.0, green is 0x40 = 64/255 ≈ 0.251 and blue is 0.
		float red = (float) (argb >> 16 & 255) / 255.0F;
		float green = (float) (argb >> 8 & 255) / 255.0F;
		float blue = (float) (argb & 255) / 255.0F;
		// The & 255 mask undoes sign extension from >>. With alpha 0x80 the int is negative and >>
		// 24 gives -128; masking turns that back into 128, about 0.502.
		float a = (float) (argb >> 24 & 255) / 255.0F;
		// Channels are passed on in red, green, blue, alpha order and reach the active child's
		// setClipRect through applyColor.
		this.applyColor(r, red, green, blue, a, (byte) 52);
	}

	public final int getActiveIndex(int aux) {
		try {
			// The result can be negative, which is the case in which getActiveChild returns null.
			return activeIndex * 1666812535;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.b(").append(')').toString());
		}
	}

	public final void applyOpacity(NamedTypedDefinition a, float b, int e) {
		try {
			// Ends in the same setScale call as applyBrightness, applyContrast and the other
			// single-float setters.
			this.children[1666812535 * activeIndex].setScale(a, b);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.w(").append(')').toString());
		}
	}

	public final void applyOffset(NamedTypedDefinition a, float b, float c, int e) {
		try {
			// Forwards the two floats to the active child's translate, as applyPosition does.
			this.children[1666812535 * activeIndex].translate(a, b, c);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.z(").append(')').toString());
		}
	}

	public final void applyReflect(NamedTypedDefinition a, float b, float c, float d, int e) {
		try {
			// Forwards three floats to the active child's rotate.
			this.children[activeIndex * 1666812535].rotate(a, b, c, d);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.v(").append(')').toString());
		}
	}

	public final void applyColor(NamedTypedDefinition a, float b, float c, float d, float e, byte f) {
		try {
			// applyPaint, applyArgbPair, applyBackground, applyForeground and fillBackground all
			// end here, so any change to how packed colours reach the child belongs in this
			// method.
			this.children[1666812535 * activeIndex].setClipRect(a, b, c, d, e);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.g(").append(')').toString());
		}
	}

	public final void applyVector(NamedTypedDefinition a, Vector3 b, byte e) {
		try {
			// Unpacks the vector into the same rotate call that applyReflect makes; a null vector
			// throws NullPointerException, wrapped with fu.o.
			this.children[activeIndex * 1666812535].rotate(a, b.x, b.y, b.z);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.o(").append(')').toString());
		}
	}

	public final void applyClipRect(NamedTypedDefinition a, Color4 b, byte e) {
		try {
			// Color4 fields go in red, green, blue, alpha order, matching what applyColor receives
			// from a packed int.
			this.children[activeIndex * 1666812535].setClipRect(a, b.red, b.green, b.blue, b.alpha);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.j(").append(')').toString());
		}
	}

	public final void applyWeights(NamedTypedDefinition a, float[] weights, int e) {
		try {
			// Passes the whole array length as the count, so every element of weights is handed
			// over; a null array throws NullPointerException.
			this.children[1666812535 * activeIndex].transformVertices(a, weights, weights.length);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.h(").append(')').toString());
		}
	}

	public final void applyArgbPair(NamedTypedDefinition a, int b, int c) {
		try {
			// Splits b the same way applyPaint splits its argb argument.
			float r = (float) (b >> 16 & 255) / 255.0F;
			float g = (float) (b >> 8 & 255) / 255.0F;
			float bl = (float) (b & 255) / 255.0F;
			float al = (float) (b >> 24 & 255) / 255.0F;
			this.applyColor(a, r, g, bl, al, (byte) -58);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.e(").append(')').toString());
		}
	}

	public final void applyPoint(NamedTypedDefinition a, RenderContext3 b, int e) {
		try {
			// Forwards to the child's applyMaterial with the RenderContext3 argument.
			this.children[1666812535 * activeIndex].applyMaterial(a, b);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.m(").append(')').toString());
		}
	}

	public final void bindChildModel(int slot, int unit, ActionHandler handler, byte aux) {
		try {
			// Makes the same drawBatch call as drawChildModel, wrapped with the fu.as marker.
			this.children[activeIndex * 1666812535].drawBatch(slot, unit, handler);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.as(").append(')').toString());
		}
	}

	public NamedTypedDefinition getModelAt(int position, short aux) {
		try {
			// Reads valueTable (secondary groups) by position; positions in namedValues are read
			// through lookupModelByIndex instead.
			return (NamedTypedDefinition) valueTable.getNodeAt(position, (byte) -59);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.ad(").append(')').toString());
		}
	}

	public final void applyCursor(NamedTypedDefinition a, RenderContext3 b, byte e) {
		try {
			// Calls the child's setBackground overload that takes a definition and a
			// RenderContext3.
			this.children[activeIndex * 1666812535].setBackground(a, b);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.t(").append(')').toString());
		}
	}

	public final void applyChildOffset(int index, float x, float y, float w, float h, int aux) {
		try {
			// Forwards the index and four floats to the child's setViewport.
			this.children[activeIndex * 1666812535].setViewport(index, x, y, w, h);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.ag(").append(')').toString());
		}
	}

	public final void applyChildVector(int index, Vector3 vector, int aux) {
		try {
			this.children[activeIndex * 1666812535].setBackground(index, vector.x, vector.y, vector.z);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.ac(").append(')').toString());
		}
	}

	public final void applyChildFloats(int start, float[] e, int f, byte aux) {
		try {
			// Passes the caller's count f through unchanged, whereas applyWeights always sends the
			// full array length.
			this.children[1666812535 * activeIndex].uploadVertices(start, e, f);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.ak(").append(')').toString());
		}
	}

	public final void dispatchChildEvent(int index, RenderContext3 inputs, int aux) {
		try {
			// Forwards to the child's setCursor, as dispatchChildMouse does.
			this.children[1666812535 * activeIndex].setCursor(index, inputs);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.ay(").append(')').toString());
		}
	}

	public final void applyPointTarget(NamedTypedDefinition a, RenderContext3 b) {
		// Makes the same call as applyPoint, but without error wrapping.
		this.children[1666812535 * activeIndex].applyMaterial(a, b);
	}

	public final void dispatchChildInput(int index, RenderContext3 inputs, int aux) {
		try {
			this.children[activeIndex * 1666812535].setBlend(index, inputs);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.al(").append(')').toString());
		}
	}

	public int getEntryCount() {
		// Returns the valueTable size, the same value that getChildCountAt, getMaxChildren,
		// getSlots, getReservedChildren and getSlotCapacity return.
		return -1133839431 * this.childCount;
	}

	public int findChildIndex(ShaderProgram target) {
		// Makes the same identity search as indexOfChild and positionOfChild.
		for (int i = 0; i < this.children.length; i++) {
			if (target == this.children[i]) {
				return i;
			}
		}
		return -1;
	}

	public int getChildCountAt(int aux) {
		try {
			return -1133839431 * this.childCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.aw(").append(')').toString());
		}
	}

	public final void applyChild(int index, float r, float g, float b) {
		this.children[1666812535 * activeIndex].setBackground(index, r, g, b);
	}

	public NamedTypedDefinition lookupModelByName(String name, int aux) {
		try {
			// Searches valueTable, unlike requireModel and its siblings, which search namedValues;
			// no TextCommand is thrown here.
			return (NamedTypedDefinition) valueTable.findByName(name, (byte) 39);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.au(").append(')').toString());
		}
	}

	public abstract boolean containsChild(ShaderProgram child);

	public NamedTypedDefinition lookupModelByIndex(int index, byte aux) {
		try {
			// Reads namedValues by position, whereas getModelAt reads valueTable.
			return (NamedTypedDefinition) this.namedValues.getNodeAt(index, (byte) -81);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.af(").append(')').toString());
		}
	}

	void onRelease() {
	}

	abstract NamedTypedDefinition createTexture(ConfigEntry legacy);

	public abstract void onLoad();

	abstract public void onDestroy();

	public final void applyBackground(NamedTypedDefinition model, int color) {
		// Splits the colour as applyPaint does: 0xFF00FF00 gives red 0, green 1.0, blue 0 and
		// alpha 1.0.
		float red = (float) (color >> 16 & 255) / 255.0F;
		float green = (float) (color >> 8 & 255) / 255.0F;
		float blue = (float) (color & 255) / 255.0F;
		float a = (float) (color >> 24 & 255) / 255.0F;
		this.applyColor(model, red, green, blue, a, (byte) -87);
	}

	public abstract void onReset();

	public abstract void onResume();

	void onFocus() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.ar(").append(')').toString());
		}
	}

	public String getLabel() {
		return label;
	}

	abstract ShaderProgram createChild(ParentWindow host, TreeNode entry);

	public final int getNumRegions() {
		// Counts children, not table entries; getNumSlots and getSlotCount return the same length.
		return this.children.length;
	}

	public final int getNumSlots() {
		return this.children.length;
	}

	public final int getSlotCount() {
		return this.children.length;
	}

	public final ShaderProgram getChild(int index) {
		// The index is unchecked, so an out-of-range value throws ArrayIndexOutOfBoundsException
		// without wrapping.
		return this.children[index];
	}

	abstract NamedTypedDefinition createModel(ConfigEntry legacy);

	public final void drawChildModel(int slot, int unit, ActionHandler handler) {
		// Forwards to the child's drawBatch without error wrapping.
		this.children[activeIndex * 1666812535].drawBatch(slot, unit, handler);
	}

	public int positionOfChild(ShaderProgram target) {
		for (int i = 0; i < this.children.length; i++) {
			if (target == this.children[i]) {
				return i;
			}
		}
		return -1;
	}

	public final void applyPosition(NamedTypedDefinition r, float x, float y) {
		// Forwards both coordinates to the child's translate.
		this.children[1666812535 * activeIndex].translate(r, x, y);
	}

	public final int getIndexValue() {
		// Returns the same value as getActiveIndex and getCurrentIndex.
		return activeIndex * 1666812535;
	}

	public ShaderProgram firstVisibleChild() {
		// Searches the same way as findFirstVisibleChild, but without error wrapping.
		for (ShaderProgram entry : this.children) {
			if (entry.isVisible()) {
				return entry;
			}
		}
		return null;
	}

	public final void applyChildCoordsMouse(int index, RenderContext3 inputs) {
		this.children[activeIndex * 1666812535].setBlend(index, inputs);
	}

	public final ShaderProgram getChildActive() {
		// Uses the same rule as getActiveChild: null for a negative index, otherwise the child at
		// that slot.
		return 1666812535 * activeIndex >= 0 ? this.children[1666812535 * activeIndex] : null;
	}

	public final ShaderProgram getActive() {
		return 1666812535 * activeIndex >= 0 ? this.children[1666812535 * activeIndex] : null;
	}

	public final void applyBlend(NamedTypedDefinition a, int b, ActionHandler c, int e) {
		try {
			// Forwards the definition, the int and the handler to the child's drawModel.
			this.children[1666812535 * activeIndex].drawModel(a, b, c);
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("fu.d(").append(')').toString());
		}
	}

	public final int getCurrentIndex() {
		return activeIndex * 1666812535;
	}

	abstract NamedTypedDefinition createSprite(ConfigEntry legacy);

	public final ShaderProgram getChildAtIndex(int index) {
		return this.children[index];
	}

	public final void applyChildTint(int index, float r, float g, float b, byte aux) {
		try {
			// Calls the four-argument setBackground that applyChild and applyChildPaint also use.
			this.children[1666812535 * activeIndex].setBackground(index, r, g, b);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.y(").append(')').toString());
		}
	}

	public String getTitle() {
		return label;
	}

	public final void applyContrast(NamedTypedDefinition r, float level) {
		this.children[1666812535 * activeIndex].setScale(r, level);
	}

	WidgetGroup(ParentWindow host, ResourceArchive a) {
		try {
			// activeIndex is set before any child exists, so the overrides called below cannot
			// rely on an active child.
			this.activeIndex = -1898409799;
			this.label = a.label;
			// The group count goes through innerCount's write factor and comes back through its
			// read factor for both the table size and the loop bound. With 3 primary groups, the
			// table is sized 3 and entries 0 to 2 are filled.
			this.innerCount = a.primaryGroups.length * -1099002755;
			this.namedValues = new NodeCache2(-620737323 * this.innerCount, defaultLoader);
			for (int i = 0; i < this.innerCount * -620737323; i++) {
				// createCanvas is an abstract override called from this constructor, so it runs
				// before the subclass's own field initializers.
				NamedTypedDefinition r = this.createCanvas(a.primaryGroups[i]);
				// Each definition is stored under its position i and its group's label, the two
				// keys that the lookup methods take.
				this.namedValues.putNode(i, a.primaryGroups[i].label, r, -1139606424);
			}
			// Secondary groups follow the same createCanvas path into valueTable; this write
			// factor pairs with the -1133839431 read factor.
			this.childCount = a.secondaryGroups.length * 1189255817;
			this.valueTable = new NodeCache2(-1133839431 * this.childCount, defaultLoader);
			for (int i = 0; i < this.childCount * -1133839431; i++) {
				NamedTypedDefinition r = this.createCanvas(a.secondaryGroups[i]);
				this.valueTable.putNode(i, a.secondaryGroups[i].label, r, -1139606424);
			}
			// Children are built last, so both tables already exist when buildChild runs. A
			// failure at any step is wrapped with the fu.<init> marker.
			this.children = new ShaderProgram[a.entries.length];
			for (int i = 0; i < a.entries.length; i++) {
				// One child is built per archive entry, in entry order, which fixes the indices
				// that activeIndex and getChild refer to.
				this.children[i] = this.buildChild(host, a.entries[i]);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.<init>(").append(')').toString());
		}
	}

	public final void applyGamma(NamedTypedDefinition r, float level) {
		this.children[1666812535 * activeIndex].setScale(r, level);
	}

	public final void applyFov(NamedTypedDefinition r, float angle) {
		this.children[1666812535 * activeIndex].setScale(r, angle);
	}

	public final void applyShade(NamedTypedDefinition r, float depth) {
		this.children[1666812535 * activeIndex].setScale(r, depth);
	}

	public abstract void onStart();

	public final void applyTint(NamedTypedDefinition r, float x, float y, float z) {
		// Calls rotate with x, y and z, like applyTransform, applyOutline and applyRotation2d.
		this.children[activeIndex * 1666812535].rotate(r, x, y, z);
	}

	abstract ShaderProgram buildChild(ParentWindow host, TreeNode entry);

	public final void applyTransform(NamedTypedDefinition a, float b, float c, float d) {
		this.children[activeIndex * 1666812535].rotate(a, b, c, d);
	}

	public final void applyOutline(NamedTypedDefinition a, float b, float c, float d) {
		this.children[activeIndex * 1666812535].rotate(a, b, c, d);
	}

	public final void applyMaterial(NamedTypedDefinition a, float b, float c, float d, float e) {
		// Calls setClipRect, not the child's applyMaterial; the RenderContext3 overloads such as
		// applyLight and applyColorPoint make that call.
		this.children[1666812535 * activeIndex].setClipRect(a, b, c, d, e);
	}

	public final void applyOrigin(NamedTypedDefinition a, Vector3 vec) {
		// Unpacks the vector into rotate, as applyVector and applyLayoutTint do.
		this.children[activeIndex * 1666812535].rotate(a, vec.x, vec.y, vec.z);
	}

	public final void applyLayoutTint(NamedTypedDefinition a, Vector3 b) {
		this.children[activeIndex * 1666812535].rotate(a, b.x, b.y, b.z);
	}

	public final ShaderProgram getChildAtPos(int index) {
		return this.children[index];
	}

	public final void applyClipBounds(NamedTypedDefinition a, Color4 c) {
		this.children[activeIndex * 1666812535].setClipRect(a, c.red, c.green, c.blue, c.alpha);
	}

	public final void applyVertices(NamedTypedDefinition a, float[] e) {
		// Sends the full array length as the count, like applyWeights, applySlice and applyMatrix.
		this.children[1666812535 * activeIndex].transformVertices(a, e, e.length);
	}

	public final void applyRect(NamedTypedDefinition a, Color4 b) {
		this.children[activeIndex * 1666812535].setClipRect(a, b.red, b.green, b.blue, b.alpha);
	}

	public final void applySlice(NamedTypedDefinition a, float[] e) {
		this.children[1666812535 * activeIndex].transformVertices(a, e, e.length);
	}

	public abstract boolean acceptsChild(ShaderProgram child);

	public final void applyForeground(NamedTypedDefinition model, int color) {
		// Splits the colour exactly as applyPaint does and passes the four channels to applyColor.
		float red = (float) (color >> 16 & 255) / 255.0F;
		float green = (float) (color >> 8 & 255) / 255.0F;
		float blue = (float) (color & 255) / 255.0F;
		float a = (float) (color >> 24 & 255) / 255.0F;
		this.applyColor(model, red, green, blue, a, (byte) 40);
	}

	public final void applyMatrix(NamedTypedDefinition a, float[] e) {
		this.children[1666812535 * activeIndex].transformVertices(a, e, e.length);
	}

	public final void fillBackground(NamedTypedDefinition a, int b) {
		// Uses the same split as applyArgbPair before calling applyColor.
		float r = (float) (b >> 16 & 255) / 255.0F;
		float g = (float) (b >> 8 & 255) / 255.0F;
		float bl = (float) (b & 255) / 255.0F;
		float al = (float) (b >> 24 & 255) / 255.0F;
		this.applyColor(a, r, g, bl, al, (byte) -35);
	}

	public final void applyPointSource(NamedTypedDefinition a, RenderContext3 b) {
		this.children[1666812535 * activeIndex].applyMaterial(a, b);
	}

	public final void applyLight(NamedTypedDefinition a, RenderContext3 b) {
		this.children[1666812535 * activeIndex].applyMaterial(a, b);
	}

	public final void applyShadowForce(NamedTypedDefinition r, float amount) {
		this.children[1666812535 * activeIndex].setScale(r, amount);
	}

	public final void applyBlendAlt(NamedTypedDefinition a, int b, ActionHandler c) {
		// Makes the same drawModel call as applyBlend, without error wrapping.
		this.children[1666812535 * activeIndex].drawModel(a, b, c);
	}

	public final void applyMouseOrigin(NamedTypedDefinition a, RenderContext3 b) {
		this.children[activeIndex * 1666812535].setBackground(a, b);
	}

	public abstract void onStop();

	public final void applyBlendGradient(NamedTypedDefinition a, int b, ActionHandler c) {
		this.children[1666812535 * activeIndex].drawModel(a, b, c);
	}

	abstract NamedTypedDefinition createCanvas(ConfigEntry e);

	public final void applyChildBox(int index, float x, float y, float w, float h) {
		// Makes the same setViewport call as applyChildBox2, applyChildBounds and
		// applyChildOffset.
		this.children[activeIndex * 1666812535].setViewport(index, x, y, w, h);
	}

	public final void applyChildBox2(int index, float x, float y, float w, float h) {
		this.children[activeIndex * 1666812535].setViewport(index, x, y, w, h);
	}

	public final void applyChildBounds(int index, float x, float y, float w, float h) {
		this.children[activeIndex * 1666812535].setViewport(index, x, y, w, h);
	}

	public int getMaxChildren() {
		// Returns the valueTable size, not a limit on how many children there are.
		return -1133839431 * childCount;
	}

	public final void applyChildTransform(int index, Vector3 vector) {
		this.children[activeIndex * 1666812535].setBackground(index, vector.x, vector.y, vector.z);
	}

	public final void applyChildWeights(int start, float[] e, int count) {
		// Passes the caller's count to uploadVertices, matching applyChildFloats.
		this.children[1666812535 * activeIndex].uploadVertices(start, e, count);
	}

	public final void dispatchChildMouse(int index, RenderContext3 inputs) {
		this.children[1666812535 * activeIndex].setCursor(index, inputs);
	}

	public final void applyChildCoords(int index, RenderContext3 inputs) {
		this.children[1666812535 * activeIndex].setCursor(index, inputs);
	}

	public final void applyChildCoordsFixed(int index, RenderContext3 inputs) {
		this.children[1666812535 * activeIndex].setCursor(index, inputs);
	}

	public final void applyChildCoordsB(int index, RenderContext3 inputs) {
		// Goes to setAlphaState, unlike the other applyChildCoords variants, which call setCursor
		// or setBlend.
		this.children[activeIndex * 1666812535].setAlphaState(index, inputs);
	}

	public final void dispatchChildPoint(int index, RenderContext3 inputs) {
		this.children[activeIndex * 1666812535].setBlend(index, inputs);
	}

	public final void applyRotation2d(NamedTypedDefinition r, float x, float y, float z) {
		this.children[activeIndex * 1666812535].rotate(r, x, y, z);
	}

	public abstract boolean isEnabled();

	public int getSlots() {
		return -1133839431 * childCount;
	}

	public NamedTypedDefinition requireModel(String name) throws TextCommand {
		// Makes the same namedValues search as requireTexture, requireSprite and requireCanvas,
		// without error wrapping; only a null result throws TextCommand.
		NamedTypedDefinition r = (NamedTypedDefinition) namedValues.findByName(name, (byte) 41);
		if (null == r) {
			throw new TextCommand(name);
		}
		return r;
	}

	public NamedTypedDefinition requireSprite(String name) throws TextCommand {
		NamedTypedDefinition r = (NamedTypedDefinition) namedValues.findByName(name, (byte) 39);
		if (null == r) {
			throw new TextCommand(name);
		}
		return r;
	}

	public NamedTypedDefinition requireCanvas(String name) throws TextCommand {
		NamedTypedDefinition r = (NamedTypedDefinition) namedValues.findByName(name, (byte) -15);
		if (null == r) {
			throw new TextCommand(name);
		}
		return r;
	}

	public final void applyChildCoordsSized(int index, RenderContext3 inputs, int sizeHint) {
		try {
			// Makes the same setAlphaState call as applyChildCoordsB, wrapped with the fu.ae
			// marker.
			this.children[activeIndex * 1666812535].setAlphaState(index, inputs);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.ae(").append(')').toString());
		}
	}

	public final void applyChildBgB(int index, Vector3 v) {
		this.children[activeIndex * 1666812535].setBackground(index, v.x, v.y, v.z);
	}

	public int getReservedChildren() {
		return -1133839431 * childCount;
	}

	public final void applyColorPoint(NamedTypedDefinition a, RenderContext3 b) {
		this.children[1666812535 * activeIndex].applyMaterial(a, b);
	}

	public int getSlotCapacity() {
		return -1133839431 * this.childCount;
	}

	public NamedTypedDefinition getModelAtIndex(int index) {
		// Reads valueTable by position with no null check.
		return (NamedTypedDefinition) valueTable.getNodeAt(index, (byte) -7);
	}

	public NamedTypedDefinition lookupModelByKey(String key) {
		// Searches valueTable by name; a miss returns whatever findByName returns, with no
		// TextCommand.
		return (NamedTypedDefinition) valueTable.findByName(key, (byte) 24);
	}

	public NamedTypedDefinition lookupModelByNameSafe(String name) {
		return (NamedTypedDefinition) valueTable.findByName(name, (byte) -59);
	}

	public int getInnerCountValue() {
		// Returns the namedValues size through innerCount's read factor.
		return this.innerCount * -620737323;
	}

	public NamedTypedDefinition lookupModelByPosition(int position) {
		return (NamedTypedDefinition) this.namedValues.getNodeAt(position, (byte) -52);
	}

	public NamedTypedDefinition lookupModel(int id) {
		// Reads namedValues by position, the same lookup as lookupModelByPosition.
		return (NamedTypedDefinition) this.namedValues.getNodeAt(id, (byte) -77);
	}

	void onDetach() {
	}

	public final ShaderProgram getChildSlot(int index) {
		return this.children[index];
	}

	void onShow() {
	}

	abstract public boolean isActiveEnabled();

	public int getInnerCount(int aux) {
		try {
			return this.innerCount * -620737323;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.at(").append(')').toString());
		}
	}

	public static void processTick(int aux) {
		try {
			// On the first call only, takes the stage list from WidgetType, starts at its first
			// entry and stamps lastTick with the current monotonic time.
			if (null == StageLoader.stages) {
				StageLoader.stages = WidgetType.copyValuesChecked(1539510524);
				StageLoader.currentStage = StageLoader.stages[0];
				RefreshCallback.lastTick = Clock.monotonicTime((byte) -93) * -8784646585085971305L;
			}
			// Each call in which overlayThread is null asks EntryComparator to start the worker
			// thread, including calls after the FRAME branch below has cleared it.
			if (StageLoader.overlayThread == null) {
				EntryComparator.startWorkerThread(-2114588987);
			}
			// The stage is captured before processLoginState runs, so comparing afterwards tells
			// whether that call moved to a different stage.
			WidgetType newStage = StageLoader.currentStage;
			// nextPercent is used only in the unchanged-stage branch, where it is divided by 100.
			int nextPercent = EntryTable.processLoginState(298143723);
			if (newStage == StageLoader.currentStage) {
				// When the stage is unchanged, the label comes from primaryKind in the current
				// language.
				PacedTimerBase.label = StageLoader.currentStage.primaryKind.getText(RenderOptions.language, (byte) 86);
				StageLoader.statusText = PacedTimerBase.label;
				if (StageLoader.currentStage.clipped) {
					// Interpolates from the stage's width value toward its height value by
					// nextPercent. For example, width 20, height 60 and nextPercent 25 give 20 +
					// 25 * 40 / 100 = 30, and integer division truncates before the result is
					// stored.
					StageLoader.percentDone = (StageLoader.currentStage.width * -454950545
							+ nextPercent * (2138638693 * StageLoader.currentStage.height - -454950545 * StageLoader.currentStage.width)
									/ 100) * 1001041255;
				}
				if (StageLoader.currentStage.wraps) {
					// Appends a dash, the percentDone value read through its factor, and a percent
					// sign.
					StageLoader.statusText = StageLoader.statusText + " - " + StageLoader.percentDone * 147529303 + "%";
				}
			} else if (WidgetType.FRAME == StageLoader.currentStage) {
				// Reached only when processLoginState has moved to the FRAME stage. The overlay
				// reference is dropped before the game state switches to 10.
				StageLoader.overlayThread = null;
				CacheIndexData.changeGameState(10, -1853485681);
				if (StageLoader.running) {
					// running is cleared before setCredentials, so later FRAME ticks skip the call
					// unless something sets running again.
					StageLoader.running = false;
					ValuePairCondition.setCredentials(client.loginName, AxisCodec.label, (byte) 96);
				}
			} else {
				// For any other stage change, the label comes from the previous stage's
				// secondaryKind, and percentDone is set to that stage's height value.
				PacedTimerBase.label = newStage.secondaryKind.getText(RenderOptions.language, (byte) 51);
				StageLoader.statusText = PacedTimerBase.label;
				if (StageLoader.currentStage.wraps) {
					// Here the height value and percent sign are appended directly to the status
					// text, with no dash.
					StageLoader.statusText = StageLoader.statusText + 2138638693 * newStage.height + "%";
				}
				StageLoader.percentDone = newStage.height * -1726084957;
				// Restarts the timer when either the old stage or the new one is clipped.
				if (StageLoader.currentStage.clipped || newStage.clipped) {
					RefreshCallback.lastTick = Clock.monotonicTime((byte) -22) * -8784646585085971305L;
				}
			}
			if (StageLoader.overlayThread != null) {
				// On every tick that an overlay thread exists, passes it the timer, label, status
				// text, percent and current stage.
				StageLoader.overlayThread.configure(6876572744736869159L * RefreshCallback.lastTick, PacedTimerBase.label, StageLoader.statusText,
						147529303 * StageLoader.percentDone, StageLoader.currentStage, 2068273143);
				if (EntryComparator.tables != null) {
					// Walks the tables after the cursor. Because of the slot - 1 check, only the
					// slot right after the cursor can act, and only outside game state 13.
					for (int slot = StageLoader.cursorIndex * -1978385957 + 1; slot < EntryComparator.tables.length; slot++) {
						// A slot is considered only once its short value reaches 100.
						if (EntryComparator.tables[slot].readShortValue((short) -8902) >= 100) {
							if (slot - 1 == -1978385957 * StageLoader.cursorIndex && 13 != 625121461 * client.gameState) {
								if (StageLoader.overlayThread.isAvailable((byte) 10)) {
									try {
										// If writeInt fails, the table array is dropped and the
										// tick ends, skipping switchState and the cursor update.
										EntryComparator.tables[slot].writeInt(-1671547259);
									} catch (Exception e) {
										EntryComparator.tables = null;
										return;
									}

									// The overlay thread switches to this table before the cursor
									// is changed.
									StageLoader.overlayThread.switchState(EntryComparator.tables[slot], 1597999010);
									StageLoader.cursorIndex -= 2147280301;
									// Once the cursor reaches the last table and there is more
									// than one table, it resets to 0 when archiveLoader.hasIdAt
									// reports true and to -1 otherwise.
									if (-1978385957 * StageLoader.cursorIndex >= EntryComparator.tables.length - 1
											&& EntryComparator.tables.length > 1) {
										StageLoader.cursorIndex = (StageLoader.archiveLoader.hasIdAt(723786010) ? 0 : -1)
												* -2147280301;
									}
								}
							}
						}
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.i(").append(')').toString());
		}
	}

	static final void pushBooleanFlag(ScriptState state, int arg1) {
		try {
			// The size field is updated first. Its read value minus one then picks the slot, which
			// receives 1 when client.flagEnabled is set and 0 otherwise.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.flagEnabled ? 1 : 0;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fu.vs(").append(')').toString());
		}
	}

}
