package com.eltetia.android.plan.planlist.operate

/**
 * 代表Plan列表中的元素
 */
interface IPlan{
}
