/*
 * Marker type for every row model in the plan detail list.
 */
package com.eltetia.android.plan.planlist.ui.detail

interface IDetail
