/*
 * Shows a grid of picked photos followed by an add tile and a footer with cancel and submit
 * buttons, and reports taps to the host through two listener interfaces. The constructor keeps the
 * caller's path list by reference, so deletes made here and paths added through addAll change that
 * same list. getItemCount and getItemViewType together lay out the rows: photos first, then the
 * add tile at index photoPaths.size(), then the footer as the last row, with at most 21 rows in
 * all. Add, cancel and submit taps go to OperationListener as "0", "1" and "2", and a photo's
 * delete tap goes to OnDelListener before the row is removed.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.log.Log;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;
import me.iwf.photopicker.widget.SquareItemLayout;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * TYPE_PHOTO and TYPE_EMPTY both hold 3, and TYPE_ADD holds the same 1 as ITEM_VIEW_TYPE_ITEM.
     * getItemViewType returns only TYPE_ADD, TYPE_PHOTO and ITEM_VIEW_TYPE_FOOTER, and
     * onCreateViewHolder switches on those values, so changing any of them changes which layout a
     * row gets.
     */
    public static final int  TYPE_ADD = 1;
    public static final int TYPE_BUTTON = 4;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_PHOTO = 3;
    public static final int TYPE_Submit = 5;
    public static final int MAX = 21;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;
    /**
     * For every photo row, index i in this list is adapter position i.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Progress strings matched by position to photoPaths; only an entry equal to "100" hides a
     * photo's imgTop overlay.
     */
    private ArrayList<String> percentList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OperationListener operationListener;
    private OnDelListener OnDelListener;
    boolean isdouble=false;
    private int addCount = 0;


    public PhotoAdapter(Context mContext, List<String> paths, ArrayList<String> percentList) {
        this.photoPaths = paths;
        this.mContext = mContext;
        this.percentList = percentList;


        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {

            case ITEM_VIEW_TYPE_FOOTER:

                view = inflater.inflate(R.layout.activity_score3_bottom, parent, false);
                return new MyFootHolder(view);


            case TYPE_PHOTO:

                view = inflater.inflate(R.layout.paper_img_item, parent, false);
                return new PhotoViewHolder(view);


            case TYPE_ADD:

                view = inflater.inflate(R.layout.item_add, parent, false);
                return new AddViewHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
                return new VH(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the position, picks the branch, so each branch relies on
        // onCreateViewHolder having built the holder that matches the view type.
        if (holder instanceof MyFootHolder) {
            MyFootHolder holder2 = (MyFootHolder) holder;
            holder2.ly_bottom.setVisibility(View.VISIBLE);
            // operationListener must be set through setOnOperationListener before any footer or
            // add tile is tapped, since each click calls it directly.
            holder2.btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.onOperationClick("1");
                }
            });
            holder2.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.onOperationClick("2");
                }
            });

        } else if (holder instanceof AddViewHolder) {

            Log.d("getItemCount", "AddViewHolder=" + position);
            AddViewHolder myaddholder = (AddViewHolder) holder;
            myaddholder.viewAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    operationListener.onOperationClick("0");
                }
            });
        } else if (holder instanceof PhotoViewHolder) {

            if (photoPaths != null) {
                if (photoPaths.size() > position) {
                    final String path = photoPaths.get(position);
                    PhotoViewHolder mholder = (PhotoViewHolder) holder;
                    // Glide runs only when canLoadImage returns true for the image view's context.
                    // thumbnail(0.1f) first shows a copy at a tenth of the size, pic_loading shows
                    // until then, and upload_failed shows if the load fails.
                    if (AndroidLifecycleUtils.canLoadImage(mholder.ivPhoto.getContext())) {
                        Glide.with(mContext)
                                .load(path)
                                .centerCrop()
                                .thumbnail(0.1f)
                                .placeholder(R.mipmap.pic_loading)
                                .error(R.mipmap.upload_failed)
                                .into(mholder.ivPhoto);
                        mholder.vSelected.setImageResource(R.mipmap.icon_pic_delete);


                    }
                }
            }
            // imgTop shows for any progress other than exactly "100" and hides when there is no
            // entry. For example, percentList ["100", "40"] hides it at position 0, shows it at 1
            // and hides it at 2.
            if (percentList != null) {
                if (percentList.size() > position) {
                    if ("100".equals(percentList.get(position))) {
                        ((PhotoViewHolder) holder).imgTop.setVisibility(View.GONE);
                    } else {
                        ((PhotoViewHolder) holder).imgTop.setVisibility(View.VISIBLE);

                    }
                } else {

                    ((PhotoViewHolder) holder).imgTop.setVisibility(View.GONE);

                }

            } else {

                ((PhotoViewHolder) holder).imgTop.setVisibility(View.GONE);

            }

            ((PhotoViewHolder) holder).vSelected.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, because
                    // earlier deletes shift rows without rebinding this one.
                    int mposition = holder.getAdapterPosition();
                    // The listener is called before the path leaves photoPaths, so it still sees
                    // the old size. OnDelListener must be set before a delete tap.
                    OnDelListener.ondelete(mposition);
                    Log.d("IndexOutOfBoundsException", "size=" + photoPaths.size() + "//" + mposition);
                    // 删除动画
                    if (holder.getAdapterPosition() != -1) {
                        photoPaths.remove(holder.getAdapterPosition());
                    }
                    notifyItemRemoved(mposition);


                    // Rows after the removed one are rebound so their bound data follows the
                    // shifted positions. For example, with 5 photos, deleting index 1 leaves size
                    // 4, and since 1 is not 3 the 3 rows from position 1 are refreshed.
                    if (mposition != photoPaths.size() - 1) {
                        Log.d("IndexOutOfBoundsException2", "size=" + photoPaths.size() + "//" + mposition);
                        notifyItemRangeChanged(mposition, photoPaths.size() - mposition);

                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 图片数 + 添加按钮 + 底部按钮，最多21个
        int count = photoPaths.size() + 2;
        if (count > 21) {
            count = 21;
        }
        Log.d("getItemCount", "count=" + count);
        return count;

    }

    /**
     * Appends to the shared path list and rebinds every row, because the add tile and footer move
     * whenever the photo count changes.
     */
    public void addAll(List<String> paths) {
        this.photoPaths.addAll(paths);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        Log.d("getItemCount", "position=" + position + "／／" + photoPaths.size());
        if (isFooter(position)) {
            Log.d("getItemCount", "11111111");
            return ITEM_VIEW_TYPE_FOOTER;
        } else {
            Log.d("getItemCount", "2222222" + (position == photoPaths.size()));
            if (position == photoPaths.size() && position != 21) {
                return TYPE_ADD;

            } else {
                return TYPE_PHOTO;
            }
        }

    }

    public void setOnOperationListener(OperationListener onOperationListener) {
        this.operationListener = onOperationListener;
    }

    /**
     * 删除监听
     */
    public void setOnDelListener(OnDelListener onDelListener) {

        this.OnDelListener = onDelListener;

    }

    /**
     * Built on getItemCount, so the footer's position follows the photo count and the 21-row cap.
     */
    public boolean isFooter(int position) {
        return position == getItemCount() - 1;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public interface OperationListener {

        void onOperationClick(String operationtype);
    }

    public interface OnDelListener {

        void ondelete(int position);
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView vSelected;
        private ImageView imgTop;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            imgTop = (ImageView) itemView.findViewById(R.id.img_top);

        }
    }


    /**
     * Holder for the grid_item view; onBindViewHolder has no branch for it, so nothing is bound.
     */
    public class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }


    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        private SquareItemLayout viewAdd;

        public AddViewHolder(View itemView) {
            super(itemView);
            viewAdd = itemView.findViewById(R.id.view_add);
        }
    }

    public class MyFootHolder extends RecyclerView.ViewHolder {

        Button btnCancle;
        Button btnSubmit;
        LinearLayout ly_bottom;

        public MyFootHolder(View inflate) {
            super(inflate);

            btnCancle = (Button) inflate.findViewById(R.id.btn_cancle);
            btnSubmit = (Button) inflate.findViewById(R.id.btn_submit);
            ly_bottom = (LinearLayout) inflate.findViewById(R.id.ly_bottom);


        }
    }

}
