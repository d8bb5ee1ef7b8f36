package unnamed;

import java.util.Arrays;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Frees the eight toolkit ids (Actor2.usedIds) after each test class, registered for every class
 * (META-INF/services, junit-platform.properties): a toolkit a test makes and drops, or one whose
 * making fails after its id is taken, keeps its id for the JVM's life, and the suite shares one JVM.
 */
public class ToolkitIdRelease implements AfterAllCallback {
	@Override
	public void afterAll(ExtensionContext context) {
		Arrays.fill(Actor2.usedIds, false);
		// The ids are all free now, so the current toolkit is dropped too rather than left holding
		// an id another toolkit may take.
		Config.renderer = null;
	}
}
