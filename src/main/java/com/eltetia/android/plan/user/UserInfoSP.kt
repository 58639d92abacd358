/*
 * Holds the saved user info as one Gson-serialized preference in a private SharedPreferences file,
 * falling back to a default UserCacheInfo.
 */
package com.eltetia.android.plan.user

import android.content.Context
import app.json.GsonSerializer
import soldatra.base.BaseApplication
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.eltetia.android.plan.user.cache.UserCacheInfo

object UserInfoSP {
    /**
     * Built on first access, which needs BaseApplication.instance to be set.
     */
    val userInfoSP: Preference<UserCacheInfo> by lazy {
        RxSharedPreferences.create(BaseApplication.instance.getSharedPreferences("SP_USER_INFO",Context.MODE_PRIVATE))
            .getObject("USER_INFO", UserCacheInfo(), GsonSerializer(UserCacheInfo::class.java))
    }
}
