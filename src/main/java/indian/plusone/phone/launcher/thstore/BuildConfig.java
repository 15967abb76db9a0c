package indian.plusone.phone.launcher.thstore;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalmelor.launcher.purple.black.theme";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "PurpleBlackTheme";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "4.2";
}
