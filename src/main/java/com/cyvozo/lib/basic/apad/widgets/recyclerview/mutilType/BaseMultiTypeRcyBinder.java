/*
 * Row binder whose row holds a nested BaseMultiTypeRecyclerView, laid out horizontally by default.
 * Creating a holder finds the nested list, gives it a layout manager, a divider, zero padding and
 * a gray background. Binding points the binder's mRcy at that holder's list; if the list has no
 * binders registered yet, the subclass may replace its layout params and must register binders and
 * data in regist. The register, data and layout helpers all act on whichever list mRcy last
 * pointed at, so calls meant for one row must follow that row's bind; the null-checked ones do
 * nothing before the first bind.
 */
package com.cyvozo.lib.basic.apad.widgets.recyclerview.mutilType;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.widgets.recyclerview.VerticalDividerItemDecoration;

import java.util.List;

import me.drakeet.multitype.OneToManyEndpoint;

public abstract class BaseMultiTypeRcyBinder<T> extends BaseItemBinder<T, BaseMultiTypeRcyBinder.ViewHolder> {
    private BaseMultiTypeRecyclerView mRcy;
    public RecyclerView.ViewHolder holder;
    /**
     * Hides the parent's field of the same name; set when a holder is created and read by getDimen
     * and addVerticalDecoration.
     */
    private Resources resources;


    @Override
    public int getLayoutId() {
        return R.layout.base_wrap_multitype_rcy;
    }


    @Override
    public ViewHolder onCreateViewHolder(View view) {
        resources = getContext().getResources();
        // resources must be assigned before this constructor runs, because the holder constructor
        // calls addVerticalDecoration and setPadding, which read it.
        return new ViewHolder(view);
    }


    /**
     * Non-static inner class so its constructor can call the binder's helper methods and reach its
     * mRcy field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public BaseMultiTypeRecyclerView mRcy;


        public ViewHolder(View itemView) {
            super(itemView);
            // The constructor calls below use the binder's mRcy field, so it points at this
            // holder's list while they run and is then restored.
            mRcy = (BaseMultiTypeRecyclerView) itemView.findViewById(R.id.rcy_defalut);
            mRcy.setLayoutManager(getLayoutManager());
            BaseMultiTypeRecyclerView bound = BaseMultiTypeRcyBinder.this.mRcy;
            BaseMultiTypeRcyBinder.this.mRcy = mRcy;
            // colorId 0 falls back to transparent, so this is an invisible gap of R.dimen.x62
            // between items with no margins.
            addVerticalDecoration(0, R.dimen.x62, 0, 0);
            setPadding(0, 0, 0, 0);
            BaseMultiTypeRcyBinder.this.mRcy = bound;
            mRcy.setRcyBackground(R.color.bg_gray);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item, @NonNull List<Object> payloads) {
        this.mRcy = holder.mRcy;
        // A recycled holder whose list already has binders skips this block, so regist runs once
        // per nested list, not once per bind.
        if (this.mRcy.isNotRegist()) {
            // The cast throws ClassCastException unless the nested list's parent is a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mRcy.getLayoutParams();
            LinearLayout.LayoutParams initLayoutParams = initRcyLayoutParams(layoutParams,item);
            // A null result from initRcyLayoutParams keeps the layout params from the XML.
            if (initLayoutParams != null) {
                mRcy.setLayoutParams(initLayoutParams);
            }
            regist(holder, item);
        }

        super.onBindViewHolder(holder, item, payloads);

    }

    public LinearLayout.LayoutParams initRcyLayoutParams(LinearLayout.LayoutParams layoutParams, T item){
        return null;
    }

    /**
     * Subclasses register item binders and set data here; mRcy already points at this holder's
     * list.
     */
    public abstract void regist(@NonNull RecyclerView.ViewHolder holder, @NonNull T item);

    @NonNull
    public RecyclerView.LayoutManager getLayoutManager() {
        // Horizontal and not reversed; override to lay the nested items out differently.
        return new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    }


    public void setBindItems(BaseItems items) {
        if (this.mRcy != null)
            this.mRcy.notifyData(items);
    }

    public void notifyDataChange() {
        if (this.mRcy != null)
            this.mRcy.notifyDataChange();
    }

    public void setBindItems(List<?> items) {
        if (this.mRcy != null)
            this.mRcy.setData(items);
    }

    public <D, VH extends RecyclerView.ViewHolder> void register(@NonNull Class<? extends D> clazz, @NonNull BaseItemBinder<D, VH> binder) {
        if (this.mRcy != null) {
            this.mRcy.register(clazz, binder);
        }
    }

    public <D, VH extends RecyclerView.ViewHolder> OneToManyEndpoint<D> registerOneToMore(@NonNull Class<? extends D> clazz, @NonNull BaseItemBinder<D, VH>... binders) {
        if (this.mRcy != null) {
            return this.mRcy.registerOneToMore(clazz, binders);
        }
        // Null when no list has been bound yet.
        return null;
    }


    public BaseItems getItems() {
        if (this.mRcy != null) {
            return this.mRcy.getData();
        }
        // Before any bind this is a new empty list that no view holds, so changes to it are not
        // shown.
        return new BaseItems();
    }


    public LinearLayout.LayoutParams getLayoutParams(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(getDimen(left), getDimen(top), getDimen(right), getDimen(bottom));
        return layoutParams;
    }

    private int getDimen(int dimen) {
        // A resource id of 0 means no offset, e.g. setPadding(0, 0, 0, 0) gives zero padding
        // without a resource lookup.
        return dimen == 0 ? 0 : resources.getDimensionPixelOffset(dimen);
    }

    public void addVerticalDecoration(int colorId, int sizeDimenId, int marginleft, int marginright) {
        VerticalDividerItemDecoration itemDecoration;

        if (colorId == 0) colorId = R.color.transparent;

        itemDecoration = new VerticalDividerItemDecoration.Builder(getContext())
                .color(resources.getColor(colorId))
                .size(getDimen(sizeDimenId))
                .margin(getDimen(marginleft), getDimen(marginright))
                .build();
        // Not null-checked: mRcy must already be set, either inside the holder constructor or
        // after a bind.
        mRcy.addItemDecoration(itemDecoration);
    }


    public void setPadding(int left, int top, int right, int bottom) {
        // Like addVerticalDecoration, this needs mRcy to be set.
        mRcy.setPadding(getDimen(left), getDimen(top), getDimen(right), getDimen(bottom));
    }

    public void setRcyBackground(int res) {
        mRcy.setRcyBackground(res);
    }

}
