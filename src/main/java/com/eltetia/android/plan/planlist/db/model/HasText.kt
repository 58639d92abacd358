/*
 * Contract for types that can present their content as non-null text.
 */
package com.eltetia.android.plan.planlist.db.model

interface HasText {
    fun getText(): String
}
