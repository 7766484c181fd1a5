/*
 * Callbacks that presenters use to show progress and user-facing messages.
 */
package app.base;

public interface BaseView {
    void hideLoading();

    void showLoading();

    void showMessage(String message);
}
