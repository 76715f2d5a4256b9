/*
 * Stand-in for the ads SDK's client singleton; nothing here needs its state.
 */
package app.quran;

public final class ClientSingleton {
    private static final ClientSingleton INSTANCE = new ClientSingleton();

    public static ClientSingleton getInstance() {
        return INSTANCE;
    }
}
