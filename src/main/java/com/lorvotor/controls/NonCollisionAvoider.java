/*
 * Collision detector that never reports a collision: tryAdd accepts every rectangle and clear has
 * nothing to reset. The single instance is created once in the static initializer and shared
 * through getInstance.
 */
package com.lorvotor.controls;

class NonCollisionAvoider implements IDetectsCollisions
{
    static
    {
        setInstance(new NonCollisionAvoider());
    }
    
    private NonCollisionAvoider()
    {
    }


    private static NonCollisionAvoider _instance;
    private static NonCollisionAvoider setInstance(NonCollisionAvoider value)
    {
        {
            _instance = value;
            return value;
        }
    }

    public static NonCollisionAvoider getInstance()
    {
        return _instance;
    }

    public boolean tryAdd(Rect item)
    {
        return true;
    }

    public void clear()
    {
        //nothing to clear, every add succeeds
    }

}
