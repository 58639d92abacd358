// Stands in for skin-support's SkinAppCompatDelegateImpl (skin-support-appcompat, not served by
// any Maven registry): the AppCompat delegate of a skinnable screen. Its view factory first asks
// the skin inflaters added to SkinCompatManager, then AppCompat, and registers every skinnable
// view it makes (and the screen itself) to be told when the skin changes.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCompatSupportable;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> sDelegates = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = sDelegates.get(activity);
        if (delegate == null) {
            delegate = new SkinAppCompatDelegateImpl(activity, callback);
            sDelegates.put(activity, delegate);
            if (activity instanceof SkinCompatSupportable && SkinCompatManager.getInstance() != null) {
                SkinCompatManager.getInstance().addObserver((SkinCompatSupportable) activity);
            }
        }
        return delegate;
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        View view = null;
        if (manager != null) {
            for (SkinLayoutInflater inflater : manager.getInflaters()) {
                view = inflater.createView(context, name, attrs);
                if (view != null) {
                    break;
                }
            }
        }
        if (view == null) {
            view = super.createView(parent, name, context, attrs);
        }
        if (view == null && name.indexOf('.') > 0) {
            // A skinnable custom view such as SkinDrawerLayout: made here so that it can be
            // registered; other custom views are left to the inflater.
            try {
                if (SkinCompatSupportable.class.isAssignableFrom(Class.forName(name, false, context.getClassLoader()))) {
                    view = LayoutInflater.from(context).createView(name, null, attrs);
                }
            } catch (ClassNotFoundException e) {
                throw new InflateException(e);
            }
        }
        if (view instanceof SkinCompatSupportable && manager != null) {
            manager.addObserver((SkinCompatSupportable) view);
        }
        return view;
    }
}
