/*
 * Generates layered gradient noise in 12-bit fixed point, one row of int values at a time. A
 * ToneShaper is configured through its fields. prepare then shuffles the modes permutation keyed
 * on length, builds per-stage gain and scale tables, and adjusts stages once for each trailing
 * gain within ±8. LookupTables.initTables must size the static grid before renderChannel or render
 * fills a row. Each stage samples interpolateSafe at a grid scale of 2^stage and adds its
 * gain-weighted result into the row, and with interpolate set the final stage halves the sum and
 * adds 2048. The static render methods chain these steps for a single row or for a width-by-height
 * frame.
 */
package unnamed;

public class ToneShaper extends AbstractScriptHandler {

	/**
	 * Permutation bytes, read at cell & 255 by the render methods and at base + index by the
	 * interpolation methods. prepare replaces the 512-byte array from the constructor with the
	 * output of LookupTables.shuffleTable.
	 */
	byte[] modes;
	int length;
	int frequency;
	int period;
	int stages;
	/**
	 * Per-stage amplitude in 12-bit fixed point, where 4096 means 1.0. Only stages whose gain lies
	 * outside -8..8 contribute to the output.
	 */
	short[] gains;
	/**
	 * Per-stage integer multiplier 2^stage. The render methods shift it left by 12 so it can scale
	 * 12-bit fixed-point positions.
	 */
	short[] scales;
	/**
	 * Per-stage ratio in 12-bit fixed point. buildTables regenerates gains only when decay *
	 * -2064205787 is positive.
	 */
	int decay;
	/**
	 * When true, the last stage halves the accumulated row and adds 2048, provided that stage's
	 * gain passes the ±8 test.
	 */
	boolean interpolate;
	static final int ORDER = 4;
	static final int MAX_ORDER = 8;
	static final int WINDOW = 4;
	static final int ZERO = 0;
	static final boolean ENABLED = true;
	static final int SCALE = 1638;

	/**
	 * Runs the same steps as prepare, without the exception wrapper. The trim loop must come after
	 * buildTables, because it reads the gains that buildTables may just have replaced.
	 */
	void resetState() {
		this.modes = LookupTables.shuffleTable(length * -1324339433, 1869338348);
		buildTables(1237026075);

		// drop trailing stages whose gain is too small to matter
		for (int stage = stages * 253956049 - 1; stage >= 1; --stage) {
			int gain = this.gains[stage];
			if (gain > 8 || gain < -8) {
				break;
			}

			this.stages -= 512338225;
		}

	}

	/**
	 * Same steps and order as resetState.
	 */
	void resetStateSafe() {
		this.modes = LookupTables.shuffleTable(length * -1324339433, 1869338348);
		buildTables(1237026075);

		for (int stage = stages * 253956049 - 1; stage >= 1; --stage) {
			int gain = this.gains[stage];
			if (gain > 8 || gain < -8) {
				break;
			}

			this.stages -= 512338225;
		}

	}

	// Blends four gradient values picked from the permutation table, in 12-bit fixed point.
	int interpolateGradient(int offset, int window, int baseLow, int baseHigh, int blend, int length) {
		// offset is 12-bit fixed point: the high bits pick the cell and the low 12 bits give the
		// position inside it. For example, offset 14336 gives cell 3 and fraction 2048, and with
		// length 4, nextCell 4 wraps to 0.
		int cell = offset >> 12;
		int nextCell = cell + 1;
		if (nextCell >= length) {
			nextCell = 0;
		}

		int fraction = offset & 4095;
		// Only the low 8 bits index modes, so cells repeat every 256 even when length is larger.
		// The render methods pass bases of up to 255, so the index can reach 510.
		int cellIndex = cell & 255;
		int nextIndex = nextCell & 255;
		// These are distances measured from the far edges of the cell, in -4096..-1 for in-range
		// inputs. For example, fraction 1024 gives fractionBack -3072.
		int fractionBack = fraction - 4096;
		int windowBack = window - 4096;
		// fade eases the horizontal blend. fraction is always in 0..4095, so FadeCurve.table needs
		// 4096 entries.
		int fade = FadeCurve.table[fraction];
		// The two low bits of the permutation entry choose one of four sign combinations of the
		// horizontal and vertical distances. For example, hash 2 with fraction 1024 and window 512
		// gives 1024 - 512 = 512.
		int hash = this.modes[baseLow + cellIndex] & 3;
		int lowStart;
		if (hash <= 1) {
			if (hash == 0) {
				lowStart = window + fraction;
			} else {
				lowStart = window - fraction;
			}
		} else if (2 == hash) {
			lowStart = fraction - window;
		} else {
			lowStart = -fraction - window;
		}

		hash = this.modes[baseLow + nextIndex] & 3;
		int lowEnd;
		if (hash <= 1) {
			if (hash == 0) {
				lowEnd = fractionBack + window;
			} else {
				lowEnd = window - fractionBack;
			}
		} else if (hash == 2) {
			lowEnd = fractionBack - window;
		} else {
			lowEnd = -fractionBack - window;
		}

		// Blends from the start corner to the end corner of the low edge by fade/4096, then
		// repeats the same for the high edge.
		lowStart += (fade * (lowEnd - lowStart) >> 12);
		hash = this.modes[baseHigh + cellIndex] & 3;
		int highStart;
		if (hash <= 1) {
			if (hash == 0) {
				highStart = windowBack + fraction;
			} else {
				highStart = windowBack - fraction;
			}
		} else if (2 == hash) {
			highStart = fraction - windowBack;
		} else {
			highStart = -fraction - windowBack;
		}

		hash = this.modes[baseHigh + nextIndex] & 3;
		int highEnd;
		if (hash <= 1) {
			if (hash == 0) {
				highEnd = fractionBack + windowBack;
			} else {
				highEnd = windowBack - fractionBack;
			}
		} else if (hash == 2) {
			highEnd = fractionBack - windowBack;
		} else {
			highEnd = -fractionBack - windowBack;
		}

		highStart += (fade * (highEnd - highStart) >> 12);
		// The final vertical blend uses blend as a weight where 4096 means 1.0. For example,
		// lowStart 100, highStart 300 and blend 2048 give 100 + (200 * 2048 >> 12) = 200.
		return lowStart + ((highStart - lowStart) * blend >> 12);
	}

	/**
	 * Performs the same arithmetic as interpolateGradient. A RuntimeException, such as an
	 * out-of-range index into modes or FadeCurve.table, is rethrown through ErrorWrapper.wrap with
	 * a method label. The render methods call this variant.
	 */
	int interpolateSafe(int offset, int window, int baseLow, int baseHigh, int blend, int length, byte dummy) {
		try {
			int cell = offset >> 12;
			int nextCell = cell + 1;
			if (nextCell >= length) {
				nextCell = 0;
			}

			int fraction = offset & 4095;
			int cellIndex = cell & 255;
			int nextIndex = nextCell & 255;
			int fractionBack = fraction - 4096;
			int windowBack = window - 4096;
			int fade = FadeCurve.table[fraction];
			int hash = this.modes[baseLow + cellIndex] & 3;
			int lowStart;
			if (hash <= 1) {
				if (hash == 0) {
					lowStart = window + fraction;
				} else {
					lowStart = window - fraction;
				}
			} else if (2 == hash) {
				lowStart = fraction - window;
			} else {
				lowStart = -fraction - window;
			}

			hash = this.modes[baseLow + nextIndex] & 3;
			int lowEnd;
			if (hash <= 1) {
				if (hash == 0) {
					lowEnd = fractionBack + window;
				} else {
					lowEnd = window - fractionBack;
				}
			} else if (hash == 2) {
				lowEnd = fractionBack - window;
			} else {
				lowEnd = -fractionBack - window;
			}

			lowStart += (fade * (lowEnd - lowStart) >> 12);
			hash = this.modes[baseHigh + cellIndex] & 3;
			int highStart;
			if (hash <= 1) {
				if (hash == 0) {
					highStart = windowBack + fraction;
				} else {
					highStart = windowBack - fraction;
				}
			} else if (2 == hash) {
				highStart = fraction - windowBack;
			} else {
				highStart = -fraction - windowBack;
			}

			hash = this.modes[baseHigh + nextIndex] & 3;
			int highEnd;
			if (hash <= 1) {
				if (hash == 0) {
					highEnd = fractionBack + windowBack;
				} else {
					highEnd = windowBack - fractionBack;
				}
			} else if (hash == 2) {
				highEnd = fractionBack - windowBack;
			} else {
				highEnd = -fractionBack - windowBack;
			}

			highStart += (fade * (highEnd - highStart) >> 12);
			return lowStart + ((highStart - lowStart) * blend >> 12);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "anq.s(" + ')');
		}
	}

	/**
	 * Performs the same arithmetic as interpolateGradient, with no exception wrapping.
	 */
	int interpolateCopy(int offset, int window, int baseLow, int baseHigh, int blend, int length) {
		int cell = offset >> 12;
		int nextCell = cell + 1;
		if (nextCell >= length) {
			nextCell = 0;
		}

		int fraction = offset & 4095;
		int cellIndex = cell & 255;
		int nextIndex = nextCell & 255;
		int fractionBack = fraction - 4096;
		int windowBack = window - 4096;
		int fade = FadeCurve.table[fraction];
		int hash = this.modes[baseLow + cellIndex] & 3;
		int lowStart;
		if (hash <= 1) {
			if (hash == 0) {
				lowStart = window + fraction;
			} else {
				lowStart = window - fraction;
			}
		} else if (2 == hash) {
			lowStart = fraction - window;
		} else {
			lowStart = -fraction - window;
		}

		hash = this.modes[baseLow + nextIndex] & 3;
		int lowEnd;
		if (hash <= 1) {
			if (hash == 0) {
				lowEnd = fractionBack + window;
			} else {
				lowEnd = window - fractionBack;
			}
		} else if (hash == 2) {
			lowEnd = fractionBack - window;
		} else {
			lowEnd = -fractionBack - window;
		}

		lowStart += (fade * (lowEnd - lowStart) >> 12);
		hash = this.modes[baseHigh + cellIndex] & 3;
		int highStart;
		if (hash <= 1) {
			if (hash == 0) {
				highStart = windowBack + fraction;
			} else {
				highStart = windowBack - fraction;
			}
		} else if (2 == hash) {
			highStart = fraction - windowBack;
		} else {
			highStart = -fraction - windowBack;
		}

		hash = this.modes[baseHigh + nextIndex] & 3;
		int highEnd;
		if (hash <= 1) {
			if (hash == 0) {
				highEnd = fractionBack + windowBack;
			} else {
				highEnd = windowBack - fractionBack;
			}
		} else if (hash == 2) {
			highEnd = fractionBack - windowBack;
		} else {
			highEnd = -fractionBack - windowBack;
		}

		highStart += (fade * (highEnd - highStart) >> 12);
		return lowStart + ((highStart - lowStart) * blend >> 12);
	}

	/**
	 * Must run after length, stages and decay are set, because shuffleTable is keyed on length and
	 * buildTables sizes its arrays from stages. Any RuntimeException is rethrown through
	 * ErrorWrapper.wrap.
	 */
	void prepare(int dummy) {
		try {
			this.modes = LookupTables.shuffleTable(length * -1324339433, 1869338348);
			buildTables(1237026075);

			// gains must hold at least stages * 253956049 entries here, or indexing throws. That
			// holds whenever buildTables has just built the arrays.
			for (int stage = stages * 253956049 - 1; stage >= 1; --stage) {
				int gain = this.gains[stage];
				if (gain > 8 || gain < -8) {
					break;
				}

				this.stages -= 512338225;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "anq.i(" + ')');
		}
	}

	/**
	 * Fills gains and scales, one entry per stage, and rethrows any RuntimeException through
	 * ErrorWrapper.wrap.
	 */
	void buildTables(int dummy) {
		try {
			// Each gain is ratio^stage * 4096, where ratio is the decay product divided by 4096.
			// For example, a decay product of 2048 (0.5) gives gains 4096, 2048, 1024, 512 and
			// scales 1, 2, 4, 8.
			if (-2064205787 * this.decay > 0) {
				this.gains = new short[stages * 253956049];
				this.scales = new short[stages * 253956049];

				for (int stage = 0; stage < stages * 253956049; ++stage) {
					this.gains[stage] = (short) ((int) (Math.pow(this.decay * -2064205787 / 4096.0F, stage) * 4096.0));
					this.scales[stage] = (short) ((int) Math.pow(2.0, stage));
				}
			} else if (null != gains && gains.length == stages * 253956049) {
				this.scales = new short[stages * 253956049];

				for (int stage = 0; stage < stages * 253956049; ++stage) {
					this.scales[stage] = (short) ((int) Math.pow(2.0, stage));
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "anq.q(" + ')');
		}
	}

	/**
	 * Same logic as buildTables, without the exception wrapper.
	 */
	void computeTables() {
		if (-2064205787 * this.decay > 0) {
			this.gains = new short[stages * 253956049];
			this.scales = new short[stages * 253956049];

			for (int stage = 0; stage < stages * 253956049; ++stage) {
				this.gains[stage] = (short) ((int) (Math.pow(this.decay * -2064205787 / 4096.0F, stage) * 4096.0));
				this.scales[stage] = (short) ((int) Math.pow(2.0, stage));
			}
		} else if (null != gains && gains.length == stages * 253956049) {
			this.scales = new short[stages * 253956049];

			for (int stage = 0; stage < stages * 253956049; ++stage) {
				this.scales[stage] = (short) ((int) Math.pow(2.0, stage));
			}
		}
	}

	/**
	 * Same logic as buildTables, without the exception wrapper.
	 */
	void computeTablesFast() {
		if (-2064205787 * this.decay > 0) {
			this.gains = new short[stages * 253956049];
			this.scales = new short[stages * 253956049];

			for (int stage = 0; stage < stages * 253956049; ++stage) {
				this.gains[stage] = (short) ((int) (Math.pow(this.decay * -2064205787 / 4096.0F, stage) * 4096.0));
				this.scales[stage] = (short) ((int) Math.pow(2.0, stage));
			}
		} else if (null != gains && gains.length == stages * 253956049) {
			this.scales = new short[stages * 253956049];

			for (int stage = 0; stage < stages * 253956049; ++stage) {
				this.scales[stage] = (short) ((int) Math.pow(2.0, stage));
			}
		}
	}

	/**
	 * Same logic as buildTables, without the exception wrapper.
	 */
	void computeTablesSafe() {
		if (-2064205787 * this.decay > 0) {
			this.gains = new short[stages * 253956049];
			this.scales = new short[stages * 253956049];

			for (int stage = 0; stage < stages * 253956049; ++stage) {
				this.gains[stage] = (short) ((int) (Math.pow(this.decay * -2064205787 / 4096.0F, stage) * 4096.0));
				this.scales[stage] = (short) ((int) Math.pow(2.0, stage));
			}
		} else if (null != gains && gains.length == stages * 253956049) {
			this.scales = new short[stages * 253956049];

			for (int stage = 0; stage < stages * 253956049; ++stage) {
				this.scales[stage] = (short) ((int) Math.pow(2.0, stage));
			}
		}
	}

	/**
	 * Fills one row of output, with one value per grid column. The row position comes from the
	 * grid set up by LookupTables.initTables, so initTables must run first.
	 */
	void renderChannel(int row, int[] output, int dummy) {
		try {
			// The row coordinate is the same for every column. So cell, fraction, fade, baseLow
			// and baseHigh are computed once per stage, and only the horizontal offset changes per
			// column.
			int rowPosition = LookupTables.ratioAlt[row];
			int position = rowPosition * (period * 1624390967);
			// The single-stage path overwrites output rather than adding to it, so earlier
			// contents of output are discarded.
			if (1 == stages * 253956049) {
				short gain = this.gains[0];
				int scale = this.scales[0] << 12;
				// These are the period and frequency scaled by 2^stage, giving the cell counts at
				// which the vertical and horizontal cells wrap to 0. Each stage therefore tiles at
				// its own scale.
				int wrapPeriod = 1624390967 * period * scale >> 12;
				int wrapFrequency = 1009580183 * frequency * scale >> 12;
				int scaled = scale * position >> 12;
				int cell = scaled >> 12;
				int nextCell = cell + 1;
				if (nextCell >= wrapPeriod) {
					nextCell = 0;
				}

				int fraction = scaled & 4095;
				int fade = FadeCurve.table[fraction];
				// Hashes the two row cells through modes to pick the bases of the permutation
				// entries that interpolateSafe reads.
				int baseLow = this.modes[cell & 255] & 255;
				int baseHigh = this.modes[nextCell & 255] & 255;
				if (this.interpolate) {
					for (int column = 0; column < LookupTables.qSize * 1658680777; ++column) {
						int index = column;
						// Halves the gain-scaled sample and centres it on 2048. For example,
						// sample 1000 with gain 4096 gives 1000, then 500, then 2548.
						int value = 2048 + (gain * interpolateSafe(scale * (frequency * 1009580183 * LookupTables.ratioTable[column]) >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0) >> 12 >> 1);
						output[index] = value;
					}
				} else {
					for (int column = 0; column < LookupTables.qSize * 1658680777; ++column) {
						int index = column;
						// The grouping differs from the interpolate branch, but int multiplication
						// wraps modulo 2^32, so the argument has the same value.
						int value = gain * interpolateSafe(scale * (frequency * 1009580183) * LookupTables.ratioTable[column] >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0) >> 12;
						output[index] = value;
					}
				}
			} else {
				// Stage 0 overwrites output only when its gain lies outside -8..8. Otherwise
				// output keeps what the caller passed in, which is zeros for the arrays built by
				// the static methods, and later stages add onto it.
				short firstGain = this.gains[0];
				if (firstGain > 8 || firstGain < -8) {
					int scale = this.scales[0] << 12;
					int wrapPeriod = 1624390967 * period * scale >> 12;
					int wrapFrequency = frequency * 1009580183 * scale >> 12;
					int scaled = scale * position >> 12;
					int cell = scaled >> 12;
					int nextCell = 1 + cell;
					if (nextCell >= wrapPeriod) {
						nextCell = 0;
					}

					int fraction = scaled & 4095;
					int fade = FadeCurve.table[fraction];
					int baseLow = this.modes[cell & 255] & 255;
					int baseHigh = this.modes[nextCell & 255] & 255;

					for (int column = 0; column < LookupTables.qSize * 1658680777; ++column) {
						int index = column;
						int value = firstGain * interpolateSafe(scale * (frequency * 1009580183) * LookupTables.ratioTable[column] >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0) >> 12;
						output[index] = value;
					}
				}

				// Each later stage whose gain lies outside -8..8 adds its gain-scaled sample to
				// the row. Only the last stage index applies the halving and the 2048 offset.
				for (int stage = 1; stage < stages * 253956049; ++stage) {
					int gain = this.gains[stage];
					if (gain > 8 || gain < -8) {
						int scale = this.scales[stage] << 12;
						int wrapPeriod = 1624390967 * period * scale >> 12;
						int wrapFrequency = frequency * 1009580183 * scale >> 12;
						int scaled = scale * position >> 12;
						int cell = scaled >> 12;
						int nextCell = cell + 1;
						if (nextCell >= wrapPeriod) {
							nextCell = 0;
						}

						int fraction = scaled & 4095;
						int fade = FadeCurve.table[fraction];
						int baseLow = this.modes[cell & 255] & 255;
						int baseHigh = this.modes[nextCell & 255] & 255;
						if (this.interpolate && stage == stages * 253956049 - 1) {
							for (int column = 0; column < LookupTables.qSize * 1658680777; ++column) {
								int sample = interpolateSafe(scale * (frequency * 1009580183 * LookupTables.ratioTable[column]) >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0);
								int index = column;
								// For example, output 1200, sample 800 and gain 2048 give 400,
								// then (400 + 1200) >> 1 = 800, then 800 + 2048 = 2848.
								int value = 2048 + ((sample * gain >> 12) + output[index] >> 1);
								output[index] = value;
							}
						} else {
							for (int column = 0; column < LookupTables.qSize * 1658680777; ++column) {
								int sample = interpolateSafe(scale * (frequency * 1009580183 * LookupTables.ratioTable[column]) >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0);
								int index = column;
								int previous = output[index];
								int value = previous + (sample * gain >> 12);
								output[index] = value;
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			// Rethrows with this method's label so the failing method can be identified.
			throw ErrorWrapper.wrap(e, "anq.p(" + ')');
		}
	}

	/**
	 * Computes the same result as renderChannel, without the exception wrapper. Some products are
	 * written in a different order, which int wraparound makes equivalent.
	 */
	void render(int row, int[] output) {
		int rowPosition = LookupTables.ratioAlt[row];
		int position = rowPosition * (period * 1624390967);
		if (1 == stages * 253956049) {
			short gain = this.gains[0];
			int scale = this.scales[0] << 12;
			int wrapPeriod = 1624390967 * period * scale >> 12;
			int wrapFrequency = 1009580183 * frequency * scale >> 12;
			int scaled = position * scale >> 12;
			int cell = scaled >> 12;
			int nextCell = cell + 1;
			if (nextCell >= wrapPeriod) {
				nextCell = 0;
			}

			int fraction = scaled & 4095;
			int fade = FadeCurve.table[fraction];
			int baseLow = this.modes[cell & 255] & 255;
			int baseHigh = this.modes[nextCell & 255] & 255;
			if (this.interpolate) {
				for (int column = 0; column < LookupTables.qSize * 1658680777; ++column) {
					int index = column;
					int value = 2048 + (gain * interpolateSafe(scale * (frequency * 1009580183 * LookupTables.ratioTable[column]) >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0) >> 12 >> 1);
					output[index] = value;
				}
			} else {
				for (int column = 0; column < LookupTables.qSize * 1658680777; ++column) {
					int index = column;
					int value = interpolateSafe(LookupTables.ratioTable[column] * (frequency * 1009580183) * scale >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0) * gain >> 12;
					output[index] = value;
				}
			}
		} else {
			short firstGain = this.gains[0];
			if (firstGain > 8 || firstGain < -8) {
				int scale = this.scales[0] << 12;
				int wrapPeriod = 1624390967 * period * scale >> 12;
				int wrapFrequency = frequency * 1009580183 * scale >> 12;
				int scaled = scale * position >> 12;
				int cell = scaled >> 12;
				int nextCell = 1 + cell;
				if (nextCell >= wrapPeriod) {
					nextCell = 0;
				}

				int fraction = scaled & 4095;
				int fade = FadeCurve.table[fraction];
				int baseLow = this.modes[cell & 255] & 255;
				int baseHigh = this.modes[nextCell & 255] & 255;

				for (int column = 0; column < LookupTables.qSize * 1658680777; ++column) {
					int index = column;
					int value = interpolateSafe(LookupTables.ratioTable[column] * (frequency * 1009580183) * scale >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0) * firstGain >> 12;
					output[index] = value;
				}
			}

			for (int stage = 1; stage < stages * 253956049; ++stage) {
				int gain = this.gains[stage];
				if (gain > 8 || gain < -8) {
					int scale = this.scales[stage] << 12;
					int wrapPeriod = 1624390967 * period * scale >> 12;
					int wrapFrequency = frequency * 1009580183 * scale >> 12;
					int scaled = position * scale >> 12;
					int cell = scaled >> 12;
					int nextCell = cell + 1;
					if (nextCell >= wrapPeriod) {
						nextCell = 0;
					}

					int fraction = scaled & 4095;
					int fade = FadeCurve.table[fraction];
					int baseLow = this.modes[cell & 255] & 255;
					int baseHigh = this.modes[nextCell & 255] & 255;
					if (this.interpolate && stage == stages * 253956049 - 1) {
						for (int column = 0; column < 1658680777 * LookupTables.qSize; ++column) {
							int sample = interpolateSafe(scale * (LookupTables.ratioTable[column] * (frequency * 1009580183)) >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0);
							int index = column;
							int value = (output[index] + (gain * sample >> 12) >> 1) + 2048;
							output[index] = value;
						}
					} else {
						for (int column = 0; column < 1658680777 * LookupTables.qSize; ++column) {
							int sample = interpolateSafe(scale * (LookupTables.ratioTable[column] * (1009580183 * frequency)) >> 12, fraction, baseLow, baseHigh, fade, wrapFrequency, (byte) 0);
							int index = column;
							int value = output[index] + (sample * gain >> 12);
							output[index] = value;
						}
					}
				}
			}
		}

	}

	/**
	 * modes starts as 512 zero bytes, and the other fields start at fixed constants with
	 * interpolate true. The static factories overwrite the fields that prepare reads.
	 */
	ToneShaper() {
		super(0, true);
		try {
			this.modes = new byte[512];
			this.length = 0;
			this.frequency = -422044516;
			this.period = -635428324;
			this.stages = 2049352900;
			this.decay = -1515502354;
			this.interpolate = ENABLED;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "anq.<init>(" + ')');
		}
	}

	/**
	 * Renders count samples as a single row. prepare must run before LookupTables.initTables and
	 * renderChannel, because both the tables and the permutation are read during rendering.
	 */
	public static int[] renderSingle(int count, int length, int frequency, int period, int stages, float decay, boolean interpolate) {
		// The buffer holds count ints, the same width that is passed to initTables.
		int[] buffer = new int[count];
		ToneShaper set = new ToneShaper();
		// Every field that prepare reads is assigned before prepare is called.
		set.length = length * -1582958425;
		set.interpolate = interpolate;
		set.frequency = frequency * -105511129;
		set.period = period * -158857081;
		set.stages = stages * 512338225;
		// Converts decay to 12-bit fixed point before applying the multiplier, so 0.5 becomes
		// 2048.
		set.decay = (int) (4096.0F * decay) * 1276027821;
		set.prepare(-1442814579);
		// The LookupTables tables read by renderChannel are static, so they hold this call's size
		// until the next initTables call.
		LookupTables.initTables(count, 1, -1917871983);
		set.renderChannel(0, buffer, 1112860771);
		return buffer;
	}

	/**
	 * Runs the same steps as renderSingle and returns the same result; only the argument passed to
	 * prepare differs.
	 */
	public static int[] renderSingleAlt(int count, int length, int frequency, int period, int stages, float decay, boolean interpolate) {
		int[] buffer = new int[count];
		ToneShaper set = new ToneShaper();
		set.length = length * -1582958425;
		set.interpolate = interpolate;
		set.frequency = frequency * -105511129;
		set.period = period * -158857081;
		set.stages = stages * 512338225;
		set.decay = (int) (4096.0F * decay) * 1276027821;
		set.prepare(-343024642);
		LookupTables.initTables(count, 1, -1917871983);
		set.renderChannel(0, buffer, 1112860771);
		return buffer;
	}

	/**
	 * Renders height rows of width values. The same shaper fills each frames[row], so modes, gains
	 * and scales are reused across rows and only rowPosition changes.
	 */
	public static int[][] renderFramesLinear(int width, int height, int length, int frequency, int period, int stages, float decay, boolean interpolate) {
		int[][] frames = new int[height][width];
		ToneShaper shaper = new ToneShaper();
		shaper.interpolate = interpolate;
		shaper.frequency = frequency * -105511129;
		shaper.period = period * -158857081;
		shaper.stages = stages * 512338225;
		shaper.decay = 1276027821 * (int) (4096.0F * decay);
		shaper.length = length * -1582958425;
		shaper.prepare(1558508990);
		// This call must come after prepare and before the row loop, since renderChannel reads the
		// grid it sets up.
		LookupTables.initTables(width, height, -1917871983);

		for (int row = 0; row < height; ++row) {
			shaper.renderChannel(row, frames[row], 1112860771);
		}

		return frames;
	}

	/**
	 * Uses the same setup and row loop as renderFramesLinear; only the argument passed to prepare
	 * differs.
	 */
	public static int[][] renderFramesWarped(int width, int height, int length, int frequency, int period, int stages, float decay, boolean interpolate) {
		int[][] frames = new int[height][width];
		ToneShaper shaper = new ToneShaper();
		shaper.interpolate = interpolate;
		shaper.frequency = frequency * -105511129;
		shaper.period = period * -158857081;
		shaper.stages = stages * 512338225;
		shaper.decay = 1276027821 * (int) (decay * 4096.0F);
		shaper.length = length * -1582958425;
		shaper.prepare(402467533);
		LookupTables.initTables(width, height, -1917871983);

		for (int row = 0; row < height; ++row) {
			shaper.renderChannel(row, frames[row], 1112860771);
		}

		return frames;
	}

	/**
	 * Uses the same setup and row loop as renderFramesLinear; only the argument passed to prepare
	 * differs.
	 */
	public static int[][] renderFramesShaped(int width, int height, int length, int frequency, int period, int stages, float decay, boolean interpolate) {
		int[][] frames = new int[height][width];
		ToneShaper shaper = new ToneShaper();
		shaper.interpolate = interpolate;
		shaper.frequency = frequency * -105511129;
		shaper.period = period * -158857081;
		shaper.stages = stages * 512338225;
		shaper.decay = 1276027821 * (int) (4096.0F * decay);
		shaper.length = length * -1582958425;
		shaper.prepare(1006344840);
		LookupTables.initTables(width, height, -1917871983);

		for (int row = 0; row < height; ++row) {
			shaper.renderChannel(row, frames[row], 1112860771);
		}

		return frames;
	}

	/**
	 * Changes the given state's size field by a fixed constant and rethrows any RuntimeException
	 * through ErrorWrapper.wrap with its label.
	 */
	static final void adjustCounter(ScriptState state, short delta) {
		try {
			state.size -= -1045117277;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "anq.avw(" + ')');
		}
	}
}
