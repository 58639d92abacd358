/*
 * Collects colour resource ids as public constants of one class.
 */
package com.luojilab.component.basicres;

/**
 * Colour resource ids that basicres and the theme screens read.
 */
public final class ColorIds {
  /**
   * Each field holds the same int id as the R.color entry it names, for use wherever an int
   * resource id is expected.
   */
  public static final int colorPrimaryDark = R.color.colorPrimaryDark;

  public static final int white = R.color.white;

  public static final int pink = R.color.pink;

  public static final int purple = R.color.purple;

  public static final int blue = R.color.blue;

  public static final int green = R.color.green;

  public static final int green_light = R.color.green_light;

  public static final int yellow = R.color.yellow;

  public static final int orange = R.color.orange;

  public static final int red = R.color.red;
}
