// Stands in for skin-support-cardview's SkinCardViewInflater (skin.support, not served by any
// Maven registry): makes a CardView whose card colour is read through the current skin.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatCardView;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if ("androidx.cardview.widget.CardView".equals(name)) {
            return new SkinCompatCardView(context, attrs);
        }
        return null;
    }
}
