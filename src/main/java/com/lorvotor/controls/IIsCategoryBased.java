package com.lorvotor.controls;

/**
 * Exposes the current category mode and mode-2 index, X and Y scalers, bucketizer, marker fidelity
 * flag and collision detector.
 */
interface IIsCategoryBased
{
	CategoryMode getCurrentCategoryMode();

	int getCurrentMode2Index();

	ICategoryScaler getScaler();

	IScaler getYScaler();

	IBucketizer getBucketizer();

	boolean getUseHighMarkerFidelity();

	IDetectsCollisions provideCollisionDetector();
}
