// Stand-in for the UMeng push SDK (com.umeng.umsdk:push): the tag result type.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status = "ok";
    }
}
