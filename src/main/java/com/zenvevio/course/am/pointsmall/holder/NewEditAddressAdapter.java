/*
 * Shows address beans as RecyclerView rows, each with a radio button, and only one row can be
 * selected at a time. When the list is null or empty, it shows a single placeholder row instead.
 * The selection is kept in static fields, the chosen position and a list holding the chosen id, so
 * it outlives any one adapter and other code can read it through the static getters. initList
 * resets that state. Binding checks the row whose id is stored. A click on the radio button or on
 * the row moves the selection, refreshes the affected rows and tells the listener.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import java.util.ArrayList;
import java.util.List;

public class NewEditAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 2;
    /**
     * Position of the selected row. It is static, so every instance shares it, and it starts at 0
     * so the first row is the default.
     */
    private static int lastCheckedPos = 0;
    /**
     * Radio button view that was last checked, unchecked directly on the next click. Since views
     * are recycled, it may by then show another row.
     */
    private RadioButton lastChecked = null;
    private ArrayList<EditAddressBean> datalist;
    private Context context;
    /**
     * Ids of the selected addresses. Each path in this class clears the list before adding, or
     * adds only when it is empty, so it holds at most one id.
     */
    public static List<String> adressList = new ArrayList<>();
    private OnItemListener onItemListener;

    public NewEditAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so the click handlers' setSelected calls change the caller's
     * beans.
     */
    public void setDataList(ArrayList<EditAddressBean> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    /**
     * Position relative to whichever list was bound when the selection was made.
     */
    public static int getAdressIndex() {
        return lastCheckedPos;
    }

    public static List getAdressList() {
        return adressList;
    }

    /**
     * Empties the stored id so the next bind of row 0 selects the first address again. Call it
     * before binding a fresh list.
     */
    public void initList() {
        adressList.clear();
        lastCheckedPos = 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, getItemCount reports one row, so position 0 is the only one asked about
        // here.
        if (position == 0 && (datalist == null || datalist.size() == 0)) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_adress_item, parent, false);
            return new EditItemHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.empty_no_address, parent, false);
            return new EmptyHolder(view);
        }
        // getItemViewType yields only the two types above, so this is reached only for a foreign
        // type.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            return;
        }
        if (holder instanceof EditItemHolder) {
            final EditItemHolder itemHolder = (EditItemHolder) holder;
            // Guards against a null list or a null entry at this position.
            if (datalist == null || datalist.get(pos) == null) {
                return;
            }

            final EditAddressBean dataBean = datalist.get(pos);
            itemHolder.tvadress.setText(dataBean.getProvince() + "-" + dataBean.getCity() + "-" + dataBean.getDistrict() + "-" + dataBean.getAddressDetail());
            itemHolder.tvmobile.setText(dataBean.getMobile());
            itemHolder.tvname.setText(dataBean.getAddressee());
            itemHolder.radiobutton.setChecked(dataBean.isSelected());
            // Position stored on the view, so the click handlers read the position from binding
            // time instead of capturing pos.
            itemHolder.radiobutton.setTag(new Integer(pos));
            // 默认第一个
            if (pos == 0 && adressList.size() == 0) {
                LogUtils.d("onBindViewHolderonBindViewHolder", "0=" + lastCheckedPos + "／／" + pos);
                itemHolder.radiobutton.setChecked(true);
                lastChecked = itemHolder.radiobutton;
                adressList.add(dataBean.getId());
                lastCheckedPos = 0;
            }
            // 再次进入页面 选中初始值
            if (adressList.size() > 0) {
                String id = dataBean.getId();
                if (adressList.contains(id)) {
                    LogUtils.d("onBindViewHolderonBindViewHolder", "2=" + id + "／／" + pos);
                    itemHolder.radiobutton.setChecked(true);
                    lastChecked = itemHolder.radiobutton;
                } else {
                    itemHolder.radiobutton.setChecked(false);
                }
            } else {
                LogUtils.d("onBindViewHolderonBindViewHolder", "4=");
            }

            //rb 点击
            itemHolder.radiobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RadioButton cb = (RadioButton) view;
                    int clickedPos = ((Integer) cb.getTag()).intValue();

                    if (cb.isChecked()) {
                        if (lastChecked != null) {
                            // Clicking the already selected row keeps it checked instead of
                            // toggling it off.
                            if (clickedPos == lastCheckedPos) {
                                lastChecked.setChecked(true);
                            } else {
                                LogUtils.d("onBindViewHolderonBindViewHolder", "5=" + lastCheckedPos);
                                lastChecked.setChecked(false);
                                // The bounds check keeps the index inside the list before touching
                                // the bean at the old position.
                                if (lastCheckedPos > 0 && lastCheckedPos <= (datalist.size() - 1)) {
                                    datalist.get(lastCheckedPos).setSelected(false);
                                    LogUtils.d("onBindViewHolderonBindViewHolder", "6=" + lastCheckedPos);
                                }
                            }
                        }

                        LogUtils.d("onBindViewHolderonBindViewHolder", "@@@@@=" + clickedPos + "//" + (datalist.size() - 1));

                        // A stale tag after the list shrinks could point past the end. This check
                        // avoids an IndexOutOfBoundsException.
                        if (clickedPos <= (datalist.size() - 1)) {
                            EditAddressBean bean = datalist.get(clickedPos);
                            // First selection: mark and record the bean. Otherwise the stored id
                            // is replaced, and the old row is refreshed so it redraws unchecked.
                            if (adressList == null || adressList.size() <= 0) {
                                LogUtils.d("onBindViewHolderonBindViewHolder", "8=" + clickedPos);
                                datalist.get(clickedPos).setSelected(true);
                                notifyItemChanged(clickedPos);
                                adressList.add(bean.getId());
                            } else {
                                adressList.clear();
                                if (lastCheckedPos > 0 && lastCheckedPos <= (datalist.size() - 1)) {
                                    datalist.get(lastCheckedPos).setSelected(false);
                                    notifyItemChanged(lastCheckedPos);
                                    LogUtils.d("onBindViewHolderonBindViewHolder", "112222=" + lastCheckedPos);
                                }
                                LogUtils.d("onBindViewHolderonBindViewHolder", "7=" + clickedPos);
                                datalist.get(clickedPos).setSelected(true);
                                notifyItemChanged(clickedPos);
                                adressList.add(bean.getId());
                            }
                        }
                        // Example: with row 0 selected, clicking row 2 unchecks row 0's view,
                        // leaves adressList holding row 2's id, refreshes row 2 and sets
                        // lastCheckedPos to 2.
                        lastCheckedPos = clickedPos;
                        lastChecked = cb;
                        if (onItemListener != null) {
                            // Sends the bean captured when this row was bound.
                            onItemListener.onSelectAddress(dataBean);
                        }
                    } else {
                        LogUtils.d("onBindViewHolderonBindViewHolder", "4=" + lastCheckedPos);
                        // Forgets the checked view, while the stored position and id stay
                        // unchanged.
                        lastChecked = null;
                    }
                }
            });

            //layout 点击
            itemHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton radiobutton = itemHolder.radiobutton;
                    int clickedPos = ((Integer) radiobutton.getTag()).intValue();

                    if (lastChecked != null) {
                        if (clickedPos == lastCheckedPos) {
                            // Same row clicked again: it just stays checked.
                            lastChecked.setChecked(true);
                        } else {
                            lastChecked.setChecked(false);
                            if (lastCheckedPos > 0 && lastCheckedPos <= (datalist.size() - 1)) {
                                datalist.get(lastCheckedPos).setSelected(false);
                            }
                        }
                    }

                    // Same bound check as the radio path, since the tag may be stale.
                    if (clickedPos <= (datalist.size() - 1)) {
                        EditAddressBean bean = datalist.get(clickedPos);
                        if (adressList == null || adressList.size() <= 0) {
                            datalist.get(clickedPos).setSelected(true);
                            notifyItemChanged(clickedPos);
                            adressList.add(bean.getId());
                        } else {
                            // Clear first so only the new id remains.
                            adressList.clear();
                            if (lastCheckedPos > 0 && lastCheckedPos <= (datalist.size() - 1)) {
                                datalist.get(lastCheckedPos).setSelected(false);
                                notifyItemChanged(lastCheckedPos);

                            }
                            datalist.get(clickedPos).setSelected(true);
                            notifyItemChanged(clickedPos);
                            adressList.add(bean.getId());
                        }
                    }
                    // Recorded so the next click can uncheck this row.
                    lastCheckedPos = clickedPos;
                    lastChecked = radiobutton;
                    if (onItemListener != null) {
                        onItemListener.onSelectAddress(dataBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Never below 1, so an empty or null list still gets the placeholder row. Example: null
        // gives 1, three beans give 3.
        int count = (datalist == null ? 0 : datalist.size());
        if (count == 0) {
            count = 1;
        }
        return count;
    }

    /**
     * Caches the row's views once per holder so binding only sets values.
     */
    public class EditItemHolder extends RecyclerView.ViewHolder {
        public TextView tvname, tvmobile, tvadress, item_delete;
        public RadioButton radiobutton;
        public LinearLayout layout;

        public EditItemHolder(View itemView) {
            super(itemView);
            tvname = itemView.findViewById(com.zenvevio.lib.play.R.id.tv_name);
            tvmobile = itemView.findViewById(R.id.tv_mobile);
            tvadress = itemView.findViewById(R.id.tv_adress);
            radiobutton = itemView.findViewById(R.id.radiobutton);
            layout = itemView.findViewById(R.id.item_layout);
            item_delete = itemView.findViewById(R.id.item_delete);
        }

    }

    /**
     * Has nothing to bind; onBindViewHolder returns early for this type.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Optional. With none set, selections still update state but nothing is notified.
     */
    public void setOnItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    /**
     * Called after each selection with that row's bean.
     */
    public interface OnItemListener {
        void onSelectAddress(EditAddressBean address);
    }
}
