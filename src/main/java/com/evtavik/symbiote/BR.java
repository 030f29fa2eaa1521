/*
 * Assigns integer ids 0 to 4 to bindable property names, with _all at 0.
 */
package com.evtavik.symbiote;

public class BR {
  public static final int _all = 0;

  public static final int customData = 1;

  public static final int owner = 2;

  public static final int scoreOfBottom = 3;

  public static final int scoreOfTop = 4;
}
