/*
 * Adapts a list of provinces to a RecyclerView, one text row per province, and reports the tapped
 * row's province to the listener passed in. Rows are inflated from item_dialog_list, ButterKnife
 * binds their text view, and each bind writes the name and attaches a click handler.
 */
package ir.teltabex.app.application.ui.chooseprovince;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.Province;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class ProvincesRecyclerViewAdapter extends RecyclerView.Adapter<ProvincesRecyclerViewAdapter.ProvinceViewHolder> {

  private Context context;
  private ArrayList<Province> provinces;
  private OnItemSelectListener listener;

  ProvincesRecyclerViewAdapter(Context context, ArrayList<Province> provinces, OnItemSelectListener listener) {
    this.context = context;
    this.provinces = provinces;
    this.listener = listener;
  }

  @Override public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The inflater is obtained from the stored context. With false as the last argument, the row
    // is left for the RecyclerView to attach.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.item_dialog_list, parent, false);
    return new ProvinceViewHolder(view);
  }

  @Override public void onBindViewHolder(final ProvinceViewHolder holder, int position) {
    holder.provinceTextView.setText(provinces.get(position).getName());
    holder.provinceTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The holder's current adapter position is read at click time. A position captured at bind
        // time could point to a different province after rows are rebound or shifted.
        listener.onItemSelected(provinces.get(holder.getAdapterPosition()));
      }
    });
  }

  @Override public int getItemCount() {
    // Returns zero when the validator rejects the list. size() is called only when the list passes
    // that check.
    return Validator.isNullOrEmpty(provinces) ? 0 : provinces.size();
  }

  class ProvinceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.itemTextView) TextView provinceTextView;

    ProvinceViewHolder(View itemView) {
      super(itemView);
      // The generated binding class fills provinceTextView from the row view.
      ButterKnife.bind(this, itemView);
    }
  }

  interface OnItemSelectListener {
    void onItemSelected(Province province);
  }
}
