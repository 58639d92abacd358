package com.eltetia.android.plan.planlist.ui.detail

/**
 * Shared singleton for callers that require a completion action but need nothing to happen.
 */
internal object NoOpAction: () -> Unit {
    override fun invoke() {
        // do nothing intentionally
    }
}
