package com.lorvotor.controls;

interface IBucketizer
{
	void cacheValues();

	void unCacheValues();

	/**
	 * The index range, the next bucket's start index and the category value all come back through
	 * the by-ref parameters.
	 */
	void getBucketizerBucketInfo(ByRefParam<Integer> startIndex, ByRefParam<Integer> endIndex, ByRefParam<Integer> nextBucketStartIndex, ByRefParam<Double> categoryValue);

	float[] getBucketizerBucket(int bucketId);

	/**
		* This comes as float, because that's the data type that the enclosing array will contain.
	*/
	float getBucketizerErrorBucket(int bucketId, IFastItemColumn__1<Double> errorColumn);
}
