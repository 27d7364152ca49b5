/*
 * Binds a caller-owned list of address records to rows showing the detailed address, name, phone
 * and a joined province/city/area title, each with one checkbox. A checkbox is shown checked only
 * on the row whose position equals the adapter's select index. Tapping a checkbox hands that row's
 * position to the callback registered through setSetOnItemClick, and the owner calls setSelect to
 * move the check and redraw. The list is kept by reference, so getItemCount follows whatever the
 * caller's list holds at that moment.
 */
package com.dorteria.zwyqzs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorteria.zwyqzs.R;
import com.dorteria.zwyqzs.http.api.AddressListApi;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder>{

    private Context context;
    private List<AddressListApi.DataBean> list;
    /**
     * Starts at 0 as an int field default, so the first row shows checked until setSelect is
     * called; an index outside the list checks no row.
     */
    private int select;

    public AddressAdapter(Context context, List<AddressListApi.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.address_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (list.get(position).isDefault()){
           holder.address_radio.setChecked(true);
        }else {
            holder.address_radio.setChecked(false);

        }
        // The state left on the checkbox comes from this comparison, e.g. with select 2 only the
        // third row ends up checked.
        if (position == select){
            holder.address_radio.setChecked(true);
        }else {
            holder.address_radio.setChecked(false);
        }

        //设置地区
        holder.address_course.setText(list.get(position).getAddress());
        //设置姓名
        holder.address_name.setText(list.get(position).getName());
        //设置电话
        holder.address_phone.setText(list.get(position).getPhone());
        //设置省 市 区
        holder.address_title.setText(list.get(position).getProvince()+list.get(position).getCity()+list.get(position).getArea());
        // The listener captures the position this row was bound at, and it is replaced on every
        // bind.
        holder.address_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSetOnItemClick must have been called before any tap reaches here, as the
                // callback field is used directly.
                setOnItemClick.setOnItemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView address_course;
        TextView address_name;
        TextView address_phone;
        TextView address_title;
        CheckBox address_radio;

        public ViewHolder(View itemView) {
            super(itemView);
            //详细地址
            address_course = itemView.findViewById(R.id.address_course);
            //姓名
            address_name = itemView.findViewById(R.id.address_name);
            //电话
            address_phone = itemView.findViewById(R.id.address_phone);
            //省 市 区
            address_title = itemView.findViewById(R.id.address_title);
            //是否默认
            address_radio = itemView.findViewById(R.id.address_radio);
        }
    }

    private SetOnItemClick setOnItemClick;


    public void setSetOnItemClick(SetOnItemClick setOnItemClick) {
        this.setOnItemClick = setOnItemClick;
    }

    /**
     * Receives the adapter position of the row whose checkbox was tapped.
     */
    public interface SetOnItemClick{
        public void setOnItemClick(int position);
    }


    /**
     * Every row is redrawn because both the previously and the newly selected rows change their
     * checked state.
     */
    public void setSelect(int select){
        this.select = select;
        notifyDataSetChanged();
    }
}
