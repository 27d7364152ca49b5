/*
 * Shows a list of strings as single-choice checkboxes built on the item_capture_solution layout,
 * where the row whose position equals select is checked and every other row is cleared. setSelect
 * stores the new index and redraws all rows, and getSelect lets the owner read the current choice
 * back. Row text comes from getItem on the inherited adapter.
 */
package com.dorteria.zwyqzs.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dorteria.zwyqzs.R;
import com.dorteria.zwyqzs.utils.AppAdapter;
import com.dorteria.zwyqzs.utils.BaseAdapter;

public class CaptureSolutionAdapter extends AppAdapter<String> {
    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so the first item shows checked until setSelect is given another index.
     */
    private int select;

    public CaptureSolutionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaptureSolutionAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatCheckBox cbSelect;

        ViewHolder() {
            super(R.layout.item_capture_solution);
            cbSelect = (AppCompatCheckBox) findViewById(R.id.cb_select);
        }

        @Override
        public void onBindView(int position) {
            // Both branches set the same text; only the checked state differs, and it is set each
            // time so a recycled row never keeps an old check.
            if (position==select){
        cbSelect.setChecked(true);
                cbSelect.setText(getItem(position));
            }else {
                cbSelect.setChecked(false);
                cbSelect.setText(getItem(position));
            }
        }
    }

}
