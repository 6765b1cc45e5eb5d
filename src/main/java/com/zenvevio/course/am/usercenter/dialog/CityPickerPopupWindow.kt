/*
 * A full-screen popup that walks the user through a three-level address pick: province, then city,
 * then area. Each level's list comes from the mobile address API, filtered by the value of the
 * item picked one level up. The field type holds the current level and decides which list is
 * shown, which selection is marked and which request is sent. Picking a row stores it, clears
 * deeper picks and moves type on to fetch the next level; an area pick hands all three labels to
 * the listener. Tapping a tab re-shows that level's cached list without a new request.
 */
package com.zenvevio.course.am.usercenter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder
import com.zenvevio.course.am.R
import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.apiservices.RetrofitManager
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile
import com.zenvevio.course.am.usercenter.bean.AddressBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Building the popup starts the province request at once, so results may arrive before it is
 * shown.
 */
class CityPickerPopupWindow(context: Context, onChooseListener: CityPickerPopupWindow.OnAreaChooseListener?) : PopupWindow(context) {

    private var context: Context? = context
    /**
     * Set from the constructor argument in init and called only when an area row is picked.
     */
    private var onChooseListener: OnAreaChooseListener? = null

    private var closeIv: ImageView? = null
    private var provinceTv: TextView? = null
    private var cityTv: TextView? = null
    private var areaTv: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorIv: ImageView? = null
    private var errorTipsTv: TextView? = null
    private var errorRefreshTv: TextView? = null
    private var chooseTv: TextView? = null

    /**
     * Per-level caches, each null until its level's request succeeds; tab clicks read these
     * instead of requesting again.
     */
    private var provinceList: List<AddressBean>? = null
    private var cityList: List<AddressBean>? = null
    private var areaList: List<AddressBean>? = null

    /**
     * Current picks; a new province clears city and area, and a new city clears area.
     */
    private var province: AddressBean? = null
    private var city: AddressBean? = null
    private var area: AddressBean? = null

    /**
     * One of TYPE_PROVINCE, TYPE_CITY or TYPE_AREA; starting at 0 makes the first request a
     * province load.
     */
    private var type: Int = 0

    init {
        this.onChooseListener = onChooseListener
        val view = LayoutInflater.from(context).inflate(R.layout.view_city_picker, null)
        closeIv = view.findViewById(R.id.closeIv)
        provinceTv = view.findViewById(R.id.provinceTv)
        cityTv = view.findViewById(R.id.cityTv)
        areaTv = view.findViewById(R.id.areaTv)
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        errorIv = view.findViewById(R.id.errorIv)
        errorTipsTv = view.findViewById(R.id.errorTipsTv)
        errorRefreshTv = view.findViewById(R.id.errorRefreshTv)
        chooseTv = view.findViewById(R.id.chooseTv)

        // With no background and both sizes MATCH_PARENT, the inflated root fills the window, so a
        // tap outside containerView reaches the root listener below and dismisses.
        setBackgroundDrawable(null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Retries the current level's request with the same parent pick.
        errorRefreshTv?.setOnClickListener {
            getAddress(type)
        }
        closeIv?.setOnClickListener {
            dismiss()
        }
        // Only switches the shown level and tab colours; the cached list may be null if that level
        // never loaded.
        provinceTv?.setOnClickListener {
            type = TYPE_PROVINCE
            showContent(provinceList)
            updateAddressLayout()
        }
        cityTv?.setOnClickListener {
            type = TYPE_CITY
            showContent(cityList)
            updateAddressLayout()
        }
        areaTv?.setOnClickListener {
            type = TYPE_AREA
            showContent(areaList)
            updateAddressLayout()
        }
        view.findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            dismiss()
        }
        // Swallow clicks on the content so they don't reach the dismissing root
        view.findViewById<View>(R.id.containerView).setOnClickListener {

        }

        getAddress(type)
    }

    /**
     * Province requests send no parameters, city requests send provinceId and area requests send
     * cityId; if the parent pick is null the key is left out.
     */
    private fun getAddress(type: Int) {
        setErrorLayout(false)
        progressBar?.visibility = View.VISIBLE

        val params = HashMap<String, Any>()
        when (type) {
            TYPE_CITY -> province?.let { params["provinceId"] = it.value }
            TYPE_AREA -> city?.let { params["cityId"] = it.value }
        }
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile::class.java)
                .getChinaAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallBack<List<AddressBean>>() {
                    override fun onSuccess(bean: List<AddressBean>?, msg: String?) {
                        progressBar?.visibility = View.GONE
                        // The list is shown only if the requested level is still the current tab
                        // when the response arrives.
                        if (this@CityPickerPopupWindow.type == type) {
                            showContent(bean)
                        }

                        // The result is cached for the requested level even when it is not
                        // displayed.
                        when (type) {
                            TYPE_PROVINCE -> provinceList = bean
                            TYPE_CITY -> cityList = bean
                            TYPE_AREA -> areaList = bean
                        }
                    }

                    // Only shows the error views; the level's cached list keeps its earlier value.
                    override fun onFailure(code: String?, msg: String?) {
                        progressBar?.visibility = View.GONE
                        setErrorLayout(true)
                    }
                })
    }

    /**
     * Builds a fresh LinearLayoutManager and adapter on every call, so the list is redrawn from
     * scratch each time a level is shown.
     */
    private fun showContent(list: List<AddressBean>?) {
        val activity = context ?: return

        val selectedAddress = when (type) {
            TYPE_PROVINCE -> province
            TYPE_CITY -> city
            else -> area
        }
        // Marks rows whose label matches the current level's pick; rows already checked stay
        // checked because nothing here clears the flag.
        list?.forEach {
            if (it.label != null && selectedAddress != null && it.label == selectedAddress.label) {
                it.isChecked = true
            }
        }

        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager
        val adapter = AddressAdapter(activity, list)
        // Inside the handler, list is the list captured when this adapter was built, not a later
        // cached one.
        adapter.setOnRecyclerItemClickListener { _, _, position, _ ->
            if (list == null) return@setOnRecyclerItemClickListener
            // Leaves exactly one row checked: the row at the clicked position.
            list.forEachIndexed { index, addressBean ->
                addressBean.isChecked = index == position
                if (index == position) {
                    when (type) {
                        TYPE_PROVINCE -> {
                            province = addressBean
                            city = null
                            area = null
                            chooseTv?.visibility = View.VISIBLE
                        }
                        TYPE_CITY -> {
                            city = addressBean
                            area = null
                            chooseTv?.visibility = View.VISIBLE
                        }
                        // Picking an area ends the walk: no further request is made and the
                        // listener gets the province, city and area labels.
                        TYPE_AREA -> {
                            area = addressBean
                            chooseTv?.visibility = View.GONE

                            onChooseListener?.onChoose(province?.label, city?.label, area?.label)
                        }
                    }
                }
            }
            // Needed so the check marks of the previously and newly checked rows are redrawn.
            adapter.notifyDataSetChanged()

            // Move on to the next level until the area has been picked
            if (type != TYPE_AREA) {
                // Levels are consecutive, so 0 becomes 1 and 1 becomes 2; area is excluded above,
                // so the modulo never wraps here.
                type = (type+1) % 3
                getAddress(type)
            }
            // Runs after type changes so the tab for the new level gets the highlight.
            updateAddressLayout()
        }
        recyclerView?.adapter = adapter
    }

    /**
     * A tab is visible only when its level has a pick. While chooseTv is visible, after a province
     * or city pick, all tabs use the plain colour; once it is gone, the tab of the current level
     * is highlighted.
     */
    private fun updateAddressLayout() {
        if (province != null) {
            provinceTv?.text = province?.label
            provinceTv?.visibility = View.VISIBLE
        } else {
            provinceTv?.visibility = View.GONE
        }
        if (city != null) {
            cityTv?.text = city?.label
            cityTv?.visibility = View.VISIBLE
        } else {
            cityTv?.visibility = View.GONE
        }
        if (area != null) {
            areaTv?.text = area?.label
            areaTv?.visibility = View.VISIBLE
        } else {
            areaTv?.visibility = View.GONE
        }

        // The same two colours AddressAdapter uses for unchecked and checked rows.
        val errorColor = 0xFF333333.toInt()
        val checkColor = 0xFFF32735.toInt()
        if (chooseTv?.visibility == View.GONE) {
            when(type) {
                TYPE_CITY -> {
                    provinceTv?.setTextColor(errorColor)
                    cityTv?.setTextColor(checkColor)
                    areaTv?.setTextColor(errorColor)
                }
                TYPE_AREA -> {
                    provinceTv?.setTextColor(errorColor)
                    cityTv?.setTextColor(errorColor)
                    areaTv?.setTextColor(checkColor)
                }
                else -> {
                    provinceTv?.setTextColor(checkColor)
                    cityTv?.setTextColor(errorColor)
                    areaTv?.setTextColor(errorColor)
                }
            }
        } else {
            provinceTv?.setTextColor(errorColor)
            cityTv?.setTextColor(errorColor)
            areaTv?.setTextColor(errorColor)
        }
    }

    /**
     * Every request hides these first, so they only remain after a failure.
     */
    private fun setErrorLayout(show: Boolean) {
        if (show) {
            errorIv?.visibility = View.VISIBLE
            errorTipsTv?.visibility = View.VISIBLE
            errorRefreshTv?.visibility = View.VISIBLE
        } else {
            errorIv?.visibility = View.GONE
            errorTipsTv?.visibility = View.GONE
            errorRefreshTv?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Values must stay consecutive because picking a row advances the level by adding one.
         */
        const val TYPE_PROVINCE = 0
        const val TYPE_CITY = 1
        const val TYPE_AREA = 2
    }

    /**
     * One row per AddressBean; the row's check icon and text colour follow isChecked.
     */
    private class AddressAdapter(context: Context, list: List<AddressBean>?) : BaseRecyclerAdapter<AddressBean>(context, list) {
        override fun onCreate(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.view_item_address, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBind(viewHolder: BaseViewHolder?, realPosition: Int, itemViewType: Int) {
            var h = viewHolder as? ViewHolder
            // realPosition is used directly as an index into the bound list.
            val data = mDatas[realPosition]

            h?.addressTv?.text = data.label

            if (data.isChecked) {
                h?.checkIv?.visibility = View.VISIBLE
                h?.addressTv?.setTextColor(0xFFF32735.toInt())
            } else {
                h?.checkIv?.visibility = View.GONE
                h?.addressTv?.setTextColor(0xFF333333.toInt())
            }
        }

        /**
         * Every row uses the same layout, so a single view type is enough.
         */
        override fun getDefItemViewType(position: Int): Int {
            return 0
        }

        class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            var addressTv: TextView? = null
            var checkIv: ImageView? = null

            init {
                addressTv = itemView.findViewById(R.id.addressTv)
                checkIv = itemView.findViewById(R.id.checkIv)
            }
        }
    }

    /**
     * Called once per area pick; the labels are read from the current picks, so any of them may be
     * null.
     */
    interface OnAreaChooseListener {
        fun onChoose(province: String?, city: String?, area: String?)
    }
}
