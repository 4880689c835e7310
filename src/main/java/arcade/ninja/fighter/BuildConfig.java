package arcade.ninja.fighter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
