package unnamed;

import jaggl.OpenGL;

/**
 * An OpenGL frame buffer object: colour attachments by slot and one depth attachment, drawn into
 * while it is the context's pushed target. An attachment made while another target is bound is
 * applied when this one is next activated.
 */
public class DrawBatch extends FrameBuffer {
	/**
	 * GL_FRAMEBUFFER_EXT, GL_READ_FRAMEBUFFER_EXT, GL_COLOR_ATTACHMENT0_EXT,
	 * GL_DEPTH_ATTACHMENT_EXT, GL_RENDERBUFFER_EXT and GL_FRAMEBUFFER_COMPLETE_EXT.
	 */
	static final int FRAMEBUFFER = 36160;
	static final int READ_FRAMEBUFFER = 36008;
	static final int COLOR_ATTACHMENT0 = 36064;
	static final int DEPTH_ATTACHMENT = 36096;
	static final int RENDERBUFFER = 36161;
	static final int FRAMEBUFFER_COMPLETE = 36053;
	/**
	 * A shared scratch array for the generate and delete calls, so those calls must stay on the
	 * context's thread.
	 */
	static final int[] names = new int[1];

	final RenderContext context;
	int framebufferId;
	final Updatable[] colorAttachments = new Updatable[4];
	Updatable depthAttachment;
	boolean pending;

	DrawBatch(RenderContext context) {
		this.context = context;
		// Needs the GL context current on this thread when the object is built.
		OpenGL.glGenFramebuffersEXT(1, names, 0);
		this.framebufferId = names[0];
	}

	/**
	 * Puts the target on one attachment point of the bound frame buffer; null detaches it.
	 */
	static void attach(int attachment, Updatable target) {
		// Null attaches renderbuffer 0, which detaches whatever was on that point.
		if (target == null) {
			OpenGL.glFramebufferRenderbufferEXT(FRAMEBUFFER, attachment, RENDERBUFFER, 0);
		} else if (target instanceof StateSetter) {
			((StateSetter) target).setLevel(attachment);
		} else {
			((ValueSink) target).setLevel(attachment);
		}
	}

	void attachColor(int slot, Tickable target) {
		this.colorAttachments[slot] = target;
		// The size follows the latest attachment before anything is attached.
		this.takeSize(target);
		if (this.bound) {
			attach(COLOR_ATTACHMENT0 + slot, target);
		} else {
			// Deferred: GL attachments apply to the bound frame buffer, which is another one now.
			this.pending = true;
		}
	}

	void attachDepth(Location target) {
		this.depthAttachment = target;
		this.takeSize(target);
		if (this.bound) {
			attach(DEPTH_ATTACHMENT, target);
		} else {
			this.pending = true;
		}
	}

	/**
	 * Draws buffers go to the colour attachment of that slot.
	 */
	void selectDrawBuffer(int slot) {
		OpenGL.glDrawBuffer(COLOR_ATTACHMENT0 + slot);
	}

	/**
	 * Binds this frame buffer and applies the attachments made while it was not bound.
	 */
	boolean bind() {
		OpenGL.glBindFramebufferEXT(FRAMEBUFFER, this.framebufferId);
		this.bound = true;
		if (this.pending) {
			// All four slots are replayed, including the null ones, which detaches anything stale
			// on them.
			for (int slot = 0; slot < this.colorAttachments.length; slot++) {
				attach(COLOR_ATTACHMENT0 + slot, this.colorAttachments[slot]);
			}
			attach(DEPTH_ATTACHMENT, this.depthAttachment);
			this.pending = false;
		}
		return true;
	}

	/**
	 * Drawing goes back to the window's frame buffer.
	 */
	boolean unbind() {
		OpenGL.glBindFramebufferEXT(FRAMEBUFFER, 0);
		this.bound = false;
		return true;
	}

	/**
	 * Copies a rectangle of this frame buffer into the one bound for drawing: the colour, and the
	 * depth and stencil when asked.
	 */
	void blit(int x, int y, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
		OpenGL.glBindFramebufferEXT(READ_FRAMEBUFFER, this.framebufferId);
		// GL_COLOR_BUFFER_BIT, GL_DEPTH_BUFFER_BIT | GL_STENCIL_BUFFER_BIT, GL_NEAREST
		int mask = (color ? 0x4000 : 0) | (depth ? 0x500 : 0);
		// Source and destination rectangles are the same size, so nothing is scaled.
		OpenGL.glBlitFramebufferEXT(x, y, x + width, y + height, dstX, dstY, dstX + width, dstY + height, mask, 9728);
		// Reading goes back to this frame buffer while it is the pushed target, otherwise to the
		// window's.
		OpenGL.glBindFramebufferEXT(READ_FRAMEBUFFER, this.bound ? this.framebufferId : 0);
	}

	boolean isComplete() {
		// Checks whatever is bound to GL_FRAMEBUFFER, so call it while this one is bound.
		return OpenGL.glCheckFramebufferStatusEXT(FRAMEBUFFER) == FRAMEBUFFER_COMPLETE;
	}

	/**
	 * Deletes the GL frame buffer; the release queue is not needed, as its name is only ever used
	 * on the context's thread.
	 */
	void release() {
		// 0 marks it released, so a second call does nothing.
		if (this.framebufferId != 0) {
			names[0] = this.framebufferId;
			OpenGL.glDeleteFramebuffersEXT(1, names, 0);
			this.framebufferId = 0;
		}
	}
}
