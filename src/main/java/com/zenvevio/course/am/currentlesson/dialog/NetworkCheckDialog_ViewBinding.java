/*
 * Connects NetworkCheckDialog's annotated fields to views found under a source view and sends
 * clicks on five views to the dialog's onClick. The constructor looks up each id, casts it to the
 * field's type and assigns it, so it fails fast if the layout lacks an id. Four of the clickable
 * views are also fields; the close image only gets a listener. unbind clears every field and
 * listener, and can be called only once.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class NetworkCheckDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private NetworkCheckDialog target;

    /**
     * Keeps each clickable view so unbind can remove its listener later.
     */
    private View view2131298164;
    private View view2131296989;
    private View view2131298037;
    private View view2131296756;
    private View view2131296862;

    @UiThread
    public NetworkCheckDialog_ViewBinding(NetworkCheckDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the given description if the id is missing or the
        // view has another type.
        target.clFront = Utils.findRequiredViewAsType(source, R.id.cl_front, "field 'clFront'", ConstraintLayout.class);
        target.clBack = Utils.findRequiredViewAsType(source, R.id.cl_back, "field 'clBack'", ConstraintLayout.class);
        // This id comes from a different R class than the other ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A single lookup serves two purposes: the view is cast into the field and also used as
        // the click source.
        view2131298164 = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = Utils.castView(view2131298164, R.id.tv_know, "field 'tvKnow'", TextView.class);
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not, for
        // example, start two flips or two checks.
        view2131298164.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvAdvice = Utils.findRequiredViewAsType(source, R.id.rv_advice, "field 'rvAdvice'", RecyclerView.class);
        target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_network_name, "field 'tvNetworkName'", TextView.class);
        target.tvNetworkResult = Utils.findRequiredViewAsType(source, R.id.tv_network_result, "field 'tvNetworkResult'", TextView.class);
        target.ivNetworkLoading = Utils.findRequiredViewAsType(source, R.id.iv_network_loading, "field 'ivNetworkLoading'", ImageView.class);
        view2131296989 = Utils.findRequiredView(source, R.id.iv_network_rtt_bg, "field 'ivNetworkRttBg' and method 'onClick'");
        target.ivNetworkRttBg = Utils.castView(view2131296989, R.id.iv_network_rtt_bg, "field 'ivNetworkRttBg'", ImageView.class);
        view2131296989.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNetworkRtt = Utils.findRequiredViewAsType(source, R.id.tv_network_rtt, "field 'tvNetworkRtt'", TextView.class);
        target.tvNetworkRttUnit = Utils.findRequiredViewAsType(source, R.id.tv_network_rtt_unit, "field 'tvNetworkRttUnit'", TextView.class);
        target.tvNetworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_network_status, "field 'tvNetworkStatus'", TextView.class);
        target.clNetworkMain = Utils.findRequiredViewAsType(source, R.id.cl_network_main, "field 'clNetworkMain'", ConstraintLayout.class);
        view2131298037 = Utils.findRequiredView(source, R.id.tv_advice, "field 'tvAdvice' and method 'onClick'");
        target.tvAdvice = Utils.castView(view2131298037, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        view2131298037.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296756 = Utils.findRequiredView(source, R.id.go_class, "field 'goClass' and method 'onClick'");
        target.goClass = Utils.castView(view2131296756, R.id.go_class, "field 'goClass'", CustomTextView.class);
        view2131296756.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // img_close has no field; it is looked up only so onClick gets its taps.
        view2131296862 = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        view2131296862.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and then clears the field, so this method can run only
        // once for each binding.
        NetworkCheckDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog's view fields are null, which is what the null checks in
        // NetworkCheckDialog's listeners and callbacks protect against.
        target.clFront = null;
        target.clBack = null;
        target.tvTitle = null;
        target.tvKnow = null;
        target.rvAdvice = null;
        target.tvNetworkName = null;
        target.tvNetworkResult = null;
        target.ivNetworkLoading = null;
        target.ivNetworkRttBg = null;
        target.tvNetworkRtt = null;
        target.tvNetworkRttUnit = null;
        target.tvNetworkStatus = null;
        target.clNetworkMain = null;
        target.tvAdvice = null;
        target.goClass = null;

        // Removing each listener drops the views' references to the dialog before the stored views
        // are released.
        view2131298164.setOnClickListener(null);
        view2131298164 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
        view2131298037.setOnClickListener(null);
        view2131298037 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296862.setOnClickListener(null);
        view2131296862 = null;
    }
}
