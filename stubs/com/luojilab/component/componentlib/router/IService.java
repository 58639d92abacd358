// Stands in for the luojilab component library's IService (not served by any Maven registry):
// the marker type of a service that components register with Router.
package com.luojilab.component.componentlib.router;

public interface IService {
}
