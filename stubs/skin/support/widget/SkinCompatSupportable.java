// Stands in for skin-support's SkinCompatSupportable (skin.support, not served by any Maven
// registry): a view or screen that re-reads its colours when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
