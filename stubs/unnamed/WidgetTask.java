package unnamed;

/**
 * Stand-in for the scripted action of type 26 (Component2.decode), a class the tree lacks and
 * nothing describes: it reads only the index every action starts with, and showing, hiding or
 * stepping it changes nothing.
 */
public class WidgetTask extends Component2 {

	WidgetTask(ByteBuffer2 buffer) {
		super(buffer);
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onInput(short unused) {
	}
}
