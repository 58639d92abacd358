/*
 * Marker interface with no members; GroupUIViewModel implements it alongside BasePlanItem.
 */
package com.eltetia.android.plan.group

interface GroupItem
