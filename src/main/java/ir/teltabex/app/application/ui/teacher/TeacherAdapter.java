/*
 * Fills the teacher page list. Row 0 is a header with the avatar, name, video total and
 * description, and each following row is one video. The header uses the User from the intent right
 * away and fills in the description only after setTeacherInfo supplies a UserDetail. Videos and
 * their grade arrive through showVideos, further pages are appended with addVideos, and
 * updateTotalCount refreshes the header count. Until showVideos is called, the list holds only the
 * header.
 */
package ir.teltabex.app.application.ui.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.AvatarView;
import ir.teltabex.app.application.view.videos.VideoItemView;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.model.accounting.UserDetail;
import ir.teltabex.app.util.TextUtil;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TEACHER = 0;
    private static final int VIDEO = 1;

    private Context context;
    /**
     * Built from the intent extras, so the avatar and name can be shown before any network reply.
     */
    private User teacher;
    /**
     * Null until setTeacherInfo is called. While it is null, the description view keeps its state
     * from the layout.
     */
    private UserDetail userDetail;
    private long totalCount;

    /**
     * The same list object the caller passed to showVideos, since it is assigned without copying.
     * When addVideos appends to it, the caller's list grows too.
     */
    private ArrayList<Video> videos;
    private Grade userGrade;

    TeacherAdapter(Context context, User teacher) {
        this.context = context;
        this.teacher = teacher;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TEACHER) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View teacherView = inflater.inflate(R.layout.content_teacher, parent, false);
            viewHolder = new TeacherViewHolder(teacherView);
        } else {
            VideoItemView videoItemView = new VideoItemView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoItemView.setLayoutParams(layoutParams);
            viewHolder = new VideoItemViewHolder(videoItemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TEACHER:
                TeacherViewHolder teacherViewHolder = (TeacherViewHolder) holder;
                teacherViewHolder.avatarView.setUser(teacher);
                teacherViewHolder.fullNameTextView.setText(teacher.getFullName());
                teacherViewHolder.totalCountTextView.setText(TextUtil.convertToPersianNumbers(String.valueOf(totalCount)));
                if (userDetail != null) {
                    // An empty description hides the view instead of leaving a blank line.
                    if (Validator.isNullOrEmpty(userDetail.getDescription())) {
                        teacherViewHolder.descriptionTextView.setVisibility(View.GONE);
                    } else {
                        teacherViewHolder.descriptionTextView.setVisibility(View.VISIBLE);
                        teacherViewHolder.descriptionTextView.setText(TextUtil.convertToPersianNumbers(userDetail.getDescription()));
                    }
                }
                break;
            case VIDEO:
                // Guards the bind while no videos have been set.
                if (!Validator.isNullOrEmpty(videos)) {
                    VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
                    // Subtracting one skips the header: position 1 shows videos.get(0).
                    videoItemViewHolder.videoItemView.setVideo(videos.get(position - 1), userGrade);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TEACHER : VIDEO;
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so with no videos the list still has one row.
        return Validator.isNullOrEmpty(videos)
                ? 1
                : videos.size() + 1;
    }

    void setTeacherInfo(UserDetail userDetail) {
        this.userDetail = userDetail;
        notifyItemChanged(0);
    }

    void showVideos(long totalCount, ArrayList<Video> videos, Grade userGrade) {
        // The old video count is read before the fields change: getItemCount minus the header, or
        // 0 when videos was null.
        int oldCount = getItemCount() - 1;
        this.totalCount = totalCount;
        this.videos = videos;
        this.userGrade = userGrade;

        // Video rows start at 1 because position 0 is the header. Rows that both lists have are
        // refreshed, and the rest inserted or removed.
        notifyItemRangeChanged(1, Math.min(oldCount, videos.size()));
        notifyItemRangeInserted(oldCount + 1, Math.max(0, videos.size() - oldCount));
        // Example after a refresh: with 10 old videos and 4 new ones, rows 1 to 4 change, nothing
        // is inserted, and 6 rows are removed starting at position 5.
        notifyItemRangeRemoved(videos.size() + 1, Math.max(0, oldCount - videos.size()));
    }

    void addVideos(ArrayList<Video> videos) {
        this.videos.addAll(videos);
        // The start counts the header. With 10 videos plus 10 more, insertion starts at 20 - 10 +
        // 1 = 11.
        notifyItemRangeInserted(this.videos.size() - videos.size() + 1, videos.size());
    }

    /**
     * Rebinds only the header so the new total appears.
     */
    void updateTotalCount(long totalCount) {
        this.totalCount = totalCount;
        notifyItemChanged(0);
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.teacherAvatarView)
        AvatarView avatarView;
        @BindView(R.id.teacherNameTextView)
        TextView fullNameTextView;
        @BindView(R.id.teacherDescriptionTextView)
        TextView descriptionTextView;
        @BindView(R.id.videosCountTextView)
        TextView totalCountTextView;

        TeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class VideoItemViewHolder extends RecyclerView.ViewHolder {

        VideoItemView videoItemView;

        VideoItemViewHolder(VideoItemView videoItemView) {
            super(videoItemView);
            this.videoItemView = videoItemView;
        }
    }
}
