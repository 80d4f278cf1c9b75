/*
 * Wires a funnel view, a new controller and the funnel model to one shared service provider that
 * holds four named message channels and the model itself. The view can later be swapped or
 * detached while the controller and the provider stay in place.
 */
package com.lorvotor.controls;

class XamFunnelConnector {
    private XamFunnelController _controller;
    public XamFunnelController getController() {
        return this._controller;
    }

    private XamFunnelView _view;
    private XamFunnelChartImplementation _model;

    public XamFunnelConnector(XamFunnelView view, XamFunnelChartImplementation model) {
        ServiceProvider svcProvider = new ServiceProvider();
        svcProvider.addService("ConfigurationMessages", new MessageChannel());
        svcProvider.addService("RenderingMessages", new MessageChannel());
        svcProvider.addService("InteractionMessages", new MessageChannel());
        svcProvider.addService("ModelUpdateMessages", new MessageChannel());

        XamFunnelController controller = new XamFunnelController();
        controller.funnelView = view;
        controller.setServiceProvider(svcProvider);

        view.setServiceProvider(svcProvider);

        this._controller = controller;
        this._view = view;

        model.setServiceProvider(svcProvider);
        this._model = model;
        // The model is registered under the name Model only after it has received the provider, so
        // lookups by that name reach this instance.
        svcProvider.addService("Model", this._model);
    }

    public void reconnectView(XamFunnelView view) {
        this._view = view;
        this._controller.funnelView = view;
        ServiceProvider provider = this._controller.getServiceProvider();
        // Clearing and then restoring the same provider runs the controller's provider setter
        // again, now with the new view already assigned.
        this._controller.setServiceProvider(null);
        this._controller.setServiceProvider(provider);
        this._view.setServiceProvider(provider);
    }

    public void disconnectView() {
        if (this._view != null) {
            this._view.setServiceProvider(null);
        }

    }

}
