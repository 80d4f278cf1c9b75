package com.lorvotor.controls;

/**
 * A base visitor that can be used by classes that need to traverse a 
 * FilterExpression tree.
 * 
 */
public class FilterExpressionVisitor
{
	/**
	 * Visits a filter expression and forwards the visit to the most 
	 * appropriate overload.
	 * 
	 * @param e The {@link FilterExpression} to visit.
	 */
	public void visit( com.lorvotor.controls.FilterExpression e )
	{
		// A null node is reported as UnsupportedOperationException, not NullPointerException.
		// Callers that need to allow an empty slot must check for null first.
		if ( e == null )
		{
			throw new java.lang.UnsupportedOperationException( "Expected an expression but found none" );
		}
		
		// The checks are tried in this order, and the first true flag wins. A node that reports
		// none of the four kinds is passed over without error.
		if ( e.getIsOperation() )
		{
			// The cast is safe only while getIsOperation() is true for OperationFilterExpression
			// instances alone.
			visitOperationExpression((com.lorvotor.controls.OperationFilterExpression) e);
		}
		else if ( e.getIsFunction() )
		{
			visitFunctionExpression((com.lorvotor.controls.FunctionFilterExpression) e);
		}
		else if ( e.getIsLiteral() )
		{
			visitLiteralExpression((com.lorvotor.controls.LiteralFilterExpression) e);
		}
		else if ( e.getIsPropertyReference() )
		{
			visitPropertyReferenceExpression((com.lorvotor.controls.PropertyReferenceFilterExpression) e);
		}
	}
	
    /**
     * By default, visits the left and right expressions of a {@link OperationFilterExpression}. 
     * Override to provide specific handling for operation expressions.
     * 
     * @param e The {@link OperationFilterExpression} to visit.
     */
    public void visitOperationExpression( OperationFilterExpression e )
    {
        // A missing operand is skipped. This lets NOT and GROUPING nodes, which leave the right
        // side null, be visited.
        if (e.getLeft() != null)
        {
            this.visit( e.getLeft() );
        }

        // The right side is visited after the left, so visitors see operands in left-to-right
        // order.
        if (e.getRight() != null)
        {
            this.visit(e.getRight());
        }
    }
    
    /**
     * By default, visits the arguments of a {@link FunctionFilterExpression}. 
     * Override to provide specific handling for function expressions.
     * 
     * @param e The {@link FunctionFilterExpression} to visit.
     */
    public void visitFunctionExpression( FunctionFilterExpression e )
    {
        // Arguments are visited in the order they were given. A null argument is not skipped and
        // reaches the exception in visit().
        for ( int i = 0; i < e.getFunctionArguments().getAll().getCount(); i++ )
        {
            this.visit( e.getFunctionArguments().getAll().getItem( i ) );
        }
    }
    
    /**
     * By default, does nothing. Override to provide specific handling for literal expressions.
     * 
     * @param e The {@link LiteralFilterExpression} to visit.
     */
	public void visitLiteralExpression( LiteralFilterExpression e )
    {
    }

	/**
     * By default, does nothing. Override to provide specific handling for property reference expressions.
     * 
     * @param e The {@link PropertyReferenceFilterExpression} to visit.
     */
	public void visitPropertyReferenceExpression( PropertyReferenceFilterExpression e )
    {
    }
}
