package unnamed;

public class Container2 {

   long key;
   NodeList children;
   static final int TYPE_1 = 1;
   static final int TYPE_2 = 2;
   static final int TYPE_3 = 3;
   static final int TYPE_4 = 4;
   static final int TYPE_5 = 5;
   static int counterX;
   long hash;
   static int counterY;
   /** Left edge of the open menu, stored times -1828702945 and read times -519239969. */
   static int menuX;


   public void applyTo(EventHandler handler, int unused) {
      try {
         // Only applies when the handler matches this container's hash and key.
         if(-5406372970570128389L * this.hash != 8887952628637031705L * handler.stamp || handler.eventStamp * 2493841687236374103L != 5711218341240416879L * this.key)
         {
            throw new RuntimeException("");
         }

         for(Serializer entry = (Serializer)this.children.first(); entry != null; entry = (Serializer)this.children.nextCursor(-356704929)) {
            entry.apply(handler, (byte)-39);
         }

         handler.eventStamp += 3300012328966282599L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jn.s(").append(')').toString());
      }
   }

   void decodeEntries(ByteBuffer2 buffer, int unused) {
      try {
         this.hash = buffer.readLongBE2((byte)53) * 7649955245158215475L;
         this.key = buffer.readLongBE2((byte)67) * -8948554412672027505L;

         // Entries follow as type bytes, terminated by a zero type.
         for(int type = buffer.readUnsignedByte((byte)-2); 0 != type; type = buffer.readUnsignedByte((byte)-22)) {
            Serializer entry;
            if(type == 1) {
               entry = new NamedSetting(this);
            } else if(type == 4) {
               entry = new LayoutCache(this);
            } else if(3 == type) {
               entry = new TimerSlotOp(this);
            } else if(type == 2) {
               entry = new SlotStateEntry(this);
            } else {
               if(type != 5) {
                  throw new RuntimeException("");
               }

               entry = new SlotCodec(this);
            }

            entry.decode(buffer, -931669533);
            this.children.linkLast(entry, (byte)1);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jn.p(").append(')').toString());
      }
   }

   void readEntries(ByteBuffer2 buffer) {
      this.hash = buffer.readLongBE2((byte)16) * 7649955245158215475L;
      this.key = buffer.readLongBE2((byte)121) * -8948554412672027505L;

      for(int type = buffer.readUnsignedByte((byte)59); 0 != type; type = buffer.readUnsignedByte((byte)-79)) {
         Serializer entry;
         if(type == 1) {
            entry = new NamedSetting(this);
         } else if(type == 4) {
            entry = new LayoutCache(this);
         } else if(3 == type) {
            entry = new TimerSlotOp(this);
         } else if(type == 2) {
            entry = new SlotStateEntry(this);
         } else {
            if(type != 5) {
               throw new RuntimeException("");
            }

            entry = new SlotCodec(this);
         }

         entry.decode(buffer, 148201878);
         this.children.linkLast(entry, (byte)1);
      }

   }

   void decodeChildren(ByteBuffer2 buffer) {
      this.hash = buffer.readLongBE2((byte)43) * 7649955245158215475L;
      this.key = buffer.readLongBE2((byte)103) * -8948554412672027505L;

      for(int type = buffer.readUnsignedByte((byte)-85); 0 != type; type = buffer.readUnsignedByte((byte)97)) {
         Serializer entry;
         if(type == 1) {
            entry = new NamedSetting(this);
         } else if(type == 4) {
            entry = new LayoutCache(this);
         } else if(3 == type) {
            entry = new TimerSlotOp(this);
         } else if(type == 2) {
            entry = new SlotStateEntry(this);
         } else {
            if(type != 5) {
               throw new RuntimeException("");
            }

            entry = new SlotCodec(this);
         }

         entry.decode(buffer, 880997092);
         this.children.linkLast(entry, (byte)1);
      }

   }

   public Container2(ByteBuffer2 buffer) {
      try {
         this.key = 8948554412672027505L;
         this.children = new NodeList();
         this.decodeEntries(buffer, -1061106164);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jn.<init>(").append(')').toString());
      }
   }

   public void applyFast(EventHandler handler) {
      if(-5406372970570128389L * this.hash != 8887952628637031705L * handler.stamp || handler.eventStamp * 2493841687236374103L != 5711218341240416879L * this.key)
          {
         throw new RuntimeException("");
      } else {
         for(Serializer entry = (Serializer)this.children.first(); entry != null; entry = (Serializer)this.children.nextCursor(-1609761339)) {
            entry.apply(handler, (byte)-104);
         }

         handler.eventStamp += 3300012328966282599L;
      }
   }

   public void applyCheck(EventHandler handler) {
      if(-5406372970570128389L * this.hash != 8887952628637031705L * handler.stamp || handler.eventStamp * 2493841687236374103L != 5711218341240416879L * this.key)
          {
         throw new RuntimeException("");
      } else {
         for(Serializer entry = (Serializer)this.children.first(); entry != null; entry = (Serializer)this.children.nextCursor(-1123035650)) {
            entry.apply(handler, (byte)-122);
         }

         handler.eventStamp += 3300012328966282599L;
      }
   }

   public static int encodeUtf8(byte[] out, int offset, CharSequence text, int unused) {
      try {
         int length = text.length();
         int position = offset;

         for(int index = 0; index < length; ++index) {
            char ch = text.charAt(index);
            if(ch <= 127) {
               out[position++] = (byte)ch;
            } else if(ch <= 2047) {
               out[position++] = (byte)(192 | ch >> 6);
               out[position++] = (byte)(128 | ch & 63);
            } else {
               out[position++] = (byte)(224 | ch >> 12);
               out[position++] = (byte)(128 | ch >> 6 & 63);
               out[position++] = (byte)(128 | ch & 63);
            }
         }

         return position - offset;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jn.s(").append(')').toString());
      }
   }

   static final void runCacheProcess(ScriptState state, int unused) {
      try {
         int value = state.indices[(state.size -= -1045117277) * 1560878347];
         DisplayMode.cacheStore.fadeOutCategory(value, -60885347);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jn.tr(").append(')').toString());
      }
   }

   public static RenderModel buildCachedModel(Actor2 renderer, int ignored, int rotation, int scale, int offsetY, RenderModel source, short colour, byte texture, BaseOverlay overlay, int unused) {
      try {
         if(source == null)  {
            return null;
         } else {
            int flags = 2055;
            if(null != overlay) {
               int overlayFlags = overlay.getRequiredFlags(-1745374624);
               flags |= overlayFlags;
            }

            flags &= -513;
            long cacheKey = ((long)colour & 65535L) << 8 | (long)texture & 255L;
            RenderModel cached;
            synchronized(ModelHelper.modelCache) {
               cached = (RenderModel)ModelHelper.modelCache.getAndTouch(cacheKey);
            }

            // Build a flat quad model when none is cached or its flags don't fit.
            if(cached == null || 0 != renderer.compareFlags(cached.getFlags(), flags)) {
               if(cached != null) {
                  flags = renderer.combineFlags(flags, cached.getFlags());
               }

               ModelData3 data = new ModelData3(4, 2, 2);
               int half = 128;
               int[] vertices = new int[4];
               vertices[0] = data.getOrAddVertex(-half, 0, -half);
               vertices[1] = data.getOrAddVertex(half, 0, -half);
               vertices[2] = data.getOrAddVertex(half, 0, half);
               vertices[3] = data.getOrAddVertex(-half, 0, half);
               data.addTriangle(0, 1, 2, (byte)1, (byte)0, (short)0, texture, colour);
               data.addTriangle(0, 2, 3, (byte)1, (byte)0, (short)0, texture, colour);
               data.addSimpleFrame((short)1, (short)2, (short)0);
               data.addSimpleFrame((short)2, (short)3, (short)0);
               cached = renderer.createModel(data, flags, 1682729849 * ModelHelper.frameCounter, 64, 768);
               synchronized(ModelHelper.modelCache) {
                  ModelHelper.modelCache.put(cached, cacheKey);
               }
            }

            int minX = source.getMinX();
            int maxX = source.getMaxX();
            int minZ = source.getMinZ();
            int maxZ = source.getMaxZ();
            RenderModel model;
            if(overlay != null) {
               model = cached.copy((byte)3, flags, true);
               model.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               model.setOffset(maxX + minX >> 1, 0, minZ + maxZ >> 1);
               overlay.apply(model, -1135597849);
            } else {
               model = cached.copy((byte)3, flags, true);
               model.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               model.setOffset(maxX + minX >> 1, 0, minZ + maxZ >> 1);
            }

            if(rotation != 0) {
               model.rotateX(rotation);
            }

            if(0 != scale) {
               model.rotateZ(scale);
            }

            if(0 != offsetY) {
               model.setOffset(0, offsetY, 0);
            }

            return model;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jn.s(").append(')').toString());
      }
   }

   public static String trimAndStrip(CharSequence text, Category2 category, int unused) {
      try {
         if(text == null) {
            return null;
         } else {
            int start = 0;
            int end = text.length();

            while(start < end && ComponentFrame.isSeparatorChar(text.charAt(start), (byte)-62)) {
               ++start;
            }

            while(end > start && ComponentFrame.isSeparatorChar(text.charAt(end - 1), (byte)96)) {
               --end;
            }

            int length = end - start;
            if(length >= 1 && length <= Variant.resolveSlotCode(category, -1910434781)) {
               StringBuilder builder = new StringBuilder(length);

               for(int index = start; index < end; ++index) {
                  char ch = text.charAt(index);
                  if(ScriptValueAccessor.isAllowedChar(ch, -1914701405)) {
                     char filtered = WidgetDefinition.filterChar(ch, -1949198868);
                     if('\u0000' != filtered) {
                        builder.append(filtered);
                     }
                  }
               }

               if(builder.length() == 0) {
                  return null;
               } else {
                  return builder.toString();
               }
            } else {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jn.q(").append(')').toString());
      }
   }

}
