/*
 * Fixes the base listener's envelope and payload types to the calendar's list of AgendaDataBean,
 * so AgendaRequest can name a concrete listener type. It adds no behaviour of its own.
 */
package com.zenvevio.course.am.agendacalendar.network;

import android.content.Context;

import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;
import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

import java.util.List;

/**
 * Callbacks of the lesson calendar's month request (AgendaRequest).
 */
public class AgendaResponseListener extends ZenveVioBaseResponseListener<ZenveVioBaseResponseBean<List<AgendaDataBean>>, List<AgendaDataBean>> {

    public AgendaResponseListener(Context context) {
        super(context);
    }
}
