// Stands in for skin-support-design's SkinMaterialViewInflater (skin.support, not served by any
// Maven registry): makes the skinnable form of the Material views this app skins.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;
import skin.support.design.widget.SkinMaterialAppBarLayout;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if ("com.google.android.material.appbar.AppBarLayout".equals(name)) {
            return new SkinMaterialAppBarLayout(context, attrs);
        }
        return null;
    }
}
