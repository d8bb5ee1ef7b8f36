package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * A language the client can show its text in: its id (sent to the servers, stored encoded) and the
 * locale its dates and numbers are formatted with. DEFAULT is the language used when none is
 * chosen; COLLATED is the one whose sort order puts '\u00f1' between 'n' and 'o' (Position.toCollationKey).
 */
public class RenderSource2 {
	static final RenderSource2 DEFAULT = new RenderSource2(0, Locale.ENGLISH);
	static final RenderSource2 COLLATED = new RenderSource2(1, new Locale("es"));
	int id;
	final Locale locale;

	RenderSource2(int id, Locale locale) {
		// The field keeps the id multiplied. Read it through getId, which multiplies it back, and
		// never compare the raw field with a plain id.
		this.id = id * 2143854561;
		this.locale = locale;
	}

	/**
	 * Returns a fresh array of every language, in id order. The argument is ignored.
	 */
	static RenderSource2[] getAll(short unused) {
		return new RenderSource2[] { DEFAULT, COLLATED };
	}

	/**
	 * Returns the locale this language formats dates and numbers with. The argument is ignored.
	 */
	Locale getLocale(int unused) {
		return locale;
	}

	/**
	 * Returns the decoded id. The argument is ignored.
	 */
	int getId(int unused) {
		return id * 211805217;
	}

	/**
	 * Returns the language's ISO 639 code ("en", "es"), the tag a video's subtitle streams are
	 * chosen by. The argument is ignored.
	 */
	String getLanguageCode(int unused) {
		return locale.getLanguage();
	}

	/**
	 * Formats a number the way language writes numbers (its locale): number is read as a fixed
	 * point value with decimals fraction digits (1234 with 2 gives 12.34), and the thousands are
	 * grouped only when grouped is set. The script op that formats numbers passes 0 decimals.
	 */
	static String formatNumber(int number, int decimals, boolean grouped, RenderSource2 language, int unused) {
		// A fresh NumberFormat is made on each call, because NumberFormat instances are not safe
		// to share between threads.
		NumberFormat format = NumberFormat.getNumberInstance(language.getLocale(0));
		format.setGroupingUsed(grouped);
		// Minimum and maximum are both set, so trailing zeros stay: 1200 with 2 decimals gives
		// 12.00 rather than 12.
		format.setMinimumFractionDigits(decimals);
		format.setMaximumFractionDigits(decimals);
		return format.format(BigDecimal.valueOf(number, decimals));
	}
}
