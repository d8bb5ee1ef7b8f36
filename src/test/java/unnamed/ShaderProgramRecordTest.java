package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The shader program records of a resource archive (TreeNode, read by ResourceArchive.load after
 * its groups; GlShaderProgram and D3dShader are built from them): the program's name, its vertex
 * and fragment source files (an absent one is a length of -1, and that stage then has no source),
 * the counts of vertex and fragment defines, then the define pairs (key, value), the vertex ones
 * first; a count of 0 leaves no array. Numbers are little-endian shorts and strings are such a
 * length then their bytes, as DataReader reads them.
 */
class ShaderProgramRecordTest {

	static final class Record {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		/**
		 * Low byte first, each write keeping the low eight bits, so -1 becomes 0xff 0xff, the
		 * marker of an absent text.
		 */
		Record number(int n) {
			out.write(n);
			out.write(n >> 8);
			return this;
		}

		Record text(String s) {
			// A null text is only that -1 length, with no bytes after it.
			if (s == null) {
				return number(-1);
			}
			// ISO-8859-1 gives one byte a character, so the length written matches the bytes that
			// follow.
			byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
			number(bytes.length);
			out.write(bytes, 0, bytes.length);
			return this;
		}

		TreeNode decode() {
			TreeNode node = new TreeNode();
			node.decode(new DataReader(out.toByteArray()), (byte) 0);
			return node;
		}
	}

	@Test
	void theSourcesAndTheirDefinesAreReadInOrder() {
		// Two vertex defines and one fragment define; the three pairs below follow in that order,
		// vertex ones first.
		Record r = new Record().text("water").text("water.vert").text("water.frag").number(2).number(1);
		r.text("LIGHTS").text("4").text("FOG").text("1").text("ALPHA").text("0.5");
		TreeNode node = r.decode();
		assertEquals("water", node.name);
		assertEquals("water.vert", node.label);
		assertEquals("water.frag", node.tooltip);
		assertEquals(2, node.children.length);
		assertEquals("LIGHTS", node.children[0].key);
		assertEquals("4", node.children[0].value);
		assertEquals("FOG", node.children[1].key);
		assertEquals("1", node.children[1].value);
		assertEquals(1, node.extraChildren.length);
		assertEquals("ALPHA", node.extraChildren[0].key);
		assertEquals("0.5", node.extraChildren[0].value);
	}

	@Test
	void anAbsentStageAndNoDefinesLeaveNothing() {
		// Both define counts are 0, so neither define array is made.
		TreeNode node = new Record().text("flat").text(null).text("flat.frag").number(0).number(0).decode();
		assertNull(node.label);
		assertEquals("flat.frag", node.tooltip);
		assertNull(node.children);
		assertNull(node.extraChildren);
	}

	@Test
	void aRecordCutShortIsRefused() {
		// Two vertex defines are declared but only one key follows, so the reader runs out of
		// bytes; only some RuntimeException is required.
		Record r = new Record().text("cut").text("a.vert").text("a.frag").number(2).number(0).text("ONLY");
		assertThrows(RuntimeException.class, r::decode);
	}
}
