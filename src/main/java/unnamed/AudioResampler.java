/*
 * Converts 16-bit PCM samples from one rate to another using a table of 14-tap windowed-sinc
 * filters, with one row per fractional phase. The constructor builds the table and resample
 * applies it. When the two rates are equal the table stays null, and resample returns its input
 * array unchanged. The static helpers alongside pop operands from a ScriptState, queue resource
 * requests, lay out the root interface under the mouse and read archive counts. They share no
 * state with the resampler.
 */
package unnamed;

public class AudioResampler {

	static final int SAMPLE_A = 6;
	static final int SAMPLE_B = 7;
	int inRate;
	int outRate;
	static final int TAPS = 14;
	/**
	 * Holds one row of 14 taps per phase, scaled so that 65536 stands for a weight of 1.0. A null
	 * table means no conversion is done.
	 */
	int[][] filterTable;
	public static int opCount;
	static String debugText;

	public short[] resample(short[] samples, int unused) {
		try {
			if(null != this.filterTable) {
				// The 14 extra slots hold the tail of the last samples, because each input sample
				// adds into accum[outPos] through accum[outPos + 13].
				int outLength = 14 + (int)((long)samples.length * (-1138625461 * this.inRate) / (1139458173 * this.outRate));
				int[] accum = new int[outLength];
				int outPos = 0;
				int phase = 0;

				for(int i = 0; i < samples.length; ++i) {
					short sample = samples[i];
					int[] filter = this.filterTable[phase];

					for(int tap = 0; tap < 14; ++tap) {
						// The shift by 2 here and the shift by 14 below together remove the 65536
						// scale of the taps.
						accum[outPos + tap] += (int)((long)filter[tap] * sample >> 2);
					}

					// phase gains the scaled inRate for each sample. Each whole multiple of the
					// scaled outRate moves the output position on, and the remainder is kept as
					// the next row index.
					int next = phase + this.inRate * -1138625461;
					int advance = next / (this.outRate * 1139458173);
					outPos += advance;
					phase = next - advance * (this.outRate * 1139458173);
				}

				samples = new short[outLength];

				for(int i = 0; i < outLength; ++i) {
					// Adding 8192, half of 16384, rounds to nearest before the shift. Results are
					// clamped to the short range, so 40000 becomes 32767 and -40000 becomes
					// -32768.
					int value = accum[i] + 8192 >> 14;
					if(value < -32768) {
						samples[i] = -32768;
					} else if(value > 32767) {
						samples[i] = 32767;
					} else {
						samples[i] = (short)value;
					}
				}
			}

			return samples;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pf.p(" + ')');
		}
	}

	public AudioResampler(int inputRate, int outputRate) {
		try {
			if (inputRate == outputRate) {
				return;
			}

			// Dividing both rates by this divisor gives the phase count. For example, with 44100
			// in, 22050 out and a divisor of 22050, inFactor is 2 and outFactor is 1, so the table
			// has two rows.
			int divisor = ItemIterator.gcd(inputRate, outputRate, 607033795);
			int inFactor = inputRate / divisor;
			int outFactor = outputRate / divisor;
			this.outRate = inFactor * -454772523;
			this.inRate = outFactor * -385796765;
			this.filterTable = new int[inFactor][14];

			// Windowed-sinc filter taps for each fractional phase.
			for(int phase = 0; phase < inFactor; ++phase) {
				int[] row = this.filterTable[phase];
				// center lies between taps 6 and 7, moved by the phase fraction: row 0 centres on
				// 6.0 and row 1 of 2 on 6.5. Row 0 fills taps 0 to 12, and taps left outside start
				// to end stay 0.
				double center = 6.0D + (double)phase / (double)inFactor;
				int start = (int)Math.floor(center - 7.0D + 1.0D);
				if(start < 0) {
					start = 0;
				}

				int end = (int)Math.ceil(center + 7.0D);
				if(end > 14) {
					end = 14;
				}

				// With the figures above ratio is 0.5, so row 0 tap 6 gets 0.5 × 1 × 1.0 and
				// stores floor(0.5 + 32768) = 32768.
				double ratio = (double)outFactor / (double)inFactor;

				for(int tap = start; tap < end; ++tap) {
					double x = ((double)tap - center) * 3.141592653589793D;
					double weight = ratio;
					// Near x = 0, sin(x)/x is left at its limit of 1, so no division by a tiny or
					// zero x happens.
					if(x < -1.0E-4D || x > 1.0E-4D) {
						weight *= Math.sin(x) / x;
					}

					// The 0.54 + 0.46·cos form is a Hamming window, which tapers the taps away
					// from center. The weight is then rounded to the nearest 1/65536.
					weight *= 0.54D + 0.46D * Math.cos(0.2243994752564138D * ((double)tap - center));
					row[tap] = (int)Math.floor(0.5D + 65536.0D * weight);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pf.<init>(" + ')');
		}
	}

	static final void runStringArgOp(ScriptState state, byte unused) {
		try {
			// The cursor is moved before it is read, so the string taken is the one at the new
			// cursor position.
			TextActions.submit((String) state.values[(state.cursor -= 156841511) * 217504151], 1774973770);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pf.sm(" + ')');
		}
	}

	static final void runNameLookupOp(ScriptState state, int unused) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			// The high 16 bits of widgetId pick the entry in ScriptOpHandler.sectors, while the
			// full id goes to ModeCode.findEntity.
			CacheBridge.setComponentListener(ModeCode.findEntity(widgetId, (byte) 82), ScriptOpHandler.sectors[widgetId >> 16], state, -1614204093);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pf.oj(" + ')');
		}
	}

	public static void loadOrRequest(int id, int priority, boolean flag, int unused) {
		try {
			// A request is only created when none is already pending for this id.
			// Unless the jagtheora library is ready to load (the reader loads it), the video ends at once.
			if(SceneNodes.nodes.getNode(id) == null) {
				int ready;
				try {
					ready = CameraController.sharedSettings.getSetting("jagtheora", 0);
				} catch (LoadException e) {
					ready = 0;
				}
				if(ready < 100) {
					ThreadUtil.sendCommand(id, flag, (byte) -117);
				} else {
					RegionSelector request = new RegionSelector(id, new ChunkedArchiveReader(4096, SessionManager.archive, id), priority, flag);
					request.owner.setLanguageAndSelect(RenderOptions.language.getLanguageCode(-403169231), (byte) -68);
					// Registering the request under id is what makes the getNode check above skip
					// later calls for this id.
					SceneNodes.nodes.addNode(request, id);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pf.p(" + ')');
		}
	}

	static final void refreshLoginState(int unused) {
		try {
			// With no root interface set, there is nothing to lay out.
			if(-1 == client.rootInterface * -485036517) {
				return;
			}

			int mouseX = MouseInput.instance.getMouseX(-1345270552);
			int mouseY = MouseInput.instance.getMouseY((byte) 10);
			BaseEvent event = (BaseEvent)client.inputEvents.firstEntry(-72121471);
			// A queued input event's position replaces the live mouse position, so layout uses the
			// point where the event happened.
			if(null != event) {
				mouseX = event.getRelativeX(-678221915);
				mouseY = event.getRelativeY((byte) -47);
			}

			if(null != client.dragWidget && DragState.ACTIVE == client.dragState) {
				client.dragPending = true;
				client.dragOffsetX = 0;
				client.dragOffsetY = 0;
				client.dragStartX = -425323269 * client.lastClickX;
				client.dragStartY = client.lastClickY * 137701135;
			}

			// This is cleared first so that a non-null value afterwards comes from this openWidget
			// call.
			WidgetState.activeWidget = null;
			GameState2.openWidget(null, client.rootInterface * -485036517, 0, 0, client.canvasWidth * 216063829, client.canvasHeight * -1922271379, 0, 0, mouseX, mouseY, -65534);
			if(null != WidgetState.activeWidget) {
				DisplaySettings.tickEffects(mouseX, mouseY);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pf.li(" + ')');
		}
	}

	public static int getArchiveValue(int id, int index, boolean flag, int unused) {
		try {
			SlotTable table = FloatBuffer.lookupDefinition(id, flag, -1953372300);
			if(null == table) {
				return 0;
			} else {
				// An index outside counts, or a missing table, reads as 0 instead of throwing.
				return index >= 0 && index < table.counts.length?table.counts[index]:0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pf.s(" + ')');
		}
	}

	static final void pushEncodedString(ScriptState state, int unused) {
		try {
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			// The cursor is moved forward first and the slot one below it is written with the
			// formatted string.
			state.values[(state.cursor += 156841511) * 217504151 - 1] = MathUtil2.format(ItemDef.toMillis(value, -161654870), RenderOptions.language.getLocale((byte) -38), 1159615465);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pf.abf(" + ')');
		}
	}
}
