/*
 * Inflates the comment row layout into this view, binds the children with ButterKnife, and fills
 * them from a Comment in setComment. Inflating in init has to finish before binding, and
 * setComment can be called again on the same view to show another comment.
 */
package ir.teltabex.app.application.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.Comment;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.util.TextUtil;
import ir.teltabex.app.util.Validator;

/**
 * One comment row: the writer's avatar and name, the comment text and, if there is one, the answer.
 */
public class CommentView extends LinearLayout {

    @BindView(R.id.avatarView)
    AvatarView avatarView;

    @BindView(R.id.commentTextView)
    TextView commentTextView;

    @BindView(R.id.userNameTextView)
    TextView userNameTextView;

    @BindView(R.id.answerTextView)
    TextView answerTextView;

    @BindView(R.id.commentAnswer)
    View commentAnswer;

    @BindView(R.id.answerAvatarView)
    AvatarView answerAvatarView;

    public CommentView(Context context) {
        super(context);
        init();
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // The small dimension is read in pixels and used as padding on all four sides of this
        // layout, outside the inflated children.
        int padding = getResources().getDimensionPixelSize(R.dimen.small);
        setPadding(padding, padding, padding, padding);

        LayoutInflater.from(getContext()).inflate(R.layout.view_comment, this);

        // Binding has to come after the inflate call, because the bound ids only exist once the
        // view_comment children are attached to this view.
        ButterKnife.bind(this);
    }

    /**
     * Shows the comment; the answer part is shown only when the comment has an answer.
     *
     * @param comment comment to show
     */
    public void setComment(Comment comment) {
        // The comment must not be null. Its user may be null; the avatar then shows an empty
        // circle and the name text is cleared.
        User user = comment.getUser();
        avatarView.setUser(user);
        userNameTextView.setText(user == null ? null : user.getFullName());
        commentTextView.setText(TextUtil.convertToPersianNumbers(comment.getCommentText()));

        // Both branches set visibility. So calling setComment again with a comment that has no
        // answer hides an answer shown by an earlier call.
        if (Validator.isNullOrEmpty(comment.getAnswerText())) {
            commentAnswer.setVisibility(GONE);
        } else {
            answerTextView.setText(TextUtil.convertToPersianNumbers(comment.getAnswerText()));
            commentAnswer.setVisibility(VISIBLE);
        }
    }
}
