/*
 * Section header definition that creates no cell model, returning null, and uses the
 * "sectionHeader" style key for every path.
 */
package com.lorvotor.controls;

class SectionHeaderImplementation extends DefinitionBaseImplementation {
    @Override
    protected CellModel createModelOverride(CellPath cp) {
        return null;
    }

    @Override
    public String getStyleKey(CellPath path, GridImplementation impl, Object par) {
        return "sectionHeader";
    }
}
