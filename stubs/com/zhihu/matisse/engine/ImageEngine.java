// Stands in for Matisse's ImageEngine (com.zhihu.matisse, not served by any Maven registry): the
// image loader of Matisse's own grid, which the system picker used by this stand-in does not need.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
