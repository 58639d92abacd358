// Stands in for skin-support's SkinLayoutInflater (skin.support, not served by any Maven
// registry): makes the skinnable view for a layout tag, or null for tags it does not know.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
