package lorbelia.solutions;

/**
 * Values shared across screens for the life of the process.
 */
public class Globals {
    public static String str_registrationId;
}
