/*
 * Holds integer ids for data-binding property names, with 0 reserved for _all.
 */
package io.student.youwan;

public class BR {
  public static final int _all = 0;

  public static final int msg = 1;

  public static final int title = 2;
}
