/*
 * Builds the festival list. Position 0 is a header row whose button opens the user's own grade
 * screen, and each later position shows one entry of the result's gradesAndVideos in a
 * GradeAndVideosView. getItemViewType picks the row kind from the position alone,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it, shifting the list
 * index by one to skip the header. The item count is never below one, so the header shows even
 * when the result has no grades.
 */
package ir.teltabex.app.application.ui.festival;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.gradeandvideos.GradeAndVideosActivity;
import ir.teltabex.app.application.view.gradeandvideos.GradeAndVideosView;
import ir.teltabex.app.business.model.FestivalResult;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.util.Validator;

class FestivalResultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * These are the row type ids returned by getItemViewType; onCreateViewHolder gives a video row
     * to any value other than FESTIVAL_INFO.
     */
    private final int FESTIVAL_INFO = 0;
    private final int FESTIVAL_VIDEOS = 1;
    private Grade userGrade;
    private FestivalResult festivalResult;

    FestivalResultRecyclerViewAdapter(FestivalResult festivalResult, Grade userGrade, Context context) {
        this.festivalResult = festivalResult;
        this.userGrade = userGrade;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == FESTIVAL_INFO) {
            // The header is inflated with the parent so it gets the right layout params, but with
            // attachToRoot false because RecyclerView attaches rows itself.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_festival_info, parent, false);
            holder = new FestivalInfoViewHolder(view);
        } else {
            // Video rows are built in code rather than inflated, so their layout params are set by
            // hand: full width, with height wrapping the content.
            GradeAndVideosView gradeAndVideosView = new GradeAndVideosView(context);
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gradeAndVideosView.setLayoutParams(params);
            holder = new GradeAndVideosViewHolder(gradeAndVideosView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case FESTIVAL_INFO:
                FestivalInfoViewHolder infoViewHolder = (FestivalInfoViewHolder) holder;
                // A new listener is set on every bind; it reads userGrade's name and id when
                // clicked, not when bound.
                infoViewHolder.userGradeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GradeAndVideosActivity.start(context, userGrade.getName(), userGrade.getId());
                    }
                });
                break;
            case FESTIVAL_VIDEOS:
                GradeAndVideosViewHolder gradeAndVideosViewHolder = (GradeAndVideosViewHolder) holder;
                // Adapter position 1 maps to list index 0 because the header holds position 0;
                // with three grades, positions 1 to 3 show entries 0 to 2.
                gradeAndVideosViewHolder.gradeAndVideosView.setGradeAndVideos(festivalResult.getGradesAndVideos().get(position - 1));
                gradeAndVideosViewHolder.gradeAndVideosView.hasMoreButton(true);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is a video row.
        return position == 0 ? FESTIVAL_INFO : FESTIVAL_VIDEOS;
    }

    @Override
    public int getItemCount() {
        // When Validator.isNullOrEmpty returns true only the header is counted; otherwise the
        // count is the list size plus one, so 3 grades give 4 rows.
        return !Validator.isNullOrEmpty(festivalResult.getGradesAndVideos()) ? festivalResult.getGradesAndVideos().size() + 1 : 1;
    }

    class FestivalInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userGradeButton)
        View userGradeButton;

        FestivalInfoViewHolder(View itemView) {
            super(itemView);
            // Fills this holder's @BindView field from the row view.
            ButterKnife.bind(this, itemView);
        }
    }

    class GradeAndVideosViewHolder extends RecyclerView.ViewHolder {

        private GradeAndVideosView gradeAndVideosView;

        GradeAndVideosViewHolder(GradeAndVideosView itemView) {
            super(itemView);
            // Keeping the view typed as GradeAndVideosView lets onBindViewHolder call its methods
            // without casting itemView.
            gradeAndVideosView = itemView;
        }
    }
}
