package pl.evtario.burgerking;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.burgerkingpl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "polGoogle";
  public static final int VERSION_CODE = 172;
  public static final String VERSION_NAME = "1.5.70";
  public static final String FLAVOR_country = "pol";
  public static final String FLAVOR_platform = "google";
  public static final String API_CONTINUE_BASE_URL = "https://www.restaurant.example/";
  public static final String BASE_URL = "https://api.ordering.example/ordering-api/rest/";
  public static final String DEBUG_EMAIL = "";
  public static final String DEBUG_PASSWORD = "";
  public static final String SENTRY_DSN = "https://SENTRY_PUBLIC_KEY@o0.ingest.sentry.io/0";
}
