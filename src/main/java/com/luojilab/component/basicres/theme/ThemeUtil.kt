package com.luojilab.component.basicres.theme

import com.luojilab.component.basicres.R
import skin.support.content.res.SkinCompatResources
import soldatra.base.BaseApplication

object ThemeUtil {
    /**
     * The primary colour of the current theme colour (skin).
     */
    @JvmStatic
    fun getThemeColor(): Int = SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.colorPrimary)
}
