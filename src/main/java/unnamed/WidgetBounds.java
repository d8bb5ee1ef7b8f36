/*
 * Reads a record from a buffer: an unsigned short index, a big-endian int packing x and y, an
 * unsigned byte width, then a height. onInput, onShow and onHide each pass the stored x, y, width
 * and height to build on the ResourceLoader2.modelDefs entry at that index.
 */
package unnamed;

public class WidgetBounds extends Component2 {
	final int height;
	final int x;
	final int y;
	final int width;
	final int index2;

	@Override
	public void onInput(short i) {
		try {
			ResourceLoader2.modelDefs[-2085735695 * index2].build(1553620565 * x, y * 962531991, 494961657 * width, 1831456733 * height, 1656679636);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("abu.s(").append(')').toString());
		}
	}

	WidgetBounds(ByteBuffer2 buffer) {
		super(buffer);
		index2 = buffer.readUnsignedShort((byte) 116) * 303857169;
		// x sits in the upper 16 bits, y in the lower 16 bits.
		int readIntBE = buffer.readIntBE((byte) 21);
		// The unsigned shift keeps x in 0..65535, like y; for example, 0x00120034 gives x 18 and y
		// 52.
		x = 252161789 * (readIntBE >>> 16);
		y = 147950887 * (readIntBE & 65535);
		width = buffer.readUnsignedByte((byte) 1) * -949432759;
		height = buffer.readSmartOrByte(-496118083) * -1087111051;
	}

	@Override
	public void onShow() {
		ResourceLoader2.modelDefs[-2085735695 * index2].build(1553620565 * x, y * 962531991, 494961657 * width, 1831456733 * height, 1718037832);
	}

	@Override
	public void onHide() {
		ResourceLoader2.modelDefs[-2085735695 * index2].build(1553620565 * x, y * 962531991, 494961657 * width, 1831456733 * height, 1938922873);
	}
}
