package com.cyvozo.inf.an.signal.http.resp;

/**
 * Answer of the authorize request: data is the authorization code.
 */
public class AuthorizeRespBean extends BaseRespBean<String> {
}
