/*
 * Value carrying a tag number, an implicit flag and the inner Value it tags. Equality compares the
 * tag, both flags and the inner values' getBytes results. The definite and indefinite length forms
 * are rebuilt as ImplicitTagged and ExplicitTagged with the same fields.
 */
package stream;

public abstract class TaggedValue extends DataValue implements Tagged {
	boolean negated;
	boolean implicit;
	Value value;
	int tag;

	public TaggedValue(boolean flag, int i, Value derstream) {
		negated = false;
		implicit = true;
		value = null;
		// A UniversalTag inner value forces implicit to true whatever flag says.
		if (derstream instanceof UniversalTag)
			implicit = true;
		else
			implicit = flag;
		tag = i;
		if (!implicit) {
			DataValue dbvalue = derstream.getBytes();
			boolean flag1 = dbvalue instanceof ConstructedValue;
		}
		value = derstream;
	}

	@Override
	DataValue toDefiniteLength() {
		return new ImplicitTagged(implicit, tag, value);
	}

	@Override
	DataValue toIndefiniteLength() {
		return new ExplicitTagged(implicit, tag, value);
	}

	public DataValue getBaseValue() {
		return value != null ? value.getBytes() : null;
	}

	public int getTag() {
		return tag;
	}

	public boolean isImplicit() {
		return implicit;
	}

	@Override
	public int hashCode() {
		int i = tag ^ (value != null ? value.hashCode() : 0);
		return i;
	}

	@Override
	public DataValue readBytes() {
		return getBytes();
	}

	@Override
	boolean isEqualTo(DataValue bbvalue) {
		if (!(bbvalue instanceof TaggedValue))
			return false;
		TaggedValue bbtaggedvalue = (TaggedValue)bbvalue;
		if (tag != bbtaggedvalue.tag)
			return false;
		if (negated != bbtaggedvalue.negated)
			return false;
		if (implicit != bbtaggedvalue.implicit)
			return false;
		// Two null inner values match; otherwise both must be present and their getBytes results
		// must be equal.
		if (value == null) {
			if (bbtaggedvalue.value != null)
				return false;
		}
		else if (bbtaggedvalue.value == null || !value.getBytes().equals(bbtaggedvalue.value.getBytes()))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints as the tag in brackets followed by the inner value, for example [3] and then the
		// value's text.
		return new StringBuilder().append("[").append(tag).append("]").append(value).toString();
	}
}
