package com.lorvotor.controls;

/**
 * Options for PathVisualData.getPoints. Its callers need none, so it carries nothing yet.
 */
class GetPointsSettings
{
}
