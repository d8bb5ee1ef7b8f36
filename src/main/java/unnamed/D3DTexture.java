/*
 * Wraps a Direct3D texture as a DynamicTexture. blitRegion, fillRegion and clearRegion read pixels
 * back by stretching the texture's level 0 surface into a temporary render target and downloading
 * that target. Most other members forward to a base method, often under another name. As a result,
 * many getters share the same width, height, alpha, padding or validity value, and the event
 * callbacks collapse into onRelease, onClear or onEnter.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSurface;
import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class D3DTexture extends DynamicTexture implements TextureSource
{
	@Override
	public float scaleX(float value)
	{
		return super.scaleX(value);
	}
	
	@Override
	public void uploadRegion(int dstX0, int dstY0, int dstX1, int dstY1, int[] pixels, int dummy, int rowLength) 
	{
		super.uploadRegion(dstX0, dstY0, dstX1, dstY1, pixels, dummy, rowLength);
	}

	@Override
	public void blitRegion(int srcX0, int srcY0, int srcX1, int srcY1, int[] pixels, int offset) 
	{
		// GetSurfaceLevel and CreateRenderTarget each return a COM reference; the two
		// IUnknown.Release calls at the end release both.
		long texSurf = IDirect3DTexture.GetSurfaceLevel(handle, 0);
		// The target is srcX1 wide and srcY1 high, the same values that end the source rectangle,
		// and StretchRect fills it from 0,0 to srcX1,srcY1.
		long coreSurf = IDirect3DDevice.CreateRenderTarget(renderer.device, srcX1, srcY1, 21, 0, 0, true);

		if (jagdx.p.s(IDirect3DDevice.StretchRect(renderer.device, texSurf, srcX0, srcY0, srcX1, srcY1, coreSurf, 0, 0, srcX1, srcY1, 1))) {
			// Rows are srcX1 * 4 bytes apart, four bytes per pixel, so a 100-pixel-wide target
			// gives a 400-byte pitch.
			IDirect3DSurface.Download(coreSurf, 0, 0, srcX1, srcY1, srcX1 * 4, 16, renderer.bufferAddress);
			// clear() resets the position to 0, so the int view starts at the first byte.
			// get(pixels) then fills the whole array and throws BufferUnderflowException if fewer
			// ints remain.
			renderer.scratchBuffer.clear();
			renderer.scratchBuffer.asIntBuffer().get(pixels);
		}

		// Cleanup
		IUnknown.Release(texSurf);
		// Both releases sit outside the branch, so the surfaces are freed whichever way the branch
		// went.
		IUnknown.Release(coreSurf);
	}

	@Override
	public int getWidth()
	{
		return super.getWidth();
	}

	@Override
	public void onClear() 
	{
		super.onClear();
	}

	D3DTexture(D3dRenderer graphicsController, TileType pixelFormat, SpriteSize textureData, int w, int h) 
	{
		super(graphicsController, pixelFormat, textureData, w, h, 1025, 0);
	}

	@Override
	public float scaleY(float alpha) {
		return super.scaleY(alpha);
	}

	@Override
	public int getSampleCount() {
		// Same value as getHeight. getBorder, getMip and getDepth return it as well.
		return super.getHeight();
	}

	@Override
	public void setBlend(boolean bool, boolean flag) {
		super.setBlend(bool, flag);
	}

	@Override
	public void onPress(InstanceHolder events) {
		// onPress, onDrag, onHover and onSelect all end up in the base onRelease.
		super.onRelease(events);
	}

	@Override
	public void writeBytes(int dstX0, int dstY0, int dstX1, int dstY1, byte[] imageIn,
			TileType format, int offset, int rowPitch) {
		super.writeBytes(dstX0, dstY0, dstX1, dstY1, imageIn, format, offset, rowPitch);
	}

	@Override
	public float getAlpha() {
		return super.getAlpha();
	}

	@Override
	public float getBias() {
		// getBias, getAspect, getMaxLevel and getRatio all return the base alpha.
		return super.getAlpha();
	}

	@Override
	public boolean isBound() {
		return super.isBound();
	}

	@Override
	public boolean clear() {
		// clear answers with the base isValid, as do isSeparable, isAllReady, isDirty and
		// isCurrent.
		return super.isValid();
	}

	@Override
	public void onRelease(InstanceHolder events) {
		super.onRelease(events);
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
	}

	@Override
	public void fillRegion(int x0, int y0, int x1, int y1, int[] pixels,
			int offset) {
		// Same steps as blitRegion.
		long texSurf = IDirect3DTexture.GetSurfaceLevel(handle, 0);
		long coreSurf = IDirect3DDevice.CreateRenderTarget(renderer.device, x1, y1, 21, 0, 0, true);
	
		if (jagdx.p.s(IDirect3DDevice.StretchRect(renderer.device, texSurf, x0, y0, x1, y1, coreSurf, 0, 0, x1, y1, 1))) {
			IDirect3DSurface.Download(coreSurf, 0, 0, x1, y1, x1 * 4, 16, renderer.bufferAddress);
			renderer.scratchBuffer.clear();
			renderer.scratchBuffer.asIntBuffer().get(pixels);
		}

		// Cleanup
		IUnknown.Release(texSurf);
		IUnknown.Release(coreSurf);
	}

	@Override
	public int getFormat() {
		// getFormat, getWrap and getJitter all return the base width.
		return super.getWidth();
	}

	@Override
	public int getWrap() {
		return super.getWidth();
	}

	@Override
	public void onReset() {
		// onReset, onFocus, onBlur and onScroll all run the base onClear.
		super.onClear();
	}

	@Override
	public int getZoom() {
		// getZoom, getViewport and getGamma return the base height, like getSampleCount.
		return super.getHeight();
	}

	@Override
	public void onDrag(InstanceHolder events) {
		super.onRelease(events);
	}

	@Override
	public boolean isSeparable() {
		return super.isValid();
	}

	@Override
	public int getViewport() {
		return super.getHeight();
	}

	@Override
	public float mixValue(float beta) {
		// mixValue scales through scaleY, while getEdge and fadeValue go through scaleX.
		return super.scaleY(beta);
	}

	@Override
	public float getEdge(float gamma) {
		return super.scaleX(gamma);
	}

	@Override
	public boolean isAllocated() {
		// isAllocated and isFiltered both report the base isBound.
		return super.isBound();
	}

	@Override
	public boolean isAllReady() {
		return super.isValid();
	}

	@Override
	public void copyRegionA(int x0, int y0, int x1, int y1, int[] colsIn, int offset,
			int rowPitch) {
		// copyRegionA, copyRegionB and uploadRegion all reach the same base uploadRegion with
		// unchanged arguments.
		super.uploadRegion(x0, y0, x1, y1, colsIn, offset, rowPitch);
	}

	@Override
	public Tickable getTickable(int mipLevel) {
		// Each call returns a new SurfaceLevel for the given mip level. getTickableAlt does the
		// same.
		return new SurfaceLevel(this, mipLevel);
	}

	@Override
	public boolean isDirty() {
		return super.isValid();
	}

	@Override
	public void setDepthTest(boolean bool, boolean flag) {
		// setDepthTest and setCullFace both pass their flags to the base setBlend.
		super.setBlend(bool, flag);
	}

	@Override
	public void setCullFace(boolean bool, boolean flag) {
		super.setBlend(bool, flag);
	}

	@Override
	public Tickable getTickableAlt(int mipLevel) {
		return new SurfaceLevel(this, mipLevel);
	}

	@Override
	public void copyRegionB(int x0, int y0, int x1, int y1, int[] colsIn, int offset,
			int rowPitch) {
		super.uploadRegion(x0, y0, x1, y1, colsIn, offset, rowPitch);
	}

	@Override
	public int getGamma() {
		return super.getHeight();
	}

	@Override
	public void writeRegion(int x0, int y0, int x1, int y1, byte[] colsIn, TileType fmt,
			int offset, int rowPitch) {
		super.writeBytes(x0, y0, x1, y1, colsIn, fmt, offset, rowPitch);
	}

	@Override
	public void clearRegion(int x0, int y0, int x1, int y1, int[] pixels,
			int offset) {
		// Same steps as blitRegion.
		long texSurf = IDirect3DTexture.GetSurfaceLevel(handle, 0);
		long coreSurf = IDirect3DDevice.CreateRenderTarget(renderer.device, x1, y1, 21, 0, 0, true);

		if (jagdx.p.s(IDirect3DDevice.StretchRect(renderer.device, texSurf, x0, y0, x1, y1, coreSurf, 0, 0, x1, y1, 1))) {
			IDirect3DSurface.Download(coreSurf, 0, 0, x1, y1, x1 * 4, 16, renderer.bufferAddress);
			renderer.scratchBuffer.clear();
			renderer.scratchBuffer.asIntBuffer().get(pixels);
		}

		// Cleanup
		IUnknown.Release(texSurf);
		IUnknown.Release(coreSurf);
	}

	@Override
	public float fadeValue(float delta) {
		return super.scaleX(delta);
	}

	@Override
	public void readBytes(int x0, int y0, int x1, int y1, byte[] colsIn, TileType fmt,
			int offset, int rowPitch) {
		super.writeBytes(x0, y0, x1, y1, colsIn, fmt, offset, rowPitch);
	}

	@Override
	public boolean isCurrent() {
		return super.isValid();
	}

	@Override
	public float getAspect() {
		return super.getAlpha();
	}

	@Override
	public float getMaxLevel() {
		return super.getAlpha();
	}

	@Override
	public float getSpan() {
		// getSpan and getOffsetValue return the base padding, as getPadding does.
		return super.getPadding();
	}

	@Override
	public float getOffsetValue() {
		return super.getPadding();
	}

	public boolean isFiltered() {
		return super.isBound();
	}

	@Override
	public void onExit()
	{
		// Same as onEnter.
		super.onEnter();
	}

	@Override
	public void onFocus() {
		super.onClear();
	}

	@Override
	public float getRatio() {
		return super.getAlpha();
	}

	@Override
	public void onBlur() {
		super.onClear();
	}

	@Override
	public void onScroll() {
		super.onClear();
	}

	@Override
	public float getPadding() {
		return super.getPadding();
	}

	@Override
	public void onHover(InstanceHolder events) {
		super.onRelease(events);
	}

	@Override
	public void onSelect(InstanceHolder events) {
		super.onRelease(events);
	}

	@Override
	public int getHeight()
	{
		return super.getHeight();
	}

	@Override
	public int getJitter() {
		return super.getWidth();
	}
}
