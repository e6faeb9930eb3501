/*
 * Adapts a list of grades to a RecyclerView, one text row per grade, and reports a tapped row's
 * grade to the listener it was given. Rows are inflated from item_dialog_list, their text view is
 * bound by ButterKnife, and each bind sets the row's name and click handler.
 */
package ir.teltabex.app.application.ui.choosegrade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class GradesRecyclerViewAdapter extends RecyclerView.Adapter<GradesRecyclerViewAdapter.GradesViewHolder> {

  private Context context;
  private ArrayList<Grade> grades;
  private OnItemSelectListener listener;

  GradesRecyclerViewAdapter(Context context, ArrayList<Grade> grades, OnItemSelectListener listener) {
    this.context = context;
    this.grades = grades;
    this.listener = listener;
  }

  @Override public GradesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The inflater comes from the adapter's stored context rather than the parent. Rows are not
    // attached here, and the RecyclerView attaches them itself.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.item_dialog_list, parent, false);
    return new GradesViewHolder(view);
  }

  @Override public void onBindViewHolder(final GradesViewHolder holder, int position) {
    holder.gradeTextView.setText(grades.get(position).getName());
    holder.gradeTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The position is read at click time from the holder, not captured from the bind call. A
        // rebound or shifted row therefore reports the grade it currently shows.
        listener.onItemSelected(grades.get(holder.getAdapterPosition()));
      }
    });
  }

  @Override public int getItemCount() {
    // Returns zero when the validator rejects the list, so size() is reached only otherwise.
    return Validator.isNullOrEmpty(grades) ? 0 : grades.size();
  }

  class GradesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.itemTextView) TextView gradeTextView;

    GradesViewHolder(View itemView) {
      super(itemView);
      // Fills gradeTextView from the row view through the generated binding class.
      ButterKnife.bind(this, itemView);
    }
  }

  interface OnItemSelectListener {
    void onItemSelected(Grade grade);
  }
}
