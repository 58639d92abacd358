package com.luojilab.component.basicres;

/**
 * Dimension resource ids that basicres reads.
 */
public final class DimenRes {
  public static final int dp_120 = R.dimen.dp_120;
}
