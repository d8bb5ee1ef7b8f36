/*
 * Draws a loading screen laid out by the '|'-separated string in client.loadingScreenConfig. The
 * first call to any of the four boolean write methods parses that string once, loads each named
 * image from the classpath through loadImage, waits for the images with a MediaTracker and fills
 * elements with image and progress nodes. Then, unless failed is set, each call clears the shared
 * back buffer to black, paints the elements in list order and copies the buffer onto the canvas. A
 * failed screen falls back to Actor2.drawLoadingBar through reportFailure. The centring helpers
 * turn the hAlign and vAlign flags into offsets.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Most DataChannel methods here do nothing, return a constant or clear the ColorTag caches; the
 * real work sits in writeFlagged, writeBit, writeToggle and writeBoolean.
 */
public class ImageLoadingScreen implements DataChannel {

/**
 * Rebuilt on each successful draw as the overlay thread's level followed by a percent sign, so a
 * level of 42 gives "42%".
 */
String progressText;

/**
 * Set before parsing begins, so the layout is parsed at most once even if parsing throws partway.
 */
boolean started;

AffineTransform transform;

/**
 * Nodes built from the layout, kept in layout order; they are painted in that order, so later
 * entries draw over earlier ones.
 */
List elements;

/**
 * Set only by a valign entry; while false the vertical helpers return 0.
 */
boolean vAlign;

/**
 * Set only by a halign entry; while false the horizontal helpers return 0.
 */
boolean hAlign;

/**
 * Rebuilt on each successful draw from the overlay thread's key string.
 */
String statusText;

/**
 * Set when the layout has too few entries, parsing throws or painting throws; nothing in this
 * class clears it again.
 */
boolean failed;

/**
 * Does nothing, so started, failed and the parsed elements all survive a reset.
 */
@Override
public void reset() {
}

@Override
public void commit() {
}

// Offset that centers content of the given width when horizontal alignment is on.
final int horizontalOffsetOf(int size, int b) {
	try {
		// Example: with the width expression at 800 and size 200 the offset is (800 - 200) / 2 =
		// 300; content wider than the canvas gives a negative offset.
		return hAlign?(216063829 * client.canvasWidth - size) / 2:0;
	} catch (RuntimeException e) {
		// Runtime failures are rethrown through ErrorWrapper.wrap with a short method tag, a
		// pattern repeated across this class.
		throw ErrorWrapper.wrap(e, "hh.p(" + ')');
	}
}

/**
 * Returns 0 for any key.
 */
@Override
public int readByteValue(byte b) {
	try {
		return 0;
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.k(" + ')');
	}
}

/**
 * Ignores its argument and only clears the ColorTag caches, the same call skip makes.
 */
@Override
public void writeCount(int world) {
	try {
		ColorTag.clearCaches(-1279225640);
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.c(" + ')');
	}
}

// Offset that centers content of the given height when vertical alignment is on.
final int verticalOffsetOf(int size, int b) {
	try {
		// Same centring against the canvas height expression; height 600 and size 100 give (600 -
		// 100) / 2 = 250.
		return vAlign?(client.canvasHeight * -1922271379 - size) / 2:0;
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.s(" + ')');
	}
}

/**
 * Parses the layout on the first call, then repaints on this and every later call; the arguments
 * do not change what is drawn. writeBit, writeToggle and writeBoolean repeat this body, so a
 * change here has to be made in all four.
 */
@Override
public void writeFlagged(boolean value, int b) {
	try {
		// The failed check also blocks parsing, so a screen that failed before its first draw
		// never reads the layout.
		if(!this.failed && !this.started) {
			this.started = true;

			try {
				// The layout is a '|'-separated list of key=value entries.
				String[] entries = SceneRegion.splitString(client.loadingScreenConfig, '|', -1133489380);
				// Fewer than three entries fails the screen without loading anything;
				// "halign=true|valign=true" has only two.
				if(entries.length < 3) {
					this.failed = true;
				} else {
					// One tracker collects every loaded image, so waitForAll below blocks until
					// all of them finish before the first paint.
					MediaTracker tracker = new MediaTracker(StringPair.canvas);
					// Ids count only images that actually loaded.
					int imageId = 0;

					for(int index = 0; index < entries.length; ++index) {
						// Keys are matched exactly after trimming; an unrecognised key falls
						// through every branch and is ignored.
						String[] pair = SceneRegion.splitString(entries[index].trim(), '=', -1133489380);
						if(pair[0].equals("halign")) {
							// Boolean.parseBoolean gives true only for "true" in any letter case,
							// so "yes" or "1" leave alignment off.
							this.hAlign = Boolean.parseBoolean(pair[1]);
						} else if(pair[0].equals("valign")) {
							this.vAlign = Boolean.parseBoolean(pair[1]);
						} else {
							String[] args;
							Image image;
							// An image entry has a classpath resource name followed by two numbers
							// read with ScriptOp.parseDecimal.
							if(pair[0].equals("image")) {
								args = SceneRegion.splitString(pair[1], ',', -1133489380);
								image = null;

								// A load failure is swallowed here, so a missing resource drops
								// just that entry rather than failing the screen.
								try {
									image = this.loadImage(args[0], (byte)53);
								} catch (Exception ex) {
									;
								}

								if(null != image) {
									tracker.addImage(image, imageId++);
									this.elements.add(new SpinningBase(this, image, ScriptOp.parseDecimal(args[1], (byte)-23), ScriptOp.parseDecimal(args[2], (byte)-39)));
								}
							} else if(pair[0].equals("rotatingimage")) {
								args = SceneRegion.splitString(pair[1], ',', -1133489380);
								image = null;

								try {
									image = this.loadImage(args[0], (byte)29);
								} catch (Exception ex) {
									;
								}

								if(image != null) {
									tracker.addImage(image, imageId++);
									this.elements.add(new SpinningImage(this, image, ScriptOp.parseDecimal(args[1], (byte)-31), ScriptOp.parseDecimal(args[2], (byte)-71), Float.parseFloat(args[3])));
								}
							} else if(pair[0].equals("progress")) {
								args = SceneRegion.splitString(pair[1], ',', -1133489380);
								this.elements.add(new ColoredLabel(this, Boolean.parseBoolean(args[0]), args[1], ScriptOp.parseDecimal(args[2], (byte)-26), Integer.decode(args[3]).intValue(), ScriptOp.parseDecimal(args[4], (byte)-52), ScriptOp.parseDecimal(args[5], (byte)-33)));
							}
						}
					}

					// Blocks the calling thread until every tracked image has loaded or errored;
					// an InterruptedException lands in the catch below.
					tracker.waitForAll();
				}
			} catch (Exception e) {
				// Any parsing error, such as a bad number or a short field list, sets failed, but
				// elements added before it stay in the list.
				this.failed = true;
			}
		}

		// Once failed, this call and every later one draw only the fallback bar.
		if(this.failed) {
			this.reportFailure(1755427420);
		} else {
			// Component.getGraphics returns null while the canvas is not displayable; then nothing
			// is drawn and only a repaint is requested.
			Graphics graphics = StringPair.canvas.getGraphics();
			if(graphics != null) {
				try {
					this.progressText = "" + StageLoader.overlayThread.getLevel(224617232) + "%";
					this.statusText = StageLoader.overlayThread.getKey(-654689524);
					// Created on the first draw and reused afterwards, sized from the same width
					// and height expressions as the fill below.
					if(BackBuffer.image == null) {
						BackBuffer.image = StringPair.canvas.createImage(216063829 * client.canvasWidth, -1922271379 * client.canvasHeight);
					}

					Graphics bufferGraphics = BackBuffer.image.getGraphics();
					// Clearing the whole buffer first keeps earlier frames from showing through.
					bufferGraphics.setColor(Color.BLACK);
					bufferGraphics.fillRect(0, 0, client.canvasWidth * 216063829, -1922271379 * client.canvasHeight);
					Iterator iterator = this.elements.iterator();

					while(iterator.hasNext()) {
						// Every entry in elements is cast to RenderableNode, so only such nodes
						// may be added.
						RenderableNode node = (RenderableNode)iterator.next();
						node.paintAt(bufferGraphics, -656391547);
					}

					// The frame is built off screen and copied in one call, so the canvas never
					// shows a half-painted frame.
					graphics.drawImage(BackBuffer.image, 0, 0, null);
				} catch (Exception e) {
					// A paint error sets failed, so the next call draws the fallback bar instead.
					this.failed = true;
				}
			} else {
				StringPair.canvas.repaint();
			}

		}
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.i(" + ')');
	}
}

/**
 * Reports room for any slot count.
 */
@Override
public boolean fitsLong(long slots) {
	return true;
}

/**
 * Reads the named classpath resource byte by byte into a 12000-byte array and passes that array to
 * Toolkit.createImage. Any exception while reading, including a resource longer than the array,
 * ends as a plain IOException with no message.
 */
Image loadImage(String name, byte b) throws IOException {
	try {
		try {
			// Looked up through the applet class's class loader, so name is a resource path, not a
			// file path.
			InputStream stream = App.applet.getClass().getClassLoader().getResourceAsStream(name);
			byte[] bytes = new byte[12000];
			int index = 0;

			int read;
			// InputStream.read returns one byte as 0 to 255, or -1 at the end of the stream.
			while((read = stream.read()) != -1) {
				bytes[index++] = (byte)read;
			}

			// Toolkit.createImage returns at once and decodes later, which is why callers register
			// the result with a MediaTracker.
			return Toolkit.getDefaultToolkit().createImage(bytes);
		} catch (Exception ex) {
			throw new IOException();
		}
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.q(" + ')');
	}
}

/**
 * Same parse-once-then-draw body as writeFlagged.
 */
@Override
public void writeBit(boolean value) {
	if(!this.failed && !this.started) {
		this.started = true;

		try {
			String[] entries = SceneRegion.splitString(client.loadingScreenConfig, '|', -1133489380);
			if(entries.length < 3) {
				this.failed = true;
			} else {
				MediaTracker tracker = new MediaTracker(StringPair.canvas);
				int imageId = 0;

				for(int index = 0; index < entries.length; ++index) {
					String[] pair = SceneRegion.splitString(entries[index].trim(), '=', -1133489380);
					// halign and valign may appear anywhere in the list; when a key repeats, the
					// later entry wins.
					if(pair[0].equals("halign")) {
						this.hAlign = Boolean.parseBoolean(pair[1]);
					} else if(pair[0].equals("valign")) {
						this.vAlign = Boolean.parseBoolean(pair[1]);
					} else {
						String[] args;
						Image image;
						if(pair[0].equals("image")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							image = null;

							try {
								image = this.loadImage(args[0], (byte)31);
							} catch (Exception ex) {
								;
							}

							if(null != image) {
								tracker.addImage(image, imageId++);
								this.elements.add(new SpinningBase(this, image, ScriptOp.parseDecimal(args[1], (byte)-103), ScriptOp.parseDecimal(args[2], (byte)-1)));
							}
						} else if(pair[0].equals("rotatingimage")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							image = null;

							try {
								image = this.loadImage(args[0], (byte)34);
							} catch (Exception ex) {
								;
							}

							if(image != null) {
								tracker.addImage(image, imageId++);
								this.elements.add(new SpinningImage(this, image, ScriptOp.parseDecimal(args[1], (byte)-24), ScriptOp.parseDecimal(args[2], (byte)-121), Float.parseFloat(args[3])));
							}
						} else if(pair[0].equals("progress")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							this.elements.add(new ColoredLabel(this, Boolean.parseBoolean(args[0]), args[1], ScriptOp.parseDecimal(args[2], (byte)-74), Integer.decode(args[3]).intValue(), ScriptOp.parseDecimal(args[4], (byte)-47), ScriptOp.parseDecimal(args[5], (byte)-38)));
						}
					}
				}

				tracker.waitForAll();
			}
		} catch (Exception e) {
			this.failed = true;
		}
	}

	if(this.failed) {
		this.reportFailure(1755427420);
	} else {
		Graphics graphics = StringPair.canvas.getGraphics();
		if(graphics != null) {
			try {
				this.progressText = "" + StageLoader.overlayThread.getLevel(503671363) + "%";
				this.statusText = StageLoader.overlayThread.getKey(178104138);
				// BackBuffer.image is static, so one buffer serves every instance of this screen.
				if(BackBuffer.image == null) {
					BackBuffer.image = StringPair.canvas.createImage(216063829 * client.canvasWidth, -1922271379 * client.canvasHeight);
				}

				Graphics bufferGraphics = BackBuffer.image.getGraphics();
				bufferGraphics.setColor(Color.BLACK);
				bufferGraphics.fillRect(0, 0, client.canvasWidth * 216063829, -1922271379 * client.canvasHeight);
				Iterator iterator = this.elements.iterator();

				while(iterator.hasNext()) {
					RenderableNode node = (RenderableNode)iterator.next();
					node.paintAt(bufferGraphics, 538242496);
				}

				graphics.drawImage(BackBuffer.image, 0, 0, null);
			} catch (Exception e) {
				this.failed = true;
			}
		} else {
			StringPair.canvas.repaint();
		}

	}
}

/**
 * Does nothing with the value.
 */
@Override
public void writeInt(int newValue) {
	try {
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.u(" + ')');
	}
}

/**
 * Draws the fallback bar from the overlay thread's level and key, with bar, border and text
 * colours taken from the client's theme arrays at the current theme index.
 */
void reportSkip() {
	Actor2.drawLoadingBar(StageLoader.overlayThread.getLevel(1794713108), StageLoader.overlayThread.getKey(-481941421), client.barColors[-1847320781 * client.loadingThemeIndex], client.borderColors[-1847320781 * client.loadingThemeIndex], client.textColors[-1847320781 * client.loadingThemeIndex], -2108811004);
}

/**
 * Returns 0 whatever has been written.
 */
@Override
public int readCount() {
	return 0;
}

/**
 * Returns 100 for any key.
 */
@Override
public int readShortValue(short key) {
	try {
		return 100;
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.n(" + ')');
	}
}

@Override
public void flush() {
}

/**
 * Fixed at 100, like remaining and readInt.
 */
@Override
public int readTotal() {
	return 100;
}

/**
 * Draws the same bar as reportSkip.
 */
void reportStatus() {
	Actor2.drawLoadingBar(StageLoader.overlayThread.getLevel(1696148364), StageLoader.overlayThread.getKey(845227794), client.barColors[-1847320781 * client.loadingThemeIndex], client.borderColors[-1847320781 * client.loadingThemeIndex], client.textColors[-1847320781 * client.loadingThemeIndex], -2071414038);
}

void reportQuit() {
	Actor2.drawLoadingBar(StageLoader.overlayThread.getLevel(698823017), StageLoader.overlayThread.getKey(-672745356), client.barColors[-1847320781 * client.loadingThemeIndex], client.borderColors[-1847320781 * client.loadingThemeIndex], client.textColors[-1847320781 * client.loadingThemeIndex], -2114747566);
}

/**
 * Only clears the ColorTag caches.
 */
@Override
public void skip() {
	ColorTag.clearCaches(1734290955);
}

@Override
public int remaining() {
	return 100;
}

@Override
public int readInt() {
	return 100;
}

/**
 * Gives the same result as horizontalOffsetOf and horizontalOffset; width 300 on an 800 canvas
 * gives 250.
 */
final int horizontalCenter(int width) {
	return this.hAlign?(216063829 * client.canvasWidth - width) / 2:0;
}

/**
 * Called on every draw once failed is set, so the bar keeps tracking the overlay thread's level
 * and key.
 */
void reportFailure(int b) {
	try {
		Actor2.drawLoadingBar(StageLoader.overlayThread.getLevel(-674531492), StageLoader.overlayThread.getKey(492705775), client.barColors[-1847320781 * client.loadingThemeIndex], client.borderColors[-1847320781 * client.loadingThemeIndex], client.textColors[-1847320781 * client.loadingThemeIndex], -2086249343);
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.f(" + ')');
	}
}

/**
 * Height 100 on a 600 canvas gives 250 when vAlign is set.
 */
final int verticalCenter(int height) {
	return this.vAlign?(client.canvasHeight * -1922271379 - height) / 2:0;
}

/**
 * Reports room for any byte count.
 */
@Override
public boolean hasRoomFor(long bytes) {
	try {
		return true;
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.x(" + ')');
	}
}

/**
 * Same parse-once-then-draw body as writeFlagged.
 */
@Override
public void writeToggle(boolean value) {
	if(!this.failed && !this.started) {
		this.started = true;

		try {
			String[] entries = SceneRegion.splitString(client.loadingScreenConfig, '|', -1133489380);
			if(entries.length < 3) {
				this.failed = true;
			} else {
				MediaTracker tracker = new MediaTracker(StringPair.canvas);
				int imageId = 0;

				for(int index = 0; index < entries.length; ++index) {
					String[] pair = SceneRegion.splitString(entries[index].trim(), '=', -1133489380);
					if(pair[0].equals("halign")) {
						this.hAlign = Boolean.parseBoolean(pair[1]);
					} else if(pair[0].equals("valign")) {
						this.vAlign = Boolean.parseBoolean(pair[1]);
					} else {
						String[] args;
						Image image;
						if(pair[0].equals("image")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							image = null;

							try {
								image = this.loadImage(args[0], (byte)95);
							} catch (Exception ex) {
								;
							}

							if(null != image) {
								tracker.addImage(image, imageId++);
								this.elements.add(new SpinningBase(this, image, ScriptOp.parseDecimal(args[1], (byte)-12), ScriptOp.parseDecimal(args[2], (byte)-110)));
							}
						} else if(pair[0].equals("rotatingimage")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							image = null;

							try {
								image = this.loadImage(args[0], (byte)121);
							} catch (Exception ex) {
								;
							}

							if(image != null) {
								tracker.addImage(image, imageId++);
								this.elements.add(new SpinningImage(this, image, ScriptOp.parseDecimal(args[1], (byte)-25), ScriptOp.parseDecimal(args[2], (byte)-98), Float.parseFloat(args[3])));
							}
						} else if(pair[0].equals("progress")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							this.elements.add(new ColoredLabel(this, Boolean.parseBoolean(args[0]), args[1], ScriptOp.parseDecimal(args[2], (byte)-68), Integer.decode(args[3]).intValue(), ScriptOp.parseDecimal(args[4], (byte)-64), ScriptOp.parseDecimal(args[5], (byte)-81)));
						}
					}
				}

				// Returns only after all tracked images are done, so the first paint already has
				// every image available.
				tracker.waitForAll();
			}
		} catch (Exception e) {
			this.failed = true;
		}
	}

	if(this.failed) {
		this.reportFailure(1755427420);
	} else {
		Graphics graphics = StringPair.canvas.getGraphics();
		if(graphics != null) {
			try {
				this.progressText = "" + StageLoader.overlayThread.getLevel(1068254181) + "%";
				this.statusText = StageLoader.overlayThread.getKey(34730579);
				if(BackBuffer.image == null) {
					BackBuffer.image = StringPair.canvas.createImage(216063829 * client.canvasWidth, -1922271379 * client.canvasHeight);
				}

				Graphics bufferGraphics = BackBuffer.image.getGraphics();
				bufferGraphics.setColor(Color.BLACK);
				bufferGraphics.fillRect(0, 0, client.canvasWidth * 216063829, -1922271379 * client.canvasHeight);
				Iterator iterator = this.elements.iterator();

				while(iterator.hasNext()) {
					RenderableNode node = (RenderableNode)iterator.next();
					node.paintAt(bufferGraphics, 396548456);
				}

				graphics.drawImage(BackBuffer.image, 0, 0, null);
			} catch (Exception e) {
				this.failed = true;
			}
		} else {
			StringPair.canvas.repaint();
		}

	}
}

/**
 * Same parse-once-then-draw body as writeFlagged.
 */
@Override
public void writeBoolean(boolean value) {
	if(!this.failed && !this.started) {
		this.started = true;

		try {
			String[] entries = SceneRegion.splitString(client.loadingScreenConfig, '|', -1133489380);
			if(entries.length < 3) {
				this.failed = true;
			} else {
				MediaTracker tracker = new MediaTracker(StringPair.canvas);
				int imageId = 0;

				for(int index = 0; index < entries.length; ++index) {
					String[] pair = SceneRegion.splitString(entries[index].trim(), '=', -1133489380);
					if(pair[0].equals("halign")) {
						this.hAlign = Boolean.parseBoolean(pair[1]);
					} else if(pair[0].equals("valign")) {
						this.vAlign = Boolean.parseBoolean(pair[1]);
					} else {
						String[] args;
						Image image;
						if(pair[0].equals("image")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							image = null;

							try {
								image = this.loadImage(args[0], (byte)63);
							} catch (Exception ex) {
								;
							}

							if(null != image) {
								tracker.addImage(image, imageId++);
								this.elements.add(new SpinningBase(this, image, ScriptOp.parseDecimal(args[1], (byte)-65), ScriptOp.parseDecimal(args[2], (byte)-53)));
							}
						} else if(pair[0].equals("rotatingimage")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							image = null;

							try {
								image = this.loadImage(args[0], (byte)99);
							} catch (Exception ex) {
								;
							}

							if(image != null) {
								tracker.addImage(image, imageId++);
								this.elements.add(new SpinningImage(this, image, ScriptOp.parseDecimal(args[1], (byte)-65), ScriptOp.parseDecimal(args[2], (byte)-62), Float.parseFloat(args[3])));
							}
						} else if(pair[0].equals("progress")) {
							args = SceneRegion.splitString(pair[1], ',', -1133489380);
							this.elements.add(new ColoredLabel(this, Boolean.parseBoolean(args[0]), args[1], ScriptOp.parseDecimal(args[2], (byte)-26), Integer.decode(args[3]).intValue(), ScriptOp.parseDecimal(args[4], (byte)-67), ScriptOp.parseDecimal(args[5], (byte)-79)));
						}
					}
				}

				tracker.waitForAll();
			}
		} catch (Exception e) {
			this.failed = true;
		}
	}

	if(this.failed) {
		this.reportFailure(1755427420);
	} else {
		Graphics graphics = StringPair.canvas.getGraphics();
		if(graphics != null) {
			try {
				this.progressText = "" + StageLoader.overlayThread.getLevel(-549097326) + "%";
				this.statusText = StageLoader.overlayThread.getKey(400695516);
				if(BackBuffer.image == null) {
					BackBuffer.image = StringPair.canvas.createImage(216063829 * client.canvasWidth, -1922271379 * client.canvasHeight);
				}

				Graphics bufferGraphics = BackBuffer.image.getGraphics();
				bufferGraphics.setColor(Color.BLACK);
				bufferGraphics.fillRect(0, 0, client.canvasWidth * 216063829, -1922271379 * client.canvasHeight);
				Iterator iterator = this.elements.iterator();

				while(iterator.hasNext()) {
					RenderableNode node = (RenderableNode)iterator.next();
					node.paintAt(bufferGraphics, -583312957);
				}

				graphics.drawImage(BackBuffer.image, 0, 0, null);
			} catch (Exception e) {
				this.failed = true;
			}
		} else {
			StringPair.canvas.repaint();
		}

	}
}

/**
 * Starts with no elements and both alignment flags off; nothing is parsed until the first draw
 * call.
 */
ImageLoadingScreen() {
	try {
		this.elements = new ArrayList();
		this.transform = new AffineTransform();
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.<init>(" + ')');
	}
}

/**
 * Same body as loadImage's inner block, so every exception here also becomes a plain IOException.
 */
Image readImage(String name) throws IOException {
	try {
		InputStream stream = App.applet.getClass().getClassLoader().getResourceAsStream(name);
		byte[] bytes = new byte[12000];
		int index = 0;

		int read;
		while((read = stream.read()) != -1) {
			bytes[index++] = (byte)read;
		}

		return Toolkit.getDefaultToolkit().createImage(bytes);
	} catch (Exception e) {
		throw new IOException();
	}
}

/**
 * Same reading and conversion as readImage.
 */
Image readImageBytes(String name) throws IOException {
	try {
		InputStream stream = App.applet.getClass().getClassLoader().getResourceAsStream(name);
		byte[] bytes = new byte[12000];
		int index = 0;

		int read;
		while((read = stream.read()) != -1) {
			bytes[index++] = (byte)read;
		}

		return Toolkit.getDefaultToolkit().createImage(bytes);
	} catch (Exception e) {
		throw new IOException();
	}
}

/**
 * Same reading and conversion as readImage.
 */
Image readImageData(String name) throws IOException {
	try {
		InputStream stream = App.applet.getClass().getClassLoader().getResourceAsStream(name);
		byte[] bytes = new byte[12000];
		int index = 0;

		int read;
		while((read = stream.read()) != -1) {
			bytes[index++] = (byte)read;
		}

		return Toolkit.getDefaultToolkit().createImage(bytes);
	} catch (Exception e) {
		throw new IOException();
	}
}

/**
 * Offset is 0 unless vAlign is set.
 */
final int verticalOffset(int size) {
	return this.vAlign?(client.canvasHeight * -1922271379 - size) / 2:0;
}

// Pops two strings and a start index, pushes the position of the second string within the first.
static final void indexOfFromStack(ScriptState state, int arg1) {
	try {
		// The string stack cursor is moved back first, so the haystack is read from the slot it
		// now points at and the needle from the slot after it.
		state.cursor -= 313683022;
		String haystack = (String) state.values[state.cursor * 217504151];
		String needle = (String) state.values[1 + state.cursor * 217504151];
		// The int stack size is moved once to read the start index and again so the result lands
		// on the new top.
		int fromIndex = state.indices[(state.size -= -1045117277) * 1560878347];
		// String.indexOf gives 5 for "abcabc", "c", 3 and -1 when there is no match; a negative
		// start index acts as 0.
		state.indices[1560878347 * (state.size -= 1045117277) - 1] = haystack.indexOf(needle, fromIndex);
	} catch (RuntimeException e) {
		throw ErrorWrapper.wrap(e, "hh.aco(" + ')');
	}
}

/**
 * Offset is 0 unless hAlign is set.
 */
final int horizontalOffset(int width) {
	return this.hAlign?(216063829 * client.canvasWidth - width) / 2:0;
}
}
