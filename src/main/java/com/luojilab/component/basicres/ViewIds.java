package com.luojilab.component.basicres;

/**
 * View ids that BaseActivity looks up.
 */
public final class ViewIds {
  public static final int appbar_layout = R.id.appbar_layout;

  public static final int toolbar = R.id.toolbar;
}
