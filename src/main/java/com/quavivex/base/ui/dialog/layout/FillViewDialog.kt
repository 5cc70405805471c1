/*
 * Passes zero for style, layout and gravity, and adds no overrides.
 */
package com.quavivex.base.ui.dialog.layout

abstract class FillViewDialog protected constructor() : ViewDialog(0, 0, 0)
