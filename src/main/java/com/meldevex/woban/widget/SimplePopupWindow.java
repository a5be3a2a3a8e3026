/*
 * PopupWindow subclass with no members of its own.
 */
package com.meldevex.woban.widget;

import android.widget.PopupWindow;

public final class SimplePopupWindow extends PopupWindow {
}
