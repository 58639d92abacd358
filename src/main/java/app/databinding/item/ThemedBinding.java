/*
 * Abstract data-binding base for a theme entry: it exposes a colorView handed in by the subclass
 * constructor and holds a theme click callback and a ThemeType in protected fields that the
 * abstract setters fill.
 */
package app.databinding.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.theme.ThemeColorDelegate;
import com.luojilab.component.basicres.theme.ThemeType;

public abstract class ThemedBinding extends ViewDataBinding {

    public final View colorView;
    protected ThemeColorDelegate.Callback themeItem;
    protected ThemeType basicItem;

    public abstract void setThemeItem(ThemeColorDelegate.Callback themeItem);
    public abstract void setBasicItem(ThemeType basicItem);

    protected ThemedBinding(Object bindingComp, View root, int localFieldCount, View colorView) {
        super(bindingComp, root, localFieldCount);this.colorView = colorView;

    }
}
