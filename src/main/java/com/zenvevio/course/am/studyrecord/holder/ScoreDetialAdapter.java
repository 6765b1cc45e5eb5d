/*
 * Builds a score detail list whose first row is a header with subject, grade, time and a swipeable
 * pager of paper images, followed by one row per knowledge point. setDataList replaces the list
 * and the header strings together and rebinds everything. Until it supplies a non-null list,
 * getItemCount is 0 and not even the header shows. Item rows map adapter position p to
 * knowlegeList index p - 1. The header splits the comma-separated URL string into pages for the
 * nested SamplePagerAdapter and keeps a "current/total" label in step with swipes.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.view.HackyViewPager;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;

import java.util.List;

public class ScoreDetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;

    private String stuSubject;
    private String paperGrade;
    private String paperTime;
    private String paperUrls;

    public ScoreDetialAdapter(Context context, String subject, String pgrade, String ptime, String paperUrl) {

        this.context = context;
        this.stuSubject = subject;
        this.paperGrade = pgrade;
        this.paperTime = ptime;
        this.paperUrls = paperUrl;
    }

    public void setDataList(List<ScoreDetailBean.DataBean.KnowlegePointsBean> planList, String subject, String pgrade, String ptime, String paperUrl) {
        this.knowlegeList = planList;
        this.stuSubject = subject;
        this.paperGrade = pgrade;
        this.paperTime = ptime;
        this.paperUrls = paperUrl;

        notifyDataSetChanged();
    }

    /**
     * Null until setDataList runs; getItemCount treats null as an adapter with no rows.
     */
    private List<ScoreDetailBean.DataBean.KnowlegePointsBean> knowlegeList;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(context).inflate(R.layout.activity_score_detail_bottom, parent, false);
            holder = new ItemViewHolder(v);
        } else if (viewType == TYPE_HEAD) {

            v = LayoutInflater.from(context).inflate(R.layout.activity_score_top_detail, parent, false);
            holder = new HeadHolder(v);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Subtracts the header row, so adapter position 1 reads the first knowledge point.
            int mposition = position - 1;
            if (knowlegeList != null) {
                if (mposition < knowlegeList.size()) {

                    ScoreDetailBean.DataBean.KnowlegePointsBean bean = knowlegeList.get(mposition);

                    // The first knowledge point always shows the wrong-answer image and the
                    // section title above its content, whatever its isShowtitle flag says.
                    if (mposition == 0) {
                        ((ItemViewHolder) holder).img_wrong.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).CuotiTitle.setVisibility(View.VISIBLE);

                        // This branch restores the layout's title text and shows content and division,
                        // so a recycled view does not keep its old state.
                        setBg(R.mipmap.groupcopy, ((ItemViewHolder) holder).CuotiTitle);
                        ((ItemViewHolder) holder).CuotiTitle.setText(((ItemViewHolder) holder).defaultTitle);
                        ((ItemViewHolder) holder).content.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).division.setVisibility(View.VISIBLE);

                        ((ItemViewHolder) holder).content.setText(bean.getChapterName());
                    } else {

                        ((ItemViewHolder) holder).img_wrong.setVisibility(View.GONE);
                        // Every later point is either a section heading, with its chapter name in
                        // CuotiTitle and the content row and divider hidden, or plain content with
                        // the title hidden.
                        if (bean.isShowtitle()) {
                            ((ItemViewHolder) holder).CuotiTitle.setVisibility(View.VISIBLE);

                            setBg(R.mipmap.icon_copy, ((ItemViewHolder) holder).CuotiTitle);
                            ((ItemViewHolder) holder).CuotiTitle.setText(bean.getChapterName());
                            ((ItemViewHolder) holder).content.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).division.setVisibility(View.GONE);
                        } else {
                            ((ItemViewHolder) holder).CuotiTitle.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).content.setVisibility(View.VISIBLE);

                            ((ItemViewHolder) holder).content.setText(bean.getChapterName());
                        }

                    }

                }

            }

        } else if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).subject.setText(stuSubject);
            ((HeadHolder) holder).score.setText(paperGrade);
            ((HeadHolder) holder).time.setText(paperTime);

            // TextUtils.isEmpty also covers null. An empty or null URL string blanks the label and
            // sets no pager adapter.
            if (!TextUtils.isEmpty(paperUrls)) {
                String[] piculrs = paperUrls.split(",");
                // split drops trailing empty strings, so a string of only commas such as ",,"
                // gives a zero-length array and a blank label, while "a,b" gives "1/2".
                if (piculrs.length > 0) {

                    ((HeadHolder) holder).pageno.setText("1/" + piculrs.length);
                } else {
                    ((HeadHolder) holder).pageno.setText("");
                }
                ((HeadHolder) holder).pagerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // ViewPager passes the leftmost visible page here, so the label follows that
                    // page during a swipe. For example, it shows "2/3" while the pages at index 1
                    // and 2 are both partly on screen.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        if (piculrs != null) {

                            if (piculrs.length > 0) {
                                ((HeadHolder) holder).pageno.setText((position + 1) + "/" + piculrs.length);

                            }

                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.d("onPageScrolled", "onPageSelected=" + position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // A new pager adapter is built on each bind from the current URL array.
                SamplePagerAdapter adapter = new SamplePagerAdapter(piculrs);
                ((HeadHolder) holder).pagerViewpager.setAdapter(adapter);
            } else {

                ((HeadHolder) holder).pageno.setText("");
            }

        }

    }



    @Override
    public int getItemCount() {
        if (knowlegeList == null) {
            return 0;
        }

        // One header row plus one per knowledge point. For example, 3 points give 4 rows, and an
        // empty but non-null list gives the header alone.
        return knowlegeList.size() + 1;
    }

    /**
     * Pages one PhotoView per URL. Each page's view is also its key object, and instantiateItem,
     * isViewFromObject and destroyItem all rely on that.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private String[] piculrs;

        public SamplePagerAdapter(String[] piculrs) {
            this.piculrs = piculrs;

        }

        @Override
        public int getCount() {
            if (piculrs == null) {

                return 0;
            }
            return piculrs.length;

        }


        @Override
        public View instantiateItem(ViewGroup parent, int mposition) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pager_score, parent, false);
            PhotoView imageView = view.findViewById(R.id.imageView);

            if (piculrs != null) {
                String path = piculrs[mposition];

                // DiskCacheStrategy.ALL keeps both the downloaded image and the resized result on
                // disk, so returning to a page can reuse them. ban_loading shows both while
                // loading and on failure.
                Glide.with(context)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.mipmap.ban_loading)
                        .error(R.mipmap.ban_loading)
                        .into(imageView);
            }


            parent.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            //从viewpager中移除
            parent.removeView((View) object);
            Log.d("...desimg..", "结束");


        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity match against the view that instantiateItem returned as the key.
            return view == object;
        }
    }


    /**
     * Puts the icon to the left of the text. setCompoundDrawables draws with the drawable's
     * current bounds, which start empty, so the bounds are first set to the drawable's minimum
     * size.
     */
    public void setBg(int drawable_id, TextView tvName) {
        Drawable drawable = context.getResources().getDrawable(drawable_id);
// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvName.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 第0个位置是头部，其余为条目
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 1) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        private TextView subject;
        private TextView score;
        private TextView time;
        private HackyViewPager pagerViewpager;
        private TextView pageno;


        public HeadHolder(View view) {
            super(view);
            subject = (TextView) view.findViewById(R.id.subject);
            score = (TextView) view.findViewById(R.id.score);
            time = (TextView) view.findViewById(R.id.time);
            pagerViewpager = (HackyViewPager) view.findViewById(R.id.vp);
            pageno = (TextView) view.findViewById(R.id.pageno);

        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_wrong;
        private TextView CuotiTitle;
        private TextView content;
        private View division;
        private CharSequence defaultTitle;


        public ItemViewHolder(View view) {
            super(view);
            img_wrong = (ImageView) view.findViewById(R.id.img_wrong);
            CuotiTitle = (TextView) view.findViewById(R.id.tv_cuoti);
            // Captured from the layout before any bind changes the text, so binding the first
            // knowledge point can restore the original title after this view was reused for a
            // chapter heading.
            defaultTitle = CuotiTitle.getText();
            content = (TextView) view.findViewById(R.id.content);
            division = view.findViewById(R.id.division);
        }
    }
}
