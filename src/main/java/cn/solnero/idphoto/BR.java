/*
 * Integer ids of binding variables; 0 is _all, the data binding id for every property.
 */
package cn.solnero.idphoto;

public class BR {
  public static final int _all = 0;

  public static final int idSize = 1;

  public static final int onClick = 2;

  public static final int orderInfo = 3;

  public static final int viewModel = 4;
}
