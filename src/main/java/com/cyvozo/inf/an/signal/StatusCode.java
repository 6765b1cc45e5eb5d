/*
 * Integer status codes split into three ranges: 1000s for connection events passed to
 * IConnectionCallback, 2000s for connector status as returned by getConnectedStatus, and 3000s for
 * the HTTP and connect steps SignalManager traces. The values are compared with == against
 * statuses received at runtime, so a value must stay unique across the ranges that share a
 * callback.
 */
package com.cyvozo.inf.an.signal;

public class StatusCode {

    /**
     * Each phase has a start code followed by a success or failed code, one number apart.
     * SignalManager emits them in order: AK exchange at 3000s, load balance at 3010s, then connect
     * start at 3030.
     */
    public static class HttpTrace {
        /**
         * 数据初始化 交换AK
         */
        public static final int TRACE_EXCHANGE_RTI_AK_START = 3000;
        public static final int TRACE_EXCHANGE_RTI_AK_SUCCESS = 3001;
        public static final int TRACE_EXCHANGE_RTI_AK_FAILED = 3002;

        /**
         * 负载均衡
         */
        public static final int TRACE_LOAD_BALANCE_START = 3010;
        public static final int TRACE_LOAD_BALANCE_SUCCESS = 3011;
        public static final int TRACE_LOAD_BALANCE_FAILED = 3012;

        /**
         * socket连接
         */
        public static final int TRACE_CONNECT_START = 3030;
        public static final int TRACE_CONNECT_SUCCESS = 3031;
        public static final int TRACE_CONNECT_FAILED = 3032;

    }

    /**
     * SignalManager reports STATUS_FAILED when no connector exists and after
     * CONNECTION_RECONNECT_ALL_FAILED.
     */
    public static class ConnectStatus {
        public static final int STATUS_CONNECT = 2000;

        public static final int STATUS_FAILED = 2001;

        public static final int STATUS_ATTEMPT = 2003;

    }

    /**
     * WrapperConnectionCallback acts on two of these codes: CONNECTION_SUCCESS registers
     * MiddleService, and CONNECTION_RECONNECT_FAILED starts address failover.
     */
    public static class Connection {

        /**
         * Every code in this group is passed to the caller's IConnectionCallback. They start at
         * 1000 and rise by one, up to 1023.
         */
        public static final int CONNECTION_URL_IS_NULL = 1000;

        /**
         * 连接成功
         */
        public static final int CONNECTION_SUCCESS = 1001;
        /**
         * 连接断开
         */
        public static final int CONNECTION_DISCONNECT = 1002;
        /**
         * 连接时 判断ackArgs数组长度 <= 0 状态码
         */
        public static final int CONNECTION_ERROR = 1003;
        /**
         * 连接超时
         */
        public static final int CONNECTION_TIME_OUT = 1004;
        /**
         * 正在尝试重连
         */
        public static final int CONNECTION_RECONNECT_ATTEMPT = 1005;
        /**
         * 重连失败
         */
        public static final int CONNECTION_RECONNECT_FAILED = 1006;
        /**
         * 全部重连失败,不再尝试
         */
        public static final int CONNECTION_RECONNECT_ALL_FAILED = 1007;
        /**
         * CMD透传
         */
        public static final int CONNECTION_ON_TRANSMISSION = 1008;
        /**
         * 透传结果返回为 null JSONObject.NULL.equals(obj[0])
         */
        public static final int CONNECTION_ON_TRANSMISSION_RESULT_NULL = 1009;
        /**
         * socket，PING PONG
         */
        public static final int CONNECTION_SOCKET_PING_PONG = 1010;
        /**
         * CMD透传-CHAT消息
         */
        public static final int CONNECTION_CHAT = 1011;
        /**
         * CMD透传-JOIN_ROOM消息
         */
        public static final int CONNECTION_JOIN_ROOM = 1012;
        /**
         * CMD透传-JOIN_ROOM消息-计算结果
         */
        public static final int CONNECTION_JOIN_ROOM_RESULT = 1013;
        /**
         * CMD透传-PUSH_GET消息
         */
        public static final int CONNECTION_PUSH_GET = 1014;
        /**
         * 重连成功
         */
        public static final int CONNECTION_RECONNECT = 1015;
        /**
         * 负载均衡返回结果NULL
         */
        public static final int CONNECTION_LOAD_BALANCE_RESP_BEAN_IS_NULL = 1016;
        /**
         * socket创建失败
         */
        public static final int CONNECTION_CREATE_SOCKET_ERROR = 1017;

        /**
         * MiddleService加入成功
         * uid_{userId}
         */
        public static final int CONNECTION_MIDDLE_SERVICE_READY = 1018;

        /**
         * 全局服务注册成功
         */
        public static final int CONNECTION_REGISTER_SERVICE_SUCCESS = 1019;

        /**
         * 业务服务加入房间后数据回到 --ACK值为null
         */
        public static final int CONNECTION_ON_ACK_RESULT_NULL = 1020;

        /**
         * 业务服务成功加入房间
         */
        public static final int CONNECTION_JOIN_ROOM_SUCCESS = 1021;

        /**
         * No description is given; it lies between CONNECTION_JOIN_ROOM_SUCCESS and
         * CONNECTION_MIDDLE_SERVICE_ROOM_RESET.
         */
        public static final int CONNECTION_ON_ERROR = 1022;

        /**
         * 业务服务加入房间 导致密聊房间重置
         * roomId = null
         */
        public static final int CONNECTION_MIDDLE_SERVICE_ROOM_RESET = 1023;
    }
}
