/*
 * Holds a spawn entry of category OCTONARY that adds a count to the ObjectSpawn fields, and
 * renders map entries with culling and hit regions. The four decode methods share one path: they
 * read the base spawn record, read a signed medium-width count, and rebuild the base fields into a
 * new RegionMarker. renderEntity joins the definition's scaled bounds, the entry's model sprite
 * and its name label into one screen box. When that box overlaps the view, it draws the entry, any
 * highlight and overlay, and the label frame, then appends a HitRegion with the model and label
 * ranges to PlayerAppearance.sharedLoader.
 */
package unnamed;

public class RegionMarker extends ObjectSpawn {
	
	public static ObjectPool pool;
	public final int count;
	
	@Override
	public EntryCategory getDefault() {
		return EntryCategory.OCTONARY;
	}
	
	/**
	 * Ignores the byte argument and reports the same category as getDefault.
	 */
	@Override
	public EntryCategory getByIndex(byte dummy) {
		try {
			return EntryCategory.OCTONARY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aea.s(" + ')');
		}
	}
	
	RegionMarker(int rowOffset, DefinitionSet shape, DefinitionKey type, int columns, int rows, int count) {
		super(rowOffset, shape, type, columns, rows);
		try {
			this.count = count * -1686150209;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aea.<init>(" + ')');
		}
	}
	
	/**
	 * Reads the base spawn record first and then three bytes for the signed count, so the buffer
	 * must sit at a record with this layout; the four decode variants differ only in the integers
	 * passed to the readers.
	 */
	public static ObjectSpawn decodeSprite(ByteBuffer2 buffer) {
		ObjectSpawn base = ByteBuffer2.buildKeyStatic(buffer, 1787967586);
		int count = buffer.readMediumSigned(2133380199);
		return new RegionMarker(base.rowOffset * 1999582459, base.shape, base.type, -1711195595 * base.columns, 1759375043 * base.rows, count);
	}
	
	/**
	 * Same record layout and result as decodeSprite.
	 */
	public static ObjectSpawn decodeEntry(ByteBuffer2 buffer) {
		ObjectSpawn base = ByteBuffer2.buildKeyStatic(buffer, -1470945497);
		int count = buffer.readMediumSigned(2145410384);
		return new RegionMarker(base.rowOffset * 1999582459, base.shape, base.type, -1711195595 * base.columns, 1759375043 * base.rows, count);
	}
	
	/**
	 * Same record layout and result as decodeSprite.
	 */
	public static ObjectSpawn decodeTile(ByteBuffer2 buffer) {
		ObjectSpawn base = ByteBuffer2.buildKeyStatic(buffer, 1189225946);
		int count = buffer.readMediumSigned(2143663815);
		return new RegionMarker(base.rowOffset * 1999582459, base.shape, base.type, -1711195595 * base.columns, 1759375043 * base.rows, count);
	}
	
	/**
	 * Same record layout and result as decodeSprite.
	 */
	public static ObjectSpawn decodeBlock(ByteBuffer2 buffer) {
		ObjectSpawn base = ByteBuffer2.buildKeyStatic(buffer, 913305287);
		int count = buffer.readMediumSigned(2137923379);
		return new RegionMarker(base.rowOffset * 1999582459, base.shape, base.type, -1711195595 * base.columns, 1759375043 * base.rows, count);
	}
	
	// Draws the entry when its bounds touch the view; returns true only when they lie outside it.
	static boolean renderEntity(Actor2 graphics, TimedEntry entry, ItemDef definition, int labelOffsetX, int labelOffsetY, byte dummy) {
		try {
			// A culled entry returns false, the same result as a drawn one. Only the overlap test
			// below returns true. Culling is bypassed while client.accountShared is set.
			if(DisplaySettings.useShading && !client.accountShared && !DisplaySettings.isVisibleTile(34522811 * entry.tileX, 157743287 * entry.tileY)) {
				return false;
			} else {
				// The box starts inverted so that a missing source adds nothing; with no vertex
				// pairs, no model and no label, maxX stays Integer.MIN_VALUE, the overlap test
				// fails and the method returns true.
				int minX = Integer.MAX_VALUE;
				int maxX = Integer.MIN_VALUE;
				int minY = Integer.MAX_VALUE;
				int maxY = Integer.MIN_VALUE;
				if(null != definition.vertexPairs) {
					// Maps the definition's bounds plus the entry tile from the clip range onto
					// the view range, with Y flipped so the lower bound becomes maxY measured from
					// viewMaxY; an equal clip min and max divides by zero and surfaces as a
					// wrapped ArithmeticException.
					minX = DisplaySettings.viewX + (-2058466655 * definition.boundsMinX + entry.tileX * 34522811 - DisplaySettings.clipMinX) * (DisplaySettings.viewMaxX - DisplaySettings.viewX) / (DisplaySettings.clipMaxX - DisplaySettings.clipMinX);
					maxX = (DisplaySettings.viewMaxX - DisplaySettings.viewX) * (34522811 * entry.tileX + 1654569589 * definition.boundsMaxX - DisplaySettings.clipMinX) / (DisplaySettings.clipMaxX - DisplaySettings.clipMinX) + DisplaySettings.viewX;
					maxY = DisplaySettings.viewMaxY - (definition.boundsMinY * 1200346343 + 157743287 * entry.tileY - DisplaySettings.clipMinY) * (DisplaySettings.viewMaxY - DisplaySettings.viewY) / (DisplaySettings.clipMaxY - DisplaySettings.clipMinY);
					minY = DisplaySettings.viewMaxY - (DisplaySettings.viewMaxY - DisplaySettings.viewY) * (1075797315 * definition.boundsMaxY + 157743287 * entry.tileY - DisplaySettings.clipMinY) / (DisplaySettings.clipMaxY - DisplaySettings.clipMinY);
				}
				SceneUtils marker = null;
				int modelMinX = 0;
				int modelMaxX = 0;
				int modelMinY = 0;
				int modelMaxY = 0;
				Sprite model = null;
				if(definition.defaultModelId * -1984340627 != -1) {
					// A hovered entry gets the flagged model only when an alternate model id is
					// set.
					if(entry.hovered && definition.alternateModelId * 1678018773 != -1) {
						model = definition.getModelWithFlag(graphics, true, 1814842881);
					} else {
						model = definition.getModelWithFlag(graphics, false, -983901571);
					}
					if(null != model) {
						// The model is centred on screenX and rises from screenY; a full width of
						// 9 gives (9+1)>>1 = 5, so it spans screenX-5 to screenX+5.
						modelMinX = entry.screenX * -1033650175 - (model.getFullWidth() + 1 >> 1);
						if(modelMinX < minX) {
							minX = modelMinX;
						}
						modelMaxX = -1033650175 * entry.screenX + (model.getFullWidth() + 1 >> 1);
						if(modelMaxX > maxX) {
							maxX = modelMaxX;
						}
						modelMinY = 120285745 * entry.screenY - model.getFullHeight();
						if(modelMinY < minY) {
							minY = modelMinY;
						}
						modelMaxY = entry.screenY * 120285745;
						if(modelMaxY > maxY) {
							maxY = modelMaxY;
						}
					}
				}
				Sprite overlay = null;
				// The overlay sprite is fetched only when ambientSoundId is set, and the same
				// check later turns the highlight shapes off.
				if(-1 != definition.ambientSoundId * 986336329) {
					overlay = definition.getModelChecked(graphics, -1089479666);
				}
				int labelX = 0;
				int labelY = 0;
				int labelWidth = 0;
				int labelMinX = 0;
				int labelMaxX = 0;
				int labelMinY = 0;
				int labelMaxY = 0;
				int labelHeight = 0;
				if(null != definition.name) {
					// Runs for every named definition before the text is measured, even when
					// RenderMode.pendingDialog is null.
					PlacedObject.applyQualityValues(-245724179 * definition.height, -2089148909);
					// Without pendingDialog the label keeps zero size and position, so it adds
					// nothing to the box and leaves its hit range at zero.
					if(null != RenderMode.pendingDialog) {
						labelHeight = PlayerSyncHandler.pendingQueue.getTextHeightAt(definition.name, 216063829 * client.canvasWidth, 0, null, -1419815030);
						labelWidth = PlayerSyncHandler.pendingQueue.getMaxLineWidth(definition.name, 216063829 * client.canvasWidth, null, (byte) -94);
						// Centres the label on screenX, then shifts it by transformIdA scaled from
						// clip units to view pixels.
						labelX = (DisplaySettings.viewMaxX - DisplaySettings.viewX) * (definition.transformIdA * -1655743645) / (DisplaySettings.clipMaxX - DisplaySettings.clipMinX) + (entry.screenX * -1033650175 - labelWidth / 2);
						labelY = entry.screenY * 120285745 - (DisplaySettings.viewMaxY - DisplaySettings.viewY) * (-1509561061 * definition.transformIdB) / (DisplaySettings.clipMaxY - DisplaySettings.clipMinY);
						// With no model the label is centred on screenY; with one it sits above
						// the model's middle, e.g. model height 20 and label height 12 lift it by
						// 10+12=22.
						if(null == model) {
							labelY -= labelHeight / 2;
						} else {
							labelY -= (model.getFullHeight() >> 1) + labelHeight;
						}
						// labelOffsetX and labelOffsetY move only the box and the hit ranges;
						// drawWidgetFrame still receives the unshifted labelX and labelY.
						labelMinX = labelOffsetX + labelX;
						if(labelMinX < minX) {
							minX = labelMinX;
						}
						labelMaxX = labelOffsetX + labelX + labelWidth;
						if(labelMaxX > maxX) {
							maxX = labelMaxX;
						}
						labelMinY = labelY + labelOffsetY;
						if(labelMinY < minY) {
							minY = labelMinY;
						}
						labelMaxY = labelY + labelOffsetY + labelHeight;
						if(labelMaxY > maxY) {
							maxY = labelMaxY;
						}
					}
				}
				// Inclusive overlap test: a box that only touches a view edge still counts as
				// visible.
				if(maxX >= DisplaySettings.viewX && minX <= DisplaySettings.viewMaxX && maxY >= DisplaySettings.viewY && minY <= DisplaySettings.viewMaxY) {
					DisplaySettings.drawSprite(graphics, entry, definition);
					if(model != null) {
						// Looks up a marker by the entry's locId first, then by the definition's
						// lightIntensity.
						marker = (SceneUtils)DisplaySettings.pendingPoints.get(entry.locId * 310777601);
						if(null == marker) {
							marker = (SceneUtils)DisplaySettings.pendingAreaPoints.get(definition.lightIntensity * -584865665);
						}
						int alpha;
						int overlayAlpha;
						// Alpha comes from one of two formulas, chosen by whether the marker
						// offset exceeds half the timer value; it goes into the top byte above a
						// fixed colour in the low 24 bits.
						if(null != marker && -1 == definition.ambientSoundId * 986336329) {
							if(marker.offsetX * -2125338497 > 798909733 * DisplaySettings.maxTimer / 2) {
								alpha = (1858519003 * DisplaySettings.maxTimer - -795437439 * marker.offsetX) / (DisplaySettings.maxTimer * 798909733);
							} else {
								alpha = -795437439 * marker.offsetX / (798909733 * DisplaySettings.maxTimer);
							}
							int highlightColor = alpha << 24 | 16776960;
							// ParentWindow targets get five nested squares grown by 14, 10, 6, 2
							// and 0 pixels around the model width; other targets get five circles
							// of radius width/2 plus 7, 5, 3, 1 and 0. Both are drawn before the
							// model so the model covers them.
							if(graphics instanceof ParentWindow) {
								graphics.fillRect(entry.screenX * -1033650175 - model.getWidth() / 2 - 7, 120285745 * entry.screenY - model.getWidth() - 7, model.getWidth() + 14, model.getWidth() + 14, highlightColor, -229555214);
								graphics.fillRect(entry.screenX * -1033650175 - model.getWidth() / 2 - 5, entry.screenY * 120285745 - model.getWidth() - 5, model.getWidth() + 10, model.getWidth() + 10, highlightColor, -1872297856);
								graphics.fillRect(-1033650175 * entry.screenX - model.getWidth() / 2 - 3, entry.screenY * 120285745 - model.getWidth() - 3, model.getWidth() + 6, model.getWidth() + 6, highlightColor, 1788624727);
								graphics.fillRect(entry.screenX * -1033650175 - model.getWidth() / 2 - 1, entry.screenY * 120285745 - model.getWidth() - 1, model.getWidth() + 2, model.getWidth() + 2, highlightColor, -1764770373);
								graphics.fillRect(entry.screenX * -1033650175 - model.getWidth() / 2, 120285745 * entry.screenY - model.getWidth(), model.getWidth(), model.getWidth(), highlightColor, 1013353255);
							} else {
								graphics.drawCircle(entry.screenX * -1033650175, entry.screenY * 120285745 - (model.getWidth() + 1) / 2, model.getWidth() / 2 + 7, highlightColor, (short) -12273);
								graphics.drawCircle(-1033650175 * entry.screenX, entry.screenY * 120285745 - (model.getWidth() + 1) / 2 - 1, model.getWidth() / 2 + 5, highlightColor, (short) -8010);
								graphics.drawCircle(-1033650175 * entry.screenX, 120285745 * entry.screenY - (model.getWidth() + 1) / 2 - 1, model.getWidth() / 2 + 3, highlightColor, (short) 314);
								graphics.drawCircle(entry.screenX * -1033650175, entry.screenY * 120285745 - (model.getWidth() + 1) / 2 - 1, model.getWidth() / 2 + 1, highlightColor, (short) -15408);
								graphics.drawCircle(entry.screenX * -1033650175, 120285745 * entry.screenY - (model.getWidth() + 1) / 2 - 1, model.getWidth() / 2, highlightColor, (short) -9304);
							}
						}
						model.draw(entry.screenX * -1033650175 - (model.getFullWidth() >> 1), 120285745 * entry.screenY - model.getFullHeight());
						// The overlay is drawn after the model with the same alpha scheme, placed
						// vertically by half the sum of the overlay and model heights.
						if(null != marker && overlay != null) {
							if(-2125338497 * marker.offsetX > 798909733 * DisplaySettings.maxTimer / 2) {
								overlayAlpha = (DisplaySettings.maxTimer * 1858519003 - marker.offsetX * -795437439) / (798909733 * DisplaySettings.maxTimer);
							} else {
								overlayAlpha = marker.offsetX * -795437439 / (DisplaySettings.maxTimer * 798909733);
							}
							overlay.drawTinted(entry.screenX * -1033650175 - (overlay.getFullWidth() >> 1), 120285745 * entry.screenY - (overlay.getFullHeight() + model.getFullHeight()) / 2, 0, overlayAlpha << 24 | 16776960, 1);
						}
					}
					if(definition.name != null && null != RenderMode.pendingDialog) {
						Cell.drawWidgetFrame(graphics, entry, definition, labelX, labelY, labelHeight, labelWidth, 279671427);
					}
					// A hit region is added whenever a model id or name exists, even if the sprite
					// failed to load; parts that are absent keep their ranges at zero.
					if(-1984340627 * definition.defaultModelId != -1 || definition.name != null) {
						HitRegion hitRegion = new HitRegion(entry);
						hitRegion.rangeAMinX = 615925633 * modelMinX;
						hitRegion.rangeAMaxX = modelMaxX * 749015623;
						hitRegion.rangeAMinY = modelMinY * 516897717;
						hitRegion.rangeAMaxY = modelMaxY * 1761896345;
						hitRegion.rangeBMinX = labelMinX * -2089744223;
						hitRegion.rangeBMaxX = 129665283 * labelMaxX;
						hitRegion.rangeBMinY = labelMinY * 302966383;
						hitRegion.rangeBMaxY = -244408153 * labelMaxY;
						PlayerAppearance.sharedLoader.linkLast(hitRegion, (byte) 1);
					}
					// A drawn entry returns false, the same result as a culled one.
					return false;
				} else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aea.da(" + ')');
		}
	}
}
