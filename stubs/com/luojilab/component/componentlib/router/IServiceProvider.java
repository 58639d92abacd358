// Stands in for the luojilab component library's IServiceProvider (not served by any Maven
// registry): builds the service a component hands to Router.
package com.luojilab.component.componentlib.router;

public interface IServiceProvider<T> {
    T providerService();
}
