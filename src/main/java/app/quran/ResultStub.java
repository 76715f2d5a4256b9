package app.quran;

/**
 * Forwards each result to the delegate, wrapped in a new ResultWrapper.
 */
public final class ResultStub extends ResultInterface.Stub {
    private final ResultWrapper.Stub delegate;

   public ResultStub(final ResultWrapper.Stub delegate) {
        super();
        this.delegate = delegate;
    }

   @Override
   public final void onResult(final Result result) {
        this.delegate.onResult(new ResultWrapper(result));
    }
}
