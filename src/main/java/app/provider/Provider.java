package app.provider;

/**
 * What a ProviderRegistry instance stands for; it declares no members yet.
 */
public interface Provider {
}
