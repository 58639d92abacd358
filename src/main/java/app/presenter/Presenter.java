package app.presenter;

import android.view.View;

import com.luojilab.component.basicres.widget.base.model.SelectorItem;

/**
 * Receives the click on a selector row together with the row's item.
 */
public interface Presenter {
    void onClick(View view, SelectorItem item);
}
