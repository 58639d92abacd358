// Stands in for skin-support's SkinAppCompatViewInflater (skin.support, not served by any Maven
// registry): makes the skinnable form of the AppCompat views this app skins.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatCheckBox;
import skin.support.widget.SkinCompatSeekBar;
import skin.support.widget.SkinCompatToolbar;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "CheckBox":
                return new SkinCompatCheckBox(context, attrs);
            case "SeekBar":
                return new SkinCompatSeekBar(context, attrs);
            case "androidx.appcompat.widget.Toolbar":
                return new SkinCompatToolbar(context, attrs);
            default:
                return null;
        }
    }
}
