/*
 * Base class for handlers bound to one ParentWindow given at construction; subclasses must
 * implement the abstract callbacks, while the others default to doing nothing.
 */
package unnamed;

public abstract class StateHandler {

	/**
	 * Set once in the constructor and readable by subclasses.
	 */
	protected final ParentWindow host;

	StateHandler(ParentWindow host) {
		this.host = host;
	}

	void onRestart() {
	}

	void onInit() {
	}

	void onCreate() {
	}

	void onShow() {
	}

	void onFocus() {
	}

	void onLoad() {
	}

	abstract void onUpdate();

	void onResize(int param) {
	}

	abstract void onEnter();

	void onReset() {
	}

	void onTouch() {
	}

	void onHide(int param) {
	}

	void onStop() {
	}

	abstract void onDraw();

	abstract void onSave();

	abstract void onRender();

	void onClick(int param) {
	}

	void onBlur() {
	}

	void onStart() {
	}

	abstract void onDestroy();

	abstract void onPause();

	abstract void onExit();

}
