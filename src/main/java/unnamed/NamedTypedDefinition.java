/*
 * Abstract node for a named, typed entry built from a ConfigEntry. The constructor copies kind,
 * label, description, index and secondaryKind into `type`, `name`, `suffix`, `id` and `group`.
 * Getters return these fields. The checkedId methods return the id only when the type is
 * ClientUtil.constant68 and throw UniformException otherwise. toString, describe and describeFull
 * all produce "type name", adding " : suffix" when a suffix is present. Subclasses supply the
 * abstract per-index queries.
 */
package unnamed;

public abstract class NamedTypedDefinition extends Node2 {
	String suffix;
	ClientUtil type;

	String name;

	int id;

	ClientUtil group;

	public abstract int typeCodeFor(int dummy);

	public abstract boolean hasFlagFor(int dummy);

	String getNameA() {
		return this.name;
	}

	String getNameK() {
		return this.name;
	}

	public int checkedId(int dummy) {
		try {
			// Type is compared by reference. Any type other than ClientUtil.constant68 (the array
			// kind, whose count ConfigEntry reads as index) throws
			// UniformException with the lower-cased type name.
			if (ClientUtil.constant68 != this.type) {
				throw new UniformException(this, this.type.toString().toLowerCase());
			} else {
				// `id` holds entry.index multiplied by a constant, and this multiplication yields
				// the value returned to callers.
				return -1092332003 * this.id;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alr.f(" + ')');
		}
	}

	public ClientUtil getGroup(byte dummy) {
		try {
			return this.group;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alr.q(" + ')');
		}
	}

	public abstract boolean hasValueFor(int dummy);

	String getNameS(byte dummy) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alr.s(" + ')');
		}
	}

	String getNameX() {
		return this.name;
	}

	@Override
	public String toString() {
		try {
			// For a type whose toString is "T", name "speed" and suffix "m", the result is "T
			// speed : m". A null or empty suffix gives "T speed". A null `type` throws here.
			String text = this.type.toString() + " " + this.name;
			if (this.suffix != null && !"".equals(this.suffix)) {
				text = text + " : " + this.suffix;
			}

			return text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alr.toString(" + ')');
		}
	}

	public String describe() {
		// Same text as toString, but failures are not wrapped.
		String text = this.type.toString() + " " + this.name;
		if (this.suffix != null && !"".equals(this.suffix)) {
			text = text + " : " + this.suffix;
		}

		return text;
	}

	String getNameN() {
		return this.name;
	}

	public abstract int valueFor(int dummy);

	String getNameR() {
		return this.name;
	}

	NamedTypedDefinition(ConfigEntry entry) {
		try {
			this.type = entry.kind;
			this.name = entry.label;
			this.suffix = entry.description;
			// The fields are assigned straight from the entry, so the entry's objects are shared
			// rather than copied.
			this.id = entry.index * -535093985;
			this.group = entry.secondaryKind;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alr.<init>(" + ')');
		}
	}

	public ClientUtil getType(byte dummy) {
		try {
			return this.type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alr.i(" + ')');
		}
	}

	public ClientUtil getGroupB() {
		return this.group;
	}

	public ClientUtil getGroupL() {
		return this.group;
	}

	public int checkedIdW() {
		// Same check as checkedId, but the UniformException is not wrapped by ErrorWrapper.
		if (ClientUtil.constant68 != this.type) {
			throw new UniformException(this, this.type.toString().toLowerCase());
		} else {
			return -1092332003 * this.id;
		}
	}

	public int checkedIdZ() {
		if (ClientUtil.constant68 != this.type) {
			throw new UniformException(this, this.type.toString().toLowerCase());
		} else {
			return -1092332003 * this.id;
		}
	}

	public abstract int countFor(int dummy);

	public abstract int offsetFor(int dummy);

	public abstract int sizeFor(int dummy);

	public String describeFull() {
		String text = this.type.toString() + " " + this.name;
		if (this.suffix != null && !"".equals(this.suffix)) {
			text = text + " : " + this.suffix;
		}

		return text;
	}
}
