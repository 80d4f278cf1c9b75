/*
 * Public handle for a line fragment of a stacked series; its work is carried out by a
 * LineFragmentImplementation.
 */
package com.lorvotor.controls;

public class LineFragment extends FragmentBase {

    /**************************PRIVATE********************************/

    private LineFragmentImplementation _implementation;

    /**************************INTERNAL******************************/

    LineFragmentImplementation getImplementation(){
        return this._implementation;
    }

    /**
     * Initializes a new instance of the {@link LineFragment} class.
     */
    public LineFragment() {

        this(new LineFragmentImplementation());
    }

    /**
     * Lets callers supply their own implementation; the public constructor passes a new default
     * one.
     */
    LineFragment(LineFragmentImplementation implementation) {

        super(implementation);

        _implementation = implementation;
    }


}
