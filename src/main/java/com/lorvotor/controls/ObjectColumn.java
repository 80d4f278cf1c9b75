/*
 * Holds a column of values; the Object setter casts its argument to the list type.
 */
package com.lorvotor.controls;

class ObjectColumn {
	// region Values
	private IList__1<Object> _values;

	public IList__1<Object> setValues(IList__1<Object> value) {
		_values = value;
		return value;
	}

	public IList__1<Object> getValues() {
		return _values;
	}

	public void setValues(Object value) {
		setValues((IList__1<Object>) value);
	}
	// endregion
}
