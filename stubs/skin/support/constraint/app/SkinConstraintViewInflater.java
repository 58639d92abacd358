// Stands in for skin-support-constraint-layout's SkinConstraintViewInflater (skin.support, not
// served by any Maven registry): makes a skinnable ConstraintLayout. ConstraintLayout is not part
// of this build, so there is no tag for it to make and it leaves every tag to the others.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
