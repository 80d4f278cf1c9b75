/*
 * Maps a message key to a fixed English text for barcode validation and encoding errors. A null or
 * unrecognised key yields an empty string. Several messages contain numbered placeholders such as
 * {0} and {1} that the caller must fill in, so the returned text is a template rather than a
 * finished message.
 */
package com.lorvotor.controls;

class SR
{
    public static String getString(String key)
    {
    	// Starts empty, so a null key and the default case both give an empty string rather than
    	// null; callers cannot tell an unknown key from an empty message.
    	String lookup = "";
    	// Checked before the switch, because switching on a null String throws
    	// NullPointerException.
    	if (key == null)
    	{
    		return lookup;
    	}
    	// Keys match by exact, case-sensitive String equality; a misspelled or differently cased
    	// key falls through to the default.
    	switch (key)
    	{
    		case "GS1LimitedFirstChar":
    			lookup = "GS1 DataBar Limited barcode should have 0 or 1 in the first digit. When encoding GTIN-14 data with an Indicator value greater than 1, Omnidirectional, Stacked, Stacked Omnidirectional or Truncated barcode type must be used.";
    			break;
    		case "UPCEFirstDigit":
    			lookup = "The first UPCE digit shall always be zero by specification.";
    			break;
    	   	case "InvalidXDimensionValue":
    			// {0} is the lower and {1} the upper bound of the allowed range.
    			lookup = "The XDimension property value should be in the range of {0} to {1} for the current barcode type.";
    			break;
    	  	case "InvalidVersion":
    			lookup = "The SizeVersion propery value number does not generate enough cells to encode the data with the current encoding mode and error correction level.";
    			break;
       		case "InvalidHeight":
    			// {0} is the row count and {1} the height in pixels.
    			lookup = "The barcode grid rows ({0} number) cannot be fit in such a height ({1} pixels).";
    			break;
    		case "InvalidWidth":
    			// {0} is the column count and {1} the width in pixels.
    			lookup = "The barcode grid columns ({0} number) can not be fit in such a width ({1} pixels). Check the XDimension or/and the WidthToHeightRatio properties values.";
    			break;
    		case "InvalidDimension":
    			lookup = "The barcode dimension cannot be determined because of an incorrect combination of Stretch, BarsFillMode and XDimension properties' values.";
    			break;
         	case "SmallSize":
    			// {0} and {1} are the two parts of the size that could not hold the grid.
    			lookup = "Cannot fit the grid in Size({0}, {1}) with the defined Stretch settings.";
    			break;
         	case "EncodingError":
    			lookup = "Error in the convertion. Refer to the documentation for the valid properties values.";
    			break;
         	case "BadFormedUCCValue":
    			lookup = "The Data property value of the UCC barcode is not well formed. It should look like (AI)GTIN.";
    			break;
          	case "ServiceClassError":
    			lookup = "Error converting service class. It should be a numeric value.";
    			break;
          	case "CountryError":
    			lookup = "Error converting Country property value code. It should be a numeric value.";
    			break;
          	case "PrimaryMessageError":
    			lookup = "Cannot extract the primary message from the Data property value. Refer to the documentation for its structure.";
    			break;
          	case "EmptyValueMsg":
    			lookup = "The Data property value is empty.";
    			break;
          	case "AILength":
    			lookup = "The AI should have at least 2 digits.";
    			break;
           	case "GS1Length":
    			lookup = "The GS1 DataBar Data property value is used for GTIN - 8, 12, 13, 14 and its length should be 7, 11, 12 or 13. The last digit is reserved for a check sum.";
    			break;
           	case "UnencodableCharacter":
    			// {0} is the character that was rejected.
    			lookup = "The character '{0}' can not be encoded.";
    			break;
           	case "PDF417InvalidRowsColumnsCombination":
    			// {0} and {1} are the two matrix dimensions, shown as {0}x{1}.
    			lookup = "The codewords (data & error correction) are more than can be encoded in symbol with a matrix {0}x{1}.";
    			break;
           	case "MaxLength":
    			// {0} is the actual text length and {1} the maximum.
    			lookup = "The length {0} of the text exceeds the maximum encodable for the current type of barcode. It could encode max {1} characters.";
    			break;
           	case "WrongCompactionMode":
    			lookup = "The Data property value cannot be compacted with {0} mode.";
    			break;
           	case "IntelligentMailLength":
    			// Two literals joined with + into one message.
    			lookup = "The length of the Intelligent Mail barcode Data property value should be 20, 25, 29 or 31 characters - 20 digits track code (2 for barcode identifier," +
    					" 3 for service type identifier, 6 or 9 for mailer identifier and 9 or 6 for serial number) and 0, 5, 9 or 11 zip code symbols.";
    			break;
           	case "WarningString":
    			// Ends with a colon and a space so that detail text can be appended directly.
    			lookup = "Barcode warning: ";
    			break;
           	case "InvalidPostalCode":
    			lookup = "Invalid PostalCode value - Mode 2 encodes up to 9 digits postal code (U.S. zip code) while Mode 3 encodes up to 6 characters alpha-numeric code.";
    			break;
    		case "IntelligentMailSecondDigit":
    			lookup = "The second digit should be in the range of 0-4.";
    			break;
         	case "GS1ExMaxAlphanumNumber":
    			lookup = "The GS1 DataBar Expanded family can encode up to 41 alphanumeric characters.";
    			break;
       	case "GS1ExMaxNumericNumber":
    			lookup = "The GS1 DataBar Expanded family can encode up to 74 numeric characters.";
    			break;
           	case "InvalidCharacter":
    			// {0} is the rejected character and {1} the list of allowed ones.
    			lookup = "The character '{0}' is invalid for the current barcode type. The valid ones are: {1}";
    			break;
           	case "I25Length":
    			lookup = "The Interleaved2of5 barcode should have even number of digits. You can put 0 in the front of it if they are odd number.";
    			break;
           	case "Code39_NonNumericError":
    			lookup = "The character '{0}' is invalid for CODE39 Data property value. The valid ones are: {1}";
    			break;
           	case "InvalidPropertyValue":
    			// {0} names the property; {1} and {2} bound its range.
    			lookup = "The {0} property value should be in the range of {1}-{2}.";
    			break;
           	case "ErrorMessageText":
    			lookup = "Invalid value! Reference the documentation for the valid barcode Data property value structure.";
    			break;
          	case "InvalidAI":
    			lookup = "Invalid Application Identifier element strings. Please, ensure that the AI string in the Data property value is well formed.";
    			break;
          	case "NotSupportedEncoding":
    			lookup = "The encoding corresponding under the {0} {1} is not supported.";
    			break;
     		// Unknown keys reset to empty, the same result as a null key.
     		default:
    			lookup = "";
    			break;

    	}

    	return lookup;
    }

}
