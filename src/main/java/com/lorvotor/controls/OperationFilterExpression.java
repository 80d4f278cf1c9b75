package com.lorvotor.controls;

/**
 * Represents an operation in a filter expression.
 */
public class OperationFilterExpression extends FilterExpression
{
    private FilterExpression _left;
    /**
     * Set true only by setLeft, even when it stores null. Constructors that take a left expression
     * assign _left directly and leave this false.
     */
    private boolean _hasLeft;
    private FilterExpression _right;
    /**
     * Set true only by setRight, which setValue also uses. So the value constructors set it, but
     * the expression constructors leave it false.
     */
    private boolean _hasRight;
    /**
     * NONE is the default. It still evaluates as an equality comparison.
     */
    private FilterExpressionOperatorType _operator;

    /**
     * Creates a new instance of the OperationFilterExpression class.
     */
    public OperationFilterExpression()
    {
        this._left = null;
        this._hasLeft = false;
        this._right = null;
        this._hasRight = false;
        this._operator = FilterExpressionOperatorType.NONE;
    }

    /**
     * Creates a new instance of the OperationFilterExpression class.
     * @param left The left expression.
     * @param operator The operator for the expression.
     * @param right The right expression.
     */
    public OperationFilterExpression(FilterExpression left, FilterExpressionOperatorType operator, FilterExpression right)
    {
        // All fields are reset to their defaults before the arguments are assigned. Left and right
        // are stored directly, not through setLeft and setRight, so updateBooleanReturn is not run
        // here.
        final FilterExpressionOperatorType DEFAULT_VALUE_OPERATOR = FilterExpressionOperatorType.NONE;
        this._left = null;
        this._hasLeft = false;
        this._right = null;
        this._hasRight = false;
        this._operator = DEFAULT_VALUE_OPERATOR;
        this._left = left;
        this._operator = operator;
        this._right = right;
    }

    /**
     * Creates a new instance of the OperationFilterExpression class.
     * @param propertyName The property name.
     * @param operator The operator for the expression.
     * @param right The right expression.
     */
    public OperationFilterExpression(String propertyName, FilterExpressionOperatorType operator, FilterExpression right)
    {
        this._left = null;
        this._hasLeft = false;
        this._right = null;
        this._hasRight = false;
        this._operator = FilterExpressionOperatorType.NONE;
        // The fields are reset first so this setter's result is not overwritten. The name becomes
        // a property-reference left expression, stored through setLeft, so _hasLeft becomes true.
        this.setPropertyName(propertyName);
        this._operator = operator;
        this._right = right;
    }

    /**
     * Creates a new instance of the OperationFilterExpression class.
     * @param left The value for the left expression.
     * @param operator The operator for the expression.
     * @param right The value for the right expression.
     */
    public OperationFilterExpression(FilterExpression left, FilterExpressionOperatorType operator, Object right)
    {
        final FilterExpressionOperatorType DEFAULT_VALUE_OPERATOR = FilterExpressionOperatorType.NONE;
        this._left = null;
        this._hasLeft = false;
        this._right = null;
        this._hasRight = false;
        this._operator = DEFAULT_VALUE_OPERATOR;
        this._left = left;
        this._operator = operator;
        // A null argument is stored as a null literal, so getHasValue is true even for a null
        // value.
        this.setValue(right);
    }

    /**
     * Creates a new instance of the OperationFilterExpression class.
     * @param propertyName The property name.
     * @param operator The operator for the expression.
     * @param right The value for the right expression.
     */
    public OperationFilterExpression(String propertyName, FilterExpressionOperatorType operator, Object right)
    {
        this._left = null;
        this._hasLeft = false;
        this._right = null;
        this._hasRight = false;
        this._operator = FilterExpressionOperatorType.NONE;
        this.setPropertyName(propertyName);
        this._operator = operator;
        this.setValue(right);
    }

    /**
     * Resolves whether the FilterExpression has a boolean return type.
     * @return Whether the FilterExpression has a boolean return type.
     */
    protected boolean resolveHasBooleanReturn()
    {
        // Whether the result is boolean depends only on the operator, never on the operand types.
        return this.getIsBooleanOperation();
    }

    /**
     * Gets a value indicating whether the FilterExpressionOperatorType is a comparison operator.
     * @return Whether the FilterExpressionOperatorType is a comparison operator.
     */
    public boolean getIsComparisonOperation()
    {
        // NONE counts as a comparison here because evaluate treats it as equality, but
        // getIsBooleanOperation excludes it.
        FilterExpressionOperatorType __switchVar1 = this.getOperator();
        if (__switchVar1 == FilterExpressionOperatorType.NONE)
        {
            return true;
        }
        else if (__switchVar1 == FilterExpressionOperatorType.EQUAL)
        {
            return true;
        }
        else if (__switchVar1 == FilterExpressionOperatorType.NOT_EQUAL)
        {
            return true;
        }
        else if (__switchVar1 == FilterExpressionOperatorType.GREATER_THAN)
        {
            return true;
        }
        else if (__switchVar1 == FilterExpressionOperatorType.LESS_THAN)
        {
            return true;
        }
        else if (__switchVar1 == FilterExpressionOperatorType.LESS_THAN_OR_EQUAL)
        {
            return true;
        }
        else if (__switchVar1 == FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Sets the property name of the operation.
     * @param value The property name.
     */
    public String setPropertyName(String value)
    {
        // Any earlier left expression is replaced by a property reference. The argument is
        // returned unchanged.
        this.setLeft(FilterExpression.property(value));
        return value;
    }

    /**
     * Gets the property name of the operation.
     * @return The property name.
     */
    public String getPropertyName()
    {
        // Null when the left side is missing or is anything other than a property reference, such
        // as a nested operation.
        if (this._left != null && this._left.getIsPropertyReference())
        {
            PropertyReferenceFilterExpression propertyExpression = (PropertyReferenceFilterExpression) this._left;
            return propertyExpression.getPropertyReference();
        }

        return null;
    }

    /**
     * Gets a value indicating whether the property name of the operation has been set.
     * @return Whether the property name of the operation has been set.
     */
    public boolean getHasPropertyName()
    {
        return this._left != null && this._left.getIsPropertyReference();
    }

    /**
     * Sets the value of the operation.
     * @param value The value of the operation.
     */
    public Object setValue(Object value)
    {
        // a null value is stored as a null literal expression on the right side.
        if (value == null)
        {
            this.setRight(FilterExpression.nullLiteral());
            return value;
        }

        this.setRight(FilterExpression.literal(value));
        return value;
    }

    /**
     * Gets the value of the operation.
     * @return The value of the operation.
     */
    public Object getValue()
    {
        // a missing right expression or a null literal both give a null value.
        if (this._right == null)
        {
            return null;
        }
        else if (this._right.getIsNull())
        {
            return null;
        }
        else if (this._right.getIsLiteral())
        {
            LiteralFilterExpression value = (LiteralFilterExpression) this._right;
            return value.getLiteralValue();
        }
        else
        {
            // else the right expression is pointing to something we can't resolve as a value.
            return null;
        }
    }

    /**
     * Gets a value indicating whether the property value of the operation has been set.
     * @return Whether the property value of the operation has been set.
     */
    public boolean getHasValue()
    {
        // Also true for a null literal or a non-literal right expression. In those cases getValue
        // still returns null, so true here does not imply a non-null value.
        return this._right != null;
    }

    /**
     * Sets the left expression.
     * @param value The left expression.
     */
    public FilterExpression setLeft(FilterExpression value)
    {
        this._left = value;
        this._hasLeft = true;
        // Re-run after every change to an operand or the operator.
        this.updateBooleanReturn();
        return value;
    }

    /**
     * Gets the left expression.
     * @return The left expression.
     */
    public FilterExpression getLeft()
    {
        return this._left;
    }

    /**
     * Gets a value indicating whether the left expression has been set.
     * @return Whether the left expression has been set.
     */
    public boolean getHasLeft()
    {
        return this._hasLeft;
    }

    /**
     * Sets the right expression.
     * @param value The right expression.
     */
    public FilterExpression setRight(FilterExpression value)
    {
        this._right = value;
        this._hasRight = true;
        this.updateBooleanReturn();
        return value;
    }

    /**
     * Gets the right expression.
     * @return The right expression.
     */
    public FilterExpression getRight()
    {
        return this._right;
    }

    /**
     * Gets a value indicating whether the right expression has been set.
     * @return Whether the right expression has been set.
     */
    public boolean getHasRight()
    {
        return this._hasRight;
    }

    /**
     * Sets the operator for this expression.
     * @param value The operator for this expression.
     */
    public FilterExpressionOperatorType setOperator(FilterExpressionOperatorType value)
    {
        this._operator = value;
        this.updateBooleanReturn();
        return value;
    }

    /**
     * Gets the operator for this expression.
     * @return The operator for this expression.
     */
    public FilterExpressionOperatorType getOperator()
    {
        return this._operator;
    }

    /**
     * Gets a value indicating whether the operator has been set.
     * @return Whether the operator has been set.
     */
    public boolean getHasOperator()
    {
        // NONE means unset, although evaluate still treats an unset operator as equality.
        return this._operator != FilterExpressionOperatorType.NONE;
    }

    /**
     * Gets a value indicating whether the FilterExpression return is a boolean value.
     * @return Whether the FilterExpression return is a boolean value.
     */
    protected boolean getIsBooleanOperation()
    {
        // NONE is excluded here but included in getIsComparisonOperation. An operation without an
        // operator therefore evaluates as equality yet is not reported as boolean.
        FilterExpressionOperatorType __switchVar2 = this.getOperator();
        if (__switchVar2 == FilterExpressionOperatorType.EQUAL)
        {
            return true;
        }
        else if (__switchVar2 == FilterExpressionOperatorType.NOT_EQUAL)
        {
            return true;
        }
        else if (__switchVar2 == FilterExpressionOperatorType.GREATER_THAN)
        {
            return true;
        }
        else if (__switchVar2 == FilterExpressionOperatorType.LESS_THAN)
        {
            return true;
        }
        else if (__switchVar2 == FilterExpressionOperatorType.LESS_THAN_OR_EQUAL)
        {
            return true;
        }
        else if (__switchVar2 == FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL)
        {
            return true;
        }
        else if (__switchVar2 == FilterExpressionOperatorType.AND)
        {
            return true;
        }
        else if (__switchVar2 == FilterExpressionOperatorType.NOT)
        {
            return true;
        }
        else if (__switchVar2 == FilterExpressionOperatorType.OR)
        {
            return true;
        }
        else
        {
            // all other operation types (none, arithmetic, grouping) are not treated as boolean.
            return false;
        }
    }

    /**
     * Evaluates the expression using the data provided.
     * @param source The data object where the data is retrieved from.
     * @param dataProvider A DataProvider that can retrieve values for the target object.
     * @param dataSourcePropertySchema The DataSourcePropertySchema for this property.
     * @return An object containing the value returned by the expression.
     */
    public Object evaluate(Object source, DataSourceDataProvider dataProvider, DataSourceSchema dataSourcePropertySchema)
    {
        // Comparison operators and NONE produce a Boolean, and AND, NOT and OR go to
        // evaluateLogical. The five arithmetic operators go to evaluateArithmetic, and GROUPING
        // evaluates one inner expression.
        FilterExpressionOperatorType __switchVar3 = this.getOperator();
        if (__switchVar3 == FilterExpressionOperatorType.NONE)
        {
            return this.evaluateComparison(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.EQUAL)
        {
            return this.evaluateComparison(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.NOT_EQUAL)
        {
            return this.evaluateComparison(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.GREATER_THAN)
        {
            return this.evaluateComparison(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.LESS_THAN)
        {
            return this.evaluateComparison(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.LESS_THAN_OR_EQUAL)
        {
            return this.evaluateComparison(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL)
        {
            return this.evaluateComparison(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.AND)
        {
            return this.evaluateLogical(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.NOT)
        {
            return this.evaluateLogical(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.OR)
        {
            return this.evaluateLogical(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.ADD)
        {
            return this.evaluateArithmetic(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.DIVIDE)
        {
            return this.evaluateArithmetic(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.MODULO)
        {
            return this.evaluateArithmetic(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.MULTIPLY)
        {
            return this.evaluateArithmetic(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.SUBTRACT)
        {
            return this.evaluateArithmetic(source, dataProvider, dataSourcePropertySchema);
        }
        else if (__switchVar3 == FilterExpressionOperatorType.GROUPING)
        {
            // A group wraps one sub-expression. The left one wins if both are set, and an empty
            // group yields null.
            if (this.getLeft() != null)
            {
                return this.getLeft().evaluate(source, dataProvider, dataSourcePropertySchema);
            }
            else if (this.getRight() != null)
            {
                return this.getRight().evaluate(source, dataProvider, dataSourcePropertySchema);
            }
            else
            {
                return null;
            }
        }
        else
        {
            // Any operator not listed above throws, including enum constants added later.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns a Boolean. A missing side evaluates to null and is still compared by the ordering
     * rules below.
     */
    private Object evaluateComparison(Object source, DataSourceDataProvider dataProvider, DataSourceSchema dataSourcePropertySchema)
    {
        // Evaluate left and right sides
        Object leftValue = null;
        Object rightValue = null;
        if (this.getLeft() != null)
        {
            leftValue = this.getLeft().evaluate(source, dataProvider, dataSourcePropertySchema);
        }

        if (this.getRight() != null)
        {
            rightValue = this.getRight().evaluate(source, dataProvider, dataSourcePropertySchema);
        }

        // Numbers of different classes, e.g. a Double property against the literal 10, are
        // compared by value: as longs when both are whole, else as doubles.
        if (leftValue instanceof Number && rightValue instanceof Number && leftValue.getClass() != rightValue.getClass())
        {
            boolean whole = isWholeNumber(leftValue) && isWholeNumber(rightValue);
            leftValue = whole ? (Object)((Number)leftValue).longValue() : (Object)((Number)leftValue).doubleValue();
            rightValue = whole ? (Object)((Number)rightValue).longValue() : (Object)((Number)rightValue).doubleValue();
        }

        Comparable leftValueCompare = null;;

        // Only values implementing Comparable are compared natively. Two non-Comparable values
        // fall back to comparing their strings.
        if (Caster.dynamicCast(leftValue, Comparable.class) != null)
        {
            leftValueCompare = (Comparable) leftValue;
        }

        Comparable rightValueCompare = null;;

        if (Caster.dynamicCast(rightValue, Comparable.class) != null)
        {
            rightValueCompare = (Comparable) rightValue;
        }

        // If any of the operands is Float/Double NaN the comparison is false,
        // even for the not-equal operation.
        if (((leftValue instanceof Float && Float.isNaN(((Float)leftValue).floatValue())) || (rightValue instanceof Float && Float.isNaN(((Float)rightValue).floatValue())) ||
            (leftValue instanceof Double && Double.isNaN(((Double)leftValue).doubleValue())) || (rightValue instanceof Double && Double.isNaN(((Double)rightValue).doubleValue()))))
        {
            // This check runs before compareTo because Double.compareTo orders NaN above every
            // number. Without it, NOT_EQUAL and GREATER_THAN would come out true.
            return false;
        }

        // Evaluate collating result
        int cmp = -1;
        // A Comparable left value takes priority, and its compareTo is given the right value as
        // is.
        if (leftValueCompare != null)
        {
            if (rightValue == null)
            {
                // A null right is ordered by comparing a numeric left against zero, and a tie
                // becomes -1. Any other left sorts above null. Example: left 5 gives 5 > null,
                // while left 0 or -3 gives left < null. Null thus sits just above zero and never
                // equals the left.
                cmp = leftValue instanceof Number ? Double.compare(((Number)leftValue).doubleValue(), 0) : 1;
                cmp = cmp != 0 ? cmp : -1;
            }
            else
            {
                cmp = leftValueCompare.compareTo(rightValue);
            }
        }
        else if (rightValueCompare != null)
        {
            // the right value is compared against the left one, so the sign is reversed
            if (leftValue == null)
            {
                // The sign is reversed so cmp still means left versus right, and a tie becomes 1.
                // Example: right 5 gives null < 5, while right 0 gives null > 0, which matches the
                // ordering used for a null right.
                cmp = rightValue instanceof Number ? Double.compare(((Number)rightValue).doubleValue(), 0) : 1;
                cmp = cmp != 0 ? (cmp < 0 ? 1 : -1) : 1;
            }
            else
            {
                cmp = rightValueCompare.compareTo(leftValue);
                // Example: right 3, left 7 gives a negative compareTo, reversed to 1, so 7 > 3.
                // Results are normalised to -1, 0 or 1.
                cmp = cmp != 0 ? (cmp < 0 ? 1 : -1) : 0;
            }
        }
        else
        {
            // Neither side is Comparable, so both are compared by toString. Two nulls are equal.
            String leftValueString = leftValue != null ? leftValue.toString() : null;
            String rightValueString = rightValue != null ? rightValue.toString() : null;
            if (leftValueString == null)
            {
                if (rightValueString == null)
                {
                    cmp = 0;
                }
                else
                {
                    // In this branch leftValueString is always null, so cmp is always -1 and a
                    // null left sorts below any non-null right.
                    cmp = leftValueString != null ? rightValueString.compareTo(leftValueString) : -1;
                    cmp = cmp != 0 ? (cmp < 0 ? -1 : 1) : 0;
                }
            }
            else
            {
                // A null right with a non-null left gives 1. Otherwise the ordinal
                // String.compareTo result is kept unnormalised, which is fine because only its
                // sign is read below.
                cmp = rightValueString != null ? leftValueString.compareTo(rightValueString) : 1;
            }
        }

        // Only the sign of cmp matters here. NONE behaves exactly like EQUAL.
        FilterExpressionOperatorType __switchVar4 = this.getOperator();
        if (__switchVar4 == FilterExpressionOperatorType.NONE)
        {
            return cmp == 0;
        }
        else if (__switchVar4 == FilterExpressionOperatorType.EQUAL)
        {
            return cmp == 0;
        }
        else if (__switchVar4 == FilterExpressionOperatorType.NOT_EQUAL)
        {
            return cmp != 0;
        }
        else if (__switchVar4 == FilterExpressionOperatorType.GREATER_THAN)
        {
            return cmp > 0;
        }
        else if (__switchVar4 == FilterExpressionOperatorType.LESS_THAN)
        {
            return cmp < 0;
        }
        else if (__switchVar4 == FilterExpressionOperatorType.LESS_THAN_OR_EQUAL)
        {
            return cmp <= 0;
        }
        else if (__switchVar4 == FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL)
        {
            return cmp >= 0;
        }
        else
        {
            // evaluate never routes a non-comparison operator here, so this is reached only by a
            // direct call.
            throw new UnsupportedOperationException();
        }
    }

    private static boolean isWholeNumber(Object value)
    {
        return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
    }

    private static Object widen(Number value, Object other)
    {
        if (value instanceof Double || other instanceof Double) return value.doubleValue();
        if (value instanceof Float || other instanceof Float) return value.floatValue();
        if (value instanceof Long || other instanceof Long) return value.longValue();
        if (value instanceof Integer || other instanceof Integer) return value.intValue();
        if (value instanceof Short || other instanceof Short) return value.shortValue();
        return value;
    }

    /**
     * Returns a Boolean. Each operand must evaluate to a Boolean or null, and any other type fails
     * the cast with ClassCastException.
     */
    private Object evaluateLogical(Object source, DataSourceDataProvider dataProvider, DataSourceSchema dataSourcePropertySchema)
    {
        // Evaluate left and right sides
        Object leftValue = null;
        Object rightValue = null;
        if (this.getLeft() != null)
        {
            leftValue = this.getLeft().evaluate(source, dataProvider, dataSourcePropertySchema);
        }

        if (this.getRight() != null)
        {
            rightValue = this.getRight().evaluate(source, dataProvider, dataSourcePropertySchema);
        }

        // Evaluate collating result
        if (rightValue == null && leftValue == null)
        {
            // Both sides empty gives false for every operator, including NOT.
            return false;
        }
        else if (rightValue == null)
        {
            // default to false if evaluation return no result.
            rightValue = false;
        }
        else if (leftValue == null)
        {
            // default to false if evaluation return no result.
            leftValue = false;
        }

        FilterExpressionOperatorType __switchVar5 = this.getOperator();
        if (__switchVar5 == FilterExpressionOperatorType.AND)
        {
            // A side with no result was defaulted to false above. So AND with one empty side is
            // false, and OR reduces to the other side.
            return (Boolean)leftValue && (Boolean)rightValue;
        }
        else if (__switchVar5 == FilterExpressionOperatorType.NOT)
        {
            // it could be that only a right expression could exist.
            if (this.getLeft() == null)
            {
                // With no left expression the right one is negated. If a left expression exists
                // but yields null, it was defaulted to false, so NOT then returns true.
                return !(Boolean)rightValue;
            }
            else
            {
                // When a left expression exists it alone is negated. The right one is evaluated
                // but ignored.
                return !(Boolean)leftValue;
            }
        }
        else if (__switchVar5 == FilterExpressionOperatorType.OR)
        {
            return (Boolean)leftValue || (Boolean)rightValue;
        }
        else
        {
            // any other operation type evaluates to false here.
            return false;
        }
    }

    /**
     * A null operand is not an error: the other operand is returned unchanged for every operator.
     * Example: null / 5 gives 5, and null with null gives null.
     */
    private Object evaluateArithmetic(Object source, DataSourceDataProvider dataProvider, DataSourceSchema dataSourcePropertySchema)
    {
        // Evaluate left and right sides
        Object leftValue = null;
        Object rightValue = null;
        if (this.getLeft() != null)
        {
            leftValue = this.getLeft().evaluate(source, dataProvider, dataSourcePropertySchema);
        }

        if (this.getRight() != null)
        {
            rightValue = this.getRight().evaluate(source, dataProvider, dataSourcePropertySchema);
        }

        // Evaluate collating result
        if (leftValue == null)
        {
            return rightValue;
        }
        else if (rightValue == null)
        {
            return leftValue;
        }

        // Numbers of different classes are first converted to the wider of the two types.
        if (leftValue instanceof Number && rightValue instanceof Number && leftValue.getClass() != rightValue.getClass())
        {
            leftValue = widen((Number)leftValue, rightValue);
            rightValue = widen((Number)rightValue, leftValue);
        }

        // Types are tested from Double down to Byte, so the widest type found on either side picks
        // the branch. Both operands are then cast to that same boxed type, so they must share it.
        if (leftValue instanceof Double || rightValue instanceof Double)
        {
            FilterExpressionOperatorType __switchVar6 = this.getOperator();
            if (__switchVar6 == FilterExpressionOperatorType.ADD)
            {
                return (Double)leftValue + (Double)rightValue;
            }
            else if (__switchVar6 == FilterExpressionOperatorType.DIVIDE)
            {
                // Floating division by zero gives Infinity or NaN rather than throwing.
                return (Double)leftValue / (Double)rightValue;
            }
            else if (__switchVar6 == FilterExpressionOperatorType.MODULO)
            {
                return (Double)leftValue % (Double)rightValue;
            }
            else if (__switchVar6 == FilterExpressionOperatorType.MULTIPLY)
            {
                return (Double)leftValue * (Double)rightValue;
            }
            else if (__switchVar6 == FilterExpressionOperatorType.SUBTRACT)
            {
                return (Double)leftValue - (Double)rightValue;
            }
            else
            {
                // pass through
            }
        }

        if (leftValue instanceof Float || rightValue instanceof Float)
        {
            FilterExpressionOperatorType __switchVar7 = this.getOperator();
            if (__switchVar7 == FilterExpressionOperatorType.ADD)
            {
                return (Float)leftValue + (Float)rightValue;
            }
            else if (__switchVar7 == FilterExpressionOperatorType.DIVIDE)
            {
                return (Float)leftValue / (Float)rightValue;
            }
            else if (__switchVar7 == FilterExpressionOperatorType.MODULO)
            {
                return (Float)leftValue % (Float)rightValue;
            }
            else if (__switchVar7 == FilterExpressionOperatorType.MULTIPLY)
            {
                return (Float)leftValue * (Float)rightValue;
            }
            else if (__switchVar7 == FilterExpressionOperatorType.SUBTRACT)
            {
                return (Float)leftValue - (Float)rightValue;
            }
            else
            {
                // pass through
            }
        }

        if (leftValue instanceof Long || rightValue instanceof Long)
        {
            FilterExpressionOperatorType __switchVar8 = this.getOperator();
            if (__switchVar8 == FilterExpressionOperatorType.ADD)
            {
                return (Long)leftValue + (Long)rightValue;
            }
            else if (__switchVar8 == FilterExpressionOperatorType.DIVIDE)
            {
                // Integral division truncates toward zero, e.g. 7 / 2 gives 3. A zero divisor
                // throws ArithmeticException.
                return (Long)leftValue / (Long)rightValue;
            }
            else if (__switchVar8 == FilterExpressionOperatorType.MODULO)
            {
                return (Long)leftValue % (Long)rightValue;
            }
            else if (__switchVar8 == FilterExpressionOperatorType.MULTIPLY)
            {
                return (Long)leftValue * (Long)rightValue;
            }
            else if (__switchVar8 == FilterExpressionOperatorType.SUBTRACT)
            {
                return (Long)leftValue - (Long)rightValue;
            }
            else
            {
                // pass through
            }
        }

        if (leftValue instanceof Integer || rightValue instanceof Integer)
        {
            FilterExpressionOperatorType __switchVar9 = this.getOperator();
            if (__switchVar9 == FilterExpressionOperatorType.ADD)
            {
                // Integer overflow wraps silently, e.g. Integer.MAX_VALUE + 1 gives
                // Integer.MIN_VALUE.
                return (Integer)leftValue + (Integer)rightValue;
            }
            else if (__switchVar9 == FilterExpressionOperatorType.DIVIDE)
            {
                return (Integer)leftValue / (Integer)rightValue;
            }
            else if (__switchVar9 == FilterExpressionOperatorType.MODULO)
            {
                return (Integer)leftValue % (Integer)rightValue;
            }
            else if (__switchVar9 == FilterExpressionOperatorType.MULTIPLY)
            {
                return (Integer)leftValue * (Integer)rightValue;
            }
            else if (__switchVar9 == FilterExpressionOperatorType.SUBTRACT)
            {
                return (Integer)leftValue - (Integer)rightValue;
            }
            else
            {
                // pass through
            }
        }

        if (leftValue instanceof Short || rightValue instanceof Short)
        {
            FilterExpressionOperatorType __switchVar10 = this.getOperator();
            if (__switchVar10 == FilterExpressionOperatorType.ADD)
            {
                // Short arithmetic is promoted to int, so this branch returns an Integer. Example:
                // 200 * 200 gives Integer 40000 rather than a wrapped short.
                return (Short)leftValue + (Short)rightValue;
            }
            else if (__switchVar10 == FilterExpressionOperatorType.DIVIDE)
            {
                return (Short)leftValue / (Short)rightValue;
            }
            else if (__switchVar10 == FilterExpressionOperatorType.MODULO)
            {
                return (Short)leftValue % (Short)rightValue;
            }
            else if (__switchVar10 == FilterExpressionOperatorType.MULTIPLY)
            {
                return (Short)leftValue * (Short)rightValue;
            }
            else if (__switchVar10 == FilterExpressionOperatorType.SUBTRACT)
            {
                return (Short)leftValue - (Short)rightValue;
            }
            else
            {
                // pass through
            }
        }

        if (leftValue instanceof Byte || rightValue instanceof Byte)
        {
            FilterExpressionOperatorType __switchVar11 = this.getOperator();
            if (__switchVar11 == FilterExpressionOperatorType.ADD)
            {
                // Byte arithmetic is likewise promoted to int and returns an Integer, e.g. 100 +
                // 100 gives 200.
                return (Byte)leftValue + (Byte)rightValue;
            }
            else if (__switchVar11 == FilterExpressionOperatorType.DIVIDE)
            {
                return (Byte)leftValue / (Byte)rightValue;
            }
            else if (__switchVar11 == FilterExpressionOperatorType.MODULO)
            {
                return (Byte)leftValue % (Byte)rightValue;
            }
            else if (__switchVar11 == FilterExpressionOperatorType.MULTIPLY)
            {
                return (Byte)leftValue * (Byte)rightValue;
            }
            else if (__switchVar11 == FilterExpressionOperatorType.SUBTRACT)
            {
                return (Byte)leftValue - (Byte)rightValue;
            }
            else
            {
                // pass through
            }
        }

        // unsupported operand types or operator
        throw new UnsupportedOperationException();
    }

    /**
     * The function which returns whether we are evaluating an operation.
     */
    public boolean getIsOperation()
    {
        return true;
    }

}
