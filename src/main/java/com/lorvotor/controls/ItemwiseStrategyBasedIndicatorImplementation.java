/*
 * Abstract indicator implementation that supplies an ItemwiseStrategyCalculationStrategy as its
 * calculation strategy. In its constructor it asks the subclass for a per-item strategy and passes
 * that strategy on to the calculation strategy.
 */
package com.lorvotor.controls;

abstract class ItemwiseStrategyBasedIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	//region ActualItemwiseStrategy
	private ItemwiseIndicatorCalculationStrategy _actualItemwiseStrategy;
	public ItemwiseIndicatorCalculationStrategy setActualItemwiseStrategy(ItemwiseIndicatorCalculationStrategy value)
	{
		this._actualItemwiseStrategy = value;
		return value;
	}
	public ItemwiseIndicatorCalculationStrategy getActualItemwiseStrategy()
	{
		return this._actualItemwiseStrategy;
	}
	//endregion

	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new ItemwiseStrategyCalculationStrategy();
	}

	public ItemwiseStrategyBasedIndicatorImplementation()
	{
		// getItemwiseStrategy is abstract and is called from this constructor, so a subclass
		// override runs before the subclass's own field initialisers and must not depend on them.
		this.setActualItemwiseStrategy(this.getItemwiseStrategy());
		((ItemwiseStrategyCalculationStrategy)this.getActualCalculationStrategy()).setItemwiseStrategy(this.getActualItemwiseStrategy());
	}

	public abstract ItemwiseIndicatorCalculationStrategy getItemwiseStrategy();
}
