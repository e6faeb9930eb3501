/*
 * Lists cities by name in rows inflated from a shared dialog item layout, and reports a tapped
 * row's City through OnItemSelectListener. Each holder fills its text field through ButterKnife
 * when created. A tap reads the holder's current adapter position and looks up the city there, so
 * the lookup follows the adapter's data rather than the row's original bind.
 */
package ir.teltabex.app.application.ui.choosecity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.City;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class CitiesRecyclerViewAdapter extends RecyclerView.Adapter<CitiesRecyclerViewAdapter.CityViewHolder> {

    private Context context;
    private ArrayList<City> cities;
    private OnItemSelectListener listener;

    public CitiesRecyclerViewAdapter(Context context, ArrayList<City> cities, OnItemSelectListener listener) {
        this.context = context;
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.item_dialog_list, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, int position) {
        // No null check is needed here: with a null or empty list, getItemCount returns 0 and no
        // row is bound.
        holder.cityTextView.setText(cities.get(position).getName());

        holder.cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION is reported while the item is removed or awaiting layout, and such
                // taps are ignored.
                if (position != RecyclerView.NO_POSITION)
                    listener.onItemSelected(cities.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows instead of failing.
        return Validator.isNullOrEmpty(cities) ? 0 : cities.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemTextView)TextView cityTextView;

        CityViewHolder(View itemView) {
            super(itemView);
            // Fills cityTextView from itemView; it must run before the holder is bound, because
            // binding sets the field's text.
            ButterKnife.bind(this, itemView);
        }
    }

    interface OnItemSelectListener {
        void onItemSelected(City city);
    }
}
