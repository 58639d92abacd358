// Stands in for the luojilab component library's IApplicationLike (not served by any Maven
// registry): a component that Router.registerComponent builds and starts with onCreate().
package com.luojilab.component.componentlib.router;

public interface IApplicationLike {
    void onCreate();
}
