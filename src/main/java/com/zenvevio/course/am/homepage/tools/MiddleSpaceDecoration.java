/*
 * Spaces items side by side, halving the given space so that two neighbours together leave the
 * full gap.
 */
package com.zenvevio.course.am.homepage.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MiddleSpaceDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public  MiddleSpaceDecoration(int space){
        // E.g. space 20 stores 10, so each inner gap is 10 + 10 = 20 and the outer edges get none.
        this.space=space/2;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position=parent.getChildLayoutPosition(view);
        int totalCount=parent.getAdapter().getItemCount()-1;
        // Position 0 is tested first, so a lone item gets only a right offset.
        if (position==0){
            outRect.set(0,0,space,0);
        }else if(position==totalCount){
            outRect.set(space,0,0,0);
        }else {
            outRect.set(space,0,space,0);
        }
    }
}
