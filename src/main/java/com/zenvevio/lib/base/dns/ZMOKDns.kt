/*
 * Resolves hostnames for OkHttp by first asking a BaseHttpDns helper and then resolving its answer
 * with InetAddress. It falls back to the system resolver when there is no answer or an IOException
 * occurs. A single shared instance is created lazily with double-checked locking.
 */
package com.zenvevio.lib.base.dns

import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

class ZMOKDns private constructor(var httpDnsHelper:BaseHttpDns?) :Dns{

    companion object {
        @Volatile
        private var instance :ZMOKDns? = null

        @JvmStatic
        fun getInstance(httpDnsHelper :BaseHttpDns) :ZMOKDns{
            // Only the first call's helper is kept; later calls return that same instance and
            // ignore their argument.
            if(instance == null){
                synchronized(BaseHttpDns::class){
                    if(instance == null){
                        instance= ZMOKDns(httpDnsHelper)
                    }

                }

            }
            return instance!!
        }
    }
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): MutableList<InetAddress> {
        try {
            //通过HttpDns获取ip
            val httpdns = httpDnsHelper?.getHTTPDNS("http://$hostname")
            // Element 1 of the helper's result is the value that gets resolved; a null result or a
            // null element falls through to Dns.SYSTEM.
            return if (httpdns != null && httpdns[1] != null) {
                //结果可能是ip或域名，再解析一次得到地址
                val allByName = InetAddress.getAllByName(httpdns[1])
                //转换成List<InetAddress>
                allByName.toMutableList()
            } else {
                //未获取到结果时采用系统默认的方式来解析
                Dns.SYSTEM.lookup(hostname)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            //解析出现问题后采用系统默认的方式来解析
            return Dns.SYSTEM.lookup(hostname)
        }


    }


}
