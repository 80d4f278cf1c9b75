/*
 * Clips a stream of points against a single edge that a subclass defines through isInside and
 * intersection. The kept and crossing points are written into the dst list. It acts as a
 * write-only list: only add and clear change state, and the other members return fixed values.
 * Callers add a shape's points in order and then call clear to finish the shape. clear also
 * finishes the next clipper in the chain.
 */
package com.lorvotor.controls;

abstract class EdgeClipper implements IList__1<Point>, IHasTypeParameters
{
    public EdgeClipper ()
    {
        this.init = true;
        this.isOutput = false;
    }

    private Point first;

    /**
     * When true, the shape is treated as a polygon, and clear adds the first point again so the
     * closing segment is clipped too.
     */
    public boolean isClosed;

    /**
     * True until the first point of a shape arrives. That point is only remembered, because a
     * segment needs two points.
     */
    private boolean init;

    private Point prev;

    private boolean prevInside;

    protected abstract Point intersection (Point p, Point q);

    /**
     * For an open shape, marks that the starting point of the first kept segment has been written,
     * so it is written once.
     */
    private boolean isOutput;

    public IList__1<Point> dst;

    @Override
    public TypeInfo getTypeInfo ()
    {
        TypeInfo typeInfo_IList = new TypeInfo(IList__1.class,
                new TypeInfo[] {new TypeInfo(Point.class)});
        TypeInfo typeInfo_ICollection = new TypeInfo(ICollection__1.class,
                new TypeInfo[] {new TypeInfo(Point.class)});
        TypeInfo typeInfo_IEnumerable = new TypeInfo(IEnumerable__1.class,
                new TypeInfo[] {new TypeInfo(Point.class)});
        TypeInfo typeInfo = new TypeInfo(EdgeClipper.class);
        typeInfo.baseTypeInfos = new TypeInfo[] {typeInfo_IList, typeInfo_ICollection, typeInfo_IEnumerable};
        typeInfo.typeParameters = new TypeInfo[] {};
        return typeInfo;
    }

    /**
     * Assigning a different destination restarts the shape, so points are not carried over into
     * the new list.
     */
    public IList__1<Point> setDst (IList__1<Point> value)
    {
        if (this.dst != value)
        {
            this.init = true;
            this.dst = value;
        }
        return value;
    }

    public IList__1<Point> getDst ()
    {
        return this.dst;
    }

    private EdgeClipper _nextClipper;

    public EdgeClipper setNextClipper (EdgeClipper value)
    {
        this._nextClipper = value;
        return value;
    }

    public EdgeClipper getNextClipper ()
    {
        return this._nextClipper;
    }

    protected abstract boolean isInside (Point p);

    /**
     * For example, with an open path of A (inside), B (inside) and C (outside): A is stored as
     * first. B writes A and then B. C writes the intersection of B and C. So dst receives A, B, X.
     * Two outside points in a row write nothing.
     */
    @Override
    public void add (Point p)
    {
        boolean inside = this.isInside(p);
        if (this.init)
        {
            this.init = false;
            this.first = p;
        }
        else if (inside)
        {
            if (!this.prevInside)
            {
                // Re-entering the kept side writes the crossing point before the inside point.
                this.getDst().add(this.intersection(this.prev, p));
            } else if (!this.isClosed && !this.isOutput) {
                this.getDst().add(this.prev);
                this.isOutput = true;
            }
            this.getDst().add(p);
        }
        else if (this.prevInside)
        {
            if (!this.isClosed && !this.isOutput)
            {
                this.getDst().add(this.prev);
                this.isOutput = true;
            }
            this.getDst().add(this.intersection(this.prev, p));
        }

        this.prev = p;
        this.prevInside = inside;
    }

    /**
     * The closing add for a closed shape must run before init is reset; otherwise it would be
     * taken as a new first point. dst itself is not emptied.
     */
    @Override
    public void clear ()
    {
        if (this.isClosed && !this.init)
        {
            this.add(this.first);
        }
        if (this._nextClipper != null)
        {
            this._nextClipper.clear();
        }
        this.init = true;
        this.isOutput = false;
    }

    @Override
    public Point getItem (int index)
    {
        // Reads return fixed values (origin point, count 0, index -1, null enumerators), because
        // the clipper only forwards what is added.
        return new Point(0, 0);
    }

    @Override
    public Point setItem (int index, Point value)
    {
        return value;
    }

    @Override
    public boolean contains (Point item)
    {
        return false;
    }

    @Override
    public void copyTo (Point[] array, int arrayIndex)
    {
    }

    @Override
    public int getCount ()
    {
        return 0;
    }

    @Override
    public boolean getIsReadOnly ()
    {
        return false;
    }

    @Override
    public int indexOf (Point item)
    {
        return -1;
    }

    @Override
    public void insert (int index, Point item)
    {
    }

    @Override
    public boolean remove (Point item)
    {
        return false;
    }

    @Override
    public void removeAt (int index)
    {
    }

    @Override
    public IEnumerator__1<Point> getEnumerator ()
    {
        return null;
    }

    @Override
    public IEnumerator getEnumeratorObject ()
    {
        return null;
    }
}
