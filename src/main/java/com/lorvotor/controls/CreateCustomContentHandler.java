/*
 * Defines a callback type that produces CustomContent and can chain several handlers. Combining or
 * removing builds an anonymous handler that runs every listed handler in sequence and returns only
 * the final one's CustomContent. The static helpers perform the casts and construction, and
 * FunctionDelegate's list helpers fill the new handler's list.
 */
package com.lorvotor.controls;

abstract class CreateCustomContentHandler extends FunctionDelegate
{
    public CreateCustomContentHandler()
    {
        super();
    }

    public CreateCustomContentHandler(Object caller, String methodName)
    {
        super(caller, methodName);
    }

    public abstract CustomContent invoke();

    @Override
    public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
    {
        return CreateCustomContentHandler.staticCombineCore(a, b);
    }

    private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
    {
        // A handler of another FunctionDelegate subtype here fails with ClassCastException.
        final CreateCustomContentHandler aDelegate = (CreateCustomContentHandler)a;
        final CreateCustomContentHandler bDelegate = (CreateCustomContentHandler)b;

        CreateCustomContentHandler newDelegate = new CreateCustomContentHandler()
        {
            @Override
            public CustomContent invoke()
            {
                // An empty delegate list leaves result as null.
                CustomContent result = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    // Earlier results are overwritten, so with handlers returning A then B the
                    // caller receives B, while A's creation still happened.
                    result = ((CreateCustomContentHandler) getDelegateList().get(i)).invoke();
                }

                return result;
            }
        };

        // The new handler's list is populated only here; its invoke looks the list up at call
        // time.
        FunctionDelegate.combineLists (newDelegate, aDelegate, bDelegate);

        return newDelegate;
    }

    @Override
    public FunctionDelegate removeCore(FunctionDelegate source, FunctionDelegate match)
    {
        return CreateCustomContentHandler.staticRemoveCore(source, match);
    }

    private static FunctionDelegate staticRemoveCore(FunctionDelegate source, FunctionDelegate match)
    {
        final CreateCustomContentHandler aDelegate = (CreateCustomContentHandler)source;
        final CreateCustomContentHandler bDelegate = (CreateCustomContentHandler)match;

        CreateCustomContentHandler newDelegate = new CreateCustomContentHandler()
        {
            @Override
            public CustomContent invoke()
            {
                CustomContent result = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    result = ((CreateCustomContentHandler) getDelegateList().get(i)).invoke();
                }

                return result;
            }
        };

        FunctionDelegate.removeLists (newDelegate, aDelegate, bDelegate);

        // A null return marks that no handlers remain in the source after removeLists.
        if (aDelegate.getDelegateList().size() < 1)
        {
            return null;
        }
        else
        {
            return newDelegate;
        }
    }    
}
