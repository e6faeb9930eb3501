/*
 * Opens the feedback dialog from home's menu and presses send twice. With an empty field the field
 * shows the invalidComment error and the dialog stays open. After text is typed, the dialog closes
 * and a snackbar shows feedbackSent.
 */
package ir.teltabex.app.application.ui.home.feedback;

import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;

import ir.teltabex.app.application.view.EditableFieldView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.home.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Feedback: the dialog sends the text; empty text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void dialogSendsTheText() throws Exception {
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        host.menu(R.id.actionFeedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditableFieldView field = (EditableFieldView) dialog.findViewById(R.id.feedbackFieldView);
        // Nothing has been typed, so this send must be refused.
        dialog.findViewById(R.id.sendFeedbackButton).performClick();
        host.pump();
        // The error sits on the field's TextInputLayout, and the open dialog shows nothing was
        // sent.
        assertEquals(host.app.getString(R.string.invalidComment), field.getTextInputLayout().getError());
        assertTrue(dialog.isShowing());

        field.getEditText().setText("ویدیوهای بیشتری بگذارید");
        dialog.findViewById(R.id.sendFeedbackButton).performClick();
        // The wait needs both conditions, since the dialog closes and the snackbar follows the
        // server's answer.
        host.waitFor(() -> !dialog.isShowing() && host.snackText() != null);
        assertEquals(host.app.getString(R.string.feedbackSent), host.snackText());
    }
}
