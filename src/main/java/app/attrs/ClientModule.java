package app.attrs;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Provisions for the screens' presenters. Each call gives a new container, because a presenter
 * disposes its own container when its view detaches.
 */
public class ClientModule {

    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }
}
