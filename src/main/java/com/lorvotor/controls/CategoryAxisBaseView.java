/*
 * View for category axes that keeps the model typed as CategoryAxisBaseImplementation and fills
 * axis labels. Plain values become the text of the model's existing text blocks, and
 * FrameworkElement labels are added to the label panel instead.
 */
package com.lorvotor.controls;

class CategoryAxisBaseView extends AxisView {
	
	private CategoryAxisBaseImplementation _categoryModel;
	
	
	protected CategoryAxisBaseImplementation setCategoryModel(CategoryAxisBaseImplementation value)
    {
        _categoryModel = value;
        return value;
    }

	
	protected CategoryAxisBaseImplementation getCategoryModel() {
		return _categoryModel;
	}

	public CategoryAxisBaseView(CategoryAxisBaseImplementation model) {
		super(model);
		setCategoryModel(model);
	}
	
    /**
     * Returns the number of labels written as text. Text blocks are picked by position in
     * components, not by that count, so ["A", element, "B"] writes blocks 0 and 2 and returns 2.
     */
    public int addLabels(List__1<Object> components) {
        int div = 0;
        boolean dirty = false;
        for (int j = 0; j < components.getCount(); j++)
        {

            FrameworkElement component = Caster.dynamicCast(components.inner[j], FrameworkElement.class);
            if (component == null)
            {
                TextBlock textBlock = (TextBlock)getModel().getTextBlocks().getItem(j);
                // A null entry becomes an empty string.
                String newText = components.inner[j] == null ? "" : components.inner[j].toString();
                String currentText = textBlock.getText();
                int newTextLength = newText != null? newText.length() : 0;
                int currentTextLength = currentText != null? currentText.length() : 0;
                // Only a change in text length sets MustInvalidateLabels: replacing "ab" with "cd"
                // updates the text without invalidating.
                if (newTextLength != currentTextLength) {
                    dirty = true;
                }
                textBlock.setText(newText);
                ++div;
            }
            else
            {
                getLabelPanel().getChildren().add(component);
            }
        }

        if (dirty)
        {
            getModel().setMustInvalidateLabels(true);
        }
        return div;
    }
}
