/*
 * Inflates a TextInputLayout with its EditText into this vertical layout and takes the hint and an
 * optional input type from XML attributes. It saves and restores the typed text as this view's own
 * state. Callers read the trimmed text through getContent, or reach the inner widgets directly,
 * for example passing getTextInputLayout to AndroidUtil.showError.
 */
package ir.teltabex.app.application.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import ir.teltabex.app.R;

/**
 * Text field with a floating hint. XML attributes: app:hint and android:inputType.
 */
public class EditableFieldView extends LinearLayout {

    private TextInputLayout textInputLayout;
    private EditText editText;

    public EditableFieldView(Context context) {
        super(context);
        init(null);
    }

    public EditableFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditableFieldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_editable_field, this);
        textInputLayout = findViewById(R.id.textInputLayout);
        editText = findViewById(R.id.editText);

        // With null attrs, as from the one-argument constructor, the array holds no values, so the
        // hint is set to null.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditableFieldView);
        textInputLayout.setHint(a.getString(R.styleable.EditableFieldView_hint));
        // Only an input type given in XML replaces the one set by the inflated layout.
        if (a.hasValue(R.styleable.EditableFieldView_android_inputType)) {
            editText.setInputType(a.getInt(R.styleable.EditableFieldView_android_inputType, 0));
        }
        // The TypedArray is returned to the pool here and must not be read after this call.
        a.recycle();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * @return the entered text without leading and trailing white space
     */
    public String getContent() {
        // A field holding only spaces yields an empty string. For example, "  Tehran " gives
        // "Tehran".
        return editText.getText().toString().trim();
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    // Every field's children have the same ids, so the text is saved under this view's own id
    // instead of the children's; otherwise fields of one screen would restore each other's text.
    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state goes in under its own key, so onRestoreInstanceState can hand it back
        // unchanged.
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putString("text", editText.getText().toString());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state is the Bundle built by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        editText.setText(bundle.getString("text"));
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // The EditText's own save is skipped, so the text survives only in this view's Bundle. The
        // platform stores that Bundle only when this view has an id of its own.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
