package com.eltetia.android.plan.user.cache

/**
 * @desc 用户缓存接口
 */
interface UserCache
