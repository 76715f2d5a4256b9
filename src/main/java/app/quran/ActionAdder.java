/*
 * Interface through which a notification builder receives actions, one per call.
 */
package app.quran;

/**
 * A builder that takes NotificationHelper's actions.
 */
interface ActionAdder {
    void add(NotificationHelper.Action action);
}
