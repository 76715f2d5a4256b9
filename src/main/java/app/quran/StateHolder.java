/*
 * Holds one DataStore, created with each StateHolder and publicly replaceable.
 */
package app.quran;

public final class StateHolder {

  public DataStore store;

  public StateHolder() {
    store = new DataStore();
  }
}
