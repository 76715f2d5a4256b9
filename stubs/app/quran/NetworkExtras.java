/*
 * Stand-in for the ads SDK's NetworkExtras marker: a class whose name keys a bundle of extras.
 */
package app.quran;

public interface NetworkExtras {
}
