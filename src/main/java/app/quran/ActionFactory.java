package app.quran;

/**
 * The factory of NotificationHelper.Action; it holds no state.
 */
final class ActionFactory implements NativeAdContainer.NativeAdInfo.Callback {
}
