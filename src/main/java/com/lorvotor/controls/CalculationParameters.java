/*
 * Mutable holder of row paths, column indexes and double bounds, read and written through public
 * fields without validation.
 */
package com.lorvotor.controls;

class CalculationParameters {
    public RowPath topRow;

    public RowPath bottomRow;

    public int leftColumn;

    public int rightColumn;

    public double top;

    public double bottom;

    public double left;

    public double right;

    public double adjustedLeft;

    public double adjustedMaxWidth;

    public double adjustRight;


}
