/*
 * Loads a bitmap font's metrics from a byte array: 256 per-glyph advance widths, an optional
 * kerning table built from per-glyph left and right edge profiles, and the line height, ascent and
 * descent. Measuring, wrapping, truncating and caret mapping all walk a string the same way: each
 * char becomes a byte code via ComponentFrame.toCp1252Byte, its advance is added, and the kerning
 * value for the previous code is added when a table exists. Markup in angle brackets is handled as
 * it goes: br forces a line break, entity names measure as one glyph, img=N adds an icon's width,
 * and other tags add nothing. Wrapping methods write raw substrings, tags included, into a
 * caller's array and return the line count, so lines can be measured again. Many helpers pass the
 * shared static lines buffer as that array, so calls from several threads would overwrite each
 * other's lines.
 */
package unnamed;

import java.awt.Point;

public class FontMetrics2 {
	/**
	 * Shared scratch array for the wrap-then-read helpers below. wrapText returns 0 once a break
	 * fills its last slot, so text that breaks into 100 or more lines reports 0 lines through
	 * these helpers.
	 */
	static String[] lines = new String[100];
	/**
	 * One advance per byte code 0..255, read with & 255 so each width is unsigned (0..255) even
	 * though it is stored in a signed byte.
	 */
	byte[] advanceWidths;
	/**
	 * kerningTable[previous][next] is a signed adjustment added when glyph next follows glyph
	 * previous. It is null when the font has no kerning data, and every reader then adds 0. Rows
	 * and columns 32 and 160 are never filled, so they stay 0.
	 */
	byte[][] kerningTable;
	/**
	 * Holds the decoded byte multiplied by a fixed constant. Every reader in this class multiplies
	 * it by another constant before use, so code that reads the field directly sees the product,
	 * not the byte.
	 */
	public int lineHeight;
	/**
	 * Stored scaled by a constant in the same way as lineHeight, and read back through a
	 * multiplier in getTextHeight and the caret methods.
	 */
	public int ascent;
	/**
	 * Stored scaled like ascent, and only added into the text heights.
	 */
	public int descent;
	
	/**
	 * Reads the data in a fixed order. First a zero byte and a kerning flag, then 256 advances.
	 * With kerning, it reads 256 row counts, 256 row offsets, all left edges and then all right
	 * edges; without kerning, it reads one line-height byte. Two discarded bytes, the ascent and
	 * the descent follow. Any RuntimeException, including a short buffer, is rethrown through
	 * ErrorWrapper.
	 */
	FontMetrics2(byte[] data) {
		try {
			ByteBuffer2 buffer = new ByteBuffer2(data);
			// The leading byte must be 0; any other value throws, and the catch below rewraps it.
			if(0 != buffer.readUnsignedByte((byte) -15)) {
				throw new RuntimeException("");
			}
			// Only a flag of exactly 1 takes the kerning path; any other value reads a single
			// line-height byte instead.
			boolean hasKerning = buffer.readUnsignedByte((byte) 2) == 1;
			this.advanceWidths = new byte[256];
			// Fills all 256 advances in one read, so the data must hold at least 256 bytes here.
			buffer.readBytes(this.advanceWidths, 0, 256, -1458251325);
			if(hasKerning) {
				// For each glyph, rowOffsets holds its first scanline and rowCounts how many
				// scanlines it spans. computeKernelMin uses the two to find where two glyphs
				// overlap vertically.
				int[] rowCounts = new int[256];
				int[] rowOffsets = new int[256];
				int glyph;
				// All 256 counts come before all 256 offsets. The edge loops below size their
				// arrays from rowCounts, so both tables must be read before any edge data.
				for(glyph = 0; glyph < 256; ++glyph) {
					rowCounts[glyph] = buffer.readUnsignedByte((byte) -98);
				}
				for(glyph = 0; glyph < 256; ++glyph) {
					rowOffsets[glyph] = buffer.readUnsignedByte((byte) 89);
				}
				// Edges are stored as deltas from the previous row
				byte[][] leftEdges = new byte[256][];
				int index;
				// Sums are kept in byte arithmetic, so they wrap within -128..127. Example: deltas
				// 3, -1, 2 give edges 3, 2, 4.
				for(index = 0; index < 256; ++index) {
					byte[] rows = new byte[rowCounts[index]];
					byte edge = 0;
					for(int row = 0; row < rows.length; ++row) {
						// Deltas restart from 0 for each glyph, so a glyph's first row is its raw
						// first byte.
						edge = (byte) ((int) (edge + buffer.readByte(-944623683)));
						rows[row] = edge;
					}
					leftEdges[index] = rows;
				}
				byte[][] rightEdges = new byte[256][];
				// Right edges use the same per-glyph row counts and delta scheme, and are read
				// only after every left edge.
				for(index = 0; index < 256; ++index) {
					byte[] rows = new byte[rowCounts[index]];
					byte edge = 0;
					for(int row = 0; row < rows.length; ++row) {
						edge = (byte) ((int) (edge + buffer.readByte(1651880933)));
						rows[row] = edge;
					}
					rightEdges[index] = rows;
				}
				this.kerningTable = new byte[256][256];
				for(index = 0; index < 256; ++index) {
					// Space (32) and non-breaking space (160) are skipped both as the first and as
					// the second glyph, so they never kern.
					if(index != 32 && index != 160) {
						for(int next = 0; next < 256; ++next) {
							if(32 != next && next != 160) {
								// computeKernelMin returns minus the smallest gap, clamped by the
								// narrower advance. The cast to byte keeps only its low 8 bits.
								this.kerningTable[index][next] = (byte) computeKernelMin(leftEdges, rightEdges, rowOffsets, this.advanceWidths, rowCounts, index, next);
							}
						}
					}
				}
				// With kerning, the line height is derived from the space glyph's offset plus its
				// row count. Example: offset 2 and count 10 give 12 before the scaling constant is
				// applied.
				this.lineHeight = (1387766725 * (rowCounts[32] + rowOffsets[32]));
			} else {
				// Without kerning there is no edge data, so the height comes straight from the
				// next byte.
				this.lineHeight = (buffer.readUnsignedByte((byte) 52) * 1387766725);
			}
			// These two bytes are consumed only to keep the reader aligned with the ascent and
			// descent bytes that follow.
			buffer.readUnsignedByte((byte) 21);
			buffer.readUnsignedByte((byte) 93);
			// Ascent and descent are each one unsigned byte, stored scaled like lineHeight.
			this.ascent = buffer.readUnsignedByte((byte) 18) * -1747553757;
			this.descent = buffer.readUnsignedByte((byte) 65) * 747282441;
		} catch (RuntimeException ex) {
			// Any decode failure, such as reading past the end of data, surfaces as the wrapped
			// exception, and no partially built object is returned.
			throw ErrorWrapper.wrap(ex, "yo.<init>(" + ')');
		}
	}
	
	/**
	 * Wraps with dropSpace true, so a line broken at a space does not end with that space. The int
	 * argument is ignored.
	 */
	public int wrapTextLines(String text, int[] widths, String[] output, Sprite[] icons, int unused) {
		try {
			return this.wrapText(text, widths, output, icons, true, 1628561768);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.x(" + ')');
		}
	}
	
	/**
	 * Greedy wrapping. lineWidth accumulates advances plus kerning; the last space or hyphen is
	 * remembered as the break point. When the width passes the limit for the current line, the
	 * line is cut at that point, or otherwise just before the current glyph or tag. It returns the
	 * line count, or 0 for null text or when output fills up. When widths is null, only br tags
	 * split lines.
	 */
	int wrapText(String text, int[] widths, String[] output, Sprite[] icons, boolean dropSpace, int unused) {
		try {
			if(text == null) {
				return 0;
			} else {
				int lineWidth = 0;
				int lineStart = 0;
				int breakIndex = -1;
				int breakWidth = 0;
				boolean trimSpace = false;
				int tagStart = -1;
				int prevChar = -1;
				int lineCount = 0;
				int length = text.length();
				
				for(int pos = 0; pos < length; ++pos) {
					// The byte code indexes both advanceWidths and kerningTable, so it must stay
					// within 0..255, which the & 255 ensures.
					int code = ComponentFrame.toCp1252Byte(text.charAt(pos), 1531264553) & 255;
					int advance = 0;
					// A '<' opens a tag, and the loop skips every char until '>'. A second '<'
					// restarts the tag there. An unclosed '<' stops all further measuring, though
					// the text still lands in the final line.
					if(60 == code) {
						tagStart = pos;
					} else {
						int splitAt;
						if(-1 != tagStart) {
							if(62 != code) {
								continue;
							}
							
							// A forced break triggered by a tag cuts at the '<', so the whole tag
							// moves to the next line.
							splitAt = tagStart;
							String tag = text.substring(1 + tagStart, pos);
							tagStart = -1;
							// The br tag stays at the end of its own line. getEndPoint and
							// getCharIndexAt look for that trailing br text.
							if(tag.equals("br")) {
								output[lineCount] = text.substring(lineStart, 1 + pos);
								++lineCount;
								if(lineCount >= output.length) {
									// A full output array returns 0 rather than the partial count,
									// so callers cannot tell overflow from empty text.
									return 0;
								}
								
								lineStart = pos + 1;
								lineWidth = 0;
								breakIndex = -1;
								prevChar = -1;
								continue;
							}
							
							if(tag.equals("lt")) {
								// Entity tags measure as the single glyph they name, kerned
								// against the previous glyph, and that glyph becomes the new
								// previous one.
								advance += this.getAdvance(60, (byte) 10);
								if(this.kerningTable != null && -1 != prevChar) {
									advance += this.kerningTable[prevChar][60];
								}
								prevChar = 60;
							} else if(tag.equals("gt")) {
								advance += this.getAdvance(62, (byte) 10);
								if(null != this.kerningTable && prevChar != -1) {
									advance += this.kerningTable[prevChar][62];
								}
								prevChar = 62;
							} else if(tag.equals("nbsp")) {
								advance += this.getAdvance(160, (byte) 10);
								if(null != this.kerningTable && prevChar != -1) {
									advance += this.kerningTable[prevChar][160];
								}
								prevChar = 160;
							} else if(tag.equals("shy")) {
								advance += this.getAdvance(173, (byte) 10);
								if(null != this.kerningTable && -1 != prevChar) {
									advance += this.kerningTable[prevChar][173];
								}
								prevChar = 173;
							} else if(tag.equals("times")) {
								advance += this.getAdvance(215, (byte) 10);
								if(this.kerningTable != null && prevChar != -1) {
									advance += this.kerningTable[prevChar][215];
								}
								prevChar = 215;
							} else if(tag.equals("euro")) {
								// The euro code point 8364 goes through the same char-to-byte
								// mapping as plain text to get its table index.
								int euro = ComponentFrame.toCp1252Byte((char) 8364, 1531264553) & 255;
								advance += this.getAdvance(euro, (byte) 10);
								if(null != this.kerningTable && prevChar != -1) {
									advance += this.kerningTable[prevChar][euro];
								}
								prevChar = euro;
							} else if(tag.equals("copy")) {
								advance += this.getAdvance(169, (byte) 10);
								if(null != this.kerningTable && -1 != prevChar) {
									advance += this.kerningTable[prevChar][169];
								}
								prevChar = 169;
							} else if(tag.equals("reg")) {
								advance += this.getAdvance(174, (byte) 10);
								if(null != this.kerningTable && prevChar != -1) {
									advance += this.kerningTable[prevChar][174];
								}
								prevChar = 174;
							} else if(tag.startsWith("img=") && null != icons) {
								try {
									int iconId = ScriptOp.parseDecimal(tag.substring(4), (byte) -43);
									advance += icons[iconId].getWidth();
									prevChar = -1;
								} catch (Exception ex) {
									;
								}
							}
							
							// tags never act as break points
							code = -1;
						} else {
							// A plain glyph can be split off at its own position.
							splitAt = pos;
							advance += this.getAdvance(code, (byte) 10);
							if(this.kerningTable != null && prevChar != -1) {
								advance += this.kerningTable[prevChar][code];
							}
							prevChar = code;
						}
						
						// The break checks run only when this step's advance is above zero. A
						// glyph whose advance plus kerning is zero or less, and every zero-width
						// tag, adds nothing and is never checked.
						if(advance > 0) {
							lineWidth += advance;
							if(widths != null) {
								// The space is recorded before the overflow test, so the space
								// that overflows can itself be the cut. breakWidth includes the
								// space's own advance.
								if(32 == code) {
									breakIndex = pos;
									breakWidth = lineWidth;
									trimSpace = dropSpace;
								}
								
								if(lineWidth > widths[lineCount < widths.length?lineCount:widths.length - 1]) {
									if(breakIndex >= 0) {
										// The cut keeps the space unless trimSpace is set. The
										// carried width is whatever followed the break. Example:
										// lineWidth 105 and breakWidth 60 leave 45 on the new
										// line.
										output[lineCount] = text.substring(lineStart, 1 + breakIndex - (trimSpace?1:0));
										++lineCount;
										if(lineCount >= output.length) {
											return 0;
										}
										
										lineStart = breakIndex + 1;
										breakIndex = -1;
										lineWidth -= breakWidth;
										prevChar = -1;
									} else {
										// With no break point the line ends just before this glyph
										// or tag, which starts the next line with its own advance
										// as the width.
										output[lineCount] = text.substring(lineStart, splitAt);
										++lineCount;
										if(lineCount >= output.length) {
											return 0;
										}
										
										lineStart = splitAt;
										breakIndex = -1;
										lineWidth = advance;
										prevChar = -1;
									}
								}
								
								// A hyphen is recorded after the overflow test, so it cannot be
								// the cut for its own overflow. When it is used, the hyphen stays
								// at the end of the line (trimSpace false).
								if(code == 45) {
									breakIndex = pos;
									breakWidth = lineWidth;
									trimSpace = false;
								}
							}
						}
					}
				}
				
				// The tail after the last cut becomes the final line. An empty tail adds none, so
				// text ending in br gets no trailing empty line, and empty text returns 0.
				if(text.length() > lineStart) {
					output[lineCount] = text.substring(lineStart, text.length());
					++lineCount;
				}
				
				return lineCount;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.k(" + ')');
		}
	}
	
	/**
	 * Runs the same wrapping algorithm as wrapText, with dropSpace deciding whether a space at a
	 * cut is kept. Exceptions propagate unwrapped.
	 */
	int splitText(String text, int[] widths, String[] output, Sprite[] icons, boolean dropSpace) {
		if(text == null) {
			return 0;
		} else {
			int lineWidth = 0;
			int lineStart = 0;
			int breakIndex = -1;
			int breakWidth = 0;
			boolean trimSpace = false;
			int tagStart = -1;
			int prevChar = -1;
			int lineCount = 0;
			int length = text.length();
			
			for(int pos = 0; pos < length; ++pos) {
				int code = ComponentFrame.toCp1252Byte(text.charAt(pos), 982051092) & 255;
				int advance = 0;
				if(60 == code) {
					tagStart = pos;
				} else {
					int splitAt;
					if(-1 != tagStart) {
						if(62 != code) {
							continue;
						}
						
						splitAt = tagStart;
						String tag = text.substring(1 + tagStart, pos);
						tagStart = -1;
						if(tag.equals("br")) {
							// As in wrapText, the br tag stays at the end of its line and the next
							// line starts after the '>'.
							output[lineCount] = text.substring(lineStart, 1 + pos);
							++lineCount;
							if(lineCount >= output.length) {
								return 0;
							}
							
							lineStart = pos + 1;
							lineWidth = 0;
							breakIndex = -1;
							prevChar = -1;
							continue;
						}
						
						if(tag.equals("lt")) {
							advance += this.getAdvance(60, (byte) 10);
							if(this.kerningTable != null && -1 != prevChar) {
								advance += this.kerningTable[prevChar][60];
							}
							prevChar = 60;
						} else if(tag.equals("gt")) {
							advance += this.getAdvance(62, (byte) 10);
							if(null != this.kerningTable && prevChar != -1) {
								advance += this.kerningTable[prevChar][62];
							}
							prevChar = 62;
						} else if(tag.equals("nbsp")) {
							advance += this.getAdvance(160, (byte) 10);
							if(null != this.kerningTable && prevChar != -1) {
								advance += this.kerningTable[prevChar][160];
							}
							prevChar = 160;
						} else if(tag.equals("shy")) {
							advance += this.getAdvance(173, (byte) 10);
							if(null != this.kerningTable && -1 != prevChar) {
								advance += this.kerningTable[prevChar][173];
							}
							prevChar = 173;
						} else if(tag.equals("times")) {
							advance += this.getAdvance(215, (byte) 10);
							if(this.kerningTable != null && prevChar != -1) {
								advance += this.kerningTable[prevChar][215];
							}
							prevChar = 215;
						} else if(tag.equals("euro")) {
							int euro = ComponentFrame.toCp1252Byte((char) 8364, 982051092) & 255;
							advance += this.getAdvance(euro, (byte) 10);
							if(null != this.kerningTable && prevChar != -1) {
								advance += this.kerningTable[prevChar][euro];
							}
							prevChar = euro;
						} else if(tag.equals("copy")) {
							advance += this.getAdvance(169, (byte) 10);
							if(null != this.kerningTable && -1 != prevChar) {
								advance += this.kerningTable[prevChar][169];
							}
							prevChar = 169;
						} else if(tag.equals("reg")) {
							advance += this.getAdvance(174, (byte) 10);
							if(null != this.kerningTable && prevChar != -1) {
								advance += this.kerningTable[prevChar][174];
							}
							prevChar = 174;
						} else if(tag.startsWith("img=") && null != icons) {
							try {
								int iconId = ScriptOp.parseDecimal(tag.substring(4), (byte) -108);
								advance += icons[iconId].getWidth();
								prevChar = -1;
							} catch (Exception ex) {
								;
							}
						}
						
						code = -1;
					} else {
						splitAt = pos;
						advance += this.getAdvance(code, (byte) 10);
						if(this.kerningTable != null && prevChar != -1) {
							advance += this.kerningTable[prevChar][code];
						}
						prevChar = code;
					}
					
					if(advance > 0) {
						lineWidth += advance;
						if(widths != null) {
							if(32 == code) {
								breakIndex = pos;
								breakWidth = lineWidth;
								trimSpace = dropSpace;
							}
							
							// The per-line limit clamps to the last entry of widths; widths must
							// be non-empty, or the index becomes -1 and throws.
							if(lineWidth > widths[lineCount < widths.length?lineCount:widths.length - 1]) {
								if(breakIndex >= 0) {
									output[lineCount] = text.substring(lineStart, 1 + breakIndex - (trimSpace?1:0));
									++lineCount;
									if(lineCount >= output.length) {
										return 0;
									}
									
									lineStart = breakIndex + 1;
									breakIndex = -1;
									lineWidth -= breakWidth;
									prevChar = -1;
								} else {
									output[lineCount] = text.substring(lineStart, splitAt);
									++lineCount;
									if(lineCount >= output.length) {
										return 0;
									}
									
									lineStart = splitAt;
									breakIndex = -1;
									lineWidth = advance;
									prevChar = -1;
								}
							}
							
							if(code == 45) {
								breakIndex = pos;
								breakWidth = lineWidth;
								trimSpace = false;
							}
						}
					}
				}
			}
			
			if(text.length() > lineStart) {
				output[lineCount] = text.substring(lineStart, text.length());
				++lineCount;
			}
			
			return lineCount;
		}
	}
	
	/**
	 * Runs the same wrapping algorithm as wrapText and splitText on its own copy of the loop, with
	 * the same return values: the line count, or 0 for null text or a full output array.
	 */
	int breakLines(String text, int[] widths, String[] output, Sprite[] icons, boolean dropSpace) {
		if(text == null) {
			return 0;
		} else {
			int lineWidth = 0;
			int lineStart = 0;
			int breakIndex = -1;
			int breakWidth = 0;
			boolean trimSpace = false;
			int tagStart = -1;
			int prevChar = -1;
			int lineCount = 0;
			int length = text.length();
			
			for(int pos = 0; pos < length; ++pos) {
				int code = ComponentFrame.toCp1252Byte(text.charAt(pos), 933354284) & 255;
				int advance = 0;
				if(60 == code) {
					tagStart = pos;
				} else {
					int splitAt;
					if(-1 != tagStart) {
						if(62 != code) {
							continue;
						}
						
						splitAt = tagStart;
						String tag = text.substring(1 + tagStart, pos);
						tagStart = -1;
						if(tag.equals("br")) {
							output[lineCount] = text.substring(lineStart, 1 + pos);
							++lineCount;
							if(lineCount >= output.length) {
								return 0;
							}
							
							lineStart = pos + 1;
							lineWidth = 0;
							breakIndex = -1;
							prevChar = -1;
							continue;
						}
						
						if(tag.equals("lt")) {
							advance += this.getAdvance(60, (byte) 10);
							if(this.kerningTable != null && -1 != prevChar) {
								advance += this.kerningTable[prevChar][60];
							}
							prevChar = 60;
						} else if(tag.equals("gt")) {
							advance += this.getAdvance(62, (byte) 10);
							if(null != this.kerningTable && prevChar != -1) {
								advance += this.kerningTable[prevChar][62];
							}
							prevChar = 62;
						} else if(tag.equals("nbsp")) {
							advance += this.getAdvance(160, (byte) 10);
							if(null != this.kerningTable && prevChar != -1) {
								advance += this.kerningTable[prevChar][160];
							}
							prevChar = 160;
						} else if(tag.equals("shy")) {
							advance += this.getAdvance(173, (byte) 10);
							if(null != this.kerningTable && -1 != prevChar) {
								advance += this.kerningTable[prevChar][173];
							}
							prevChar = 173;
						} else if(tag.equals("times")) {
							advance += this.getAdvance(215, (byte) 10);
							if(this.kerningTable != null && prevChar != -1) {
								advance += this.kerningTable[prevChar][215];
							}
							prevChar = 215;
						} else if(tag.equals("euro")) {
							int euro = ComponentFrame.toCp1252Byte((char) 8364, 933354284) & 255;
							advance += this.getAdvance(euro, (byte) 10);
							if(null != this.kerningTable && prevChar != -1) {
								advance += this.kerningTable[prevChar][euro];
							}
							prevChar = euro;
						} else if(tag.equals("copy")) {
							advance += this.getAdvance(169, (byte) 10);
							if(null != this.kerningTable && -1 != prevChar) {
								advance += this.kerningTable[prevChar][169];
							}
							prevChar = 169;
						} else if(tag.equals("reg")) {
							advance += this.getAdvance(174, (byte) 10);
							if(null != this.kerningTable && prevChar != -1) {
								advance += this.kerningTable[prevChar][174];
							}
							prevChar = 174;
						} else if(tag.startsWith("img=") && null != icons) {
							try {
								int iconId = ScriptOp.parseDecimal(tag.substring(4), (byte) -34);
								advance += icons[iconId].getWidth();
								prevChar = -1;
							} catch (Exception ex) {
								;
							}
						}
						
						code = -1;
					} else {
						splitAt = pos;
						advance += this.getAdvance(code, (byte) 10);
						if(this.kerningTable != null && prevChar != -1) {
							advance += this.kerningTable[prevChar][code];
						}
						prevChar = code;
					}
					
					if(advance > 0) {
						lineWidth += advance;
						if(widths != null) {
							if(32 == code) {
								breakIndex = pos;
								breakWidth = lineWidth;
								trimSpace = dropSpace;
							}
							
							// Same overflow rule: cut at the last space or hyphen if one exists,
							// otherwise before the current glyph or tag.
							if(lineWidth > widths[lineCount < widths.length?lineCount:widths.length - 1]) {
								if(breakIndex >= 0) {
									output[lineCount] = text.substring(lineStart, 1 + breakIndex - (trimSpace?1:0));
									++lineCount;
									if(lineCount >= output.length) {
										return 0;
									}
									
									lineStart = breakIndex + 1;
									breakIndex = -1;
									lineWidth -= breakWidth;
									prevChar = -1;
								} else {
									output[lineCount] = text.substring(lineStart, splitAt);
									++lineCount;
									if(lineCount >= output.length) {
										return 0;
									}
									
									lineStart = splitAt;
									breakIndex = -1;
									lineWidth = advance;
									prevChar = -1;
								}
							}
							
							if(code == 45) {
								breakIndex = pos;
								breakWidth = lineWidth;
								trimSpace = false;
							}
						}
					}
				}
			}
			
			if(text.length() > lineStart) {
				output[lineCount] = text.substring(lineStart, text.length());
				++lineCount;
			}
			
			return lineCount;
		}
	}
	
	/**
	 * Sums advances plus kerning across the string. Entity tags are turned into their char and
	 * measured like text, img=N adds the icon's width, and br or any unknown tag adds 0. Chars
	 * after an unclosed '<' are not counted.
	 */
	public int measureTaggedWidth(String input, Sprite[] pictags, int unused) {
		try {
			if(input == null) {
				return 0;
			} else {
				int tagStart = -1;
				int prevChar = -1;
				int totalWidth = 0;
				int length = input.length();
				
				for(int pos = 0; pos < length; ++pos) {
					char c = input.charAt(pos);
					if(c == 60) {
						tagStart = pos;
					} else {
						// A '>' closes a tag only while one is open; a lone '>' is measured as an
						// ordinary glyph.
						if(c == 62 && tagStart != -1) {
							String tag = input.substring(tagStart + 1, pos);
							tagStart = -1;
							if(tag.equals("lt")) {
								c = 60;
							} else if(tag.equals("gt")) {
								c = 62;
							} else if(tag.equals("nbsp")) {
								c = 160;
							} else if(tag.equals("shy")) {
								c = 173;
							} else if(tag.equals("times")) {
								c = 215;
							} else if(tag.equals("euro")) {
								c = 8364;
							} else if(tag.equals("copy")) {
								c = 169;
							} else if(tag.equals("reg")) {
								c = 174;
							} else if(tag.startsWith("img=") && pictags != null) {
								try {
									int imgId = ScriptOp.parseDecimal(tag.substring(4), (byte) -80);
									totalWidth += pictags[imgId].getWidth();
									prevChar = -1;
									// After an icon both paths continue, so a failed parse or a
									// missing sprite simply adds nothing.
									continue;
								} catch (Exception ex) {
									continue;
								}
							} else {
								continue;
							}
						}
						
						// Skips chars inside a still-open tag; a tag converted to an entity
						// reaches here with tagStart already reset.
						if(-1 == tagStart) {
							int adv = ComponentFrame.toCp1252Byte(c, 1863153071) & 255;
							// Widths are unsigned, while kerning values are signed and may reduce
							// the total.
							totalWidth += this.advanceWidths[adv] & 255;
							if(null != this.kerningTable && prevChar != -1) {
								totalWidth += this.kerningTable[prevChar][adv];
							}
							
							prevChar = adv;
						}
					}
				}
				
				return totalWidth;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.u(" + ')');
		}
	}
	
	/**
	 * Measures the same way as measureTaggedWidth, without the error wrapper. Icon tags are
	 * skipped here whether or not their parse succeeds.
	 */
	public int stringWidth(String input, Sprite[] pictags) {
		if(input == null) {
			return 0;
		} else {
			int tagStart = -1;
			int prevChar = -1;
			int totalWidth = 0;
			int length = input.length();
			
			for(int pos = 0; pos < length; ++pos) {
				char c = input.charAt(pos);
				if(c == 60) {
					tagStart = pos;
				} else {
					if(c == 62 && tagStart != -1) {
						String tag = input.substring(tagStart + 1, pos);
						tagStart = -1;
						if(tag.equals("lt")) {
							c = 60;
						} else if(tag.equals("gt")) {
							c = 62;
						} else if(tag.equals("nbsp")) {
							c = 160;
						} else if(tag.equals("shy")) {
							c = 173;
						} else if(tag.equals("times")) {
							c = 215;
						} else if(tag.equals("euro")) {
							c = 8364;
						} else if(tag.equals("copy")) {
							c = 169;
						} else if(tag.equals("reg")) {
							c = 174;
						} else if(tag.startsWith("img=") && pictags != null) {
							try {
								int imgId = ScriptOp.parseDecimal(tag.substring(4), (byte) 3);
								totalWidth += pictags[imgId].getWidth();
								prevChar = -1;
							} catch (Exception ex) {
								;
							}
							continue;
						} else {
							continue;
						}
					}
					
					if(-1 == tagStart) {
						int adv = ComponentFrame.toCp1252Byte(c, 1661938447) & 255;
						totalWidth += this.advanceWidths[adv] & 255;
						if(null != this.kerningTable && prevChar != -1) {
							totalWidth += this.kerningTable[prevChar][adv];
						}
						
						prevChar = adv;
					}
				}
			}
			
			return totalWidth;
		}
	}
	
	/**
	 * Returns the unsigned advance. A glyph outside 0..255 throws, and the error is rethrown
	 * through ErrorWrapper.
	 */
	public int getAdvance(int glyph, byte unused) {
		try {
			return this.advanceWidths[glyph] & 255;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.f(" + ')');
		}
	}
	
	/**
	 * Returns null when the archive has no bytes for fileId. Malformed bytes make the constructor
	 * throw instead.
	 */
	public static FontMetrics2 readFromArchive(ComponentEnv archive, int fileId) {
		byte[] data = archive.getFileBytes(fileId, (byte) -43);
		return data == null?null:new FontMetrics2(data);
	}
	
	/**
	 * Loads from the same getFileBytes call as readFromArchive, differing only in the ignored
	 * marker argument.
	 */
	public static FontMetrics2 readFromArchiveIndexed(ComponentEnv archive, int fileId) {
		byte[] data = archive.getFileBytes(fileId, (byte) -31);
		return data == null?null:new FontMetrics2(data);
	}
	
	/**
	 * Looks the bytes up by group and file; a null lookup gives null, not an exception.
	 */
	public static FontMetrics2 readFromGroup(ComponentEnv archive, int group, int fileId) {
		byte[] data = archive.getFile(group, fileId, -2075307514);
		return data == null?null:new FontMetrics2(data);
	}
	
	// Negated smallest gap between the right edge of the first glyph and the left edge of the second
	static int computeKernelMin(byte[][] leftEdges, byte[][] rightEdges, int[] rowOffsets, byte[] advances, int[] rowCounts, int first, int second) {
		// The loop covers only the rows both glyphs occupy: top is the larger first row, bottom
		// the smaller end. Example: rows 2..11 and 5..8 overlap on rows 5..8. With no overlap the
		// loop never runs, and the result is minus the narrower advance.
		int firstTop = rowOffsets[first];
		int firstBottom = firstTop + rowCounts[first];
		int secondTop = rowOffsets[second];
		int secondBottom = rowCounts[second] + secondTop;
		int top = firstTop;
		if(secondTop > firstTop) {
			top = secondTop;
		}
		
		int bottom = firstBottom;
		if(secondBottom < firstBottom) {
			bottom = secondBottom;
		}
		
		// min starts at the narrower advance, so the result is never below -(narrower advance) and
		// never above minus the smallest gap.
		int firstAdvance = advances[first] & 255;
		int secondAdvance = advances[second] & 255;
		int min = firstAdvance;
		if(secondAdvance < firstAdvance) {
			min = secondAdvance;
		}
		
		byte[] firstRows = rightEdges[first];
		byte[] secondRows = leftEdges[second];
		// Each glyph's row array begins at its own top, so the shared top row is converted into an
		// index for each glyph.
		int firstIndex = top - firstTop;
		int secondIndex = top - secondTop;
		
		for(int row = top; row < bottom; ++row) {
			// The gap in one row is the first glyph's right edge plus the second's left edge.
			// Example: gaps 5, 3, 4 with advances 6 and 8 give min 3 and return -3.
			int gap = firstRows[firstIndex++] + secondRows[secondIndex++];
			if(gap < min) {
				min = gap;
			}
		}
		
		return -min;
	}
	
	/**
	 * Reads the same unsigned advance as getAdvance, but an index outside 0..255 throws
	 * ArrayIndexOutOfBoundsException directly.
	 */
	public int getAdvanceWidth(int glyph) {
		return this.advanceWidths[glyph] & 255;
	}
	
	/**
	 * Same unsigned lookup as getAdvanceWidth.
	 */
	public int getCharWidth(int glyph) {
		return this.advanceWidths[glyph] & 255;
	}
	
	/**
	 * Returns 0 when the font has no kerning. next is used as a raw index, so it must be a byte
	 * code below 256, not an arbitrary Unicode char.
	 */
	public int getKerningAt(int previous, char next) {
		return this.kerningTable != null?this.kerningTable[previous][next]:0;
	}
	
	/**
	 * Height = (lines - 1) * spacing + ascent + descent, with a spacing of 0 replaced by the line
	 * height. Example: 3 lines, spacing 12, and fields that yield ascent 10 and descent 3 give 37.
	 * A result of 0 lines gives ascent + descent - spacing.
	 */
	public int getTextHeightAt(String text, int width, int spacing, Sprite[] icons, int unused) {
		try {
			if(0 == spacing) {
				spacing = 1123148557 * this.lineHeight;
			}
			
			// Wraps into the shared lines buffer, so only the count is meaningful after return.
			int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 2052404495);
			return (lineCount - 1) * spacing + 1607388555 * this.ascent + 1410002489 * this.descent;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.b(" + ')');
		}
	}
	
	/**
	 * Performs the same overlap and minimum-gap computation as computeKernelMin, returning minus
	 * the smallest gap clamped by the narrower advance.
	 */
	static int computeKernelMinA(byte[][] leftEdges, byte[][] rightEdges, int[] rowOffsets, byte[] advances, int[] rowCounts, int first, int second) {
		int firstTop = rowOffsets[first];
		int firstBottom = firstTop + rowCounts[first];
		int secondTop = rowOffsets[second];
		int secondBottom = rowCounts[second] + secondTop;
		int top = firstTop;
		if(secondTop > firstTop) {
			top = secondTop;
		}
		
		int bottom = firstBottom;
		if(secondBottom < firstBottom) {
			bottom = secondBottom;
		}
		
		int firstAdvance = advances[first] & 255;
		int secondAdvance = advances[second] & 255;
		int min = firstAdvance;
		if(secondAdvance < firstAdvance) {
			min = secondAdvance;
		}
		
		byte[] firstRows = rightEdges[first];
		byte[] secondRows = leftEdges[second];
		int firstIndex = top - firstTop;
		int secondIndex = top - secondTop;
		
		for(int row = top; row < bottom; ++row) {
			int gap = firstRows[firstIndex++] + secondRows[secondIndex++];
			if(gap < min) {
				min = gap;
			}
		}
		
		return -min;
	}
	
	/**
	 * Same computation as computeKernelMin on the same arguments.
	 */
	static int computeKernelMinB(byte[][] leftEdges, byte[][] rightEdges, int[] rowOffsets, byte[] advances, int[] rowCounts, int first, int second) {
		int firstTop = rowOffsets[first];
		int firstBottom = firstTop + rowCounts[first];
		int secondTop = rowOffsets[second];
		int secondBottom = rowCounts[second] + secondTop;
		int top = firstTop;
		if(secondTop > firstTop) {
			top = secondTop;
		}
		
		int bottom = firstBottom;
		if(secondBottom < firstBottom) {
			bottom = secondBottom;
		}
		
		int firstAdvance = advances[first] & 255;
		int secondAdvance = advances[second] & 255;
		int min = firstAdvance;
		if(secondAdvance < firstAdvance) {
			min = secondAdvance;
		}
		
		byte[] firstRows = rightEdges[first];
		byte[] secondRows = leftEdges[second];
		int firstIndex = top - firstTop;
		int secondIndex = top - secondTop;
		
		for(int row = top; row < bottom; ++row) {
			int gap = firstRows[firstIndex++] + secondRows[secondIndex++];
			if(gap < min) {
				min = gap;
			}
		}
		
		return -min;
	}
	
	/**
	 * Uses the same wrapping as wrapTextLines: a space at a cut is dropped.
	 */
	public int wrapTextSimple(String text, int[] widths, String[] output, Sprite[] icons) {
		return this.wrapText(text, widths, output, icons, true, 1628561768);
	}
	
	/**
	 * Identical call to wrapTextSimple.
	 */
	public int splitLines(String text, int[] widths, String[] output, Sprite[] icons) {
		return this.wrapText(text, widths, output, icons, true, 1628561768);
	}
	
	/**
	 * Passes no icons, so img tags measure as 0 wide here.
	 */
	public int measureWidth(String text, int unused) {
		try {
			return this.measureTaggedWidth(text, null, -75623493);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.c(" + ')');
		}
	}
	
	/**
	 * Same as measureWidth without the error wrapper.
	 */
	public int measureSimpleWidth(String text) {
		return this.measureTaggedWidth(text, null, 2075977535);
	}
	
	/**
	 * Same overlap and minimum-gap computation as computeKernelMin.
	 */
	static int computeKernelMinC(byte[][] leftEdges, byte[][] rightEdges, int[] rowOffsets, byte[] advances, int[] rowCounts, int first, int second) {
		int firstTop = rowOffsets[first];
		int firstBottom = firstTop + rowCounts[first];
		int secondTop = rowOffsets[second];
		int secondBottom = rowCounts[second] + secondTop;
		int top = firstTop;
		if(secondTop > firstTop) {
			top = secondTop;
		}
		
		int bottom = firstBottom;
		if(secondBottom < firstBottom) {
			bottom = secondBottom;
		}
		
		int firstAdvance = advances[first] & 255;
		int secondAdvance = advances[second] & 255;
		int min = firstAdvance;
		if(secondAdvance < firstAdvance) {
			min = secondAdvance;
		}
		
		byte[] firstRows = rightEdges[first];
		byte[] secondRows = leftEdges[second];
		int firstIndex = top - firstTop;
		int secondIndex = top - secondTop;
		
		for(int row = top; row < bottom; ++row) {
			int gap = firstRows[firstIndex++] + secondRows[secondIndex++];
			if(gap < min) {
				min = gap;
			}
		}
		
		return -min;
	}
	
	/**
	 * Counts wrapped lines at a single width limit, using the shared lines buffer.
	 */
	public int getLineCount(String text, int width, Sprite[] icons, int unused) {
		try {
			return this.wrapTextLines(text, new int[]{width}, lines, icons, 2062405199);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.a(" + ')');
		}
	}
	
	/**
	 * Same lookup as getKerningAt: 0 without kerning, and next must be below 256.
	 */
	public int getKerningPair(int previous, char next) {
		return this.kerningTable != null?this.kerningTable[previous][next]:0;
	}
	
	/**
	 * Same computation as computeKernelMin.
	 */
	static int computeKernelMinD(byte[][] leftEdges, byte[][] rightEdges, int[] rowOffsets, byte[] advances, int[] rowCounts, int first, int second) {
		int firstTop = rowOffsets[first];
		int firstBottom = firstTop + rowCounts[first];
		int secondTop = rowOffsets[second];
		int secondBottom = rowCounts[second] + secondTop;
		int top = firstTop;
		if(secondTop > firstTop) {
			top = secondTop;
		}
		
		int bottom = firstBottom;
		if(secondBottom < firstBottom) {
			bottom = secondBottom;
		}
		
		int firstAdvance = advances[first] & 255;
		int secondAdvance = advances[second] & 255;
		int min = firstAdvance;
		if(secondAdvance < firstAdvance) {
			min = secondAdvance;
		}
		
		byte[] firstRows = rightEdges[first];
		byte[] secondRows = leftEdges[second];
		int firstIndex = top - firstTop;
		int secondIndex = top - secondTop;
		
		for(int row = top; row < bottom; ++row) {
			int gap = firstRows[firstIndex++] + secondRows[secondIndex++];
			if(gap < min) {
				min = gap;
			}
		}
		
		return -min;
	}
	
	/**
	 * When the text fits, it comes back unchanged. Otherwise the result is the longest prefix that
	 * fits in maxWidth minus the width of "...", followed by "...". The prefix is cut only after
	 * whole glyphs or whole tags.
	 */
	public String truncateToWidth(String text, int maxWidth, Sprite[] icons, int unused) {
		try {
			if(this.measureTaggedWidth(text, icons, -604295254) <= maxWidth) {
				return text;
			} else {
				// available can be negative when maxWidth is smaller than the ellipsis; the first
				// visible glyph then fails, and the result is just "...".
				int available = maxWidth - this.measureTaggedWidth("...", null, 2034959406);
				int tagStart = -1;
				int prevChar = -1;
				int width = 0;
				int length = text.length();
				String kept = "";
				
				for(int pos = 0; pos < length; ++pos) {
					char c = text.charAt(pos);
					if(c == 60) {
						tagStart = pos;
					} else {
						if(c == 62 && -1 != tagStart) {
							String tag = text.substring(1 + tagStart, pos);
							tagStart = -1;
							if(tag.equals("lt")) {
								c = 60;
							} else if(tag.equals("gt")) {
								c = 62;
							} else if(tag.equals("nbsp")) {
								c = 160;
							} else if(tag.equals("shy")) {
								c = 173;
							} else if(tag.equals("times")) {
								c = 215;
							} else if(tag.equals("euro")) {
								c = 8364;
							} else if(tag.equals("copy")) {
								c = 169;
							} else if(tag.equals("reg")) {
								c = 174;
							} else if(tag.startsWith("img=") && icons != null) {
								try {
									int iconId = ScriptOp.parseDecimal(tag.substring(4), (byte) -69);
									width += icons[iconId].getWidth();
									prevChar = -1;
									if(width <= available) {
										// The kept prefix includes the icon tag itself, so the
										// truncated text still renders the icon.
										kept = text.substring(0, 1 + pos);
										continue;
									}
									// An icon that crosses the limit ends the scan with the text
									// kept so far.
									return kept + "...";
								} catch (Exception ex) {
									;
								}
								continue;
							} else {
								continue;
							}
						}
						
						if(-1 == tagStart) {
							int glyph = ComponentFrame.toCp1252Byte(c, 1120701701) & 255;
							width += this.advanceWidths[glyph] & 255;
							if(null != this.kerningTable && -1 != prevChar) {
								width += this.kerningTable[prevChar][glyph];
							}
							
							prevChar = glyph;
							int widthWithDot = width;
							// The test adds the kerning between this glyph and '.', because the
							// ellipsis will follow it directly.
							if(this.kerningTable != null) {
								widthWithDot = width + this.kerningTable[glyph][46];
							}
							
							if(widthWithDot > available) {
								return kept + "...";
							}
							
							// kept always ends on a glyph or tag boundary, and includes any tags
							// before this glyph.
							kept = text.substring(0, 1 + pos);
						}
					}
				}
				
				return text;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.n(" + ')');
		}
	}
	
	/**
	 * Another copy of the stringWidth measuring loop: entity tags measure as glyphs, icons add
	 * their width, and other tags add nothing.
	 */
	public int measureWidthAlt(String input, Sprite[] pictags) {
		if(input == null) {
			return 0;
		} else {
			int tagStart = -1;
			int prevChar = -1;
			int totalWidth = 0;
			int length = input.length();
			
			for(int pos = 0; pos < length; ++pos) {
				char c = input.charAt(pos);
				if(c == 60) {
					tagStart = pos;
				} else {
					if(c == 62 && tagStart != -1) {
						String tag = input.substring(tagStart + 1, pos);
						tagStart = -1;
						if(tag.equals("lt")) {
							c = 60;
						} else if(tag.equals("gt")) {
							c = 62;
						} else if(tag.equals("nbsp")) {
							c = 160;
						} else if(tag.equals("shy")) {
							c = 173;
						} else if(tag.equals("times")) {
							c = 215;
						} else if(tag.equals("euro")) {
							c = 8364;
						} else if(tag.equals("copy")) {
							c = 169;
						} else if(tag.equals("reg")) {
							c = 174;
						} else if(tag.startsWith("img=") && pictags != null) {
							try {
								int imgId = ScriptOp.parseDecimal(tag.substring(4), (byte) -93);
								totalWidth += pictags[imgId].getWidth();
								prevChar = -1;
							} catch (Exception ex) {
								;
							}
							continue;
						} else {
							continue;
						}
					}
					
					if(-1 == tagStart) {
						int adv = ComponentFrame.toCp1252Byte(c, 777664097) & 255;
						totalWidth += this.advanceWidths[adv] & 255;
						if(null != this.kerningTable && prevChar != -1) {
							totalWidth += this.kerningTable[prevChar][adv];
						}
						
						prevChar = adv;
					}
				}
			}
			
			return totalWidth;
		}
	}
	
	/**
	 * Wraps at width and re-measures each stored line, returning the widest. Because the lines
	 * keep raw tags, entities and icons count again. A space dropped at a cut is not counted.
	 * Returns 0 for null text or a wrap that overflows the buffer.
	 */
	public int getMaxLineWidth(String text, int width, Sprite[] icons, byte unused) {
		try {
			int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 1881447836);
			int maxWidth = 0;
			
			for(int line = 0; line < lineCount; ++line) {
				int lineWidth = this.measureTaggedWidth(lines[line], icons, 2030327445);
				if(lineWidth > maxWidth) {
					maxWidth = lineWidth;
				}
			}
			
			return maxWidth;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.r(" + ')');
		}
	}
	
	/**
	 * Same truncation as truncateToWidth, without the error wrapper.
	 */
	public String truncateWithEllipsis(String text, int maxWidth, Sprite[] icons) {
		if(this.measureTaggedWidth(text, icons, -92517503) <= maxWidth) {
			return text;
		} else {
			int available = maxWidth - this.measureTaggedWidth("...", null, 1049337736);
			int tagStart = -1;
			int prevChar = -1;
			int width = 0;
			int length = text.length();
			String kept = "";
			
			for(int pos = 0; pos < length; ++pos) {
				char c = text.charAt(pos);
				if(c == 60) {
					tagStart = pos;
				} else {
					if(c == 62 && -1 != tagStart) {
						String tag = text.substring(1 + tagStart, pos);
						tagStart = -1;
						if(tag.equals("lt")) {
							c = 60;
						} else if(tag.equals("gt")) {
							c = 62;
						} else if(tag.equals("nbsp")) {
							c = 160;
						} else if(tag.equals("shy")) {
							c = 173;
						} else if(tag.equals("times")) {
							c = 215;
						} else if(tag.equals("euro")) {
							c = 8364;
						} else if(tag.equals("copy")) {
							c = 169;
						} else if(tag.equals("reg")) {
							c = 174;
						} else if(tag.startsWith("img=") && icons != null) {
							try {
								int iconId = ScriptOp.parseDecimal(tag.substring(4), (byte) -51);
								width += icons[iconId].getWidth();
								prevChar = -1;
								if(width <= available) {
									kept = text.substring(0, 1 + pos);
									continue;
								}
								return kept + "...";
							} catch (Exception ex) {
								;
							}
							continue;
						} else {
							continue;
						}
					}
					
					if(-1 == tagStart) {
						int glyph = ComponentFrame.toCp1252Byte(c, 1253043445) & 255;
						width += this.advanceWidths[glyph] & 255;
						if(null != this.kerningTable && -1 != prevChar) {
							width += this.kerningTable[prevChar][glyph];
						}
						
						prevChar = glyph;
						int widthWithDot = width;
						if(this.kerningTable != null) {
							widthWithDot = width + this.kerningTable[glyph][46];
						}
						
						if(widthWithDot > available) {
							return kept + "...";
						}
						
						kept = text.substring(0, 1 + pos);
					}
				}
			}
			
			return text;
		}
	}
	
	/**
	 * Same as getMaxLineWidth without the error wrapper.
	 */
	public int getMaxLineWidthWrapped(String text, int width, Sprite[] icons) {
		int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 2018389217);
		int maxWidth = 0;
		
		for(int line = 0; line < lineCount; ++line) {
			int lineWidth = this.measureTaggedWidth(lines[line], icons, -915052266);
			if(lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
		}
		
		return maxWidth;
	}
	
	/**
	 * Same widest-line computation as getMaxLineWidth.
	 */
	public int getMaxLineWidthTagged(String text, int width, Sprite[] icons) {
		int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 1826940405);
		int maxWidth = 0;
		
		for(int line = 0; line < lineCount; ++line) {
			int lineWidth = this.measureTaggedWidth(lines[line], icons, -1638669371);
			if(lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
		}
		
		return maxWidth;
	}
	
	/**
	 * Same widest-line computation as getMaxLineWidth.
	 */
	public int getMaxLineWidthSpaced(String text, int width, Sprite[] icons) {
		int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 1731032408);
		int maxWidth = 0;
		
		for(int line = 0; line < lineCount; ++line) {
			int lineWidth = this.measureTaggedWidth(lines[line], icons, -1011481581);
			if(lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
		}
		
		return maxWidth;
	}
	
	/**
	 * Same as getLineCount without the error wrapper.
	 */
	public int getLineCountAll(String text, int width, Sprite[] icons) {
		return this.wrapTextLines(text, new int[]{width}, lines, icons, 1786320138);
	}
	
	/**
	 * Same height formula as getTextHeightAt: (lines - 1) * spacing + ascent + descent.
	 */
	public int getTextHeight(String text, int width, int spacing, Sprite[] icons) {
		if(0 == spacing) {
			spacing = 1123148557 * this.lineHeight;
		}
		
		int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 1736900066);
		return (lineCount - 1) * spacing + 1607388555 * this.ascent + 1410002489 * this.descent;
	}
	
	/**
	 * Same height formula as getTextHeight.
	 */
	public int getWrappedTextHeight(String text, int width, int spacing, Sprite[] icons) {
		if(0 == spacing) {
			spacing = 1123148557 * this.lineHeight;
		}
		
		int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 1700060137);
		return (lineCount - 1) * spacing + 1607388555 * this.ascent + 1410002489 * this.descent;
	}
	
	/**
	 * Same height formula as getTextHeight.
	 */
	public int getTextHeightAlt(String text, int width, int spacing, Sprite[] icons) {
		if(0 == spacing) {
			spacing = 1123148557 * this.lineHeight;
		}
		
		int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 1843756077);
		return (lineCount - 1) * spacing + 1607388555 * this.ascent + 1410002489 * this.descent;
	}
	
	/**
	 * Same height formula as getTextHeight.
	 */
	public int getTextHeightScaled(String text, int width, int spacing, Sprite[] icons) {
		if(0 == spacing) {
			spacing = 1123148557 * this.lineHeight;
		}
		
		int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 2019469519);
		return (lineCount - 1) * spacing + 1607388555 * this.ascent + 1410002489 * this.descent;
	}
	
	/**
	 * Same height formula as getTextHeight.
	 */
	public int getTextHeightWrapped(String text, int width, int spacing, Sprite[] icons) {
		if(0 == spacing) {
			spacing = 1123148557 * this.lineHeight;
		}
		
		int lineCount = this.wrapTextLines(text, new int[]{width}, lines, icons, 1812083911);
		return (lineCount - 1) * spacing + 1607388555 * this.ascent + 1410002489 * this.descent;
	}
	
	/**
	 * Maps a char index to a point. x is the tagged width from the start of its line to the index,
	 * and y is line * spacing plus the ascent. It wraps with dropSpace false so that every char of
	 * the text belongs to exactly one line, and summed line lengths match text positions.
	 */
	public Point getEndPoint(String text, int width, int spacing, int index, Sprite[] icons) {
		// Any index of 0 or less maps to the first line's start, without wrapping.
		if(index <= 0) {
			return new Point(0, this.ascent * 1607388555);
		} else {
			if(index > text.length()) {
				index = text.length();
			}
			
			if(spacing == 0) {
				spacing = 1123148557 * this.lineHeight;
			}
			
			int lineCount = this.wrapText(text, new int[]{width}, lines, icons, false, 1628561768);
			int consumed = 0;
			
			for(int line = 0; line < lineCount; ++line) {
				int lineLength = lines[line].length();
				String prefix;
				// The index falls on this line if it comes before the line's end, or if this is
				// the last line and the index equals the text length.
				if(consumed + lineLength > index || lineCount - 1 == line && index == text.length()) {
					prefix = text.substring(consumed, index);
					// A prefix ending in br means the index sits just after a forced break, so the
					// point moves to x 0 on the following line.
					if(prefix.endsWith("<br>")) {
						lineLength = consumed + lineLength;
						prefix = "";
						++line;
					}
					
					int x = this.measureTaggedWidth(prefix, icons, -1159392807);
					int y = line * spacing + 1607388555 * this.ascent;
					return new Point(x, y);
				}
				
				consumed += lineLength;
			}
			
			// Reached when wrapping produced no lines, for example when the shared buffer filled
			// up.
			return null;
		}
	}
	
	/**
	 * Same mapping as getEndPoint, with errors rethrown through ErrorWrapper.
	 */
	public Point getCharPoint(String text, int width, int spacing, int index, Sprite[] icons, byte unused) {
		try {
			if(index <= 0) {
				return new Point(0, this.ascent * 1607388555);
			} else {
				if(index > text.length()) {
					index = text.length();
				}
				
				if(spacing == 0) {
					spacing = 1123148557 * this.lineHeight;
				}
				
				// dropSpace false keeps the line lengths summing to text offsets; the loop below
				// depends on that.
				int lineCount = this.wrapText(text, new int[]{width}, lines, icons, false, 1628561768);
				int consumed = 0;
				
				for(int line = 0; line < lineCount; ++line) {
					int lineLength = lines[line].length();
					String prefix;
					if(consumed + lineLength > index || lineCount - 1 == line && index == text.length()) {
						prefix = text.substring(consumed, index);
						if(prefix.endsWith("<br>")) {
							lineLength = consumed + lineLength;
							prefix = "";
							++line;
						}
						
						int x = this.measureTaggedWidth(prefix, icons, 1489745604);
						int y = line * spacing + 1607388555 * this.ascent;
						return new Point(x, y);
					}
					
					consumed += lineLength;
				}
				
				return null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.l(" + ')');
		}
	}
	
	/**
	 * The inverse of getCharPoint. It picks the line from y / spacing and finds the prefix of that
	 * line whose width is nearest x. It then adds the lengths of earlier lines to give an index
	 * into the whole text.
	 */
	public int getCharIndexAt(String text, int width, int spacing, int x, int y, Sprite[] icons, byte unused) {
		try {
			if(0 == spacing) {
				spacing = this.lineHeight * 1123148557;
			}
			
			int lineCount = this.wrapText(text, new int[]{width}, lines, icons, false, 1628561768);
			// Empty or null text, or a wrap that overflowed the buffer, gives index 0.
			if(lineCount == 0) {
				return 0;
			} else {
				if(y < 0) {
					y = 0;
				}
				
				int line = y / spacing;
				if(line >= lineCount) {
					line = lineCount - 1;
				}
				
				String lineText = lines[line];
				int previousWidth = 0;
				int currentWidth = 0;
				
				int index;
				// Grows the prefix one char at a time until its width reaches x. Example: glyphs 5
				// wide and x 7 stop at index 2 with previousWidth 5 and currentWidth 10; since 7 -
				// 5 < 10 - 7, index becomes 1.
				for(index = 0; currentWidth < x && index < lineText.length(); currentWidth = this.measureTaggedWidth(lineText.substring(0, index), icons, 1193860994)) {
					previousWidth = currentWidth;
					++index;
				}
				
				// Past the end of a line ending in br, the index steps back before the tag so the
				// caret stays on this line.
				if(index == lineText.length() && lineText.endsWith("<br>")) {
					index -= 4;
				}
				
				// Picks whichever prefix boundary is closer to x, with ties going to the later
				// boundary.
				if(x - previousWidth < currentWidth - x) {
					--index;
				}
				
				for(int previousLine = 0; previousLine < line; ++previousLine) {
					// Summing earlier line lengths is exact only because the wrap above kept every
					// space.
					index += lines[previousLine].length();
				}
				
				return index;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.w(" + ')');
		}
	}
	
	/**
	 * Same kerning lookup as getKerningAt, with an index error rethrown through ErrorWrapper.
	 */
	public int getKerningOffset(int previous, char next, int unused) {
		try {
			return this.kerningTable != null?this.kerningTable[previous][next]:0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "yo.q(" + ')');
		}
	}
}
