/*
 * Persists one consent flag in a private preferences file through RxSharedPreferences, shared
 * through a single instance.
 */
package app.privacy

import android.content.Context
import soldatra.base.BaseApplication
import com.f2prateek.rx.preferences2.RxSharedPreferences

class PrivacyPrefs private constructor() {
    /**
     * The preferences file is opened on first read or write, so BaseApplication must be available
     * by then.
     */
    private val privacySpLazy = lazy {
        RxSharedPreferences.create(BaseApplication.getInstance().getSharedPreferences("SP_PRIVACY", Context.MODE_PRIVATE))
    }

    private fun getPrivacySp() = privacySpLazy.value

    var isAgreed: Boolean
        get() {
            // Reads false until a value has been stored.
            return getPrivacySp().getBoolean("SP_PRIVACY_INFO", false).get()
        }
        set(value) {
            getPrivacySp().getBoolean("SP_PRIVACY_INFO").set(value)
        }

    companion object {
        private val instance = PrivacyPrefs()

        fun getInstance() = instance
    }
}
