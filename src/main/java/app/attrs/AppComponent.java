package app.attrs;

/**
 * Root component; plus gives the injector the screens use.
 */
public interface AppComponent {
    ActivityInjector plus(ClientModule clientModule);
}
