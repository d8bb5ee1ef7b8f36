/*
 * Measures round-trip time to one host on a background thread. setHost resolves the name and
 * clears the last result. run then calls ping in a loop until running is cleared, and the getters
 * read the latest stored result. The fields are volatile because the loop writes them while other
 * threads read them. Static helpers escape angle brackets, list skill types and time a render
 * benchmark.
 */
package unnamed;

import jaclib.ping.Ping;

import java.awt.Dimension;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostPinger implements Runnable {

	String host;
	/**
	 * Cleared by disable, stop or cancel. The loop only notices after the current ping and sleep
	 * finish.
	 */
	volatile boolean running = true;
	// Stored multiplied by a constant; the getters decode it.
	volatile long latencyBits = -8492054651985697581L;
	/**
	 * Null when no host is set or the name did not resolve, in which case ping only sleeps.
	 */
	InetAddress address;
	static Tier3 sharedState;

	void ping(int unused) {
		try {
			if(null != this.address) {
				try {
					byte[] bytes = this.address.getAddress();
					// Any error from the native call is swallowed, and the previous result is
					// kept.
					this.latencyBits = Ping.p(bytes[0], bytes[1], bytes[2], bytes[3], 10000L) * 8492054651985697581L;
				} catch (Throwable ignored) {
					;
				}
			}

			// Sleeping on every pass, even without an address, keeps the loop from spinning.
			ThreadUtil.sleepTicks(1000L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.q(" + ')');
		}
	}

	void setHost(String newHost, int unused) {
		try {
			this.host = newHost;
			// The address and result are reset first, so a failed lookup leaves no value from the
			// old host.
			this.address = null;
			this.latencyBits = -8492054651985697581L;
			if(null != this.host) {
				try {
					this.address = InetAddress.getByName(this.host);
				} catch (UnknownHostException ignored) {
					;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.p(" + ')');
		}
	}

	long getLatency(byte unused) {
		try {
			return this.latencyBits * -5026059717946741595L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.s(" + ')');
		}
	}

	void disable(int unused) {
		try {
			this.running = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.i(" + ')');
		}
	}

	public void run() {
		try {
			while(this.running) {
				this.ping(-2087040357);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.run(" + ')');
		}
	}

	HostPinger() {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.<init>(" + ')');
		}
	}

	long getPingTime() {
		return this.latencyBits * -5026059717946741595L;
	}

	long getPingResult() {
		return this.latencyBits * -5026059717946741595L;
	}

	public void pingLoop() {
		while(this.running) {
			this.ping(-2021198134);
		}

	}

	void stop() {
		this.running = false;
	}

	long getPingValue() {
		return this.latencyBits * -5026059717946741595L;
	}

	void cancel() {
		this.running = false;
	}

	public void pingLoopAlt() {
		while(this.running) {
			this.ping(1936994930);
		}

	}

	public void pingLoopOther() {
		while(this.running) {
			this.ping(-366727483);
		}

	}

	void pingOnce() {
		if(null != this.address) {
			try {
				byte[] bytes = this.address.getAddress();
				this.latencyBits = Ping.p(bytes[0], bytes[1], bytes[2], bytes[3], 10000L) * 8492054651985697581L;
			} catch (Throwable ignored) {
				;
			}
		}

		ThreadUtil.sleepTicks(1000L);
	}

	static SkillType[] getTypes(int unused) {
		try {
			// Returns fourteen types in a new array on each call, so a caller changing it affects
			// no one else.
			return new SkillType[]{SkillType.TYPE_0, SkillType.TYPE_1, SkillType.TYPE_2, SkillType.TYPE_3, SkillType.TYPE_4, SkillType.TYPE_5, SkillType.TYPE_6, SkillType.TYPE_7, SkillType.TYPE_8, SkillType.TYPE_9, SkillType.TYPE_10, SkillType.TYPE_11, SkillType.TYPE_12, SkillType.TYPE_13};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.p(" + ')');
		}
	}

	public static String escapeAngleBrackets(String text, int unused) {
		try {
			int length = text.length();
			int extra = 0;

			for(int i = 0; i < length; ++i) {
				char c = text.charAt(i);
				// 60 and 62 are '<' and '>'. Each adds 3 characters, since "<lt>" and "<gt>" are 4
				// long.
				if(c == 60 || 62 == c) {
					extra += 3;
				}
			}

			// The builder is presized from the first pass. For example, "a<b" has length 3 plus 3
			// extra and becomes "a<lt>b".
			StringBuilder builder = new StringBuilder(length + extra);

			for(int i = 0; i < length; ++i) {
				char c = text.charAt(i);
				if(60 == c) {
					builder.append("<lt>");
				} else if(c == 62) {
					builder.append("<gt>");
				} else {
					builder.append(c);
				}
			}

			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.p(" + ')');
		}
	}

	public static int measureRenderRate(int toolkitId, int timeLimit, int unused) {
		try {
			// Returns 1 when the default definition has no model index. Returns -1 if the toolkit
			// cannot be switched to toolkitId or if anything in the benchmark throws.
			if(-1 == ModelData.DEFAULT_DEFINITION.indexR * -378680979) {
				return 1;
			} else {
				if(toolkitId != GameState.preferences.inputState.getTotal((byte) 34)) {
					NodeCursor.processInput(toolkitId, TextLookup.benchmarkText.getText(RenderOptions.language, (byte) 90), true, -1754203549);
					if(GameState.preferences.inputState.getTotal((byte) 34) != toolkitId) {
						return -1;
					}
				}

				try {
					Dimension size = StringPair.canvas.getSize();
					OverlayRenderer2.drawTextBox(TextLookup.benchmarkText.getText(RenderOptions.language, (byte) 14), true, Config.renderer, CacheSlotA.renderer, FlagConfigC.cacheHandle);
					ModelData3 builder = ModelData3.load(Callback2.fontSet, -378680979 * ModelData.DEFAULT_DEFINITION.indexR, 0);
					long start = Clock.monotonicTime((byte) 103);
					Config.renderer.resetState();
					client.cameraMatrix.setTranslation(0.0F, 256.0F, 0.0F);
					Config.renderer.setViewMatrix(client.cameraMatrix);
					RenderContext3 camera = Config.renderer.getSceneCamera();
					camera.setPerspective(size.width / 2, size.height / 2, 512.0F, 512.0F, client.worldView.getRotation(500111565), client.worldView.getClipHeight(1619516138), size.width, size.height);
					Config.renderer.setCamera(camera);
					Config.renderer.setBrightness(1.0F);
					Config.renderer.setLightDirection(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
					RenderModel model = Config.renderer.createModel(builder, 2048, 64, 64, 768);
					int drawn = 0;

					// Runs up to 500 frames. Each frame draws rows 15 down to 0 with row + 1
					// models per row, 136 in all. Row 2, for example, places models at x = -512, 0
					// and 512 with z = 1536.
					for(int frame = 0; frame < 500; ++frame) {
						Config.renderer.clear(3, 0);

						for(int row = 15; row >= 0; --row) {
							for(int column = 0; column <= row; ++column) {
								client.modelMatrix.setTranslation((int)(512.0F * ((float)column - (float)row / 2.0F)), 0.0F, 512 * (row + 1));
								model.render(client.modelMatrix, null, 0);
								++drawn;
								// Once timeLimit has passed, the count so far is turned into a
								// rate and returned early.
								if(Clock.monotonicTime((byte) -50) - start >= timeLimit) {
									Config.renderer.flush();
									// drawn × 1000 divided by the elapsed clock time gives models
									// per 1000 clock units.
									long rate = (long)(drawn * 1000) / (Clock.monotonicTime((byte) 27) - start);
									Config.renderer.clear(3, 0);
									return(int)rate;
								}
							}
						}
					}

					Config.renderer.flush();
					long rate = (long)(drawn * 1000) / (Clock.monotonicTime((byte) 27) - start);
					Config.renderer.clear(3, 0);
					return(int)rate;
				} catch (Throwable t) {
					t.printStackTrace();
					return -1;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "p.gs(" + ')');
		}
	}

	/** The locator TurretEntity finds the entity it follows through. */
	static final EntityLocator modelLoader = new EntityLocator();

	/**
	 * Returns the shared static instance, the same object on every call.
	 */
	static EntityLocator getModelLoader(int unused) {
		return modelLoader;
	}
}
