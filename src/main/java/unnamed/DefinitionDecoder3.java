/*
 * Decodes a colour definition from a byte stream of tags, each a tag byte followed by its data,
 * ending at a zero tag. Every field is held in encoded form: a write multiplies by one constant
 * and a read multiplies by a paired constant, so both must change together. Tag 1 reads a 24-bit
 * RGB value and at once derives saturation, lightness, chroma and hue from it. Other tags set
 * scale and texture or clear the solid and visible flags. The static helpers at the end share no
 * state with the decoder.
 */
package unnamed;

// colour definition read from tagged data; the RGB colour is converted to HSL components
public class DefinitionDecoder3 {
   public int scale;
   int colour;
   public int texture;
   public boolean visible;
   public int lightness;
   public int hue;
   public int saturation;
   public boolean solid;
   public int chroma;
   static int sharedState;

	/**
	 * Hands each nonzero tag to applyTagAlt. The zero tag is consumed and ends the loop, so the
	 * buffer is left just past it. readAllTags and readTagStream loop the same way.
	 */
	void decodeTags(ByteBuffer2 buffer, byte dummy) {
		try {
			while (true) {
				int tagType = buffer.readUnsignedByte((byte) 17);
				if (0 == tagType) {
					return;
				}

				this.applyTagAlt(buffer, tagType, (byte) -23);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xk.p(" + ')');
		}
	}

	/**
	 * Tag 1 is a 3-byte colour, tag 2 a 2-byte scale and tag 3 a 2-byte texture; tags 4 and 5
	 * carry no data and clear solid and visible. Any other tag changes nothing and reads no bytes.
	 * applyTagAlt, applyTagLegacy and applyTagSimple decode the same layout.
	 */
	void applyTag(ByteBuffer2 buffer, int tagType) {
		if (tagType == 1) {
			// The colour is stored first and then passed in decoded form, so the HSL fields always
			// match the latest colour.
			this.colour = buffer.readMediumBE(-1934436843) * -82706509;
			this.rgbToHslAlt(34785147 * this.colour, 704584588);
		} else if (tagType == 2) {
			this.scale = buffer.readUnsignedShort((byte) 117) * -1559916359;
			// The next line stores -1 in the same encoded form as the read above, since -1 times
			// -1559916359 is 1559916359.
			if (862549385 * this.scale == 65535) {
				this.scale = 1559916359;
			}
		} else if (tagType == 3) {
			// Shifting left by 2 multiplies the read value by 4 before encoding, so a read value
			// of 10 becomes 40.
			this.texture = (buffer.readUnsignedShort((byte) 117) << 2) * 1217616471;
		} else if (tagType == 4) {
			this.solid = false;
		} else if (tagType == 5) {
			this.visible = false;
		}
	}

   /**
    * Same decoding as applyTag, with any runtime failure rewrapped; dummy is not read.
    */
   void applyTagAlt(ByteBuffer2 buffer, int tagType, byte dummy) {
      try {
         if(tagType == 1) {
            colour = buffer.readMediumBE(-1962949449) * -82706509;
            rgbToHslAlt(34785147 * colour, 1757921418);
         } else if(tagType == 2) {
            scale = buffer.readUnsignedShort((byte) 51) * -1559916359;
            if('\uffff' == 862549385 * scale) {
               scale = 1559916359;
            }
         } else if(tagType == 3) {
            texture = (buffer.readUnsignedShort((byte) 16) << 2) * 1217616471;
         } else if(tagType == 4) {
            solid = false;
         } else if(tagType == 5) {
            visible = false;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xk.s(" + ')');
      }
   }

	void applyTagLegacy(ByteBuffer2 buffer, int tagType) {
		if (tagType == 1) {
			this.colour = buffer.readMediumBE(-1462370433) * -82706509;
			this.rgbToHslAlt(34785147 * this.colour, -837719840);
		} else if (tagType == 2) {
			this.scale = buffer.readUnsignedShort((byte) 94) * -1559916359;
			if (862549385 * this.scale == 65535) {
				this.scale = 1559916359;
			}
		} else if (tagType == 3) {
			this.texture = (buffer.readUnsignedShort((byte) 114) << 2) * 1217616471;
		} else if (tagType == 4) {
			this.solid = false;
		} else if (tagType == 5) {
			this.visible = false;
		}
	}

	void readAllTags(ByteBuffer2 byteBuffer) {
		do {
			int tagType = byteBuffer.readUnsignedByte((byte) -73);
			if(0 == tagType) {
				break;
			}

			applyTagAlt(byteBuffer, tagType, (byte) -22);
		} while(true);

	}

	void readTagStream(ByteBuffer2 buffer) {
		do {
			int tagType = buffer.readUnsignedByte((byte) -69);
			if (0 == tagType) {
				break;
			}

			this.applyTagAlt(buffer, tagType, (byte) -9);
		} while (true);
	}

	/**
	 * Each channel is divided by 256, so 255 gives 0.996 and no channel reaches 1.0. Lightness is
	 * the mean of min and max. rgbToHslAlt and rgbToHslPlain compute the same results.
	 */
	void rgbToHsl(int rgb) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}

		if (b < min) {
			min = b;
		}

		double max = r;
		if (g > r) {
			max = g;
		}

		if (b > max) {
			max = b;
		}

		double h = 0.0D;
		double sat = 0.0D;
		double lum = (min + max) / 2.0D;
		// For a grey such as 0x808080, min equals max, so sat and h stay 0 and lum is 0.5, giving
		// saturation 0 and lightness 128.
		if (min != max) {
			if (lum < 0.5D) {
				sat = (max - min) / (min + max);
			}

			if (lum >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}

			// When red is largest and blue exceeds green, h goes negative: 0xFF00FF gives h = -1
			// before the division by 6.
			if (r == max) {
				h = (g - b) / (max - min);
			} else if (max == g) {
				h = 2.0D + (b - r) / (max - min);
			} else if (b == max) {
				h = (r - g) / (max - min) + 4.0D;
			}
		}

		h /= 6.0D;
		// Both values are scaled by 256 and then clamped; the upper-branch constants encode 255.
		// Pure red 0xFF0000 has sat 1.0, which scales to 256 and is stored as 255, with lightness
		// 127.
		this.saturation = -1927247641 * (int) (256.0D * sat);
		this.lightness = (int) (lum * 256.0D) * 47860481;
		if (982256343 * this.saturation < 0) {
			this.saturation = 0;
		} else if (982256343 * this.saturation > 255) {
			this.saturation = -1821876711;
		}

		if (-601967359 * this.lightness < 0) {
			this.lightness = 0;
		} else if (-601967359 * this.lightness > 255) {
			this.lightness = -680479233;
		}

		// Chroma is 512 times sat times the distance of lum from the nearer end, so 0xFF0000 gives
		// 0.498 * 1 * 512, truncated to 255.
		if (lum > 0.5D) {
			this.chroma = 714517951 * (int) ((1.0D - lum) * sat * 512.0D);
		} else {
			this.chroma = (int) (lum * sat * 512.0D) * 714517951;
		}

		// A zero chroma, as for every grey, is raised to 1 (714517951 encodes 1).
		if (-1679801793 * this.chroma < 1) {
			this.chroma = 714517951;
		}

		// Hue is measured in units of chroma rather than 0..255: 0xFF00FF has chroma 255 and h =
		// -1/6, so hue is -42.
		this.hue = (int) (h * (double) (-1679801793 * this.chroma)) * 2060057037;
	}

   void rgbToHslAlt(int rgb, int pass) {
      try {
         double r = (double)(rgb >> 16 & 255) / 256.0D;
         double g = (double)(rgb >> 8 & 255) / 256.0D;
         double b = (double)(rgb & 255) / 256.0D;
         double min = r;
         if(g < r) {
            min = g;
         }

         if(b < min) {
            min = b;
         }

         double max = r;
         if(g > r) {
            max = g;
         }

         if(b > max) {
            max = b;
         }

         double h = 0.0D;
         double sat = 0.0D;
         double lum = (min + max) / 2.0D;
         if(min != max) {
            if(lum < 0.5D) {
               sat = (max - min) / (max + min);
            }

            if(lum >= 0.5D) {
               sat = (max - min) / (2.0D - max - min);
            }

            if(r == max) {
               h = (g - b) / (max - min);
            } else if(g == max) {
               h = 2.0D + (b - r) / (max - min);
            } else if(b == max) {
               h = 4.0D + (r - g) / (max - min);
            }
         }

         h /= 6.0D;
         this.saturation = (int)(sat * 256.0D) * -1927247641;
         this.lightness = (int)(lum * 256.0D) * 47860481;
         if(982256343 * this.saturation < 0) {
            this.saturation = 0;
         } else if(this.saturation * 982256343 > 255) {
            this.saturation = -1821876711;
         }

         if(-601967359 * this.lightness < 0) {
            this.lightness = 0;
         } else if(-601967359 * this.lightness > 255) {
            this.lightness = -680479233;
         }

         if(lum > 0.5D) {
            this.chroma = (int)((1.0D - lum) * sat * 512.0D) * 714517951;
         } else {
            this.chroma = (int)(lum * 512.0D * sat) * 714517951;
         }

         if(1 > this.chroma * -1679801793) {
            this.chroma = 714517951;
         }

         this.hue = (int)((double)(this.chroma * -1679801793) * h) * 2060057037;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xk.i(" + ')');
      }
   }

   void applyTagSimple(ByteBuffer2 buffer, int tagType) {
      if(tagType == 1) {
         colour = buffer.readMediumBE(-1503171849) * -82706509;
         rgbToHslAlt(34785147 * colour, 826858820);
      } else if(tagType == 2) {
         scale = buffer.readUnsignedShort((byte) 42) * -1559916359;
         if('\uffff' == 862549385 * scale) {
            scale = 1559916359;
         }
      } else if(tagType == 3) {
         texture = (buffer.readUnsignedShort((byte) 98) << 2) * 1217616471;
      } else if(tagType == 4) {
         solid = false;
      } else if(tagType == 5) {
         visible = false;
      }

   }

   void rgbToHslPlain(int rgb) {
      double r = (double)(rgb >> 16 & 255) / 256.0D;
      double g = (double)(rgb >> 8 & 255) / 256.0D;
      double b = (double)(rgb & 255) / 256.0D;
      double min = r;
      if(g < r) {
         min = g;
      }

      if(b < min) {
         min = b;
      }

      double max = r;
      if(g > r) {
         max = g;
      }

      if(b > max) {
         max = b;
      }

      double h = 0.0D;
      double sat = 0.0D;
      double lum = (min + max) / 2.0D;
      if(min != max) {
         if(lum < 0.5D) {
            sat = (max - min) / (max + min);
         }

         if(lum >= 0.5D) {
            sat = (max - min) / (2.0D - max - min);
         }

         if(r == max) {
            h = (g - b) / (max - min);
         } else if(g == max) {
            h = 2.0D + (b - r) / (max - min);
         } else if(b == max) {
            h = 4.0D + (r - g) / (max - min);
         }
      }

      h /= 6.0D;
      this.saturation = (int)(sat * 256.0D) * -1927247641;
      this.lightness = (int)(lum * 256.0D) * 47860481;
      if(982256343 * this.saturation < 0) {
         this.saturation = 0;
      } else if(this.saturation * 982256343 > 255) {
         this.saturation = -1821876711;
      }

      if(-601967359 * this.lightness < 0) {
         this.lightness = 0;
      } else if(-601967359 * this.lightness > 255) {
         this.lightness = -680479233;
      }

      if(lum > 0.5D) {
         this.chroma = (int)((1.0D - lum) * sat * 512.0D) * 714517951;
      } else {
         this.chroma = (int)(lum * 512.0D * sat) * 714517951;
      }

      if(1 > this.chroma * -1679801793) {
         this.chroma = 714517951;
      }

      this.hue = (int)((double)(this.chroma * -1679801793) * h) * 2060057037;
   }

	/**
	 * An untagged definition is black, with its HSL fields left at 0, scale -1 in encoded form,
	 * and solid and visible both true.
	 */
	DefinitionDecoder3() {
		try {
			this.colour = 0;
			this.scale = 1559916359;
			this.texture = 649375232;
			this.solid = true;
			this.visible = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xk.<init>(" + ')');
		}
	}

   /**
    * Turns a day count into milliseconds and sets the time before the reads. It returns Calendar
    * fields 5, 2 and 1 in that order: day of month, zero-based month, year.
    */
   public static int[] getDateParts(int timestampDays, int dummy) {
      try {
         int[] firstDayOfMonth = new int[3];
         UiRoot.setTimeMillis(ItemDef.toMillis(timestampDays, -161654870));
         firstDayOfMonth[0] = CalendarData.utcCalendar.get(5);
         firstDayOfMonth[1] = CalendarData.utcCalendar.get(2);
         firstDayOfMonth[2] = CalendarData.utcCalendar.get(1);
         return firstDayOfMonth;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xk.n(" + ')');
      }
   }

   /**
    * Each sprite is looked up in the image cache. On a miss it is loaded and created through the
    * renderer, then cached under the same key. Rules whose decoded depth is -1 are skipped.
    */
   static String buildIconTags(int[] spriteIds, int dummy) {
      try {
         StringBuilder b = new StringBuilder();
         int c = 186287193 * client.spriteCount;

         // Slot c starts at the decoded client.spriteCount and advances only for sprites
         // actually placed, so a missing sprite leaves no gap. With a counter of 3 and the middle
         // of three sprites missing, the result is " <img=3> <img=4>". The counter itself is not
         // updated here.
         for(int i = 0; i < spriteIds.length; ++i) {
            SpriteRef spriteRef = StoreHolder.ruleTable.getRule(spriteIds[i], 2144995822);
            if(-1 != 629179817 * spriteRef.depth) {
               Sprite sprite = (Sprite)ActionController.imageCache.getAndTouch(spriteRef.depth * 629179817);
               // A failed load leaves sprite null and caches nothing, so a later call retries the
               // load.
               if(null == sprite) {
                  Canvas2 raster = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 629179817 * spriteRef.depth, 0);
                  if(null != raster) {
                     sprite = Config.renderer.createSpriteFromImage(raster, true);
                     ActionController.imageCache.put(sprite, spriteRef.depth * 629179817);
                  }
               }

               if(null != sprite) {
                  client.textIcons[c] = sprite;
                  b.append(" <img=").append(c).append(">");
                  ++c;
               }
            }
         }

         return b.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xk.bl(" + ')');
      }
   }

   /**
    * Returns 13 whatever the argument.
    */
   static int getFixedValue(int arg) {
      try {
         return 13;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xk.t(" + ')');
      }
   }

   /**
    * Moves head down by the encoded step, then compares longValues at the new head and at head +
    * 1. Only if the first is not smaller does seed advance by the sortKeys entry at seed.
    */
   static final void popAndBranch(ScriptState state, byte dummy) {
      try {
         state.head -= -1736347714;
         if(state.longValues[state.head * -2130852833] >= state.longValues[-2130852833 * state.head + 1]) {
            state.seed += state.sortKeys[state.seed * 1311857793] * -283450495;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xk.bo(" + ')');
      }
   }
}
