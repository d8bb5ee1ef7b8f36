/*
 * Drives a Direct3D swap chain that renders into a canvas, using either the device's implicit
 * chain or an additional chain sized to the target. The creation methods make the chain, back
 * buffer and depth-stencil handles together and register the target with the renderer. The release
 * methods free them together and leave each handle at 0, so a later bind or load recreates them.
 * Bind methods set the dirty flag and attach the surfaces to the device, while unbind methods
 * clear it and detach the depth-stencil surface. Resizing releases, stores the new size, resets
 * the device for the implicit chain, and rebuilds.
 */
package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSwapChain;
import jagdx.IUnknown;

import java.awt.Canvas;

/**
 * Render target backed by a Direct3D swap chain for a canvas.
 */
public class SwapChainTarget extends ChatOverlay implements Resizable {
    final D3dRenderer renderer;
    /**
     * Holds the present parameters from the last creation; the depth format is read from them
     * after chooseBackBufferFormat has run.
     */
    D3DPRESENT_PARAMETERS presentParams;
    /**
     * Native handle. 0 means no chain exists yet or it was released, which is the condition the
     * creation methods test.
     */
    long swapChain;
    long backBuffer;
    long depthStencil;
    int width;
    int height;
    /**
     * Set by the bind methods and cleared by the unbind methods. When it is set, recreation
     * rebinds the new surfaces straight away.
     */
    boolean dirty = false;
    /**
     * True when the target uses the device's implicit swap chain instead of an additional one
     */
    boolean windowed = false;
    final Canvas canvas;

    SwapChainTarget(D3dRenderer d3dRenderer, Canvas canvas, int width, int height, boolean windowed) {
        super(d3dRenderer);
        this.canvas = canvas;
        this.renderer = d3dRenderer;
        this.width = width;
        this.height = height;
        this.windowed = windowed;
        // dirty is still false here, so creation does not bind the surfaces.
        initSwapChain();
    }

    /**
     * Every two-coordinate int method, plus getTotal, getCapacity, getFilled and present, returns
     * the result of presenting the chain.
     */
    @Override
    public int getTotal() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int getPixelY(int x, int y) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int present(int x, int y) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    /**
     * getNextIndex, getExtent, getKey and getHeight return the height, while getWidth, getCount
     * and getUnits return the width.
     */
    @Override
    public int getNextIndex() {
        return height;
    }

    /**
     * Surfaces are released before the chain they came from. Each handle is zeroed so a second
     * release call skips it, and removeEntry undoes the addEntry done at creation.
     */
    @Override
    public void resetCursor() {
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        renderer.removeEntry(this);
    }

    /**
     * When the chain is missing, a lost device ends the call with false but leaves dirty set, so
     * the next creation rebinds; otherwise the chain is recreated before binding.
     */
    @Override
    public boolean isQueued() {
        dirty = true;

        if (swapChain == 0L) {
            if (renderer.deviceLost) {
                return false;
            }

            initSwapChain();
        }

        // If jagdx.p.p flags the render-target result, the depth-stencil call is skipped and the
        // base targets are not bound.
        if (jagdx.p.p(IDirect3DDevice.SetRenderTarget(renderer.device, 0, backBuffer))) {
            return false;
        } else if (jagdx.p.p(IDirect3DDevice.SetDepthStencilSurface(renderer.device, depthStencil))) {
            return false;
        } else {
            return super.bindTargets();
        }
    }

    /**
     * On collection, the native handles are released before the base finalizer runs.
     */
    @Override
    protected void finalize() throws Throwable {
        releaseResources();
        super.finalize();
    }

    /**
     * Clears dirty so a later recreation does not rebind, then detaches the depth-stencil surface
     * and returns jagdx.p.s of that result.
     */
    @Override
    boolean isLocked() {
        dirty = false;
        return jagdx.p.s(IDirect3DDevice.SetDepthStencilSurface(renderer.device, 0L));
    }

    /**
     * Runs the same release-then-base-finalize sequence as finalize, but can be called directly.
     */
    void disposeResources() throws Throwable {
        releaseResources();
        super.finalize();
    }

    @Override
    public int getExtent() {
        return height;
    }

    @Override
    public int getKey() {
        return height;
    }

    @Override
    public int present() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int getFilled() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    /**
     * Same release sequence as resetCursor.
     */
    @Override
    public void advanceStep() {
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        renderer.removeEntry(this);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int computeHeight(int x, int y) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getPixelX(int x, int y) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int getCapacity() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int getCount() {
        return width;
    }

    @Override
    public int getUnits() {
        return width;
    }

    /**
     * Shared by finalize, disposeResources and unload.
     */
    void releaseResources() {
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        renderer.removeEntry(this);
    }

    /**
     * Same bind logic as isQueued.
     */
    @Override
    public boolean isRepeating() {
        dirty = true;

        if (swapChain == 0L) {
            if (renderer.deviceLost) {
                return false;
            }

            initSwapChain();
        }

        if (jagdx.p.p(IDirect3DDevice.SetRenderTarget(renderer.device, 0, backBuffer))) {
            return false;
        } else if (jagdx.p.p(IDirect3DDevice.SetDepthStencilSurface(renderer.device, depthStencil))) {
            return false;
        } else {
            return super.bindTargets();
        }
    }

    /**
     * Same unbind as isLocked; invalidate goes through this one.
     */
    @Override
    boolean isFrozen() {
        dirty = false;
        return jagdx.p.s(IDirect3DDevice.SetDepthStencilSurface(renderer.device, 0L));
    }

    /**
     * The old chain is released before the device reset and the rebuild, so the new back buffer
     * and depth surface take the new size. For example, resizing to 800 by 600 recreates both at
     * 800 by 600 before the base class is told.
     */
    @Override
    void setSize(int width, int height) {
        this.resetCursor();
        this.width = width;
        this.height = height;

        // The implicit chain is taken from the device, so the device itself is reset to the new
        // size, while an additional chain only needs recreating.
        if (this.windowed) {
            renderer.resetDevice(this.width, this.height);
        }

        this.initSwapChain();
        super.resize(width, height);
    }

    /**
     * Leaves an existing chain as it is, but a dirty target is still rebound at the end whether
     * the chain is new or not.
     */
    public void initSwapChain() {
        if (swapChain == 0L) {
            this.presentParams = new D3DPRESENT_PARAMETERS(canvas);
            // Sets up one windowed back buffer matching the target's width and height.
            presentParams.Windowed = true;
            presentParams.BackBufferCount = 1;
            presentParams.PresentationInterval = Integer.MIN_VALUE;
            presentParams.BackBufferWidth = width;
            presentParams.BackBufferHeight = height;

            if (windowed) {
                // reuse the device's implicit swap chain
                swapChain = IDirect3DDevice.GetSwapChain(renderer.device, 0);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                // In this branch the depth surface is the device's current one rather than a newly
                // created one.
                depthStencil = IDirect3DDevice.GetDepthStencilSurface(renderer.device);
            } else {
                // create an additional swap chain for this canvas
                if (!D3dRenderer.chooseBackBufferFormat(renderer.adapterOrdinal, renderer.deviceType, renderer.direct3d, renderer.rtCount, presentParams)) {
                    // Creation stops with an exception when no back-buffer format is chosen,
                    // before any handle is assigned.
                    throw new RuntimeException();
                }

                // Read only after format selection has run on presentParams.
                int depthFormat = presentParams.AutoDepthStencilFormat;
                swapChain = IDirect3DDevice.CreateAdditionalSwapChain(renderer.device, presentParams);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                // The depth surface takes the same size and multisample settings as the back
                // buffer's parameters, so the two can be bound together.
                depthStencil = IDirect3DDevice.CreateDepthStencilSurface(renderer.device, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);
            }

            // Registration pairs with removeEntry in the release methods.
            renderer.addEntry(this);
        }

        // Rebinding here keeps a target that was bound before release bound to its new surfaces.
        if (dirty) {
            this.isQueued();
        }
    }

    /**
     * Identical to initSwapChain.
     */
    public void ensureSwapChain() {
        if (swapChain == 0L) {
            this.presentParams = new D3DPRESENT_PARAMETERS(canvas);
            presentParams.Windowed = true;
            presentParams.BackBufferCount = 1;
            presentParams.PresentationInterval = Integer.MIN_VALUE;
            presentParams.BackBufferWidth = width;
            presentParams.BackBufferHeight = height;

            if (windowed) {
                // reuse the device's implicit swap chain
                swapChain = IDirect3DDevice.GetSwapChain(renderer.device, 0);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.GetDepthStencilSurface(renderer.device);
            } else {
                // create an additional swap chain for this canvas
                if (!D3dRenderer.chooseBackBufferFormat(renderer.adapterOrdinal, renderer.deviceType, renderer.direct3d, renderer.rtCount, presentParams)) {
                    throw new RuntimeException();
                }

                int depthFormat = presentParams.AutoDepthStencilFormat;
                swapChain = IDirect3DDevice.CreateAdditionalSwapChain(renderer.device, presentParams);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.CreateDepthStencilSurface(renderer.device, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);
            }

            renderer.addEntry(this);
        }

        if (dirty) {
            this.isQueued();
        }
    }

    /**
     * Same steps as setSize.
     */
    @Override
    void setPosition(int width, int height) {
        this.resetCursor();
        this.width = width;
        this.height = height;

        if (this.windowed) {
            renderer.resetDevice(this.width, this.height);
        }

        this.initSwapChain();
        super.resize(width, height);
    }

    /**
     * Identical to initSwapChain.
     */
    public void ensureSwapChainReady() {
        if (swapChain == 0L) {
            this.presentParams = new D3DPRESENT_PARAMETERS(canvas);
            presentParams.Windowed = true;
            presentParams.BackBufferCount = 1;
            presentParams.PresentationInterval = Integer.MIN_VALUE;
            presentParams.BackBufferWidth = width;
            presentParams.BackBufferHeight = height;

            if (windowed) {
                // reuse the device's implicit swap chain
                swapChain = IDirect3DDevice.GetSwapChain(renderer.device, 0);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.GetDepthStencilSurface(renderer.device);
            } else {
                // create an additional swap chain for this canvas
                if (!D3dRenderer.chooseBackBufferFormat(renderer.adapterOrdinal, renderer.deviceType, renderer.direct3d, renderer.rtCount, presentParams)) {
                    throw new RuntimeException();
                }

                int depthFormat = presentParams.AutoDepthStencilFormat;
                swapChain = IDirect3DDevice.CreateAdditionalSwapChain(renderer.device, presentParams);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.CreateDepthStencilSurface(renderer.device, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);
            }

            renderer.addEntry(this);
        }

        if (dirty) {
            this.isQueued();
        }
    }

    /**
     * Same unbind as isLocked.
     */
    @Override
    boolean isHidden() {
        dirty = false;
        return jagdx.p.s(IDirect3DDevice.SetDepthStencilSurface(renderer.device, 0L));
    }

    /**
     * Same steps as setSize.
     */
    @Override
    void setScale(int width, int height) {
        this.resetCursor();
        this.width = width;
        this.height = height;

        if (this.windowed) {
            renderer.resetDevice(this.width, this.height);
        }

        this.initSwapChain();
        super.resize(width, height);
    }

    /**
     * Same unbind as isLocked.
     */
    @Override
    boolean isAttached() {
        dirty = false;
        return jagdx.p.s(IDirect3DDevice.SetDepthStencilSurface(renderer.device, 0L));
    }

    /**
     * Identical to initSwapChain.
     */
    public void ensureSwapChainCreated() {
        if (swapChain == 0L) {
            this.presentParams = new D3DPRESENT_PARAMETERS(canvas);
            presentParams.Windowed = true;
            presentParams.BackBufferCount = 1;
            presentParams.PresentationInterval = Integer.MIN_VALUE;
            presentParams.BackBufferWidth = width;
            presentParams.BackBufferHeight = height;

            if (windowed) {
                // reuse the device's implicit swap chain
                swapChain = IDirect3DDevice.GetSwapChain(renderer.device, 0);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.GetDepthStencilSurface(renderer.device);
            } else {
                // create an additional swap chain for this canvas
                if (!D3dRenderer.chooseBackBufferFormat(renderer.adapterOrdinal, renderer.deviceType, renderer.direct3d, renderer.rtCount, presentParams)) {
                    throw new RuntimeException();
                }

                int depthFormat = presentParams.AutoDepthStencilFormat;
                swapChain = IDirect3DDevice.CreateAdditionalSwapChain(renderer.device, presentParams);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.CreateDepthStencilSurface(renderer.device, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);
            }

            renderer.addEntry(this);
        }

        if (dirty) {
            this.isQueued();
        }
    }

    /**
     * Same unbind as isLocked.
     */
    @Override
    boolean isBlocked() {
        dirty = false;
        return jagdx.p.s(IDirect3DDevice.SetDepthStencilSurface(renderer.device, 0L));
    }

    /**
     * Remakes the swap chain after the device was reset (D3dRenderer's resource recovery).
     */
    @Override
    public void load() {
        initSwapChain();
    }

    /**
     * A target counts as loaded while it holds a chain handle.
     */
    @Override
    public boolean isLoaded() {
        return swapChain != 0L;
    }

    /**
     * Lets go of the device surfaces before the device is reset.
     */
    @Override
    public void unload() {
        releaseResources();
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Presents the chain and discards the result.
     */
    @Override
    public void flush() {
        present();
    }

    /**
     * Binds the target again once it was remade, so drawing continues into it.
     */
    @Override
    public void commit() {
        isQueued();
    }

    @Override
    public void invalidate() {
        isFrozen();
    }

    /**
     * Rebuilds at the current size through setSize, including a device reset for the implicit
     * chain.
     */
    @Override
    public void reset() {
        setSize(width, height);
    }
}
