/*
 * Holds an encoding-type list together with an IntList of byte counts. Both are set in the
 * constructor and exposed through plain getters and setters, and nothing checks that the two lists
 * match in length.
 */
package com.lorvotor.controls;

class EncodingSequence
{
    public EncodingSequence (IList encodingType, IntList bytesNumber)
    {
        this.setEncodingType(encodingType);
        this.setBytesNumber(bytesNumber);
    }

    IList encodingType;

    public IList setEncodingType (IList value)
    {
        this.encodingType = value;
        return value;
    }

    public IList getEncodingType ()
    {
        return this.encodingType;
    }

    IntList bytesNumber;

    public IntList setBytesNumber (IntList value)
    {
        this.bytesNumber = value;
        return value;
    }

    public IntList getBytesNumber ()
    {
        return this.bytesNumber;
    }
}
