/*
 * Holds two fixed int ids: 0 for _all and 1 for presenter.
 */
package org.pelrevik.eanmapp;

public class BR {
  public static final int _all = 0;

  public static final int presenter = 1;
}
