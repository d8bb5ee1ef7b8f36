/*
 * Creates an OpenGL cube-map texture from six square pixel arrays. It swaps the red and blue bytes
 * of every pixel in place, then uploads each face. Each MessageHandler callback is routed to one
 * of the base class's flush, release or bindTo methods.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture extends GlTexture implements MessageHandler {

	static final int FACE_BASE = 34069;

	@Override
	public void onClear() {
		super.flush();
	}

	@Override
	public void onReset() {
		super.flush();
	}

	@Override
	public void onRelease(InstanceHolder event) {
		super.bindTo(event);
	}

	@Override
	public void onExit() {
		super.release();
	}

	CubeMapTexture(RenderContext context, int side, boolean compute, int[][] pixels) {
		// The base receives side*side*6 texels, one square per face, so side 64 gives 24576.
		super(context, 34067, TileType.TYPE_9, SpriteSize.SIZE_5_1, side * side * 6, compute);
		
		for (int j = 0; j < 6; j++) {
			for (int i = 0; i < pixels[j].length; i++) {
				int tex = pixels[j][i];
				// Swaps bits 0-7 with bits 16-23 and keeps the other bytes through the mask
				// 0xFF00FF00, so 0x11223344 becomes 0x11443322; the caller's arrays are rewritten
				// in place.
				pixels[j][i] = (tex & 255) << 16 | tex >> 16 & 255 | tex & -16711936;
			}
		}
		
		// Binding first makes this texture the target of the face uploads below.
		this.context.bindTexture(this);
		
		if (compute) {
			// compute picks the GlTexture.uploadInts helper instead of direct glTexImage2Di calls.
			// Either way, face i goes to target 34069 + i, so pixels needs at least six rows.
			for (int i = 0; i < 6; i++) {
				GlTexture.uploadInts(34069 + i, RenderContext.getInternalFormat(this.format, this.dataType), side, side, RenderContext.externalFormat(this.format), this.context.intPixelType, pixels[i]);
			}
		} else {
			for (int i2 = 0; i2 < 6; i2++) {
				OpenGL.glTexImage2Di(34069 + i2, 0, RenderContext.getInternalFormat(this.format, this.dataType), side, side, 0, RenderContext.externalFormat(this.format), this.context.intPixelType, pixels[i2], 0);
			}
		}
	}

	@Override
	public void onEnter() {
		super.release();
	}

	@Override
	public void onFocus() {
		super.flush();
	}

	@Override
	public void onBlur() {
		super.flush();
	}

	@Override
	public void onScroll() {
		super.flush();
	}

	@Override
	public void onHover(InstanceHolder event) {
		super.bindTo(event);
	}

	@Override
	public void onDrag(InstanceHolder event) {
		super.bindTo(event);
	}

	@Override
	public void onPress(InstanceHolder event) {
		super.bindTo(event);
	}

	@Override
	public void onSelect(InstanceHolder event) {
		super.bindTo(event);
	}
}
