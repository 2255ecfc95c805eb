/*
 * Holds what the remote settings work with: a background dispatcher, the installations API, app
 * info, a configs fetcher and a lazy settings cache. The constructor only stores each of them.
 */
package settings;

/** Settings fetched from the server, read through the lazy settings cache. */
public class RemoteSettings {
  public final coroutines.DispatcherContext backgroundDispatcher;
  public final installations.InstallationsApi installations;
  public final sessions.ApplicationInfo appInfo;
  public final ConfigsFetcher configsFetcher;
  /**
   * Values are read through get(); when the cache is built from a provider, that provider is asked
   * only on the first get.
   */
  public final lazyvalue.LazyValue settingsCache;

  public RemoteSettings(coroutines.DispatcherContext backgroundDispatcher, installations.InstallationsApi installations, sessions.ApplicationInfo appInfo, ConfigsFetcher configsFetcher, lazyvalue.LazyValue settingsCache) {
    this.backgroundDispatcher = backgroundDispatcher;
    this.installations = installations;
    this.appInfo = appInfo;
    this.configsFetcher = configsFetcher;
    this.settingsCache = settingsCache;
  }
}
