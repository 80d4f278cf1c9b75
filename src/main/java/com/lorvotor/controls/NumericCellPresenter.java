package com.lorvotor.controls;

import java.text.DecimalFormat;

/** 
 * A specialization of <see cref="CellPresenterBase" /> for numeric cells.
 */
class NumericCellPresenter extends CellPresenterBase
{
	/** 
	 * Initializes a new instance of the NumericCellPresenter class.
	 * 
	 * @param cellBase The cell base.
	 */
	public NumericCellPresenter(GridCellBase cellBase)
	{
		super(cellBase);
	}

	/** 
	 * Gets the cell.
	 */
	public NumericCell getNumericCell()
	{
		// The cast assumes this presenter was built for a NumericCell.
		return (NumericCell)Cell;
	}

	/** 
	 * <inheritdoc />
	 */
	@Override
	protected void modelUpdatedOverride(CellModel model)
	{
		super.modelUpdatedOverride(model);

		// The cast assumes the column created a NumericCellModel.
		NumericCellModel numericModel = (NumericCellModel)model;

		if (model.getIsContentDirty())
		{
			// Formatting reruns only when the value or a format setting changed. The rendered text
			// is kept on the model as well as on the text view.
			if (model.isDirty(NumericCellModel.NumericValuePropertyName) || numericModel.isFormatDirty())
			{
				numericModel.setRenderValue(formatCellValue(numericModel));
				getNumericCell().getTextView().setText(numericModel.getRenderValue());
			}
            
			// Map the remaining model properties onto the text view.
            ContentCellModelHelper.propertyMapper(numericModel, getNumericCell().getTextView(), Cell);
		}
	}

	/**
	 * There is one formatter per presenter, reused for every cell it formats. Integer digit settings
	 * left at -1 take the default formatter's value.
	 */
	private DecimalFormat decimalFormatter = new DecimalFormat();
	private DecimalFormat defaultFormatter = new DecimalFormat();

	/** 
	 * Formats the numeric value of the model using its formatting settings.
	 * 
	 * @param model The numeric cell model.
	 * @return A String
	 */
	private String formatCellValue(NumericCellModel model)
	{
		double numericValue = model.getNumericValue();

		// Values between -1 and 1 get a leading zero unless a minimum is set.
		int minIntegerDigits = model.getMinIntegerDigits();
		// NaN fails both comparisons and skips this step. Example: 0.25 with MinIntegerDigits -1
		// gets a minimum of 1 and formats as "0.25".
		if (numericValue < 1 && numericValue > -1 && minIntegerDigits == -1)
		{
			minIntegerDigits = 1;
		}

		// A null affix stands for the default one; java.text's DecimalFormat fails on null.
		decimalFormatter.setNegativePrefix(model.getNegativePrefix() != null ? model.getNegativePrefix() : defaultFormatter.getNegativePrefix());
		decimalFormatter.setPositivePrefix(model.getPositivePrefix() != null ? model.getPositivePrefix() : defaultFormatter.getPositivePrefix());
		decimalFormatter.setNegativeSuffix(model.getNegativeSuffix() != null ? model.getNegativeSuffix() : defaultFormatter.getNegativeSuffix());
		decimalFormatter.setPositiveSuffix(model.getPositiveSuffix() != null ? model.getPositiveSuffix() : defaultFormatter.getPositiveSuffix());
		// The maximum is set before the minimum because DecimalFormat raises the maximum to meet a
		// larger minimum. For example, max 2 and min 4 give 4 fraction digits.
		decimalFormatter.setMaximumFractionDigits(model.getMaxFractionDigits());
		decimalFormatter.setMinimumFractionDigits(model.getMinFractionDigits());

		if (minIntegerDigits != -1)
			decimalFormatter.setMinimumIntegerDigits(minIntegerDigits);
		else
			decimalFormatter.setMinimumIntegerDigits(defaultFormatter.getMinimumIntegerDigits());

		if (model.getMaxIntegerDigits() != -1)
			decimalFormatter.setMaximumIntegerDigits(model.getMaxIntegerDigits());
		else
			decimalFormatter.setMaximumIntegerDigits(defaultFormatter.getMaximumIntegerDigits());

		decimalFormatter.setGroupingUsed(model.getShowGroupingSeparator());

		return decimalFormatter.format(numericValue);
	}
}
