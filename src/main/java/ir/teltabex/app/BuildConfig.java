package ir.teltabex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.teltabex.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1103;
  public static final String VERSION_NAME = "1.1.0.3";
  public static final String CLIENT_ID = "android";
  public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
  public static final String FESTIVAL_KEYWORD = "festival";
  public static final String DRIQ_KEYWORD = "driq";
  public static final String HOST_1 = "www.videoapp.example";
  public static final String HOST_2 = "www.videoapp-ir.example";
  public static final String HOST_3 = "videoapp.example";
  public static final String HOST_4 = "videoapp-ir.example";
  public static final String SEGMENT_PROMOTION = "promotion";
  public static final String SEGMENT_WATCH = "watch";
  public static final String AccountType = "ir.teltabex.account";
  public static final String BASE_URL = "https://api.videoapp.example/";
}
