package ir.teltabex.app.application.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.UrlCreator;

/**
 * Round user picture. Until the picture is loaded (or when there is none) it shows a solid circle
 * with the first letter of the user's name.
 */
public class AvatarView extends ImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private String letter = "";

    public AvatarView(Context context) {
        super(context);
        init();
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setColor(Color.parseColor("#546E7A"));
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Shows the user's initial at once and starts loading the user's profile picture.
     *
     * @param user user to show; may be null or lack a name or id
     */
    public void setUser(User user) {
        String name = null;
        if (user != null) {
            name = user.getFullName();
            if (name == null || name.trim().isEmpty()) name = user.getFirstName();
            if (name == null || name.trim().isEmpty()) name = user.getLastName();
        }
        letter = name == null || name.trim().isEmpty() ? "" : name.trim().substring(0, 1).toUpperCase();

        setImageDrawable(null);
        if (user == null || user.getId() == null) {
            Glide.clear(this);
        } else {
            Glide.with(getContext())
                    .load(UrlCreator.getUserProfilePictureUrl(user.getId()))
                    .dontAnimate()
                    .into(this);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (getDrawable() == null) {
            canvas.drawCircle(cx, cy, radius, circlePaint);
            letterPaint.setTextSize(radius);
            // Centres the letter vertically around the middle of the circle.
            canvas.drawText(letter, cx, cy - (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
