/*
 * Pairs the feedback screen with its presenter: the presenter sends text, and the view hears
 * success or one of two error kinds.
 */
package ir.teltabex.app.application.ui.home.feedback;

import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface FeedbackContract {
    interface View {
        void showError(Throwable error);

        void showError(ArrayList<ApiError> apiErrors);

        void showFeedbackSent();
    }

    interface Presenter {
        void sendFeedback(String feedback);
    }
}
