/*
 * Reads the user record stored through UserInfoSP and derives the token, uid and logged-in state
 * from it.
 */
package com.eltetia.android.plan.user.cache

import com.eltetia.android.plan.user.UserInfoSP

/**
 * @desc 用户缓存实现类
 */
object UserCacheImpl : UserCache {

    fun getUserCacheInfo(): UserCacheInfo {
        return UserInfoSP.userInfoSP.get()
    }

    fun getToken() = getUserCacheInfo().token ?: ""

    fun getUid() = getUserCacheInfo().uid

    /**
     * A uid of 0 counts as logged out.
     */
    fun isLoggedIn() = getUid() != 0L

}
