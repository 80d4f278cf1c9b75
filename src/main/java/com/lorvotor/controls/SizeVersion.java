/*
 * Maps whole numbers 0 through 40 to named constants, with UNDEFINED for 0 and each VERSIONn
 * carrying n. getValue gives the number of a constant and valueOf(int) converts back, returning
 * null for any number outside that range, so valueOf(x.getValue()) returns x for every constant.
 */
package com.lorvotor.controls;

/**  @exclude */
public enum SizeVersion
{
    /** Undefined version. */
    UNDEFINED(0),
    /** Version 1. */
    VERSION1(1),
    /** Version 2. */
    VERSION2(2),
    /** Version 3. */
    VERSION3(3),
    /** Version 4. */
    VERSION4(4),
    /** Version 5. */
    VERSION5(5),
    /** Version 6. */
    VERSION6(6),
    /** Version 7. */
    VERSION7(7),
    /** Version 8. */
    VERSION8(8),
    /** Version 9. */
    VERSION9(9),
    /** Version 10. */
    VERSION10(10),
    /** Version 11. */
    VERSION11(11),
    /** Version 12. */
    VERSION12(12),
    /** Version 13. */
    VERSION13(13),
    /** Version 14. */
    VERSION14(14),
    /** Version 15. */
    VERSION15(15),
    /** Version 16. */
    VERSION16(16),
    /** Version 17. */
    VERSION17(17),
    /** Version 18. */
    VERSION18(18),
    /** Version 19. */
    VERSION19(19),
    /** Version 20. */
    VERSION20(20),
    /** Version 21. */
    VERSION21(21),
    /** Version 22. */
    VERSION22(22),
    /** Version 23. */
    VERSION23(23),
    /** Version 24. */
    VERSION24(24),
    /** Version 25. */
    VERSION25(25),
    /** Version 26. */
    VERSION26(26),
    /** Version 27. */
    VERSION27(27),
    /** Version 28. */
    VERSION28(28),
    /** Version 29. */
    VERSION29(29),
    /** Version 30. */
    VERSION30(30),
    /** Version 31. */
    VERSION31(31),
    /** Version 32. */
    VERSION32(32),
    /** Version 33. */
    VERSION33(33),
    /** Version 34. */
    VERSION34(34),
    /** Version 35. */
    VERSION35(35),
    /** Version 36. */
    VERSION36(36),
    /** Version 37. */
    VERSION37(37),
    /** Version 38. */
    VERSION38(38),
    /** Version 39. */
    VERSION39(39),
    /** Version 40. */
    VERSION40(40);

    /**
     * Set once by the constructor and never changed afterwards, so each constant keeps the number
     * written beside it in the list above.
     */
    private int _value;
    
    /**
     * Private, as enum constructors must be; only the constant list above calls it.
     */
    private SizeVersion(int value)
	{
		this._value = value;
	}
    
    /** @exclude */
    public int getValue()
    {
    	// Returns the number, not the ordinal; the two match here only because the constants are
    	// declared in numeric order starting at 0.
    	return this._value;
	}
    
    /** @exclude */
    public static SizeVersion valueOf(int value) 
    {
		// Overloads the String-taking valueOf that every enum has; this one switches on the
		// number, so valueOf(7) returns VERSION7 while valueOf("VERSION7") still goes to the
		// built-in lookup by name.
		switch (value) {
			case 0:
				return SizeVersion.UNDEFINED;

			case 1:
				return SizeVersion.VERSION1;

			case 2:
				return SizeVersion.VERSION2;

			case 3:
				return SizeVersion.VERSION3;

			case 4:
				return SizeVersion.VERSION4;

			case 5:
				return SizeVersion.VERSION5;

			case 6:
				return SizeVersion.VERSION6;

			case 7:
				return SizeVersion.VERSION7;

			case 8:
				return SizeVersion.VERSION8;

			case 9:
				return SizeVersion.VERSION9;

			case 10:
				return SizeVersion.VERSION10;

			case 11:
				return SizeVersion.VERSION11;

			case 12:
				return SizeVersion.VERSION12;

			case 13:
				return SizeVersion.VERSION13;

			case 14:
				return SizeVersion.VERSION14;

			case 15:
				return SizeVersion.VERSION15;

			case 16:
				return SizeVersion.VERSION16;

			case 17:
				return SizeVersion.VERSION17;

			case 18:
				return SizeVersion.VERSION18;

			case 19:
				return SizeVersion.VERSION19;

			case 20:
				return SizeVersion.VERSION20;

			case 21:
				return SizeVersion.VERSION21;

			case 22:
				return SizeVersion.VERSION22;

			case 23:
				return SizeVersion.VERSION23;

			case 24:
				return SizeVersion.VERSION24;

			case 25:
				return SizeVersion.VERSION25;

			case 26:
				return SizeVersion.VERSION26;

			case 27:
				return SizeVersion.VERSION27;

			case 28:
				return SizeVersion.VERSION28;

			case 29:
				return SizeVersion.VERSION29;

			case 30:
				return SizeVersion.VERSION30;

			case 31:
				return SizeVersion.VERSION31;

			case 32:
				return SizeVersion.VERSION32;

			case 33:
				return SizeVersion.VERSION33;

			case 34:
				return SizeVersion.VERSION34;

			case 35:
				return SizeVersion.VERSION35;

			case 36:
				return SizeVersion.VERSION36;

			case 37:
				return SizeVersion.VERSION37;

			case 38:
				return SizeVersion.VERSION38;

			case 39:
				return SizeVersion.VERSION39;

			case 40:
				return SizeVersion.VERSION40;

			// Numbers below 0 or above 40 give null rather than an exception, so callers must
			// check the result before using it; valueOf(41) and valueOf(-1) both yield null.
			default:
				return null;
			}
	}
}
