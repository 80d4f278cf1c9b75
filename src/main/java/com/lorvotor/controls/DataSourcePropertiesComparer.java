/*
 * Orders items of a DataSourceDataProvider by a list of properties, each with its own sort
 * direction. The constructor reads the provider's actual schema once and caches a type per
 * property, so an existing comparer does not see later schema changes. compare and compareToKey
 * walk the properties in order, read each value through getItemValue, and return the first nonzero
 * result of compareValues. compareValues swaps the operands for descending properties, then
 * applies a type-specific null default and comparison.
 */
package com.lorvotor.controls;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Comparator;

class DataSourcePropertiesComparer implements Comparator<Object>
{
	private String[] _properties;
	private int _propertiesCount;
	private SortDirection[] _directions;
	private DataSourceDataProvider _dataProvider;
	private DataSourceSchema _schema;
	private DataSourceSchemaPropertyType[] _schemaTypes;
	
	/**
	 * Describes this class to the runtime type system as having one base, Comparator<Object>, and
	 * no type parameters.
	 */
	public TypeInfo getTypeInfo()
	{
		TypeInfo genericArgInfoBase1 = new TypeInfo(Object.class);
		TypeInfo genericArgInfo1 = new TypeInfo(Comparator.class,new TypeInfo[] { genericArgInfoBase1 } );
	
		TypeInfo typeInfo = new TypeInfo(DataSourcePropertiesComparer.class);
	
		typeInfo.baseTypeInfos = new TypeInfo[1];
		typeInfo.baseTypeInfos[0] = genericArgInfo1;
		typeInfo.typeParameters = new TypeInfo[0];
	
		return typeInfo;
	}

	/**
	 * properties and directions are matched by index, so directions needs at least as many entries
	 * as properties.
	 */
	public DataSourcePropertiesComparer(String[] properties, SortDirection[] directions, DataSourceDataProvider dataProvider)
	{
		this._properties = properties;
		this._propertiesCount = properties.length;
		this._directions = directions;
		this._dataProvider = dataProvider;
		this._schema = dataProvider.getActualSchema();

		this._schemaTypes = new DataSourceSchemaPropertyType[this._propertiesCount];

		Dictionary__2<String, DataSourceSchemaPropertyType> dict = new Dictionary__2<String, DataSourceSchemaPropertyType>(new TypeInfo(String.class), new TypeInfo(DataSourceSchemaPropertyType.class));
		for (int i = 0; i < this._schema.getPropertyNames().length; i++)
		{
			dict.setItem(this._schema.getPropertyNames()[i], this._schema.getPropertyTypes()[i]);
		}

		// A requested property missing from the schema falls back to OBJECT_VALUE, which compares
		// values as strings.
		for (int i1 = 0; i1 < this._properties.length; i1++)
		{
			if (dict.containsKey(this._properties[i1]))
			{
				this._schemaTypes[i1] = dict.getItem(this._properties[i1]);
			}
			else
			{
				this._schemaTypes[i1] = DataSourceSchemaPropertyType.OBJECT_VALUE;
			}
		}
	}


    /**
     * Example: properties Name and Age have directions ascending and descending; x has Ann and 30,
     * y has Ann and 40. Name compares equal; Age is descending, so 40 is compared to 30, which
     * gives a positive result and places x after y.
     */
    public int compare(Object x, Object y)
    {
        int propertiesCount = _propertiesCount;

        for (int n = 0; n < propertiesCount; ++n)
        {
            String property = _properties[n];

            boolean descendingOrder = (_directions[n] == SortDirection.DESCENDING);
            Object v1 = _dataProvider.getItemValue(x, property);
            Object v2 = _dataProvider.getItemValue(y, property);

            int result = compareValues(v1, v2, descendingOrder, _schemaTypes[n]);

            if (result != 0)
                return result;
        }

        return 0;
    }

    /**
     * Compares an item against key values, where keys[n] lines up with the nth property; keys
     * shorter than the property list throw ArrayIndexOutOfBoundsException. The item is the left
     * operand, so a negative result means the item sorts before the key.
     */
    public int compareToKey(Object x, Object[] keys)
    {
        int propertiesCount = _propertiesCount;

        for (int n = 0; n < propertiesCount; ++n)
        {
            String property = _properties[n];

            boolean descendingOrder = (_directions[n] == SortDirection.DESCENDING);
            Object v1 = _dataProvider.getItemValue(x, property);
            Object v2 = keys[n];

            int result = compareValues(v1, v2, descendingOrder, _schemaTypes[n]);

            if (result != 0)
                return result;
        }

        return 0;
    }

    private int compareValues(Object lhs, Object rhs, boolean descendingOrder, DataSourceSchemaPropertyType type)
    {
        // Swapping the operands reverses the sign of every comparison below, so no case has to
        // handle direction itself.
        if (descendingOrder)
        {
            Object oX = lhs;
            lhs = rhs;
            rhs = oX;
        }

        int result = 0;

        switch (type)
        {
            case STRING_VALUE:
				String str1 = (String)lhs;
				// Null strings count as empty, so null and "" compare equal and both sort before
				// any nonempty string.
				if(str1 == null)
				{
					str1 = "";
				}
				String str2 = (String)rhs;
				if(str2 == null)
				{
					str2 = "";
				}
                result = str1.compareTo(str2);
                break;
            case BOOLEAN_VALUE:
				boolean bool1 = lhs == null ? false : (Boolean)lhs;
				boolean bool2 = rhs == null ? false : (Boolean)rhs;
                result = Boolean.valueOf(bool1).compareTo(bool2);
                break;
            case INT_VALUE:
            {
				// Null becomes -Integer.MAX_VALUE, one above Integer.MIN_VALUE, so null sorts
				// before every int except Integer.MIN_VALUE itself.
				int int1 = lhs == null ? -Integer.MAX_VALUE : (Integer)lhs;
				int int2 = rhs == null ? -Integer.MAX_VALUE : (Integer)rhs;
                result = Integer.valueOf(int1).compareTo(int2);
            }
            break;
            case LONG_VALUE:
            {
				long long1 = lhs == null ? -Long.MAX_VALUE : (long)lhs;
				long long2 = rhs == null ? -Long.MAX_VALUE : (long)rhs;
                result = Long.valueOf(long1).compareTo(long2);
            }
            break;
            case DECIMAL_VALUE:
            {
				// Unlike most numeric cases here, null counts as zero, so a null decimal ties with
				// 0 and sorts above negatives; BigDecimal.compareTo ignores scale, so 1.0 and 1.00
				// tie.
				BigDecimal dec1 = lhs == null ? BigDecimal.ZERO : (BigDecimal)lhs;
				BigDecimal dec2 = rhs == null ? BigDecimal.ZERO : (BigDecimal)rhs;
                result = dec1.compareTo(dec2);
            }
            break;
            case DOUBLE_VALUE:
            {
				double dbl1 = lhs == null ? -Double.MAX_VALUE : (double)lhs;
				double dbl2 = rhs == null ? -Double.MAX_VALUE : (double)rhs;
                result = Double.valueOf(dbl1).compareTo(dbl2);
            }
            break;
            case SINGLE_VALUE:
            {
				float f1 = lhs == null ? -Float.MAX_VALUE : (float)lhs;
				float f2 = rhs == null ? -Float.MAX_VALUE : (float)rhs;
                result = Float.valueOf(f1).compareTo(f2);
            }
            break;
            case SHORT_VALUE:
            {
				short s1 = lhs == null ? (short)-Short.MAX_VALUE : (short)lhs;
				short s2 = rhs == null ? (short)-Short.MAX_VALUE : (short)rhs;
                result = Short.valueOf(s1).compareTo(s2);
            }
            break;
            case BYTE_VALUE:
            {
				byte b1 = lhs == null ? (byte)0 : (byte)lhs;
				byte b2 = rhs == null ? (byte)0 : (byte)rhs;
                result = Byte.valueOf(b1).compareTo(b2);
            }
            break;
            case DATE_TIME_VALUE:
            {
				// Null dates equal DateHelpers.getMinValue(), and a Date becomes a Calendar.
				// Calendar.compareTo compares instants, not time zones.
				Calendar dt1 = Convert.toDateTime(lhs);
				Calendar dt2 = Convert.toDateTime(rhs);
                result = dt1.compareTo(dt2);
            }
            break;
            case DATE_TIME_OFFSET_VALUE:
            {
				Calendar dto1 = lhs == null ? DateHelpers.getMinValue() : (Calendar)lhs;
				Calendar dto2 = rhs == null ? DateHelpers.getMinValue() : (Calendar)rhs;
                result = dto1.compareTo(dto2);
            }
            break;
            case OBJECT_VALUE:
				// Values are cast to String, so a non-null value that is not a String throws
				// ClassCastException here.
				String obj1 = lhs == null ? "" : (String)lhs;
				String obj2 = rhs == null ? "" : (String)rhs;
				result = obj1.compareTo(obj2);
                
                break;
        }

        return result;
    }
}
