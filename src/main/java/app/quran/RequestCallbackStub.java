package app.quran;

public final class RequestCallbackStub extends RequestInterface.Stub {
    private final ListenerDelegate delegate;

   public RequestCallbackStub(final ListenerDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    /**
     * The answer depends only on whether the delegate is enabled; the argument s is never
     * examined.
     */
    @Override
    public final boolean canHandle(final String s) {
        return this.delegate.isEnabled();
    }

    @Override
    public final void onRequest(final Request request) {
        final RequestHandler requestHandler = new RequestHandler(request);
    }
}
