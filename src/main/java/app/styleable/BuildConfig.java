package app.styleable;

/**
 * The build's constants (what the Android Gradle plugin would generate from the build's
 * buildConfigFields).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ru.platius.mobile";
    /** The fuller generation of screens (ru.evnovel.guestapp.*) is the one in use. */
    public static final boolean X_BUILD = true;
    /** The app talks to the production backend (not a test stand). */
    public static final boolean PRODUCTION_URL = true;
    public static final boolean ENABLE_LOGS = true;
    public static final boolean HIDE_ACTIVATION_NOTIFICATION = false;

    private BuildConfig() {
    }
}
