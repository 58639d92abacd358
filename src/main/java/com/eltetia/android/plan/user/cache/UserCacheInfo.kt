package com.eltetia.android.plan.user.cache

/**
 * @desc 用户缓存信息, stored as JSON by UserInfoSP; uid 0 means nobody is logged in.
 */
data class UserCacheInfo(var uid: Long = 0, var token: String? = null)
