/*
 * Section footer definition that creates no cell model, returning null, and uses the
 * "sectionFooter" style key for every path.
 */
package com.lorvotor.controls;

class SectionFooterImplementation extends DefinitionBaseImplementation {
    @Override
    protected CellModel createModelOverride(CellPath cp) {
        return null;
    }

    @Override
    public String getStyleKey(CellPath path, GridImplementation impl, Object par) {
        return "sectionFooter";
    }
}
