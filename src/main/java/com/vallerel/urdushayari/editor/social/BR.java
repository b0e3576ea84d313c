/*
 * Variable ids checked by the bindings' setVariable; viewModel (5) and viewmodel (6) are distinct
 * ids.
 */
package com.vallerel.urdushayari.editor.social;

public class BR {
  public static final int _all = 0;

  public static final int activityItem = 1;

  public static final int commentItem = 2;

  public static final int feedItem = 3;

  public static final int likedItem = 4;

  public static final int viewModel = 5;

  public static final int viewmodel = 6;
}
