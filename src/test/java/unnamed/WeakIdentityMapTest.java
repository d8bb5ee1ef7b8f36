package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * WeakIdentityMap holds its keys weakly and its values strongly: values() lists what was put.
 */
class WeakIdentityMapTest {

	@Test
	void valuesAreTheValuesPutNotTheKeys() {
		WeakIdentityMap map = new WeakIdentityMap();
		Object key = new Object();
		map.put(key, "value");
		assertEquals(List.of("value"), map.values());
	}
}
