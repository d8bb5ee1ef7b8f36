package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment2 implements FramebufferSurface {
   @Override
   public int getWidth() {
      // Every size getter reports the full texture size even when mipLevel selects a smaller
      // level. Callers sizing a viewport for a nonzero level must scale it themselves.
      return this.texture.getRawWidth();
   }

   @Override
   public int getStorageWidth() {
      return this.texture.getRawWidth();
   }

   @Override
   public void release() {
   }

   @Override
   public int getHeight() {
      return this.texture.getHeight();
   }

   @Override
   public int getViewportWidth() {
      return this.texture.getRawWidth();
   }

   @Override
   public int getAllocatedHeight() {
      return this.texture.getHeight();
   }

   @Override
   public void dispose() {
   }

   // 36160 is GL_FRAMEBUFFER_EXT.
   @Override
   public void attachTexture(int attachment) {
      // All five attach methods issue the identical call and bind this texture level to the given
      // attachment point. Keep them in step if one changes.
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }

   @Override
   public void attachLevel(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }

   @Override
   public void attach(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }

   final int mipLevel;
   final Texture2D texture;

   FramebufferAttachment2(Texture2D texture, int mipLevel) {
      this.mipLevel = mipLevel;
      this.texture = texture;
   }

   @Override
   public int getRenderWidth() {
      return this.texture.getRawWidth();
   }

   @Override
   public int getRenderHeight() {
      return this.texture.getHeight();
   }

   @Override
   public int getAllocatedWidth() {
      return this.texture.getRawWidth();
   }

   @Override
   public void attachSurface(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }

   @Override
   public void bindAttachment(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }
}
