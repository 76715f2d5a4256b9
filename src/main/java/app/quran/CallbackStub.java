package app.quran;

/**
 * Keeps a ListenerDelegate. Each onEvent call wraps the incoming setting in a SettingHolder.
 */
public final class CallbackStub extends CallbackInterface.Stub {
    private final ListenerDelegate delegate;

   public CallbackStub(final ListenerDelegate delegate) {
        super();
        this.delegate = delegate;
    }

   @Override
   public final void onEvent(final Setting setting) {
        final SettingHolder settingHolder = new SettingHolder(setting);
    }
}
