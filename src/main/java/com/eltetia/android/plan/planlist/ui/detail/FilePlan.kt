/*
 * A file entry in the detail list: an optional url with editable content. Equality and hash use
 * both fields.
 */
package com.eltetia.android.plan.planlist.ui.detail

class FilePlan(override val url: String?, override var content: String) : PlanDetailModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilePlan) return false

        if (url != other.url) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url hashes to 0, which is then combined as 31 * result + content.hashCode().
        var result = url?.hashCode() ?: 0
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilePlan(url=$url, content=$content)"
    }
}
