/*
 * Declares page-load hooks for start, URL override decisions, finish and load errors, plus
 * teardown.
 */
package com.dorlario.windvane.core

interface IWebViewClientProvider {

    fun onPageStarted(url: String?)

    fun shouldOverrideUrlLoading(url: String?): Boolean

    fun onPageFinished(url: String?)

    fun onLoadError(loadError: Int, failingUrl: String?, url: String?, mainFrame: Boolean)

    fun destroy()

}
