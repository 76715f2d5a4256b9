package app.quran;

/**
 * Keeps a ListenerDelegate. Each onEvent call wraps the incoming event in an EventHandler.
 */
public final class ListenerStub extends ListenerInterface.Stub {
    private final ListenerDelegate delegate;

   public ListenerStub(final ListenerDelegate delegate) {
        super();
        this.delegate = delegate;
    }

   @Override
   public final void onEvent(final Event event) {
        final EventHandler eventHandler = new EventHandler(event);
    }
}
