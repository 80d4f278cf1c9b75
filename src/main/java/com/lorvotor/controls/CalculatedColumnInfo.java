/*
 * Wraps a CalculatedColumn so its source column names come back as a Java List proxy and its
 * values as a read-only Java Iterator adapted from the column's enumerator.
 */
package com.lorvotor.controls;

import java.util.Iterator;
import java.util.List;

public class CalculatedColumnInfo {
    private CalculatedColumn _inner;

    CalculatedColumnInfo(CalculatedColumn inner) {
        _inner = inner;
    }

    public List<String> getBasedOn() {
        return new JavaListProxy<String>(_inner.getBasedOn());
    }

    public Iterator<Double> getValues() {
        final IEnumerator__1 valueEnumerator = _inner.getEnumerator();
        return new Iterator<Double>() {
            private boolean _hasNext;
            private Double _current;
            {
                _hasNext = valueEnumerator.moveNext();
                if (_hasNext) {
                    _current = (Double) valueEnumerator.getCurrent();
                }
            }
            @Override
            public boolean hasNext() {
                return _hasNext;
            }

            @Override
            public Double next() {
                // The enumerator advances before returning, so each call hands out the value read
                // on the previous step: with values 1.0 and 2.0, the first next() returns 1.0
                // while loading 2.0.
                _hasNext = valueEnumerator.moveNext();
                Double current = _current;
                if (_hasNext) {
                    _current = (Double) valueEnumerator.getCurrent();
                }
                return current;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
