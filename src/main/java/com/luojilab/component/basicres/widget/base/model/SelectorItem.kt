package com.luojilab.component.basicres.widget.base.model

/**
 * One entry of a selector list: the value stored when it is picked and the text shown for it.
 */
data class SelectorItem(val id: Int, val text: String)
