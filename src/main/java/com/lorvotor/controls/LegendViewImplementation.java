/*
 * Legend view that keeps a typed reference to its LegendImplementation model alongside what the
 * LegendBaseView base receives in its constructor.
 */
package com.lorvotor.controls;

class LegendViewImplementation extends LegendBaseView {

    /**************************PRIVATE********************************/

    private LegendImplementation _legendModel;

    /**************************PROPERTIES*****************************/

    protected LegendImplementation setLegendModel(LegendImplementation value) {
        _legendModel = value;
        return value;
    }

    protected LegendImplementation getLegendModel() {
        return _legendModel;
    }

    /**************************CONSTRUCTOR****************************/

    public LegendViewImplementation(LegendImplementation legendModel) {
        super(legendModel);

        // Stored after the base constructor returns, so base code run from that constructor sees
        // no model through getLegendModel.
        setLegendModel(legendModel);
    }

    /**************************METHODS********************************/

    public void onInit() {
        super.onInit();


    }
}
