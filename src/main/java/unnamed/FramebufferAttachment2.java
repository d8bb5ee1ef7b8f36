/*
 * Wraps one mip level of a Texture2D so it can be attached to a framebuffer through the ValueSink
 * interface. The five setters make the same glFramebufferTexture2DEXT call for the attachment
 * point they are given. The size getters report the texture's width or height, and halt and pulse
 * do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment2 implements ValueSink {
   @Override
   public int getMinX() {
      // getMinX, getMinY, getMaxX, getMaxY and getMaxZ return the width; getMinZ, getPlane and
      // getSize return the height.
      return this.texture.getWidth();
   }

   @Override
   public int getMinY() {
      return this.texture.getWidth();
   }

   @Override
   public void halt() {
   }

   @Override
   public int getMinZ() {
      return this.texture.getHeight();
   }

   @Override
   public int getMaxX() {
      return this.texture.getWidth();
   }

   @Override
   public int getPlane() {
      return this.texture.getHeight();
   }

   @Override
   public void pulse() {
   }

   // 36160 is GL_FRAMEBUFFER_EXT.
   @Override
   public void setLevel(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }

   @Override
   public void setVolume(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }

   @Override
   public void setBalance(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }

   /**
    * Passed as the level argument of each attach call; set once in the constructor.
    */
   final int mipLevel;
   final Texture2D texture;

   FramebufferAttachment2(Texture2D texture, int mipLevel) {
      this.mipLevel = mipLevel;
      this.texture = texture;
   }

   @Override
   public int getMaxY() {
      return this.texture.getWidth();
   }

   @Override
   public int getSize() {
      return this.texture.getHeight();
   }

   @Override
   public int getMaxZ() {
      return this.texture.getWidth();
   }

   @Override
   public void setWeight(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }

   @Override
   public void setRate(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.mipLevel);
   }
}
