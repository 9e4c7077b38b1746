package cn.solnero.idphoto;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.solnero.idphoto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "aabNormal";
  public static final int VERSION_CODE = 4093;
  public static final String VERSION_NAME = "4.0.12.0";
  public static final String FLAVOR_channel = "normal";
  public static final String FLAVOR_abi = "aab";
}
