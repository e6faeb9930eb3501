/*
 * Shows one download as a row: thumbnail, title, grade and course label, festival badge, and
 * either a progress donut with a cancel button or, once finished, an overflow menu. setDownload
 * fills the row and, when the presenter has a progress record, starts a background task that polls
 * every half second and updates the donut on the UI thread. A cancel, a delete from the overflow
 * menu, or the progress record disappearing is reported through OnRemoveListener. unbind stops the
 * poller, and setDownload calls it before rebinding a reused row.
 */
package ir.teltabex.app.application.view.download;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.video.VideoActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.util.VideoMenuItemClickHandler;
import ir.teltabex.app.application.view.CourseIconView;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Download;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.download.DownloadProgress;
import ir.teltabex.app.business.network.imageloading.GlideHelper;
import ir.teltabex.app.util.TextUtil;
import ir.teltabex.app.util.Validator;

public class DownloadView extends LinearLayout implements DownloadContract.View, View.OnClickListener {
    @BindView(R.id.thumbnailImageView)
    ImageView thumbnailImageView;
    @BindView(R.id.downloadProgress)
    DonutProgress downloadProgressBar;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.cancelButton)
    ImageView cancelButton;
    @BindView(R.id.videoOverflowButton)
    ImageView overflowButton;
    @BindView(R.id.courseIconView)
    CourseIconView courseIconView;
    @BindView(R.id.festivalIcon)
    View festivalIcon;
    /**
     * Set by setDownload; the click handlers and the poller all read it, so they assume
     * setDownload has already run.
     */
    private Download download;
    /**
     * Grade handed to VideoActivity on click: either the default grade or the one the filter
     * callback picks.
     */
    private Grade grade;
    private DownloadContract.Presenter presenter;
    private OnRemoveListener listener;
    /**
     * At most one poller per view; it is replaced on each setDownload and cleared by unbind.
     */
    private ProgressAsyncTask progressAsyncTask;

    public DownloadView(Context context) {
        super(context);
        init(context);
    }

    public DownloadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * defStyleRes is not passed on, so this behaves like the three-argument constructor.
     */
    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind because binding looks up the inflated child ids;
     * setDownload needs the presenter created here.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_download, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        presenter = new DownloadPresenter(this, context);
    }

    public void setDownload(Download download, Grade defaultGrade) {
        this.download = download;
        // The badge shows only when festival mode is on in preferences and the video itself is
        // marked festival.
        if (presenter.isFestival() && download.getVideo().isFestival())
            festivalIcon.setVisibility(View.VISIBLE);
        else festivalIcon.setVisibility(View.GONE);
        GlideHelper.showVideoThumbnail(getContext(), download.getId(), thumbnailImageView);
        titleTextView.setText(TextUtil.convertToPersianNumbers(download.getVideo().getTitle()));
        // Without both grades and courses, the default grade is used and the description, its
        // color and the course icon are left unchanged.
        if (Validator.isNullOrEmpty(download.getVideo().getGrades()) || Validator.isNullOrEmpty(download.getVideo().getCourses())) {
            grade = defaultGrade;
        } else {
            // The filter chooses a grade and course from the video's lists using the default
            // grade's id; grade changes only when this callback runs.
            AndroidUtil.getGradeAndCourse(download.getVideo().getGrades(), download.getVideo().getCourses(), defaultGrade.getId(), new AndroidUtil.GradeAndCourseFilter() {
                @Override
                public void onGradeAndCourseFiltered(Grade filteredGrade, Course course) {
                    grade = filteredGrade;
                    // Color.parseColor throws IllegalArgumentException if the grade color is not a
                    // valid color string such as #RRGGBB.
                    descriptionTextView.setTextColor(Color.parseColor(filteredGrade.getColor()));
                    descriptionTextView.setText(TextUtil.convertToPersianNumbers(String.format("%s - %s", filteredGrade.getName(), course.getName())));
                    courseIconView.setCourse(filteredGrade, course);
                }
            });
        }
        setOnClickListener(this);
        // Stops any poller left from an earlier binding, so a reused row never has two tasks
        // updating it.
        if (progressAsyncTask != null) unbind();
        // With no progress record, the mode is not switched and no poller starts. A SUCCESSFUL
        // record shows done mode; any other status shows progress mode.
        DownloadProgress downloadProgress = presenter.getDownloadProgress(download.getVideo().getId());
        if (downloadProgress != null) {
            if (downloadProgress.getStatus() == DownloadProgress.Status.SUCCESSFUL)
                showDoneMode();
            else showProgressMode();
            // The poller runs even for a finished download, and its first update sees SUCCESSFUL
            // and ends the loop. THREAD_POOL_EXECUTOR lets several rows poll at once, where the
            // default serial executor would make each row's endless loop block the next.
            progressAsyncTask = new ProgressAsyncTask(download.getId());
            progressAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    @OnClick(R.id.cancelButton)
    void onCancelButton() {
        presenter.cancelDownload(download);
        // unbind is reached only when a listener is set; otherwise the poller ends by itself once
        // the progress lookup returns null.
        if (listener != null) {
            listener.onRemoved(download);
            unbind();
        }
    }

    @OnClick(R.id.videoOverflowButton)
    void onOverFlowButton(View v) {
        final PopupMenu popupMenu = new PopupMenu(getContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_video, popupMenu.getMenu());
        // The handler gets the menu and this view and handles item clicks. Only its delete
        // callback is hooked here, and it forwards the removal to the listener.
        VideoMenuItemClickHandler videoMenuItemClickHandler = new VideoMenuItemClickHandler(getContext(), download.getVideo(), download.getVideo().getId(), popupMenu.getMenu(), this);
        videoMenuItemClickHandler.setOnDeleteListener(new VideoMenuItemClickHandler.OnDeleteListener() {
            @Override
            public void onDeleted(Video video) {
                if (listener != null) listener.onRemoved(download);
            }
        });
        popupMenu.setOnMenuItemClickListener(videoMenuItemClickHandler);
        AndroidUtil.customizeMenuItem(getContext(), popupMenu.getMenu());
        popupMenu.show();
    }

    @Override
    public void onClick(View view) {
        // Opens the video screen with the download id and the grade chosen in setDownload, which
        // stays the default grade until the filter callback runs.
        VideoActivity.start(getContext(), download.getId(), grade);
    }

    /**
     * Clearing the flag first makes doInBackground exit at its next check. cancel(true) also
     * interrupts the sleep, and dropping the reference lets setDownload start a fresh task.
     */
    public void unbind() {
        if (progressAsyncTask != null) {
            progressAsyncTask.setInProgress(false);
            progressAsyncTask.cancel(true);
            progressAsyncTask = null;
        }
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    // Polls the download progress every 500 ms until the download finishes, fails or disappears.
    private class ProgressAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Id used for every progress lookup, taken from download.getId() when the task is created.
         */
        private String downloadId;
        /**
         * Loop flag that the UI thread sets false from unbind or onProgressUpdate, and that
         * doInBackground reads.
         */
        private boolean inProgress = true;

        ProgressAsyncTask(String downloadId) {
            this.downloadId = downloadId;
        }

        /**
         * publishProgress carries no data; it only schedules onProgressUpdate on the UI thread,
         * where the actual lookup happens, so a row makes about two lookups per second.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            while (isInProgress()) {
                publishProgress();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt from cancel(true) lands here; the loop then rechecks the flag,
                    // which unbind has already cleared.
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... voids) {
            super.onProgressUpdate();
            // A null record means the download is gone: polling stops and the listener is told the
            // row was removed.
            DownloadProgress downloadProgress = presenter.getDownloadProgress(downloadId);
            if (downloadProgress == null) {
                setInProgress(false);
                cancel(true);
                if (listener != null) listener.onRemoved(download);
            } else {
                downloadProgressBar.setProgress(downloadProgress.getProgress());
                // The text is the percentage string resource followed by the value in Persian
                // digits; for example, progress 42 appends 42 written in Persian digits.
                downloadProgressBar.setText(getContext().getString(R.string.percentage) + TextUtil.convertToPersianNumbers(String.valueOf(downloadProgress.getProgress())));
                // FAILED and SUCCESSFUL both end polling, but only SUCCESSFUL switches to done
                // mode, so a failed row keeps its last percentage and its cancel button.
                if (downloadProgress.getStatus() == DownloadProgress.Status.FAILED || downloadProgress.getStatus() == DownloadProgress.Status.SUCCESSFUL) {
                    setInProgress(false);
                    if (downloadProgress.getStatus() == DownloadProgress.Status.SUCCESSFUL)
                        showDoneMode();
                }
            }
        }

        boolean isInProgress() {
            return inProgress;
        }

        void setInProgress(boolean inProgress) {
            this.inProgress = inProgress;
        }
    }

    private void showProgressMode() {
        cancelButton.setVisibility(View.VISIBLE);
        overflowButton.setVisibility(INVISIBLE);
        downloadProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Cancel and overflow swap using INVISIBLE so each keeps its layout space, while the donut is
     * removed with GONE.
     */
    private void showDoneMode() {
        cancelButton.setVisibility(INVISIBLE);
        overflowButton.setVisibility(View.VISIBLE);
        downloadProgressBar.setVisibility(View.GONE);
    }

    /**
     * Receives the row's Download when it is cancelled, deleted from the overflow menu, or its
     * progress record disappears.
     */
    public interface OnRemoveListener {
        void onRemoved(Download download);
    }
}
