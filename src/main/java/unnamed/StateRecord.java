/*
 * Plain data holder; count starts at 0, and the other fields take Java defaults.
 */
package unnamed;

public class StateRecord {

	short flags;
	int id;
	byte type;
	int x;
	int y;
	short width;
	short height;
	int z;
	short angle;
	int count = 0;
	short rotation;

	StateRecord() {
	}
}
