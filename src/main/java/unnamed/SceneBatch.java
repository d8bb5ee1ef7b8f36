/*
 * Composites a list of RenderNode2 nodes, kept in ascending getSortKey order, through a chain of
 * offscreen passes. A frame starts with renderFrame, or renderFrameA, B or C, which behave the
 * same: it skips work when no node is pending, rebuilds all targets when the size or
 * renderer.rtCount changed, pushes the frame buffer layer and sets rendered. endFrame then runs
 * only if rendered is set. It hands over from the optional multisample buffer and runs
 * drawLayersAlt, which feeds each pending node's passes through the front, back and scratch
 * textures and pops the layer on the very last pass. maxLayer, raised on insertion, picks the
 * texture filter mode at allocation.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Vector;

public class SceneBatch
{
    /**
     * Size the current targets were built at; renderFrame compares it with the requested size and
     * rebuilds on any difference.
     */
    int width;
    /**
     * Created only when rtCount is above 1 and both multisampleSupport and blitSupport hold; null
     * otherwise.
     */
    Tickable multisampleView;
    /**
     * A non-null value selects the multisample path in renderFrame and endFrame; releaseResources
     * sets it back to null.
     */
    AbstractViewController altFrameBuffer;
    /**
     * Created by whichever initQuad variant runs first. Its non-null value is the guard that skips
     * later setup, and releaseResources leaves it in place, so it survives target rebuilds.
     */
    InputHandler triangleBuffer;
    /**
     * Source of every node's first pass and output of every non-final node's last pass, which is
     * how one node's result reaches the next node.
     */
    TextureSource scratchTarget;
    Location depthTarget;
    /**
     * Partner of frontTarget; the two are swapped after every pass.
     */
    TextureSource backTarget;
    /**
     * Replaced on every allocation. It is null before the first renderFrame, which forces that
     * first allocation.
     */
    AbstractViewController frameBuffer;
    /**
     * Set by a successful renderFrame and cleared by endFrame, so endFrame draws nothing unless a
     * frame was begun.
     */
    boolean rendered;
    int height;
    /**
     * Each view is index 0 of its TextureSource, and the front and back views are swapped in step
     * with their targets.
     */
    Tickable scratchView;
    ParentWindow renderer;
    /**
     * Chosen from maxLayer on each allocation: 0 gives SIZE_5_1, 1 gives SIZE_3_2, 2 gives
     * SIZE_0_4.
     */
    SpriteSize filterMode;
    Tickable frontView;
    TextureSource frontTarget;
    Tickable backView;
    VertexArray vertexArray;
    /**
     * Sized from scratchTarget's reported width and height. It is passed to every renderPass call
     * and, when non-null, to frameBuffer.onMessage in renderFrame.
     */
    Location depthStencil;
    /**
     * Sorted ascending by getSortKey. The add methods replace it with a new Vector, while
     * removeNode edits it in place.
     */
    Vector nodes;
    /**
     * Largest getLayerCount among all nodes ever inserted; removeNode does not lower it.
     */
    int maxLayer;
    /**
     * rtCount at the last allocation, starting at 0; a later change in renderer.rtCount makes
     * renderFrame rebuild the targets.
     */
    int lastRevision;
    
    /**
     * No targets exist yet; they are built on the first renderFrame call that finds a pending
     * node. filterMode starts at the value that maxLayer 0 selects.
     */
    SceneBatch(final ParentWindow renderer, final int width, final int height) {
        this.nodes = new Vector();
        this.maxLayer = 0;
        this.lastRevision = 0;
        this.renderer = renderer;
        this.filterMode = SpriteSize.SIZE_5_1;
        this.width = width;
        this.height = height;
    }
    
    /**
     * Runs the per-node pass chain over every node that is not complete. It assumes an allocation
     * has already run, so that the targets, frameBuffer and the quad exist. endFrame calls
     * drawLayersAlt rather than this method.
     */
    void drawLayers() {
        // The renderer state set here is undone after the loop, where texture stage 1, depth mode
        // 0 and option false are restored.
        this.renderer.setOption(true);
        this.renderer.finishPending();
        this.renderer.setTextureStage(0);
        this.renderer.setDepthMode(1);
        this.renderer.syncState();
        this.frameBuffer.onMessage(null);
        this.renderer.setOffset(0, 0);
        int n = this.nodes.size();
        Vector vector = this.nodes;
        // leave out nodes that are already complete
        for (int i = 0; i < n; ++i) {
            // The filtered copy is built only when at least one node is complete; otherwise vector
            // stays the live list. Example: completion flags [true, false, false] give a copy
            // holding the last two nodes and n = 2.
            if (((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                vector = new Vector();
                for (int j = 0; j < n; ++j) {
                    if (!((RenderNode2)this.nodes.elementAt(j)).isComplete()) {
                        vector.addElement(this.nodes.elementAt(j));
                    }
                }
                n = vector.size();
                break;
            }
        }
        // Cleared once before any pass, so the first node's pass 0 reads scratchTarget right after
        // this clear.
        this.scratchTarget.clear();
        for (int k = 0; k < n; ++k) {
            final RenderNode2 nodeAtOffset = (RenderNode2)vector.elementAt(k);
            // Output routing per pass: each pass before the last writes through backView, and the
            // last pass writes through scratchView or, for the last node, follows popLayer.
            // Example with count 3 on a middle node: pass 0 reads scratch and writes back, and the
            // swap makes that target the front. Pass 1 reads it and writes the other target. Pass
            // 2 reads that and writes scratch for the next node. A single-pass node reads scratch
            // and is routed to scratch in the same pass.
            final int count = nodeAtOffset.getCount();
            // True only for the last incomplete node. Its final pass goes through popLayer
            // instead of into a texture.
            final boolean b = k == n - 1;
            boolean b2 = false;
            for (int l = 0; l < count; ++l) {
                if (l == count - 1) {
                    if (b) {
                        this.renderer.popLayer(this.frameBuffer, -1951173050);
                    }
                    else {
                        // b2 is set only here, on a non-last node's final pass, so the scratch
                        // clear below follows that pass's draw.
                        b2 = true;
                        this.frameBuffer.notifyEvent(0, this.scratchView);
                    }
                }
                else {
                    this.frameBuffer.notifyEvent(0, this.backView);
                }
                TextureSource textureSource = this.frontTarget;
                // Pass 0 always reads scratchTarget, the previous node's last output or, for the
                // first node, scratch as left by the clear above. Later passes read frontTarget,
                // which after the swap holds the previous pass's output.
                if (l == 0) {
                    textureSource = this.scratchTarget;
                }
                // True only on the pass that followed popLayer, that is, the final pass of the
                // final node.
                final boolean b3 = b && l == count - 1;
                nodeAtOffset.renderPass(l, this.frameBuffer, textureSource, this.depthStencil, this.scratchTarget, b3);
                // Draws the single primitive from triangleBuffer with the state the node has just
                // set in renderPass; onUpdate then receives the finished pass index.
                this.bindAndDraw();
                nodeAtOffset.onUpdate(l);
                if (b2) {
                    this.scratchTarget.clear();
                }
                // swap front and back targets for the next pass
                TextureSource frontTarget = this.frontTarget;
                this.frontTarget = this.backTarget;
                this.backTarget = frontTarget;
                Tickable frontView = this.frontView;
                this.frontView = this.backView;
                this.backView = frontView;
            }
        }
        this.renderer.setTextureStage(1);
        this.renderer.setDepthMode(0);
        this.renderer.setOption(false);
        Object o = null;
    }
    
    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1. The
     * cast relies on every element being a RenderNode2, which the insert methods keep.
     */
    RenderNode2 nodeAt(final int n) {
        return (RenderNode2)this.nodes.elementAt(n);
    }
    
    /**
     * Needs triangleBuffer and vertexArray from an initQuad variant. Every allocation calls
     * initQuadSetup first, so any call after an allocation meets this.
     */
    void bindAndDraw() {
        this.renderer.setVertexStream(0, this.triangleBuffer);
        this.renderer.setVertexDeclaration(this.vertexArray);
        this.renderer.drawPrimitives(Kind.HUGE, 0, 1);
    }
    
    /**
     * Builds every target at the current width and height. The quad comes first, then filterMode
     * from maxLayer, then the frame buffers, the three textures with their index-0 views, and the
     * depth stencil. Each node is resized last, so nodes see the new size only once the targets
     * exist. renderFrame calls releaseResources before this to drop the previous set.
     */
    void allocateTargets() {
        this.initQuadSetup();
        switch (this.maxLayer) {
            case 0: {
                this.filterMode = SpriteSize.SIZE_5_1;
                break;
            }
            case 1: {
                this.filterMode = SpriteSize.SIZE_3_2;
                break;
            }
            case 2: {
                this.filterMode = SpriteSize.SIZE_0_4;
                break;
            }
            default: {
                // Reached when maxLayer is 3 or more, since it starts at 0 and only grows, for
                // example after inserting a node whose getLayerCount is 3.
                throw new RuntimeException();
            }
        }
        this.frameBuffer = this.renderer.createSessionFactory();
        // All three conditions are needed for the multisample pieces. With rtCount 1 or either
        // flag false, altFrameBuffer stays null and renderFrame pushes frameBuffer directly.
        if (this.renderer.rtCount > 1 && this.renderer.multisampleSupport && this.renderer.blitSupport) {
            this.altFrameBuffer = this.renderer.createSessionFactory();
            this.multisampleView = this.renderer.createTexture(this.width, this.height, TileType.TYPE_9, this.filterMode, this.renderer.rtCount);
            this.depthTarget = this.renderer.createSpriteTableDepth(this.width, this.height, this.renderer.rtCount);
        }
        this.frontTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.frontView = this.frontTarget.getTickable(0);
        this.backTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.backView = this.backTarget.getTickable(0);
        this.scratchTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.scratchView = this.scratchTarget.getTickable(0);
        this.depthStencil = this.renderer.createSpriteTable(this.scratchTarget.getWidth(), this.scratchTarget.getHeight());
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            ((RenderNode2)this.nodes.elementAt(i)).resize(this.width, this.height);
        }
    }
    
    /**
     * Inserts before the first node with a strictly larger sort key, so a node with an equal key
     * goes after the existing ones. Example: keys [1, 3, 3, 5] plus a new 3 give [1, 3, 3, new 3,
     * 5]. The new list is built aside and installed only on success, so a refused node leaves
     * nodes untouched. Nothing checks whether the node is already present; adding it again gives
     * it a second entry.
     */
    boolean addNode(final RenderNode2 renderNode2) {
        final Vector vector = new Vector();
        boolean inserted = false;
        for (int i = 0; i < this.nodes.size(); ++i) {
            if (!inserted && renderNode2.getSortKey() < this.nodeAtIndex(i).getSortKey()) {
                inserted = true;
                // vector.size() is the current end of the new list, so the node lands just before
                // the existing node copied on the next line.
                if (!this.insertNodeAt(vector, vector.size(), renderNode2)) {
                    return false;
                }
            }
            vector.addElement(this.nodeAtIndex(i));
        }
        // Covers an empty list and a key not below any existing key; in both cases the node is
        // appended.
        if (!inserted && !this.insertNodeAt(vector, vector.size(), renderNode2)) {
            return false;
        }
        this.nodes = vector;
        return true;
    }
    
    /**
     * Accepts the node if either canAttach or isReady returns true. On acceptance it inserts at
     * index n, resizes the node to the current width and height, raises maxLayer if needed and
     * sets inserted. A refusal changes nothing.
     */
    boolean insertNodeAt(final Vector vector, final int n, final RenderNode2 renderNode2) {
        if (!renderNode2.canAttach() && !renderNode2.isReady()) {
            return false;
        }
        vector.insertElementAt(renderNode2, n);
        renderNode2.resize(this.width, this.height);
        final int layerCount = renderNode2.getLayerCount();
        if (layerCount > this.maxLayer) {
            this.maxLayer = layerCount;
        }
        renderNode2.inserted = true;
        return true;
    }
    
    /**
     * release and the flag reset run even when the node is not in the list. removeElement drops
     * only the first matching entry, and maxLayer keeps its value.
     */
    void removeNode(final RenderNode2 renderNode2) {
        renderNode2.release();
        renderNode2.inserted = false;
        this.nodes.removeElement(renderNode2);
    }
    
    /**
     * True for an empty list; otherwise true only when every node reports isComplete.
     */
    boolean isAllReady() {
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            if (!((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * The check that renderFrame and its variants use: when it returns true nothing is pending and
     * no frame is begun.
     */
    boolean checkAllReady() {
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            if (!((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Begins a frame when at least one node is not complete, and returns false with no changes
     * otherwise. Only n3 and n4 are read, as the new width and height. Example: with targets built
     * at 800x600, a call with 1024x768 releases everything and rebuilds at 1024x768. A repeat call
     * at 1024x768 with the same rtCount reuses those targets.
     */
    boolean renderFrame(final int n, final int n2, final int n3, final int n4) {
        if (!this.nodes.isEmpty() && !this.checkAllReady()) {
            // Any size change, renderer revision change or missing frame buffer rebuilds every
            // target. When none applies, the targets from the previous allocation already exist.
            if (this.width != n3 || this.height != n4 || this.renderer.rtCount != this.lastRevision || this.frameBuffer == null) {
                // Recorded before rebuilding, so the next call compares against this rtCount.
                this.lastRevision = this.renderer.rtCount;
                this.width = n3;
                this.height = n4;
                // Release runs before allocation because allocation overwrites the fields that
                // refer to the old objects. It also calls release on each node, and allocation
                // then resizes every node.
                this.releaseResources();
                this.allocateTargets();
            }
            // frameBuffer is given scratchView with index 0, the texture that the first pass in
            // drawLayersAlt reads.
            this.frameBuffer.notifyEvent(0, this.scratchView);
            if (this.depthStencil != null) {
                this.frameBuffer.onMessage(this.depthStencil);
            }
            // On the multisample path, altFrameBuffer takes the multisample view and depth target
            // and is pushed instead; endFrame then swaps it for frameBuffer.
            if (this.altFrameBuffer != null) {
                this.altFrameBuffer.notifyEvent(0, this.multisampleView);
                this.altFrameBuffer.onMessage(this.depthTarget);
                this.renderer.pushLayer(this.altFrameBuffer, (byte)1);
            }
            else {
                this.renderer.pushLayer(this.frameBuffer, (byte)1);
            }
            this.renderer.clearBuffers(3, -16777216);
            this.renderer.setColourWriteMask(15);
            this.renderer.setBlendMode(0);
            // Checked after setup. A frame buffer that is not ready throws before rendered is set,
            // so a following endFrame does nothing.
            if (!this.frameBuffer.isReady()) {
                throw new RuntimeException("");
            }
            this.rendered = true;
            return true;
        }
        return false;
    }
    
    /**
     * Finishes a frame begun by a successful renderFrame; otherwise it does nothing.
     */
    void endFrame() {
        if (this.rendered) {
            if (this.altFrameBuffer != null) {
                // Pops the multisample layer pushed in renderFrame and pushes frameBuffer in its
                // place, so the popLayer inside drawLayersAlt takes this push.
                this.renderer.popLayer(this.altFrameBuffer, -371730122);
                this.renderer.pushLayer(this.frameBuffer, (byte)1);
                this.altFrameBuffer.setViewport(0, 0, this.width, this.height, 0, 0, true, this.depthStencil != null);
            }
            this.drawLayersAlt();
            // Cleared after drawing, so a second endFrame without a new renderFrame does nothing.
            this.rendered = false;
        }
    }
    
    /**
     * Same node pass loop as drawLayers. Only the constant passed to popLayer on the final
     * pass differs.
     */
    void drawLayersAlt() {
        this.renderer.setOption(true);
        this.renderer.finishPending();
        this.renderer.setTextureStage(0);
        this.renderer.setDepthMode(1);
        this.renderer.syncState();
        // frameBuffer.onMessage received depthStencil in renderFrame; it gets null here before the
        // passes run.
        this.frameBuffer.onMessage(null);
        this.renderer.setOffset(0, 0);
        int n = this.nodes.size();
        Vector vector = this.nodes;
        // leave out nodes that are already complete
        for (int i = 0; i < n; ++i) {
            if (((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                vector = new Vector();
                for (int j = 0; j < n; ++j) {
                    if (!((RenderNode2)this.nodes.elementAt(j)).isComplete()) {
                        vector.addElement(this.nodes.elementAt(j));
                    }
                }
                n = vector.size();
                break;
            }
        }
        this.scratchTarget.clear();
        for (int k = 0; k < n; ++k) {
            final RenderNode2 nodeAtOffset = (RenderNode2)vector.elementAt(k);
            final int count = nodeAtOffset.getCount();
            final boolean b = k == n - 1;
            boolean b2 = false;
            for (int l = 0; l < count; ++l) {
                if (l == count - 1) {
                    if (b) {
                        // The layer pushed by renderFrame, or by endFrame on the multisample path,
                        // is popped here, before the last pass's renderPass and draw.
                        this.renderer.popLayer(this.frameBuffer, -975245085);
                    }
                    else {
                        b2 = true;
                        this.frameBuffer.notifyEvent(0, this.scratchView);
                    }
                }
                else {
                    this.frameBuffer.notifyEvent(0, this.backView);
                }
                TextureSource textureSource = this.frontTarget;
                if (l == 0) {
                    textureSource = this.scratchTarget;
                }
                final boolean b3 = b && l == count - 1;
                nodeAtOffset.renderPass(l, this.frameBuffer, textureSource, this.depthStencil, this.scratchTarget, b3);
                this.bindAndDraw();
                nodeAtOffset.onUpdate(l);
                if (b2) {
                    this.scratchTarget.clear();
                }
                // swap front and back targets for the next pass
                TextureSource frontTarget = this.frontTarget;
                this.frontTarget = this.backTarget;
                this.backTarget = frontTarget;
                Tickable frontView = this.frontView;
                this.frontView = this.backView;
                this.backView = frontView;
            }
        }
        this.renderer.setTextureStage(1);
        this.renderer.setDepthMode(0);
        this.renderer.setOption(false);
        Object o = null;
    }
    
    /**
     * Same steps and order as allocateTargets, including the throw for maxLayer above 2. It does
     * not release the old targets itself.
     */
    void reallocateTargets() {
        this.initQuadSetup();
        switch (this.maxLayer) {
            case 0: {
                this.filterMode = SpriteSize.SIZE_5_1;
                break;
            }
            case 1: {
                this.filterMode = SpriteSize.SIZE_3_2;
                break;
            }
            case 2: {
                this.filterMode = SpriteSize.SIZE_0_4;
                break;
            }
            default: {
                throw new RuntimeException();
            }
        }
        this.frameBuffer = this.renderer.createSessionFactory();
        if (this.renderer.rtCount > 1 && this.renderer.multisampleSupport && this.renderer.blitSupport) {
            this.altFrameBuffer = this.renderer.createSessionFactory();
            this.multisampleView = this.renderer.createTexture(this.width, this.height, TileType.TYPE_9, this.filterMode, this.renderer.rtCount);
            this.depthTarget = this.renderer.createSpriteTableDepth(this.width, this.height, this.renderer.rtCount);
        }
        this.frontTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.frontView = this.frontTarget.getTickable(0);
        this.backTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.backView = this.backTarget.getTickable(0);
        this.scratchTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.scratchView = this.scratchTarget.getTickable(0);
        this.depthStencil = this.renderer.createSpriteTable(this.scratchTarget.getWidth(), this.scratchTarget.getHeight());
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            ((RenderNode2)this.nodes.elementAt(i)).resize(this.width, this.height);
        }
    }
    
    /**
     * Creates the shared vertex buffer and declaration once; later calls return at the guard.
     * renderer.scratchBuffer is cleared so the three floats start at position 0 whatever was there
     * before. That leaves position() at 12 bytes (3 floats of 4 bytes), and updateLong receives
     * offset 0, length 12 and renderer.bufferAddress.
     */
    void initQuad() {
        if (this.triangleBuffer != null) {
            return;
        }
        (this.triangleBuffer = this.renderer.createVertexBuffer(false)).isHeld(12, 4);
        final ByteBuffer viewWidth = this.renderer.scratchBuffer;
        viewWidth.clear();
        viewWidth.putFloat(0.0f);
        viewWidth.putFloat(1.0f);
        viewWidth.putFloat(2.0f);
        this.triangleBuffer.updateLong(0, viewWidth.position(), this.renderer.bufferAddress);
        // Declares one PackedItemSlots element of TileShape.FENCE; bindAndDraw sets it together
        // with triangleBuffer.
        this.vertexArray = this.renderer.createVertexDeclaration(new PackedItemSlots[] { new PackedItemSlots(TileShape.FENCE) });
    }
    
    /**
     * Same check as isAllReady.
     */
    boolean areAllReady() {
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            if (!((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Same three calls as bindAndDraw.
     */
    void drawBound() {
        this.renderer.setVertexStream(0, this.triangleBuffer);
        this.renderer.setVertexDeclaration(this.vertexArray);
        this.renderer.drawPrimitives(Kind.HUGE, 0, 1);
    }
    
    /**
     * Releases the current targets and every node. The multisample pieces are nulled, so they come
     * back only if the next allocation passes its capability check. frameBuffer and the texture
     * fields keep their references, so the frameBuffer == null test in renderFrame does not by
     * itself cause a rebuild after this call. renderFrame follows this call straight away with
     * allocateTargets.
     */
    void releaseResources() {
        if (this.altFrameBuffer != null) {
            this.altFrameBuffer.advanceStep();
            this.altFrameBuffer = null;
        }
        if (this.multisampleView != null) {
            this.multisampleView.halt();
            this.multisampleView = null;
        }
        if (this.depthTarget != null) {
            this.depthTarget.halt();
            this.depthTarget = null;
        }
        if (this.frameBuffer != null) {
            this.frameBuffer.advanceStep();
        }
        // Each view is halted before its owning TextureSource receives onEnter.
        if (this.frontView != null) {
            this.frontView.halt();
        }
        if (this.backView != null) {
            this.backView.halt();
        }
        if (this.scratchView != null) {
            this.scratchView.halt();
        }
        if (this.frontTarget != null) {
            this.frontTarget.onEnter();
        }
        if (this.backTarget != null) {
            this.backTarget.onEnter();
        }
        if (this.scratchTarget != null) {
            this.scratchTarget.onEnter();
        }
        if (this.depthStencil != null) {
            this.depthStencil.halt();
        }
        // Nodes get release here and are resized again when the next allocation runs.
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            ((RenderNode2)this.nodes.elementAt(i)).release();
        }
    }
    
    /**
     * Same as allocateTargets: the quad, the filter mode from maxLayer (throwing above 2), the
     * buffers, the textures and depth stencil, then the node resize.
     */
    void rebuildTargets() {
        this.initQuadSetup();
        switch (this.maxLayer) {
            case 0: {
                this.filterMode = SpriteSize.SIZE_5_1;
                break;
            }
            case 1: {
                this.filterMode = SpriteSize.SIZE_3_2;
                break;
            }
            case 2: {
                this.filterMode = SpriteSize.SIZE_0_4;
                break;
            }
            default: {
                throw new RuntimeException();
            }
        }
        this.frameBuffer = this.renderer.createSessionFactory();
        if (this.renderer.rtCount > 1 && this.renderer.multisampleSupport && this.renderer.blitSupport) {
            this.altFrameBuffer = this.renderer.createSessionFactory();
            this.multisampleView = this.renderer.createTexture(this.width, this.height, TileType.TYPE_9, this.filterMode, this.renderer.rtCount);
            this.depthTarget = this.renderer.createSpriteTableDepth(this.width, this.height, this.renderer.rtCount);
        }
        this.frontTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.frontView = this.frontTarget.getTickable(0);
        this.backTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.backView = this.backTarget.getTickable(0);
        this.scratchTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.scratchView = this.scratchTarget.getTickable(0);
        this.depthStencil = this.renderer.createSpriteTable(this.scratchTarget.getWidth(), this.scratchTarget.getHeight());
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            ((RenderNode2)this.nodes.elementAt(i)).resize(this.width, this.height);
        }
    }
    
    /**
     * Same sorted insertion as addNode: a new node goes after existing nodes with an equal key.
     */
    boolean addNodeSorted(final RenderNode2 renderNode2) {
        final Vector vector = new Vector();
        boolean inserted = false;
        for (int i = 0; i < this.nodes.size(); ++i) {
            if (!inserted && renderNode2.getSortKey() < this.nodeAtIndex(i).getSortKey()) {
                inserted = true;
                if (!this.insertNodeAt(vector, vector.size(), renderNode2)) {
                    return false;
                }
            }
            vector.addElement(this.nodeAtIndex(i));
        }
        if (!inserted && !this.insertNodeAt(vector, vector.size(), renderNode2)) {
            return false;
        }
        this.nodes = vector;
        return true;
    }
    
    /**
     * Same as addNode, with installation only on success.
     */
    boolean insertNode(final RenderNode2 renderNode2) {
        final Vector vector = new Vector();
        boolean inserted = false;
        for (int i = 0; i < this.nodes.size(); ++i) {
            if (!inserted && renderNode2.getSortKey() < this.nodeAtIndex(i).getSortKey()) {
                inserted = true;
                if (!this.insertNodeAt(vector, vector.size(), renderNode2)) {
                    return false;
                }
            }
            vector.addElement(this.nodeAtIndex(i));
        }
        if (!inserted && !this.insertNodeAt(vector, vector.size(), renderNode2)) {
            return false;
        }
        this.nodes = vector;
        return true;
    }
    
    /**
     * Same acceptance rule and side effects as insertNodeAt. The add methods call insertNodeAt,
     * not this.
     */
    boolean insertNodeInto(final Vector vector, final int n, final RenderNode2 renderNode2) {
        if (!renderNode2.canAttach() && !renderNode2.isReady()) {
            return false;
        }
        vector.insertElementAt(renderNode2, n);
        renderNode2.resize(this.width, this.height);
        final int layerCount = renderNode2.getLayerCount();
        if (layerCount > this.maxLayer) {
            this.maxLayer = layerCount;
        }
        renderNode2.inserted = true;
        return true;
    }
    
    /**
     * Same acceptance rule and side effects as insertNodeAt.
     */
    boolean insertNodeOrdered(final Vector vector, final int n, final RenderNode2 renderNode2) {
        if (!renderNode2.canAttach() && !renderNode2.isReady()) {
            return false;
        }
        vector.insertElementAt(renderNode2, n);
        renderNode2.resize(this.width, this.height);
        final int layerCount = renderNode2.getLayerCount();
        if (layerCount > this.maxLayer) {
            this.maxLayer = layerCount;
        }
        renderNode2.inserted = true;
        return true;
    }
    
    /**
     * Reads from this.nodes, the old list, while the add methods build the new one.
     */
    RenderNode2 nodeAtIndex(final int n) {
        return (RenderNode2)this.nodes.elementAt(n);
    }
    
    /**
     * Same once-only setup as initQuad, guarded by triangleBuffer.
     */
    void initQuadLate() {
        if (this.triangleBuffer != null) {
            return;
        }
        (this.triangleBuffer = this.renderer.createVertexBuffer(false)).isHeld(12, 4);
        final ByteBuffer viewWidth = this.renderer.scratchBuffer;
        viewWidth.clear();
        viewWidth.putFloat(0.0f);
        viewWidth.putFloat(1.0f);
        viewWidth.putFloat(2.0f);
        this.triangleBuffer.updateLong(0, viewWidth.position(), this.renderer.bufferAddress);
        this.vertexArray = this.renderer.createVertexDeclaration(new PackedItemSlots[] { new PackedItemSlots(TileShape.FENCE) });
    }
    
    /**
     * Same node pass loop as drawLayers with a different popLayer constant.
     */
    void drawLayersKeyed() {
        this.renderer.setOption(true);
        this.renderer.finishPending();
        this.renderer.setTextureStage(0);
        this.renderer.setDepthMode(1);
        this.renderer.syncState();
        this.frameBuffer.onMessage(null);
        this.renderer.setOffset(0, 0);
        int n = this.nodes.size();
        Vector vector = this.nodes;
        // leave out nodes that are already complete
        for (int i = 0; i < n; ++i) {
            if (((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                vector = new Vector();
                for (int j = 0; j < n; ++j) {
                    if (!((RenderNode2)this.nodes.elementAt(j)).isComplete()) {
                        vector.addElement(this.nodes.elementAt(j));
                    }
                }
                n = vector.size();
                break;
            }
        }
        this.scratchTarget.clear();
        for (int k = 0; k < n; ++k) {
            final RenderNode2 nodeAtOffset = (RenderNode2)vector.elementAt(k);
            // count comes from getCount, which defaults to 1. A node whose count is 0 runs no pass
            // and, if it is the last node, reaches no popLayer.
            final int count = nodeAtOffset.getCount();
            final boolean b = k == n - 1;
            boolean b2 = false;
            for (int l = 0; l < count; ++l) {
                if (l == count - 1) {
                    if (b) {
                        this.renderer.popLayer(this.frameBuffer, 1394446422);
                    }
                    else {
                        b2 = true;
                        this.frameBuffer.notifyEvent(0, this.scratchView);
                    }
                }
                else {
                    this.frameBuffer.notifyEvent(0, this.backView);
                }
                TextureSource textureSource = this.frontTarget;
                if (l == 0) {
                    textureSource = this.scratchTarget;
                }
                final boolean b3 = b && l == count - 1;
                nodeAtOffset.renderPass(l, this.frameBuffer, textureSource, this.depthStencil, this.scratchTarget, b3);
                this.bindAndDraw();
                nodeAtOffset.onUpdate(l);
                if (b2) {
                    this.scratchTarget.clear();
                }
                // swap front and back targets for the next pass
                TextureSource frontTarget = this.frontTarget;
                this.frontTarget = this.backTarget;
                this.backTarget = frontTarget;
                Tickable frontView = this.frontView;
                this.frontView = this.backView;
                this.backView = frontView;
            }
        }
        this.renderer.setTextureStage(1);
        this.renderer.setDepthMode(0);
        this.renderer.setOption(false);
        Object o = null;
    }
    
    /**
     * Same check as isAllReady.
     */
    boolean allNodesReadyFlag() {
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            if (!((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Same as allocateTargets.
     */
    void rebuildAllTargets() {
        this.initQuadSetup();
        switch (this.maxLayer) {
            case 0: {
                this.filterMode = SpriteSize.SIZE_5_1;
                break;
            }
            case 1: {
                this.filterMode = SpriteSize.SIZE_3_2;
                break;
            }
            case 2: {
                this.filterMode = SpriteSize.SIZE_0_4;
                break;
            }
            default: {
                throw new RuntimeException();
            }
        }
        this.frameBuffer = this.renderer.createSessionFactory();
        if (this.renderer.rtCount > 1 && this.renderer.multisampleSupport && this.renderer.blitSupport) {
            this.altFrameBuffer = this.renderer.createSessionFactory();
            this.multisampleView = this.renderer.createTexture(this.width, this.height, TileType.TYPE_9, this.filterMode, this.renderer.rtCount);
            this.depthTarget = this.renderer.createSpriteTableDepth(this.width, this.height, this.renderer.rtCount);
        }
        this.frontTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.frontView = this.frontTarget.getTickable(0);
        this.backTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.backView = this.backTarget.getTickable(0);
        this.scratchTarget = this.renderer.createTextureSource(TileType.TYPE_9, this.filterMode, this.width, this.height);
        this.scratchView = this.scratchTarget.getTickable(0);
        this.depthStencil = this.renderer.createSpriteTable(this.scratchTarget.getWidth(), this.scratchTarget.getHeight());
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            ((RenderNode2)this.nodes.elementAt(i)).resize(this.width, this.height);
        }
    }
    
    /**
     * Same check as isAllReady.
     */
    boolean allNodesDone() {
        for (int size = this.nodes.size(), i = 0; i < size; ++i) {
            if (!((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Same as renderFrame. It returns false without changes when nothing is pending. Otherwise it
     * rebuilds on a size or rtCount change, pushes the layer, clears, and sets rendered for
     * endFrame.
     */
    boolean renderFrameA(final int n, final int n2, final int n3, final int n4) {
        if (!this.nodes.isEmpty() && !this.checkAllReady()) {
            if (this.width != n3 || this.height != n4 || this.renderer.rtCount != this.lastRevision || this.frameBuffer == null) {
                this.lastRevision = this.renderer.rtCount;
                this.width = n3;
                this.height = n4;
                this.releaseResources();
                this.allocateTargets();
            }
            this.frameBuffer.notifyEvent(0, this.scratchView);
            if (this.depthStencil != null) {
                this.frameBuffer.onMessage(this.depthStencil);
            }
            if (this.altFrameBuffer != null) {
                this.altFrameBuffer.notifyEvent(0, this.multisampleView);
                this.altFrameBuffer.onMessage(this.depthTarget);
                this.renderer.pushLayer(this.altFrameBuffer, (byte)1);
            }
            else {
                this.renderer.pushLayer(this.frameBuffer, (byte)1);
            }
            this.renderer.clearBuffers(3, -16777216);
            this.renderer.setColourWriteMask(15);
            this.renderer.setBlendMode(0);
            if (!this.frameBuffer.isReady()) {
                throw new RuntimeException("");
            }
            this.rendered = true;
            return true;
        }
        return false;
    }
    
    /**
     * Same as renderFrame, reading only n3 and n4.
     */
    boolean renderFrameB(final int n, final int n2, final int n3, final int n4) {
        if (!this.nodes.isEmpty() && !this.checkAllReady()) {
            if (this.width != n3 || this.height != n4 || this.renderer.rtCount != this.lastRevision || this.frameBuffer == null) {
                this.lastRevision = this.renderer.rtCount;
                this.width = n3;
                this.height = n4;
                this.releaseResources();
                this.allocateTargets();
            }
            this.frameBuffer.notifyEvent(0, this.scratchView);
            if (this.depthStencil != null) {
                this.frameBuffer.onMessage(this.depthStencil);
            }
            if (this.altFrameBuffer != null) {
                this.altFrameBuffer.notifyEvent(0, this.multisampleView);
                this.altFrameBuffer.onMessage(this.depthTarget);
                this.renderer.pushLayer(this.altFrameBuffer, (byte)1);
            }
            else {
                this.renderer.pushLayer(this.frameBuffer, (byte)1);
            }
            this.renderer.clearBuffers(3, -16777216);
            this.renderer.setColourWriteMask(15);
            this.renderer.setBlendMode(0);
            if (!this.frameBuffer.isReady()) {
                throw new RuntimeException("");
            }
            this.rendered = true;
            return true;
        }
        return false;
    }
    
    /**
     * Same as renderFrame, reading only n3 and n4.
     */
    boolean renderFrameC(final int n, final int n2, final int n3, final int n4) {
        if (!this.nodes.isEmpty() && !this.checkAllReady()) {
            if (this.width != n3 || this.height != n4 || this.renderer.rtCount != this.lastRevision || this.frameBuffer == null) {
                this.lastRevision = this.renderer.rtCount;
                this.width = n3;
                this.height = n4;
                this.releaseResources();
                this.allocateTargets();
            }
            this.frameBuffer.notifyEvent(0, this.scratchView);
            if (this.depthStencil != null) {
                this.frameBuffer.onMessage(this.depthStencil);
            }
            if (this.altFrameBuffer != null) {
                this.altFrameBuffer.notifyEvent(0, this.multisampleView);
                this.altFrameBuffer.onMessage(this.depthTarget);
                this.renderer.pushLayer(this.altFrameBuffer, (byte)1);
            }
            else {
                this.renderer.pushLayer(this.frameBuffer, (byte)1);
            }
            this.renderer.clearBuffers(3, -16777216);
            this.renderer.setColourWriteMask(15);
            this.renderer.setBlendMode(0);
            if (!this.frameBuffer.isReady()) {
                throw new RuntimeException("");
            }
            this.rendered = true;
            return true;
        }
        return false;
    }
    
    /**
     * Same lookup as nodeAt.
     */
    RenderNode2 nodeAtOffset(final int n) {
        return (RenderNode2)this.nodes.elementAt(n);
    }
    
    /**
     * The quad setup that the allocation methods call. After its first run triangleBuffer is
     * non-null, so it returns at once.
     */
    void initQuadSetup() {
        if (this.triangleBuffer != null) {
            return;
        }
        (this.triangleBuffer = this.renderer.createVertexBuffer(false)).isHeld(12, 4);
        final ByteBuffer viewWidth = this.renderer.scratchBuffer;
        viewWidth.clear();
        viewWidth.putFloat(0.0f);
        viewWidth.putFloat(1.0f);
        viewWidth.putFloat(2.0f);
        this.triangleBuffer.updateLong(0, viewWidth.position(), this.renderer.bufferAddress);
        this.vertexArray = this.renderer.createVertexDeclaration(new PackedItemSlots[] { new PackedItemSlots(TileShape.FENCE) });
    }
    
    /**
     * Same node pass loop as drawLayers with a different popLayer constant.
     */
    void drawLayersFlat() {
        this.renderer.setOption(true);
        this.renderer.finishPending();
        this.renderer.setTextureStage(0);
        this.renderer.setDepthMode(1);
        this.renderer.syncState();
        this.frameBuffer.onMessage(null);
        this.renderer.setOffset(0, 0);
        int n = this.nodes.size();
        Vector vector = this.nodes;
        // leave out nodes that are already complete
        for (int i = 0; i < n; ++i) {
            if (((RenderNode2)this.nodes.elementAt(i)).isComplete()) {
                vector = new Vector();
                for (int j = 0; j < n; ++j) {
                    if (!((RenderNode2)this.nodes.elementAt(j)).isComplete()) {
                        vector.addElement(this.nodes.elementAt(j));
                    }
                }
                n = vector.size();
                break;
            }
        }
        this.scratchTarget.clear();
        for (int k = 0; k < n; ++k) {
            final RenderNode2 nodeAtOffset = (RenderNode2)vector.elementAt(k);
            final int count = nodeAtOffset.getCount();
            final boolean b = k == n - 1;
            boolean b2 = false;
            for (int l = 0; l < count; ++l) {
                if (l == count - 1) {
                    if (b) {
                        this.renderer.popLayer(this.frameBuffer, 195796445);
                    }
                    else {
                        b2 = true;
                        this.frameBuffer.notifyEvent(0, this.scratchView);
                    }
                }
                else {
                    this.frameBuffer.notifyEvent(0, this.backView);
                }
                TextureSource textureSource = this.frontTarget;
                if (l == 0) {
                    textureSource = this.scratchTarget;
                }
                final boolean b3 = b && l == count - 1;
                nodeAtOffset.renderPass(l, this.frameBuffer, textureSource, this.depthStencil, this.scratchTarget, b3);
                this.bindAndDraw();
                nodeAtOffset.onUpdate(l);
                if (b2) {
                    this.scratchTarget.clear();
                }
                // swap front and back targets for the next pass
                TextureSource frontTarget = this.frontTarget;
                this.frontTarget = this.backTarget;
                this.backTarget = frontTarget;
                Tickable frontView = this.frontView;
                this.frontView = this.backView;
                this.backView = frontView;
            }
        }
        // Restores the renderer settings changed at the top of the method.
        this.renderer.setTextureStage(1);
        this.renderer.setDepthMode(0);
        this.renderer.setOption(false);
        Object o = null;
    }
}
