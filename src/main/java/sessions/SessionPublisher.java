/*
 * Bundles the app instance, installations API, session settings, event logger and background
 * dispatcher in final fields. The constructor stores each argument as given and checks nothing, so
 * a null argument stays null.
 */
package sessions;

/** Publishes session events of the app through the event logger. */
public class SessionPublisher {
  public final appcore.AppInstance app;
  public final installations.InstallationsApi installations;
  public final settings.SessionsSettings sessionSettings;
  public final EventLogger eventLogger;
  public final coroutines.DispatcherContext backgroundDispatcher;

  public SessionPublisher(appcore.AppInstance app, installations.InstallationsApi installations, settings.SessionsSettings sessionSettings, EventLogger eventLogger, coroutines.DispatcherContext backgroundDispatcher) {
    this.app = app;
    this.installations = installations;
    this.sessionSettings = sessionSettings;
    this.eventLogger = eventLogger;
    this.backgroundDispatcher = backgroundDispatcher;
  }
}
