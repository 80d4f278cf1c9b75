/*
 * Builds OData filter text from a filter expression tree by visiting its nodes and appending to
 * one string builder, which toString returns. Operators are written infix, as in "Age gt 30".
 * GROUPING adds parentheses and NOT is written as a prefix. Functions print as name(arg1, arg2),
 * and literals go through the literal emitter, which is the default one unless the constructor is
 * given another. No method here clears the builder, so one visitor collects the text of every
 * visit.
 */
package com.lorvotor.controls;

public class ODataDataSourceFilterExpressionVisitor extends FilterExpressionVisitor
{
	/* Constructors */
	public ODataDataSourceFilterExpressionVisitor()
	{
		_sb = new IGStringBuilder();
	}
	
	public ODataDataSourceFilterExpressionVisitor(ODataLiteralEmitter emitter)
	{
		// this() creates the builder; the default emitter set by the field initializer is then
		// replaced.
		this();
		this._literalEmitter = emitter;
	}
	
	/* Data */
	private ODataLiteralEmitter _literalEmitter = new DefaultODataLiteralEmitter();
	private IGStringBuilder _sb;
	
	/* Public Methods */
	public String toString()
	{
		return _sb.toString();
	}
	
	@Override
	public void visitOperationExpression(OperationFilterExpression filterExpression)
	{
		 boolean isInfix = false;
		 // The default case keeps "eq" and infix, so an unlisted operator is written as eq.
		 String opString = "eq";
		 
		 switch(filterExpression.getOperator())
		 {
			 case ADD :
				 opString = "add"; 
				 isInfix = true;
				 break;
			 case AND :
				 opString = "and"; 
				 isInfix = true;
				 break;
			 case DIVIDE :
				 opString = "div"; 
				 isInfix = true;
				 break;
			 case EQUAL :
				 opString = "eq"; 
				 isInfix = true;
				 break;
			 case GREATER_THAN :
				 opString = "gt"; 
				 isInfix = true;
				 break;
			 case GREATER_THAN_OR_EQUAL :
				 opString = "ge"; 
				 isInfix = true;
				 break;
			 case GROUPING :
				 opString = ""; 
				 isInfix = false;
				 break;
			 case LESS_THAN :
				 opString = "lt"; 
				 isInfix = true;
				 break;
			 case LESS_THAN_OR_EQUAL :
				 opString = "le"; 
				 isInfix = true;
				 break;
			 case MODULO :
				 opString = "mod"; 
				 isInfix = true;
				 break;
			 case MULTIPLY :
				 opString = "mul"; 
				 isInfix = true;
				 break;
			 case NOT :
				 opString = "not"; 
				 isInfix = false;
				 break;
			 case NOT_EQUAL :
				 opString = "ne"; 
				 isInfix = true;
				 break;
			 case OR :
				 opString = "or"; 
				 isInfix = true;
				 break;
			 case SUBTRACT :
				 opString = "sub"; 
				 isInfix = true;
				 break;
			 default :
				 isInfix = true;
				 break;
		 }
		
		// Operands print without parentheses of their own unless a GROUPING node wraps them.
		if (isInfix)
		{
			this.visit(filterExpression.getLeft());
			_sb.append(" ");
			_sb.append(opString);
			_sb.append(" ");
			this.visit(filterExpression.getRight());
		}
		else
		{
			// Prefix form takes the left operand if present, else the right. GROUPING wraps it in
			// parentheses, and NOT writes "not " before it.
			if (filterExpression.getOperator() == FilterExpressionOperatorType.GROUPING)
			{
				_sb.append("(");
			}
			else
			{
				_sb.append(StringHelper.add(opString, " "));
			}

			if (filterExpression.getLeft() != null)
				this.visit(filterExpression.getLeft());
			else
				this.visit(filterExpression.getRight());

			if (filterExpression.getOperator() == FilterExpressionOperatorType.GROUPING)
			{
				_sb.append(")");
			}
		}
	}

	@Override
	public void visitFunctionExpression(FunctionFilterExpression filterExpression)
	{
		// An unlisted function type leaves the name empty, which gives just the parenthesized
		// arguments.
		String functionString = "";
		
		switch(filterExpression.getFunctionType())
		{
			case TO_LOWER:
				functionString = "tolower";
				break;
			case TO_UPPER:
				functionString = "toupper";
				break;
			case TRIM:
				functionString = "trim";
				break;
			case STARTS_WITH:
				functionString = "startswith";
				break;
			case ENDS_WITH:
				functionString = "endswith";
				break;
			case CONCAT:
				functionString = "concat";
				break;
			case CONTAINS:
				functionString = "contains";
				break;
			case SUBSTRING:
				functionString = "substring";
				break;
			case INDEX_OF:
				functionString = "indexof";
				break;
			case REPLACE:
				functionString = "replace";
				break;
			case LENGTH:
				functionString = "length";
				break;
			case YEAR:
				functionString = "year";
				break;
			case MONTH:
				functionString = "month";
				break;
			case DAY:
				functionString = "day";
				break;
			case HOUR:
				functionString = "hour";
				break;
			case MINUTE:
				functionString = "minute";
				break;
			case SECOND:
				functionString = "second";
				break;
			case FLOOR:
				functionString = "floor";
				break;
			case CEILING:
				functionString = "ceiling";
				break;
			case ROUND:
				functionString = "round";
				break;
			case DATE:
				functionString = "date";
				break;
			case TIME:
				functionString = "time";
				break;
			case NOW:
				functionString = "now";
				break;
			case IS_OF:
				functionString = "isof";
				break;
			case CAST:
				functionString = "cast";
				break;
		}
		
		_sb.append(functionString);
		_sb.append("(");
		
		// Commas go only between arguments, so a call with no arguments prints name() and two
		// print as concat(a, b).
		boolean isFirst = true;
		
		for(int i = 0; i < filterExpression.getFunctionArguments().getAll().getCount(); i++)
		{
			if (!isFirst)
			{
				_sb.append(", ");
			}
			else
			{
				isFirst = false;
			}
			
			this.visit(filterExpression.getFunctionArguments().getAll().getItem(i));
		}
		
		_sb.append(")");
	}

	@Override
	public void visitLiteralExpression(LiteralFilterExpression filterExpression)
	{
		this.renderLiteral(filterExpression, filterExpression.getLiteralValue());
	}
	
	private void renderLiteral(LiteralFilterExpression fe, Object o)
	{
		 // leaveUnquoted is passed on, so the emitter decides whether the literal is quoted.
		 String literalText = _literalEmitter.emitLiteral(o, fe.getLeaveUnquoted());
		 _sb.append(literalText);
	}
	
	@Override
	public void visitPropertyReferenceExpression(PropertyReferenceFilterExpression filterExpression)
	{
		this.renderPropertyReference(filterExpression.getPropertyReference());
	}
	
	private void renderPropertyReference(String propertyName)
	{
        // The property name is appended verbatim.
        _sb.append(propertyName);
	}
}
