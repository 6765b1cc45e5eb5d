/*
 * Shows a list of delivery addresses, each row with a radio button, followed by one footer row
 * whose button calls an OnFootListener. The chosen address is kept as a single id in the static
 * adressList and as a row index in the static lastCheckedPos. Both are shared by every instance of
 * the adapter and are read from outside through getAdressList and getAdressIndex. Binding row 0
 * while adressList is empty chooses that row by default. A click on another radio button moves the
 * choice, updates each DataBean's selected flag and asks for the affected rows to be rebound.
 * initList resets the shared state.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.EditAdressBean;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.cyvozo.lib.basic.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NewEditAdressAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EditAdressBean.DataBean> datalist;

    private OnFootListener onFootListener;
    private OnItemListener onItemListener;
    private ProductDetailBean detailBean;
    /**
     * View types returned by getItemViewType: every data row is TYPE_ITEM and the single trailing
     * row is TYPE_FOOT.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOT = 2;

    public NewEditAdressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Radio button of the row currently shown as chosen, so a click elsewhere can uncheck it
     * directly without rebinding.
     */
    private RadioButton lastChecked = null;
    /**
     * Static, so the chosen row index outlives this adapter and is shared with every other
     * instance until initList sets it back to 0.
     */
    private  static int lastCheckedPos = 0;
    /**
     * Holds the id of the chosen address; bind and click code keep it at zero or one entry,
     * because each add follows an empty check or a clear().
     */
    private  static List<String> adressList=new ArrayList<>();


    /**
     * Row index of the last chosen address, 0 before any click.
     */
    public static int getAdressIndex(){
        return lastCheckedPos;
    }

    /**
     * Replaces the list by reference and rebinds everything; a null list leaves only the footer
     * row.
     */
    public void setDataList(List<EditAdressBean.DataBean> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }
    /**
     * Returns the shared list itself, so callers see later changes; its first element, if any, is
     * the chosen address id.
     */
    public static List getAdressList(){
        return adressList;
    }

    /**
     * Emptying the list makes the next bind of row 0 select the first address again by default.
     */
    public void initList() {
        adressList.clear();
        lastCheckedPos=0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; with 3 addresses getItemCount is 4, positions 0 to 2
        // are items and position 3 is the footer.
        return (position + 1 == getItemCount()) ? TYPE_FOOT : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EditItemHolder) {
            // Item holders exist only for positions below datalist.size(), so get(position) stays
            // in range; a null entry leaves the row unbound.
            if (datalist != null && datalist.get(position) != null) {
                EditAdressBean.DataBean dataBean = datalist.get(position);
                ((EditItemHolder) holder).tvadress.setText(dataBean.getProvince()+"-"+dataBean.getCity()+"-"+dataBean.getDistrict()+"-"+dataBean.getAddressDetail());
                ((EditItemHolder) holder).tvmobile.setText(dataBean.getMobile());
                ((EditItemHolder) holder).tvname.setText(dataBean.getAddressee());
                ((EditItemHolder) holder).radiobutton.setChecked(dataBean.isSelected());
                ((EditItemHolder) holder).radiobutton.setTag(new Integer(position));

                // Default choice: the first time row 0 is bound with nothing stored, its id is
                // recorded and it becomes lastChecked.
                if(position==0&&adressList.size()==0){
                    LogUtils.d("onBindViewHolderonBindViewHolder","0="+lastCheckedPos+"／／"+position);
                    ((EditItemHolder) holder).radiobutton.setChecked(true);
                    lastChecked = ((EditItemHolder) holder).radiobutton;
                    adressList.add(dataBean.getId());
                    lastCheckedPos=0;
                }
                // Once an id is stored, the checked state is decided by id match, overriding the
                // isSelected value set just above, so recycled views show the right state.
                if(adressList.size()>0){
                    String adressId = dataBean.getId();
                        if(adressList.contains(adressId)){
                            LogUtils.d("onBindViewHolderonBindViewHolder","2="+adressId+"／／"+position);
                            ((EditItemHolder) holder).radiobutton.setChecked(true);
                            lastChecked =  ((EditItemHolder) holder).radiobutton ;
                        }else{
                            ((EditItemHolder) holder).radiobutton.setChecked(false);
                        }
                }else{
                    LogUtils.d("onBindViewHolderonBindViewHolder","4=");
                }

                ((EditItemHolder) holder).radiobutton.setOnClickListener(new View.OnClickListener() {
                    // Scratch reference reused by the click handler for the previous and the newly
                    // clicked bean.
                    EditAdressBean.DataBean dataBean;
                    @Override
                    public void onClick(View v) {

                        RadioButton cb = (RadioButton) v;
                        int clickedPos = ((Integer)cb.getTag()).intValue();
                        // The position comes from the tag set during binding, so the handler stays
                        // correct when the holder is reused for another row.
                        if(cb.isChecked())
                        {
                            if(lastChecked!=null)
                            {
                                // Clicking the row that is already chosen just keeps it checked
                                // and changes no data.
                                if(clickedPos == lastCheckedPos)
                                    lastChecked.setChecked(true);
                                else
                                {
                                    // Unchecks the previous row's button at once; its bean flag is
                                    // cleared only when lastCheckedPos is between 1 and size-1.
                                    LogUtils.d("onBindViewHolderonBindViewHolder","5="+lastCheckedPos);
                                    lastChecked.setChecked(false);
                                    if(lastCheckedPos>0&&lastCheckedPos<=datalist.size()-1){
                                        dataBean = datalist.get(lastCheckedPos);
                                        dataBean.setSelected(false);
                                        LogUtils.d("onBindViewHolderonBindViewHolder","6="+lastCheckedPos);
                                    }
                                }
                            }
                            LogUtils.d("onBindViewHolderonBindViewHolder","@@@@@="+clickedPos+"//"+(datalist.size()-1));
                            // Guards against a tag that is beyond the current list, for example
                            // after setDataList shrank it.
                            if(clickedPos<=datalist.size()-1){
                                dataBean =  datalist.get(clickedPos);
                                // With a previous id stored, the list is cleared and the old row
                                // rebound before the new one is marked. Example: chosen row 2,
                                // click row 4 gives bean 2 unselected, bean 4 selected, rows 2 and
                                // 4 rebound, list [id of row 4].
                                if(adressList!=null&&adressList.size()>0){
                                    adressList.clear();
                                    if(lastCheckedPos>0&&lastCheckedPos<=datalist.size()-1){
                                        datalist.get(lastCheckedPos).setSelected(false);
                                        notifyItemChanged(lastCheckedPos);
                                        LogUtils.d("onBindViewHolderonBindViewHolder","112222="+lastCheckedPos);
                                    }
                                    LogUtils.d("onBindViewHolderonBindViewHolder","7="+clickedPos);
                                    datalist.get(clickedPos).setSelected(true);
                                    notifyItemChanged(clickedPos);
                                    adressList.add(dataBean.getId());
                                }else{
                                    // Nothing stored yet, so there is no previous row to clear;
                                    // the clicked row is just marked and recorded.
                                    LogUtils.d("onBindViewHolderonBindViewHolder","8="+clickedPos);
                                    datalist.get(clickedPos).setSelected(true);
                                    notifyItemChanged(clickedPos);
                                    adressList.add(dataBean.getId());
                                }
                            }

                            // Recorded after the data update so the next click treats this row as
                            // the previous choice.
                            lastCheckedPos = clickedPos;
                            lastChecked = cb;
                        }
                        else {
                            // Dropping lastChecked means the next click will not try to uncheck
                            // any earlier button.
                            LogUtils.d("onBindViewHolderonBindViewHolder","4="+lastCheckedPos);
                            lastChecked = null;

                        }

                    }
                });

                /**
                 * item的点击事件
                 */
                ((EditItemHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        } else if (holder instanceof FootViewHolder) {

            ((FootViewHolder) holder).addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener set through setOnFootListener; the handler is installed
                    // on every footer bind.
                    onFootListener.onFootCheck();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so the count is at least 1 even when no list was set.
        return datalist == null ? 1 : datalist.size() + 1;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        //这里加载的就是原本的item布局
        if (viewType == TYPE_ITEM) {
            // Item rows inflate with the parent's context and are not attached here; the
            // RecyclerView attaches them.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_adress_item, parent, false);
        } else if (viewType == TYPE_FOOT) {
            // The footer inflates with the context given to the constructor.
            return LayoutInflater.from(context).inflate(R.layout.edit_adress_foot, parent, false);
        }

        // Any view type other than the two known ones yields no view.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // Builds the holder for the content view the swipe-menu base class passes in, choosing the
        // class by the same view type.
        if (viewType == TYPE_ITEM) {
            return new EditItemHolder(realContentView);
        } else if (viewType == TYPE_FOOT) {
            return new FootViewHolder(realContentView);

        }
        return null;
    }

    /**
     * Caches the views of one address row, looked up once by id when the holder is created.
     */
    public class EditItemHolder extends RecyclerView.ViewHolder {


        public TextView tvname;
        public TextView tvmobile,tvadress;
        public RadioButton radiobutton;
        public LinearLayout layout;
        public TextView item_delete;

        public EditItemHolder(View itemView) {
            super(itemView);

            tvname = (TextView) itemView.findViewById(R.id.tv_name);
            tvmobile = (TextView)itemView. findViewById(R.id.tv_mobile);
            tvadress = (TextView)itemView. findViewById(R.id.tv_adress);
            radiobutton = (RadioButton)itemView. findViewById(R.id.radiobutton);
            layout = (LinearLayout) itemView. findViewById(R.id.item_layout);
            item_delete = (TextView)itemView. findViewById(R.id.item_delete);

        }


    }

    /**
     * Holds the footer's add button; its click listener is attached in onBindViewHolder.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView addButton;

        public FootViewHolder(View itemView) {
            super(itemView);
            // The view is cast to Button but stored as a TextView, which is enough for
            // setOnClickListener.
            addButton = (Button) itemView.findViewById(R.id.add_button);


        }
    }


    /**
     * Stores the footer callback; it must be set before the footer button is clicked.
     */
    public void setOnFootListener(OnFootListener onCheckListener) {
        this.onFootListener = onCheckListener;
    }

    /**
     * Callback fired when the footer button is clicked.
     */
    public interface OnFootListener {
        void onFootCheck();
    }

    /**
     * Stores an item callback that the binding code shown here does not call.
     */
    public void setOnItemListener(OnItemListener onCheckListener) {
        this.onItemListener = onCheckListener;
    }

    public interface OnItemListener {
        void onItemCheck();
    }

}
