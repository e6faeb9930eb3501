/*
 * Shows the owner of the current video. The name and avatar come straight from the video, while
 * the description is fetched through the presenter by owner id. Two inputs arrive in either order:
 * the video through update, and the views through onCreateView. Both paths call
 * ifDataAndViewIsReadyShow, which draws each part only once the views are bound and its data is
 * present. The presenter reports back through showTeacherDetail or one of the showError methods.
 */
package ir.teltabex.app.application.ui.video.teacher;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.teacher.TeacherActivity;
import ir.teltabex.app.application.ui.video.OnVideoProvideListener;
import ir.teltabex.app.application.ui.video.Updatable;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.AvatarView;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.model.accounting.UserDetail;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.TextUtil;

import java.util.ArrayList;

public class TeacherFragment extends Fragment implements TeacherContract.View, Updatable {

    @BindView(R.id.teacherAvatarView)
    AvatarView teacherAvatarView;
    @BindView(R.id.teacherNameTextView)
    TextView teacherNameTextView;
    @BindView(R.id.teacherDescriptionTextView)
    TextView teacherDescriptionTextView;
    @BindView(R.id.moreButton)
    TextView moreButton;

    /**
     * Created in onCreate. Because setRetainInstance(true) is set, onCreate runs once per retained
     * instance, so this presenter is reused across configuration changes.
     */
    TeacherContract.Presenter presenter;
    AndroidUtil.Notifier notifier;

    private Video video;
    private UserDetail userDetail;
    private OnVideoProvideListener listener;
    /**
     * Set once ButterKnife has bound the views. It guards every write to the bound views in
     * ifDataAndViewIsReadyShow.
     */
    private boolean viewInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement AndroidUtil.Notifier; otherwise this cast throws
        // ClassCastException at attach time.
        notifier = (AndroidUtil.Notifier) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps video, userDetail and presenter across configuration
        // changes, so a fetched description is redrawn without a new request.
        setRetainInstance(true);
        presenter = new TeacherPresenter(this, getContext());

        // update() may already have stored a video; setOnVideoProvideListener replays it, so the
        // fetch still happens.
        setOnVideoProvideListener(new OnVideoProvideListener() {
            @Override
            public void onVideoProvide(Video video) {
                presenter.getTeacherInfo(video.getOwner().getId());
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher, container, false);
        ButterKnife.bind(this, view);
        viewInitialized = true;
        ifDataAndViewIsReadyShow();
        return view;
    }

    @Override
    public void showTeacherDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
        ifDataAndViewIsReadyShow();
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        // Errors are dropped while the fragment is not visible, so a response that arrives after
        // leaving the screen shows no message.
        if (isVisible())
            notifier.showError(apiErrors);
    }

    @Override
    public void showError(Throwable throwable) {
        if (isVisible())
            notifier.showError(throwable);
    }

    @Override
    public void update(Video video) {
        this.video = video;
        ifDataAndViewIsReadyShow();
        // Once the listener is set, every update starts a new detail fetch for the video's owner,
        // including repeated updates with the same video.
        if (listener != null)
            listener.onVideoProvide(video);
    }

    @OnClick(R.id.moreButton)
    public void onMoreClicked() {
        TeacherActivity.start(getContext(), video.getOwner().getId(), video.getOwner().getFullName(), video.getOwner().getDescription());
    }

    private void setOnVideoProvideListener(OnVideoProvideListener listener) {
        this.listener = listener;
        if (video != null) {
            listener.onVideoProvide(video);
        }
    }

    private void ifDataAndViewIsReadyShow() {

        // The video-based parts and the description are checked separately, so the name and avatar
        // can appear before the fetched description arrives.
        if (viewInitialized && video != null) {
            teacherAvatarView.setUser(video.getOwner());
            teacherNameTextView.setText(video.getOwner().getFullName());
            moreButton.setVisibility(View.VISIBLE);
        }

        if (viewInitialized && userDetail != null) {
            // Digits in the description pass through convertToPersianNumbers before display.
            teacherDescriptionTextView.setText(TextUtil.convertToPersianNumbers(userDetail.getDescription()));
        }
    }
}
