/*
 * Lists eight color themes, each pairing a color resource with a key string. Only colorRes and key
 * are declared as properties; the hex, index and night-mode arguments are constructor-only
 * parameters and cannot be read later.
 */
package com.luojilab.component.basicres.theme

import com.luojilab.component.basicres.ColorIds

enum class ThemeType (val colorRes: Int, colorHex: String,
                      index: Int, val key: String, isNightMode: Boolean) : ThemeSpec {

    SAKURA(ColorIds.pink,"#fb7299",1,"sakura",false),

    HOPE(ColorIds.purple,"#673AB7",2,"hope",false),

    STORM(ColorIds.blue,"#2196F3",3,"storm",false),

    WOOD(ColorIds.green,"#4CAF50",4,"wood",false),

    LIGHT(ColorIds.green_light,"#8BC34A",5,"light",false),

    THUNDER(ColorIds.yellow,"#FDD835",6,"thunder",false),

    SAND(ColorIds.orange,"#FF9800",7,"sand",false),

    FIREY(ColorIds.red,"#F44336",8,"firey",false)

}
