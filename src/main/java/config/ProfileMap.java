package config;

/**
 * The values of a server profile by key.
 */
public interface ProfileMap {
    Object get(String key);
}
