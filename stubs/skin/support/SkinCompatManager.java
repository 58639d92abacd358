// Stands in for skin-support's SkinCompatManager (skin.support, not served by any Maven
// registry): keeps the chosen skin across restarts and tells the skinnable views and screens to
// apply it. A built-in skin (strategy 1) named key makes a resource <name> read as <name>_<key>
// where that exists (see SkinCompatResources).
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.utils.Slog;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final String PREFS = "skin_support";
    private static final String KEY_NAME = "skin-name";
    private static final String KEY_STRATEGY = "skin-strategy";

    private static volatile SkinCompatManager sInstance;

    private final SharedPreferences mPrefs;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final List<WeakReference<SkinCompatSupportable>> mObservers = new ArrayList<>();
    private String mSkinName = "";
    private int mStrategy = SKIN_LOADER_STRATEGY_NONE;

    public interface SkinLoaderListener {
        /**
         * Only onSuccess here; the library's listener also has onStart and onFailed.
         */
        void onSuccess();
    }

    private SkinCompatManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * This stub only builds the manager, while the library also registers activity lifecycle
     * callbacks to skin each activity.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        sInstance = new SkinCompatManager(application);
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return mInflaters;
    }

    public String getCurSkinName() {
        return mSkinName;
    }

    public int getCurStrategy() {
        return mStrategy;
    }

    /**
     * Loads the skin kept from the last run.
     */
    public void loadSkin() {
        loadSkin(mPrefs.getString(KEY_NAME, ""), null, mPrefs.getInt(KEY_STRATEGY, SKIN_LOADER_STRATEGY_NONE));
    }

    /**
     * The skin is applied at once on this thread and always succeeds, while the library loads
     * skins in the background and may fail.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        mSkinName = skinName == null ? "" : skinName;
        mStrategy = strategy;
        mPrefs.edit().putString(KEY_NAME, mSkinName).putInt(KEY_STRATEGY, strategy).apply();
        Slog.i("SkinCompatManager", "skin: " + mSkinName + " strategy: " + strategy);
        notifyUpdateSkin();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    public synchronized void addObserver(SkinCompatSupportable observer) {
        mObservers.add(new WeakReference<>(observer));
    }

    private void notifyUpdateSkin() {
        List<SkinCompatSupportable> alive = new ArrayList<>();
        synchronized (this) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                SkinCompatSupportable observer = mObservers.get(i).get();
                if (observer == null) {
                    mObservers.remove(i);
                } else {
                    alive.add(0, observer);
                }
            }
        }
        for (SkinCompatSupportable observer : alive) {
            observer.applySkin();
        }
    }
}
