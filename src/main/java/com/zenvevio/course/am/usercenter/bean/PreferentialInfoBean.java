/*
 * Response type whose payload is a list of PreferentialInfoDataBean items, not a single object.
 */
package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

import java.util.List;

public class PreferentialInfoBean extends ZenveVioBaseResponseBean<List<PreferentialInfoDataBean>>{
}
