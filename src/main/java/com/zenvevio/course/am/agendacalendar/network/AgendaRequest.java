/*
 * Ties the calendar's month call to the shared request base class. The generic arguments bind the
 * response envelope, the listener type and the payload list together, so the listener receives a
 * List of AgendaDataBean. The only method here supplies the Retrofit call.
 */
package com.zenvevio.course.am.agendacalendar.network;

import android.content.Context;

import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The lesson calendar's month request: year and month in, the days with lessons out.
 */
public class AgendaRequest extends ZenveVioBaseRequest<ZenveVioBaseResponseBean<List<AgendaDataBean>>, AgendaResponseListener, List<AgendaDataBean>> {

    public AgendaRequest(AgendaResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<ZenveVioBaseResponseBean<List<AgendaDataBean>>> initCall(Map<String, Object> params) {
        // A call is built on every initCall from the mobile API service, and the params map is
        // passed through unchanged. The caller decides which keys it holds.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).agenda(params);
    }
}
