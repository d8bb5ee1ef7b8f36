package unnamed;

/**
 * Stand-in for the scripted action of type 28 (Component2.decode), a class the tree lacks and
 * nothing describes: it reads only the index every action starts with, and showing, hiding or
 * stepping it changes nothing.
 */
public class HideTask extends Component2 {

	HideTask(ByteBuffer2 buffer) {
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
