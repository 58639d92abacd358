/*
 * Marker interface with no members, implemented by ThemeType.
 */
package com.luojilab.component.basicres.theme

interface ThemeSpec
