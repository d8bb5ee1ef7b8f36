package unnamed;

/**
 * Stand-in for the table of records a script op (MessageDispatcher.pushArrayItemField) reads an int
 * from by index, held on ScriptState as recordTable; the first commit does not hold it, nor anything
 * that fills it. It holds no records, so the op fails as an op with no case does, by throwing.
 */
public class RecordTable {

	Record[] records = new Record[0];

	static class Record {
		int value;
	}
}
