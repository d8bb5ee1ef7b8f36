/*
 * Static text helpers plus two entry points that act on program state. The helpers hash character
 * sequences with a multiply-by-31 rule, parse, check and format integers in radix 2 to 36, join
 * ranges of an Object array, split and replace on a single char, and compute edit distance.
 * Several methods have identical bodies, so they return the same result for the same input.
 * applyStringOp rewrites the top of a ScriptState value stack in place. runCommand maps a numeric
 * id to a debug action, and most of those actions print a result through DebugConsole.print.
 */
package unnamed;

public final class TextUtils {
	public static EventHandler sharedState;

	// Java-style 31 hash over normalized characters
	public static int hashChars(CharSequence sequence) {
		int n2 = 0;
		int n3 = sequence.length();
		for (int i = 0; i < n3; ++i) {
			// (n2 << 5) - n2 equals n2 * 31, so each step multiplies by 31 and adds the value
			// ComponentFrame.toCp1252Byte returns for the character. The int wraps silently on
			// overflow, and an empty sequence returns 0.
			n2 = (n2 << 5) - n2 + ComponentFrame.toCp1252Byte(sequence.charAt(i), 2091868038);
		}
		return n2;
	}

	/**
	 * Every construction ends in an Error. The catch handles only RuntimeException, so it never
	 * runs, and the Error reaches the caller.
	 */
	TextUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vi.<init>(" + ')');
		}
	}

	/**
	 * Compares chars exactly, with no case folding. An empty sequence gives 0.
	 */
	static int countChar(CharSequence sequence, char c) {
		int n = 0;
		int n2 = sequence.length();
		for (int i = 0; i < n2; ++i) {
			if (sequence.charAt(i) == c) {
				++n;
			}
		}
		return n;
	}

	/**
	 * Joins the n2 entries that start at index n, and each entry must be a CharSequence or null. A
	 * null entry becomes "null", so the size pass counts 4 for it. Example: ["ab", null, "c"] with
	 * n=0 and n2=3 sizes the builder to 2+4+1=7 and returns "abnullc". An n2 of 0 returns "" and
	 * never reads the array.
	 */
	public static String concatObjects(Object[] objects, int n, int n2) {
		if (0 == n2) {
			return "";
		} else if (1 == n2) {
			CharSequence charSequence = (CharSequence) objects[n];
			return null == charSequence ? "null" : charSequence.toString();
		} else {
			int n3 = n2 + n;
			int n4 = 0;
			for (int i = n; i < n3; ++i) {
				CharSequence charSequence = (CharSequence) objects[i];
				if (charSequence != null) n4 += charSequence.length();
				else n4 += 4;
			}
			StringBuilder stringBuilder = new StringBuilder(n4);
			for (int i = n; i < n3; ++i) {
				CharSequence charSequence = (CharSequence) objects[i];
				if (null == charSequence) stringBuilder.append("null");
				else stringBuilder.append(charSequence);
			}
			return stringBuilder.toString();
		}
	}

	/**
	 * Delegates to ModelData.parseRadix with radix 10 and the flag set to true.
	 */
	public static int parseDecimalA(CharSequence sequence) {
		return ModelData.parseRadix(sequence, 10, true, -1036564494);
	}

	/**
	 * Same body and result as concatObjects.
	 */
	public static String concatObjectsCopy(Object[] objects, int n, int n2) {
		if (0 == n2) {
			return "";
		} else if (1 == n2) {
			CharSequence charSequence = (CharSequence) objects[n];
			return null == charSequence ? "null" : charSequence.toString();
		} else {
			int n3 = n2 + n;
			int n4 = 0;
			for (int i = n; i < n3; ++i) {
				CharSequence charSequence = (CharSequence) objects[i];
				if (charSequence != null) n4 += charSequence.length();
				else n4 += 4;
			}
			StringBuilder stringBuilder = new StringBuilder(n4);
			for (int i = n; i < n3; ++i) {
				CharSequence charSequence = (CharSequence) objects[i];
				if (null == charSequence) stringBuilder.append("null");
				else stringBuilder.append(charSequence);
			}
			return stringBuilder.toString();
		}
	}

	/**
	 * Same body and result as concatObjects.
	 */
	public static String concatObjectsAlt(Object[] objects, int n, int n2) {
		if (0 == n2) {
			return "";
		} else if (1 == n2) {
			CharSequence charSequence = (CharSequence) objects[n];
			return null == charSequence ? "null" : charSequence.toString();
		} else {
			int n3 = n2 + n;
			int n4 = 0;
			for (int i = n; i < n3; ++i) {
				CharSequence charSequence = (CharSequence) objects[i];
				if (charSequence != null) n4 += charSequence.length();
				else n4 += 4;
			}
			StringBuilder stringBuilder = new StringBuilder(n4);
			for (int i = n; i < n3; ++i) {
				CharSequence charSequence = (CharSequence) objects[i];
				if (null == charSequence) stringBuilder.append("null");
				else stringBuilder.append(charSequence);
			}
			return stringBuilder.toString();
		}
	}

	/**
	 * Returns whether parseIntStrict* would accept the text in radix 10 with a leading '+'
	 * allowed, but reports the answer as a boolean instead of throwing.
	 */
	public static boolean isDecimalIntA(CharSequence sequence) {
		return isParsableIntA(sequence, 10, true);
	}

	public static int parseIntRadixA(CharSequence sequence, int n) {
		return ModelData.parseRadix(sequence, n, true, -836613989);
	}

	/**
	 * Returns true only when the whole sequence is a valid int in radix n. A leading '-' is always
	 * allowed, and a leading '+' is allowed only when bl is true. A radix outside 2 to 36 throws
	 * IllegalArgumentException whose message is the radix.
	 */
	static boolean isParsableIntA(CharSequence sequence, int n, boolean bl) {
		if (n >= 2 && n <= 36) {
			boolean bl2 = false;
			boolean bl3 = false;
			int n2 = 0;
			int n3 = sequence.length();
			for (int i = 0; i < n3; ++i) {
				int n4 = sequence.charAt(i);
				// Only index 0 may hold a sign, and a sign char consumes no digit. When bl is
				// false, a '+' falls through to the digit mapping and is rejected there.
				if (i == 0) if (n4 == 45) {
					bl2 = true;
					continue;
				} else if (43 == n4 && bl) {
					continue;
				}
				// Maps '0'-'9' to 0-9 and both 'A'-'Z' and 'a'-'z' to 10-35, so digits are
				// case-insensitive. Any other char fails.
				if (n4 >= 48 && n4 <= 57) n4 -= 48;
				else if (n4 >= 65 && n4 <= 90) n4 -= 55;
				else if (n4 >= 97 && n4 <= 122) n4 -= 87;
				else return false;
				if (n4 >= n) return false;
				// Negated digits keep the running total at or below zero. This lets "-2147483648"
				// parse, because its magnitude has no positive int form.
				if (bl2) n4 = -n4;
				// Example of the wrap test below: 2147483647 followed by one more digit '0'
				// computes 2147483647*10, which wraps to -10. Since -10/10 = -1, which is not the
				// previous total, the text is rejected.
				int n5 = n2 * n + n4;
				// overflow check
				if (n5 / n != n2) return false;
				n2 = n5;
				bl3 = true;
			}
			// bl3 becomes true only after a digit is accepted, so "", "-" and "+" all return
			// false.
			return bl3;
		} else {
			throw new IllegalArgumentException("" + n);
		}
	}

	public static int parseDecimalB(CharSequence sequence) {
		return ModelData.parseRadix(sequence, 10, true, 1308214586);
	}

	/**
	 * Splits on every c and keeps empty pieces, so the result always holds the count plus one
	 * entries. Example: "a,,b" on ',' gives ["a", "", "b"], and a string with no c gives a
	 * one-entry array holding the whole string.
	 */
	public static String[] splitOnCharA(String string, char c) {
		int n = CacheDefinition.countChar(string, c, 765423930);
		String[] stringArray = new String[n + 1];
		int n2 = 0;
		int n3 = 0;
		for (int i = 0; i < n; ++i) {
			int n4;
			// The scan has no bound of its own, so the count returned by CacheDefinition.countChar
			// must not exceed the real number of c chars. Otherwise charAt runs past the end and
			// throws.
			for (n4 = n3; string.charAt(n4) != c; ++n4) {
			}
			stringArray[n2++] = string.substring(n3, n4);
			n3 = n4 + 1;
		}
		// The piece after the last separator may be empty, for example "a," gives ["a", ""].
		stringArray[n] = string.substring(n3);
		return stringArray;
	}

	/**
	 * Uses the same 31-multiplier rule on raw char values, but in a 64-bit accumulator. It agrees
	 * with the int hash until the int form would overflow.
	 */
	public static long hashLongA(CharSequence sequence) {
		long l = 0L;
		int n = sequence.length();
		for (int i = 0; i < n; ++i) {
			l = (l << 5) - l + sequence.charAt(i);
		}
		return l;
	}

	public static boolean isAsciiLetterA(char c) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}

	/**
	 * Same body as splitOnCharA, with the same results and the same need for an exact count.
	 */
	public static String[] splitOnCharB(String string, char c) {
		int n = CacheDefinition.countChar(string, c, -985264661);
		String[] stringArray = new String[n + 1];
		int n2 = 0;
		int n3 = 0;
		for (int i = 0; i < n; ++i) {
			int n4;
			for (n4 = n3; string.charAt(n4) != c; ++n4) {
			}
			stringArray[n2++] = string.substring(n3, n4);
			n3 = n4 + 1;
		}
		stringArray[n] = string.substring(n3);
		return stringArray;
	}

	public static int parseIntRadixB(CharSequence sequence, int n) {
		return ModelData.parseRadix(sequence, n, true, 1705955805);
	}

	/**
	 * Same accepting rules as isParsableIntA, but it returns the parsed value and throws
	 * NumberFormatException wherever that method returns false. Example: "-7f" in radix 16
	 * accumulates -7, then -7*16-15, and returns -127.
	 */
	static int parseIntStrictA(CharSequence sequence, int n, boolean bl) {
		if (n >= 2 && n <= 36) {
			boolean bl2 = false;
			boolean bl3 = false;
			int n2 = 0;
			int n3 = sequence.length();
			for (int i = 0; i < n3; ++i) {
				int n4 = sequence.charAt(i);
				if (i == 0) if (n4 == 45) {
					bl2 = true;
					continue;
				} else if (43 == n4 && bl) {
					continue;
				}
				if (n4 >= 48 && n4 <= 57) n4 -= 48;
				else if (n4 >= 65 && n4 <= 90) n4 -= 55;
				else if (n4 >= 97 && n4 <= 122) n4 -= 87;
				else throw new NumberFormatException();
				if (n4 >= n) throw new NumberFormatException();
				if (bl2) n4 = -n4;
				int n5 = n2 * n + n4;
				if (n2 != n5 / n) throw new NumberFormatException();
				n2 = n5;
				bl3 = true;
			}
			if (!bl3) throw new NumberFormatException();
			return n2;
		} else {
			throw new IllegalArgumentException("" + n);
		}
	}

	/**
	 * Same body and behaviour as parseIntStrictA.
	 */
	static int parseIntStrictB(CharSequence sequence, int n, boolean bl) {
		if (n >= 2 && n <= 36) {
			boolean bl2 = false;
			boolean bl3 = false;
			int n2 = 0;
			int n3 = sequence.length();
			for (int i = 0; i < n3; ++i) {
				int n4 = sequence.charAt(i);
				if (i == 0) if (n4 == 45) {
					bl2 = true;
					continue;
				} else if (43 == n4 && bl) {
					continue;
				}
				if (n4 >= 48 && n4 <= 57) n4 -= 48;
				else if (n4 >= 65 && n4 <= 90) n4 -= 55;
				else if (n4 >= 97 && n4 <= 122) n4 -= 87;
				else throw new NumberFormatException();
				if (n4 >= n) throw new NumberFormatException();
				if (bl2) n4 = -n4;
				int n5 = n2 * n + n4;
				if (n2 != n5 / n) throw new NumberFormatException();
				n2 = n5;
				bl3 = true;
			}
			if (!bl3) throw new NumberFormatException();
			return n2;
		} else {
			throw new IllegalArgumentException("" + n);
		}
	}

	/**
	 * Same body and behaviour as parseIntStrictA.
	 */
	static int parseIntStrictC(CharSequence sequence, int n, boolean bl) {
		if (n >= 2 && n <= 36) {
			boolean bl2 = false;
			boolean bl3 = false;
			int n2 = 0;
			int n3 = sequence.length();
			for (int i = 0; i < n3; ++i) {
				int n4 = sequence.charAt(i);
				if (i == 0) if (n4 == 45) {
					bl2 = true;
					continue;
				} else if (43 == n4 && bl) {
					continue;
				}
				if (n4 >= 48 && n4 <= 57) n4 -= 48;
				else if (n4 >= 65 && n4 <= 90) n4 -= 55;
				else if (n4 >= 97 && n4 <= 122) n4 -= 87;
				else throw new NumberFormatException();
				if (n4 >= n) throw new NumberFormatException();
				if (bl2) n4 = -n4;
				int n5 = n2 * n + n4;
				if (n2 != n5 / n) throw new NumberFormatException();
				n2 = n5;
				bl3 = true;
			}
			if (!bl3) throw new NumberFormatException();
			return n2;
		} else {
			throw new IllegalArgumentException("" + n);
		}
	}

	/**
	 * Same body and behaviour as parseIntStrictA.
	 */
	static int parseIntStrictD(CharSequence sequence, int n, boolean bl) {
		if (n >= 2 && n <= 36) {
			boolean bl2 = false;
			boolean bl3 = false;
			int n2 = 0;
			int n3 = sequence.length();
			for (int i = 0; i < n3; ++i) {
				int n4 = sequence.charAt(i);
				if (i == 0) if (n4 == 45) {
					bl2 = true;
					continue;
				} else if (43 == n4 && bl) {
					continue;
				}
				if (n4 >= 48 && n4 <= 57) n4 -= 48;
				else if (n4 >= 65 && n4 <= 90) n4 -= 55;
				else if (n4 >= 97 && n4 <= 122) n4 -= 87;
				else throw new NumberFormatException();
				if (n4 >= n) throw new NumberFormatException();
				if (bl2) n4 = -n4;
				int n5 = n2 * n + n4;
				if (n2 != n5 / n) throw new NumberFormatException();
				n2 = n5;
				bl3 = true;
			}
			if (!bl3) throw new NumberFormatException();
			return n2;
		} else {
			throw new IllegalArgumentException("" + n);
		}
	}

	public static long hashLongB(CharSequence sequence) {
		long l = 0L;
		int n = sequence.length();
		for (int i = 0; i < n; ++i) {
			l = (l << 5) - l + sequence.charAt(i);
		}
		return l;
	}

	/**
	 * Formats n in radix n2 with lowercase digits. When bl is true and n is non-negative, it adds
	 * a leading '+'. A radix outside 2 to 36 throws IllegalArgumentException, because the trailing
	 * else belongs to the outer if.
	 */
	static String toRadixString(int n, int n2, boolean bl) {
		if (n2 >= 2 && n2 <= 36) if (bl && n >= 0) {
			// room for the leading '+' and at least one digit
			int n3 = 2;
			// Each division by the radix adds one slot. Example: n=255 and n2=16 give 255/16=15,
			// so n3 becomes 3, then 15/16=0 stops the loop.
			for (int i = n / n2; 0 != i; i /= n2) ++n3;
			char[] cArray = new char[n3];
			cArray[0] = 43;
			// Fills digits from the right using quotient and remainder. In the example, the slot
			// at index 2 gets 255-16*15=15 and the slot at index 1 gets 15-0=15, both 'f', which
			// gives "+ff".
			for (int j = n3 - 1; j > 0; --j) {
				int n4 = n;
				n /= n2;
				int n5 = n4 - n2 * n;
				// 87 + 10 is 'a', so remainders of 10 to 35 become 'a' to 'z'. Smaller remainders
				// become '0' to '9'.
				if (n5 >= 10) cArray[j] = (char) (87 + n5);
				else cArray[j] = (char) (48 + n5);
			}
			return new String(cArray);
		} else {
			// Negative values, or bl false, use Integer.toString. That adds '-' for negatives and
			// never adds '+'.
			return Integer.toString(n, n2);
		}
		else throw new IllegalArgumentException("" + n2);
	}

	/**
	 * Same rule as hashChars, with a different second argument passed to
	 * ComponentFrame.toCp1252Byte.
	 */
	public static int hashCodeMixedA(CharSequence sequence) {
		int n = 0;
		int n2 = sequence.length();
		for (int i = 0; i < n2; ++i) {
			n = (n << 5) - n + ComponentFrame.toCp1252Byte(sequence.charAt(i), 920085766);
		}
		return n;
	}

	/**
	 * Same rule as hashChars, with a different second argument passed to
	 * ComponentFrame.toCp1252Byte.
	 */
	public static int hashCodeMixedB(CharSequence sequence) {
		int n = 0;
		int n2 = sequence.length();
		for (int i = 0; i < n2; ++i) {
			n = (n << 5) - n + ComponentFrame.toCp1252Byte(sequence.charAt(i), 1912131702);
		}
		return n;
	}

	/**
	 * Replaces every occurrence of c with string2 in one left-to-right pass. Example: "a.b.c" with
	 * '.' and "::" sizes the builder to 5 + 2*1 = 7 and returns "a::b::c". An empty string2 makes
	 * n5 equal -1, which shrinks the capacity by one per occurrence and deletes each c.
	 */
	public static String replaceCharWithString(String string, char c, String string2) {
		int n = 0;
		int n2 = string.length();
		int n3 = string2.length();
		int n4 = n2;
		int n5 = n3 - 1;
		// grow the capacity by the extra length per occurrence
		if (0 != n5) {
			int n6 = 0;
			// Resumes the search one past each match, so every occurrence is counted once.
			while ((n6 = string.indexOf(c, n6)) >= 0) {
				n6 = n6 + 1;
				n4 += n5;
			}
		}
		StringBuilder stringBuilder = new StringBuilder(n4);
		while (true) {
			// Each round copies the text before the next c and then string2. When no c remains,
			// the tail is appended and the result is returned.
			int n7 = string.indexOf(c, n);
			if (n7 < 0) {
				stringBuilder.append(string.substring(n));
				return stringBuilder.toString();
			}
			stringBuilder.append(string.substring(n, n7));
			stringBuilder.append(string2);
			n = n7 + 1;
		}
	}

	/**
	 * Multiplies by 31 and adds each raw char value. For a String this matches String.hashCode, so
	 * "ab" gives 97*31+98 = 3105 and "" gives 0.
	 */
	public static int hashCodePlainA(CharSequence sequence) {
		int n = 0;
		int n2 = sequence.length();
		for (int i = 0; i < n2; ++i) {
			n = (n << 5) - n + sequence.charAt(i);
		}
		return n;
	}

	/**
	 * Same body and result as hashCodePlainA.
	 */
	public static int hashCodePlainB(CharSequence sequence) {
		int n = 0;
		int n2 = sequence.length();
		for (int i = 0; i < n2; ++i) {
			n = (n << 5) - n + sequence.charAt(i);
		}
		return n;
	}

	/**
	 * Same body and result as hashCodePlainA.
	 */
	public static int hashCodePlainC(CharSequence sequence) {
		int n = 0;
		int n2 = sequence.length();
		for (int i = 0; i < n2; ++i) {
			n = (n << 5) - n + sequence.charAt(i);
		}
		return n;
	}

	public static int parseDecimalC(CharSequence sequence) {
		return ModelData.parseRadix(sequence, 10, true, -652457798);
	}

	public static int parseDecimalD(CharSequence sequence) {
		return ModelData.parseRadix(sequence, 10, true, 1422580715);
	}

	/**
	 * Returns the minimum number of single-char inserts, deletes and substitutions that turn one
	 * sequence into the other. If either sequence is empty, the result is the other one's length.
	 * Example: "kitten" and "sitting" give 3.
	 */
	public static int levenshteinDistance(CharSequence sequence, CharSequence sequence2) {
		int n = sequence.length();
		int n2 = sequence2.length();
		if (0 == n) {
			return n2;
		} else if (n2 == 0) {
			return n;
		} else {
			// Keeps only two rows of the edit table, each with one cell per char of the first
			// sequence plus one. This bounds memory by the first length.
			int[] nArray = new int[n + 1];
			int[] nArray2 = new int[n + 1];
			int i = 0;
			while (true) {
				// The while loop first seeds the previous row with 0..n, the cost of deleting a
				// prefix. Once i passes n, it runs the table over the second sequence and returns.
				if (i > n) {
					for (int j = 1; j <= n2; ++j) {
						nArray2[0] = j;
						char c = sequence2.charAt(j - 1);
						for (int k = 1; k <= n; ++k) {
							int n3 = (sequence.charAt(k - 1) != c) ? 1 : 0;
							// Takes the cheapest of insertion (left cell + 1), deletion (upper
							// cell + 1) and substitution (diagonal cell, + 1 only when the chars
							// differ).
							nArray2[k] = Math.min(Math.min(1 + nArray2[k - 1], nArray[k] + 1), nArray[k - 1] + n3);
						}
						// Swaps the rows so the row just filled becomes the previous row. After
						// the last swap, the finished row sits in nArray, which is why nArray[n]
						// is returned.
						int[] nArray3 = nArray;
						nArray = nArray2;
						nArray2 = nArray3;
					}
					return nArray[n];
				}
				nArray[i] = i;
				++i;
			}
		}
	}

	/**
	 * Same body and result as countChar.
	 */
	static int countCharAlt(CharSequence sequence, char c) {
		int n = 0;
		int n2 = sequence.length();
		for (int i = 0; i < n2; ++i) {
			if (sequence.charAt(i) == c) {
				++n;
			}
		}
		return n;
	}

	public static boolean isAsciiLetterB(char c) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}

	public static boolean isAsciiDigit(char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Same as isDecimalIntA, delegating to isParsableIntA with radix 10 and '+' allowed.
	 */
	public static boolean isDecimalIntB(CharSequence sequence) {
		return isParsableIntA(sequence, 10, true);
	}

	/**
	 * Hands non-negative values to TokenCounter.toRadixString in radix 10 when bl is true.
	 * Otherwise it uses Integer.toString, so no '+' is added.
	 */
	public static String toDecimalString(int n, boolean bl) {
		if (bl && n >= 0) return TokenCounter.toRadixString(n, 10, bl, -659643179);
		else return Integer.toString(n);
	}

	public static String concatObjectsFallback(Object[] objects, int n, int n2) {
		if (0 == n2) {
			return "";
		} else if (1 == n2) {
			CharSequence charSequence = (CharSequence) objects[n];
			return null == charSequence ? "null" : charSequence.toString();
		} else {
			int n3 = n2 + n;
			int n4 = 0;
			for (int i = n; i < n3; ++i) {
				CharSequence charSequence = (CharSequence) objects[i];
				if (charSequence != null) n4 += charSequence.length();
				else n4 += 4;
			}
			StringBuilder stringBuilder = new StringBuilder(n4);
			for (int i = n; i < n3; ++i) {
				CharSequence charSequence = (CharSequence) objects[i];
				if (null == charSequence) stringBuilder.append("null");
				else stringBuilder.append(charSequence);
			}
			return stringBuilder.toString();
		}
	}

	/**
	 * Returns true for ' ' to '~', for U+00A0 to U+00FF, and for five extra chars: the euro sign,
	 * U+0152, U+2014, U+0153 and U+0178. Every other char, including control chars, returns false.
	 */
	public static boolean isPrintableLatin1(char c) {
		if ((c < ' ' || c > '~') && (c < '\u00a0' || c > '\u00ff') && '\u20ac' != c && c != '\u0152' && '\u2014' != c && '\u0153' != c && c != '\u0178') {
			return false;
		} else {
			return true;
		}
	}

	// Replaces the top string of the script's object stack with its encoded form
	static final void applyStringOp(ScriptState scriptState, int n) {
		try {
			// The size field is stored scaled, so the decrement followed by the multiply yields
			// the real size minus one, the index of the top entry; the increment on the
			// next line restores the size so the write lands on the same slot.
			CharSequence charSequence = (CharSequence) scriptState.values[(scriptState.cursor -= 156841511) * 217504151];
			// The read casts the top entry to CharSequence, so any other type throws
			// ClassCastException, which the catch below wraps. The slot then holds
			// Channel.urlEncode's result.
			scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = Channel.urlEncode(charSequence, 1261716488);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vi.applyStringOp(" + ')');
		}
	}

	// Runs a numbered debug command and reports its result to the console
	static void runCommand(int commandId, int n) {
		try {
			// Ids 24 and 17 throw Error types. Neither the Exception catch below nor the outer
			// RuntimeException catch handles them, so they reach the caller.
			if (24 == commandId) {
				throw new Error();
			}

			if (commandId == 17) {
				throw new OutOfMemoryError();
			}

			// Failures inside a command other than Errors are reported as the localized
			// commandErrorText instead of propagating.
			try {
				if (commandId == 27) {
					DiagnosticsDump.write((byte) -16);
				} else if (commandId == 21) {
					DebugConsole.print("" + TimeSource.fps * -490384829, 1198558419);
				} else if (commandId == 3) {
					// Flips the enabled flag on the render options of the frame template obtained
					// with this argument.
					RenderOptions renderOptions = client.worldView.getFrameTemplate((short) 261).renderOptions;
					renderOptions.enabled = !renderOptions.enabled;
				} else if (29 == commandId) {
					client.debugEnabled = true;
				} else if (commandId == 26) {
					client.debugEnabled = false;
				} else if (commandId == 19) {
					client.activeHandler.reset();
				} else {
					int value;
					// Clears caches and calls System.gc ten times before measuring, so the printed
					// figure reflects memory still held.
					if (10 == commandId) {
						PlayMode.clearAllCaches(-1380408753);

						for (value = 0; value < 10; ++value) {
							System.gc();
						}

						Runtime runtime = Runtime.getRuntime();
						// Used heap in KiB is (total - free) / 1024. For example, 52428800 bytes
						// in use prints 51200.
						value = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
						DebugConsole.print("" + value, 1198558419);
					} else if (commandId == 16) {
						// Prints used memory twice: once after clearing caches, and again after
						// MemoryCleaner.clean and another clear. The two numbers show what the
						// clean step freed.
						PlayMode.clearAllCaches(-1427884849);

						for (value = 0; value < 10; ++value) {
							System.gc();
						}

						Runtime runtime = Runtime.getRuntime();
						value = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
						DebugConsole.print("" + value, 1198558419);
						MemoryCleaner.clean(-1995807439);
						PlayMode.clearAllCaches(-1443793493);

						for (value = 0; value < 10; ++value) {
							System.gc();
						}

						value = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
						DebugConsole.print("" + value, 1198558419);
					} else if (commandId == 23) {
						// Prints "Success" or "Failure" depending on whether
						// UiRoot.sharedPool.tryReset returns true.
						DebugConsole.print(UiRoot.sharedPool.tryReset(748256286) ? "Success" : "Failure", 1198558419);
					} else if (commandId == 20) {
						HandlerHolder.handler.refresh((short) 9733);
					} else if (2 == commandId) {
						ErrorLogger.instance.start(1386931808);
					} else if (8 == commandId) {
						ErrorLogger.instance.stop(-704276418);
					} else if (9 == commandId) {
						// Id 9 moves the window to (50, 50). Id 15 moves it to the stored canvas
						// position after scaling both fields.
						client.frame.setLocation(50, 50);
					} else if (commandId == 15) {
						client.frame.setLocation(client.canvasX * 1597121263, 314675937 * client.canvasY);
					} else if (5 == commandId) {
						client.worldView.rebuildRegion(-318824378);
					} else if (14 == commandId) {
						// Stores a start time and turns on timing logs before the rebuild, so this
						// path differs from id 5 only in the timing it records.
						client.worldView.loadTimestamp = 832953490743061719L * Clock.monotonicTime((byte) -28);
						client.worldView.logTiming = true;
						client.worldView.rebuildRegion(-1606543165);
					} else if (commandId == 6) {
						Vector3 position = Cleanup.activeSetting.getPlacement().position;
						// Each coordinate is shifted right by 9, which divides it by 512 rounding
						// toward negative infinity. The two results are printed separated by a
						// space.
						DebugConsole.print("" + ((int) position.x >> 9) + " " + ((int) position.z >> 9), 1198558419);
					} else if (commandId == 28) {
						Vector3 position = Cleanup.activeSetting.getPlacement().position;
						DebugConsole.print("" + client.worldView.getFrameTemplate((short) 261).layers[Cleanup.activeSetting.plane].getRaw((int) position.x >> 9, (int) position.z >> 9, -191877284) + "", 1198558419);
					} else if (commandId == 25) {
						DebugConsole.print(MapRenderer.largeSceneCache.getSize((byte) 16) + " " + MapRenderer.largeSceneCache.getCapacity((byte) 6), 1198558419);
						DebugConsole.print(MapRenderer.smallSceneCache.getSize((byte) 16) + " " + MapRenderer.smallSceneCache.getCapacity((byte) 43), 1198558419);
						DebugConsole.print(Registry.statsSource.counter.current() + " " + Registry.statsSource.counter.total(), 1198558419);
					} else if (7 == commandId) {
						NodeList.refreshArea(false, 1583982597);
					} else if (commandId != 22) {
						if (commandId == 11) {
							client.sceneMode = 0;
							client.worldView.applyRenderMode(1966187011);
						} else if (1 == commandId) {
							client.sceneMode = 422357803;
							client.worldView.applyRenderMode(2121331543);
						} else if (13 == commandId) {
							client.sceneMode = 844715606;
							client.worldView.applyRenderMode(607259075);
						}
					} else {
						// Toggles the option, saves the new value through Config.instance, then
						// calls fetchQuietly on FrameLinker.kind4.
						client.optionEnabled = !client.optionEnabled;
						Config.instance.setOption(client.optionEnabled);
						FrameLinker.kind4.fetchQuietly(-1952285723);
					}
				}
			} catch (Exception e) {
				DebugConsole.print(TextLookup.commandErrorText.getText(RenderOptions.language, (byte) 117), 1198558419);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vi.v(" + ')');
		}
	}
}
