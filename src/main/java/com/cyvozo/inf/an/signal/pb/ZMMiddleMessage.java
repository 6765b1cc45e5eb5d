package com.cyvozo.inf.an.signal.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ZMMiddleMessage {
    private ZMMiddleMessage() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code Ping}
     */
    public static final class Ping extends GeneratedMessageLite<Ping, Ping.Builder> implements PingOrBuilder {
        private static final Ping DEFAULT_INSTANCE;
        public static final int USERID_FIELD_NUMBER = 1;
        private long userId_;
        private static volatile Parser<Ping> PARSER;

        private Ping() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Ping, Ping.Builder> implements PingOrBuilder {
            private Builder() {
                super(Ping.DEFAULT_INSTANCE);
            }

            public long getUserId() {
                return this.instance.getUserId();
            }

            public Ping.Builder setUserId(long value) {
                this.copyOnWrite();
                ((Ping) this.instance).setUserId(value);
                return this;
            }

            public Ping.Builder clearUserId() {
                this.copyOnWrite();
                ((Ping) this.instance).clearUserId();
                return this;
            }
        }

        public long getUserId() {
            return this.userId_;
        }

        private void setUserId(long value) {
            this.userId_ = value;
        }

        private void clearUserId() {
            this.userId_ = 0L;
        }

        public static Ping parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Ping parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ping parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Ping parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ping parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Ping parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ping parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Ping parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Ping parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Ping parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Ping parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Ping parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Ping.Builder newBuilder() {
            return (Ping.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Ping.Builder newBuilder(Ping prototype) {
            return (Ping.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Ping();
                case NEW_BUILDER:
                    return new Ping.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"userId_"};
                    String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Ping> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(Ping.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Ping getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Ping> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Ping.class, DEFAULT_INSTANCE = new Ping());
        }
    }

    public interface PingOrBuilder extends MessageLiteOrBuilder {
        long getUserId();
    }

    /**
     * Protobuf type {@code AutoAck}
     */
    public static final class AutoAck extends GeneratedMessageLite<AutoAck, AutoAck.Builder> implements AutoAckOrBuilder {
        private static final AutoAck DEFAULT_INSTANCE;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private String message_ = "";
        private static volatile Parser<AutoAck> PARSER;

        private AutoAck() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AutoAck, AutoAck.Builder> implements AutoAckOrBuilder {
            private Builder() {
                super(AutoAck.DEFAULT_INSTANCE);
            }

            public int getCode() {
                return this.instance.getCode();
            }

            public AutoAck.Builder setCode(int value) {
                this.copyOnWrite();
                ((AutoAck) this.instance).setCode(value);
                return this;
            }

            public AutoAck.Builder clearCode() {
                this.copyOnWrite();
                ((AutoAck) this.instance).clearCode();
                return this;
            }

            public String getMessage() {
                return this.instance.getMessage();
            }

            public ByteString getMessageBytes() {
                return this.instance.getMessageBytes();
            }

            public AutoAck.Builder setMessage(String value) {
                this.copyOnWrite();
                ((AutoAck) this.instance).setMessage(value);
                return this;
            }

            public AutoAck.Builder clearMessage() {
                this.copyOnWrite();
                ((AutoAck) this.instance).clearMessage();
                return this;
            }

            public AutoAck.Builder setMessageBytes(ByteString value) {
                this.copyOnWrite();
                ((AutoAck) this.instance).setMessageBytes(value);
                return this;
            }
        }

        public int getCode() {
            return this.code_;
        }

        private void setCode(int value) {
            this.code_ = value;
        }

        private void clearCode() {
            this.code_ = 0;
        }

        public String getMessage() {
            return this.message_;
        }

        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        private void setMessage(String value) {
            value.getClass();
            this.message_ = value;
        }

        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        private void setMessageBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.message_ = value.toStringUtf8();
        }

        public static AutoAck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AutoAck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AutoAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AutoAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AutoAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AutoAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AutoAck parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AutoAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AutoAck parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AutoAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AutoAck parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AutoAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AutoAck.Builder newBuilder() {
            return (AutoAck.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static AutoAck.Builder newBuilder(AutoAck prototype) {
            return (AutoAck.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AutoAck();
                case NEW_BUILDER:
                    return new AutoAck.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"code_", "message_"};
                    String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<AutoAck> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(AutoAck.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static AutoAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AutoAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(AutoAck.class, DEFAULT_INSTANCE = new AutoAck());
        }
    }

    public interface AutoAckOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getMessage();

        ByteString getMessageBytes();
    }

    /**
     * Protobuf type {@code ActionAck}
     */
    public static final class ActionAck extends GeneratedMessageLite<ActionAck, ActionAck.Builder> implements ActionAckOrBuilder {
        private static final ActionAck DEFAULT_INSTANCE;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private String message_ = "";
        private static volatile Parser<ActionAck> PARSER;

        private ActionAck() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ActionAck, ActionAck.Builder> implements ActionAckOrBuilder {
            private Builder() {
                super(ActionAck.DEFAULT_INSTANCE);
            }

            public int getCode() {
                return this.instance.getCode();
            }

            public ActionAck.Builder setCode(int value) {
                this.copyOnWrite();
                ((ActionAck) this.instance).setCode(value);
                return this;
            }

            public ActionAck.Builder clearCode() {
                this.copyOnWrite();
                ((ActionAck) this.instance).clearCode();
                return this;
            }

            public String getMessage() {
                return this.instance.getMessage();
            }

            public ByteString getMessageBytes() {
                return this.instance.getMessageBytes();
            }

            public ActionAck.Builder setMessage(String value) {
                this.copyOnWrite();
                ((ActionAck) this.instance).setMessage(value);
                return this;
            }

            public ActionAck.Builder clearMessage() {
                this.copyOnWrite();
                ((ActionAck) this.instance).clearMessage();
                return this;
            }

            public ActionAck.Builder setMessageBytes(ByteString value) {
                this.copyOnWrite();
                ((ActionAck) this.instance).setMessageBytes(value);
                return this;
            }
        }

        public int getCode() {
            return this.code_;
        }

        private void setCode(int value) {
            this.code_ = value;
        }

        private void clearCode() {
            this.code_ = 0;
        }

        public String getMessage() {
            return this.message_;
        }

        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        private void setMessage(String value) {
            value.getClass();
            this.message_ = value;
        }

        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        private void setMessageBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.message_ = value.toStringUtf8();
        }

        public static ActionAck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActionAck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActionAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActionAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActionAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActionAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActionAck parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActionAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActionAck parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActionAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActionAck parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActionAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActionAck.Builder newBuilder() {
            return (ActionAck.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static ActionAck.Builder newBuilder(ActionAck prototype) {
            return (ActionAck.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ActionAck();
                case NEW_BUILDER:
                    return new ActionAck.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"code_", "message_"};
                    String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ActionAck> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(ActionAck.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ActionAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ActionAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ActionAck.class, DEFAULT_INSTANCE = new ActionAck());
        }
    }

    public interface ActionAckOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getMessage();

        ByteString getMessageBytes();
    }

    /**
     * Protobuf type {@code RoomResetMessage}
     */
    public static final class RoomResetMessage extends GeneratedMessageLite<RoomResetMessage, RoomResetMessage.Builder> implements RoomResetMessageOrBuilder {
        private static final RoomResetMessage DEFAULT_INSTANCE;
        public static final int APPID_FIELD_NUMBER = 1;
        private int appid_;
        public static final int GROUPID_FIELD_NUMBER = 2;
        private String groupId_ = "";
        private static volatile Parser<RoomResetMessage> PARSER;

        private RoomResetMessage() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RoomResetMessage, RoomResetMessage.Builder> implements RoomResetMessageOrBuilder {
            private Builder() {
                super(RoomResetMessage.DEFAULT_INSTANCE);
            }

            public int getAppid() {
                return this.instance.getAppid();
            }

            public RoomResetMessage.Builder setAppid(int value) {
                this.copyOnWrite();
                ((RoomResetMessage) this.instance).setAppid(value);
                return this;
            }

            public RoomResetMessage.Builder clearAppid() {
                this.copyOnWrite();
                ((RoomResetMessage) this.instance).clearAppid();
                return this;
            }

            public String getGroupId() {
                return this.instance.getGroupId();
            }

            public ByteString getGroupIdBytes() {
                return this.instance.getGroupIdBytes();
            }

            public RoomResetMessage.Builder setGroupId(String value) {
                this.copyOnWrite();
                ((RoomResetMessage) this.instance).setGroupId(value);
                return this;
            }

            public RoomResetMessage.Builder clearGroupId() {
                this.copyOnWrite();
                ((RoomResetMessage) this.instance).clearGroupId();
                return this;
            }

            public RoomResetMessage.Builder setGroupIdBytes(ByteString value) {
                this.copyOnWrite();
                ((RoomResetMessage) this.instance).setGroupIdBytes(value);
                return this;
            }
        }

        public int getAppid() {
            return this.appid_;
        }

        private void setAppid(int value) {
            this.appid_ = value;
        }

        private void clearAppid() {
            this.appid_ = 0;
        }

        public String getGroupId() {
            return this.groupId_;
        }

        public ByteString getGroupIdBytes() {
            return ByteString.copyFromUtf8(this.groupId_);
        }

        private void setGroupId(String value) {
            value.getClass();
            this.groupId_ = value;
        }

        private void clearGroupId() {
            this.groupId_ = getDefaultInstance().getGroupId();
        }

        private void setGroupIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.groupId_ = value.toStringUtf8();
        }

        public static RoomResetMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RoomResetMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RoomResetMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RoomResetMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RoomResetMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RoomResetMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RoomResetMessage parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RoomResetMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RoomResetMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RoomResetMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RoomResetMessage parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RoomResetMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RoomResetMessage.Builder newBuilder() {
            return (RoomResetMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static RoomResetMessage.Builder newBuilder(RoomResetMessage prototype) {
            return (RoomResetMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RoomResetMessage();
                case NEW_BUILDER:
                    return new RoomResetMessage.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"appid_", "groupId_"};
                    String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RoomResetMessage> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(RoomResetMessage.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static RoomResetMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RoomResetMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(RoomResetMessage.class, DEFAULT_INSTANCE = new RoomResetMessage());
        }
    }

    public interface RoomResetMessageOrBuilder extends MessageLiteOrBuilder {
        int getAppid();

        String getGroupId();

        ByteString getGroupIdBytes();
    }

    /**
     * Protobuf type {@code LeaveRoomMessage}
     */
    public static final class LeaveRoomMessage extends GeneratedMessageLite<LeaveRoomMessage, LeaveRoomMessage.Builder> implements LeaveRoomMessageOrBuilder {
        private static final LeaveRoomMessage DEFAULT_INSTANCE;
        public static final int APPID_FIELD_NUMBER = 1;
        private int appid_;
        public static final int GROUPID_FIELD_NUMBER = 2;
        private String groupId_ = "";
        private static volatile Parser<LeaveRoomMessage> PARSER;

        private LeaveRoomMessage() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LeaveRoomMessage, LeaveRoomMessage.Builder> implements LeaveRoomMessageOrBuilder {
            private Builder() {
                super(LeaveRoomMessage.DEFAULT_INSTANCE);
            }

            public int getAppid() {
                return this.instance.getAppid();
            }

            public LeaveRoomMessage.Builder setAppid(int value) {
                this.copyOnWrite();
                ((LeaveRoomMessage) this.instance).setAppid(value);
                return this;
            }

            public LeaveRoomMessage.Builder clearAppid() {
                this.copyOnWrite();
                ((LeaveRoomMessage) this.instance).clearAppid();
                return this;
            }

            public String getGroupId() {
                return this.instance.getGroupId();
            }

            public ByteString getGroupIdBytes() {
                return this.instance.getGroupIdBytes();
            }

            public LeaveRoomMessage.Builder setGroupId(String value) {
                this.copyOnWrite();
                ((LeaveRoomMessage) this.instance).setGroupId(value);
                return this;
            }

            public LeaveRoomMessage.Builder clearGroupId() {
                this.copyOnWrite();
                ((LeaveRoomMessage) this.instance).clearGroupId();
                return this;
            }

            public LeaveRoomMessage.Builder setGroupIdBytes(ByteString value) {
                this.copyOnWrite();
                ((LeaveRoomMessage) this.instance).setGroupIdBytes(value);
                return this;
            }
        }

        public int getAppid() {
            return this.appid_;
        }

        private void setAppid(int value) {
            this.appid_ = value;
        }

        private void clearAppid() {
            this.appid_ = 0;
        }

        public String getGroupId() {
            return this.groupId_;
        }

        public ByteString getGroupIdBytes() {
            return ByteString.copyFromUtf8(this.groupId_);
        }

        private void setGroupId(String value) {
            value.getClass();
            this.groupId_ = value;
        }

        private void clearGroupId() {
            this.groupId_ = getDefaultInstance().getGroupId();
        }

        private void setGroupIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.groupId_ = value.toStringUtf8();
        }

        public static LeaveRoomMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LeaveRoomMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LeaveRoomMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LeaveRoomMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LeaveRoomMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LeaveRoomMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LeaveRoomMessage parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LeaveRoomMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LeaveRoomMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LeaveRoomMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LeaveRoomMessage parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LeaveRoomMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LeaveRoomMessage.Builder newBuilder() {
            return (LeaveRoomMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static LeaveRoomMessage.Builder newBuilder(LeaveRoomMessage prototype) {
            return (LeaveRoomMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LeaveRoomMessage();
                case NEW_BUILDER:
                    return new LeaveRoomMessage.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"appid_", "groupId_"};
                    String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<LeaveRoomMessage> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(LeaveRoomMessage.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static LeaveRoomMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LeaveRoomMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(LeaveRoomMessage.class, DEFAULT_INSTANCE = new LeaveRoomMessage());
        }
    }

    public interface LeaveRoomMessageOrBuilder extends MessageLiteOrBuilder {
        int getAppid();

        String getGroupId();

        ByteString getGroupIdBytes();
    }

    /**
     * Protobuf type {@code JoinRoomMessage}
     */
    public static final class JoinRoomMessage extends GeneratedMessageLite<JoinRoomMessage, JoinRoomMessage.Builder> implements JoinRoomMessageOrBuilder {
        private static final JoinRoomMessage DEFAULT_INSTANCE;
        public static final int APPID_FIELD_NUMBER = 1;
        private int appid_;
        public static final int GROUPID_FIELD_NUMBER = 2;
        private String groupId_ = "";
        private static volatile Parser<JoinRoomMessage> PARSER;

        private JoinRoomMessage() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<JoinRoomMessage, JoinRoomMessage.Builder> implements JoinRoomMessageOrBuilder {
            private Builder() {
                super(JoinRoomMessage.DEFAULT_INSTANCE);
            }

            public int getAppid() {
                return this.instance.getAppid();
            }

            public JoinRoomMessage.Builder setAppid(int value) {
                this.copyOnWrite();
                ((JoinRoomMessage) this.instance).setAppid(value);
                return this;
            }

            public JoinRoomMessage.Builder clearAppid() {
                this.copyOnWrite();
                ((JoinRoomMessage) this.instance).clearAppid();
                return this;
            }

            public String getGroupId() {
                return this.instance.getGroupId();
            }

            public ByteString getGroupIdBytes() {
                return this.instance.getGroupIdBytes();
            }

            public JoinRoomMessage.Builder setGroupId(String value) {
                this.copyOnWrite();
                ((JoinRoomMessage) this.instance).setGroupId(value);
                return this;
            }

            public JoinRoomMessage.Builder clearGroupId() {
                this.copyOnWrite();
                ((JoinRoomMessage) this.instance).clearGroupId();
                return this;
            }

            public JoinRoomMessage.Builder setGroupIdBytes(ByteString value) {
                this.copyOnWrite();
                ((JoinRoomMessage) this.instance).setGroupIdBytes(value);
                return this;
            }
        }

        public int getAppid() {
            return this.appid_;
        }

        private void setAppid(int value) {
            this.appid_ = value;
        }

        private void clearAppid() {
            this.appid_ = 0;
        }

        public String getGroupId() {
            return this.groupId_;
        }

        public ByteString getGroupIdBytes() {
            return ByteString.copyFromUtf8(this.groupId_);
        }

        private void setGroupId(String value) {
            value.getClass();
            this.groupId_ = value;
        }

        private void clearGroupId() {
            this.groupId_ = getDefaultInstance().getGroupId();
        }

        private void setGroupIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.groupId_ = value.toStringUtf8();
        }

        public static JoinRoomMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JoinRoomMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JoinRoomMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JoinRoomMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JoinRoomMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JoinRoomMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JoinRoomMessage parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinRoomMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JoinRoomMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinRoomMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JoinRoomMessage parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinRoomMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JoinRoomMessage.Builder newBuilder() {
            return (JoinRoomMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static JoinRoomMessage.Builder newBuilder(JoinRoomMessage prototype) {
            return (JoinRoomMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new JoinRoomMessage();
                case NEW_BUILDER:
                    return new JoinRoomMessage.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"appid_", "groupId_"};
                    String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<JoinRoomMessage> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(JoinRoomMessage.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static JoinRoomMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<JoinRoomMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(JoinRoomMessage.class, DEFAULT_INSTANCE = new JoinRoomMessage());
        }
    }

    public interface JoinRoomMessageOrBuilder extends MessageLiteOrBuilder {
        int getAppid();

        String getGroupId();

        ByteString getGroupIdBytes();
    }

    /**
     * Protobuf type {@code UnsubscribeAppMessage}
     */
    public static final class UnsubscribeAppMessage extends GeneratedMessageLite<UnsubscribeAppMessage, UnsubscribeAppMessage.Builder> implements UnsubscribeAppMessageOrBuilder {
        private static final UnsubscribeAppMessage DEFAULT_INSTANCE;
        public static final int APPID_FIELD_NUMBER = 1;
        private int appid_;
        private static volatile Parser<UnsubscribeAppMessage> PARSER;

        private UnsubscribeAppMessage() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UnsubscribeAppMessage, UnsubscribeAppMessage.Builder> implements UnsubscribeAppMessageOrBuilder {
            private Builder() {
                super(UnsubscribeAppMessage.DEFAULT_INSTANCE);
            }

            public int getAppid() {
                return this.instance.getAppid();
            }

            public UnsubscribeAppMessage.Builder setAppid(int value) {
                this.copyOnWrite();
                ((UnsubscribeAppMessage) this.instance).setAppid(value);
                return this;
            }

            public UnsubscribeAppMessage.Builder clearAppid() {
                this.copyOnWrite();
                ((UnsubscribeAppMessage) this.instance).clearAppid();
                return this;
            }
        }

        public int getAppid() {
            return this.appid_;
        }

        private void setAppid(int value) {
            this.appid_ = value;
        }

        private void clearAppid() {
            this.appid_ = 0;
        }

        public static UnsubscribeAppMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UnsubscribeAppMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UnsubscribeAppMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UnsubscribeAppMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UnsubscribeAppMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UnsubscribeAppMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UnsubscribeAppMessage parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UnsubscribeAppMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UnsubscribeAppMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UnsubscribeAppMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UnsubscribeAppMessage parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UnsubscribeAppMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UnsubscribeAppMessage.Builder newBuilder() {
            return (UnsubscribeAppMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static UnsubscribeAppMessage.Builder newBuilder(UnsubscribeAppMessage prototype) {
            return (UnsubscribeAppMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UnsubscribeAppMessage();
                case NEW_BUILDER:
                    return new UnsubscribeAppMessage.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"appid_"};
                    String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<UnsubscribeAppMessage> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(UnsubscribeAppMessage.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static UnsubscribeAppMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UnsubscribeAppMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(UnsubscribeAppMessage.class, DEFAULT_INSTANCE = new UnsubscribeAppMessage());
        }
    }

    public interface UnsubscribeAppMessageOrBuilder extends MessageLiteOrBuilder {
        int getAppid();
    }

    /**
     * Protobuf type {@code SubscribeAppMessage}
     */
    public static final class SubscribeAppMessage extends GeneratedMessageLite<SubscribeAppMessage, SubscribeAppMessage.Builder> implements SubscribeAppMessageOrBuilder {
        private static final SubscribeAppMessage DEFAULT_INSTANCE;
        public static final int APPID_FIELD_NUMBER = 1;
        private int appid_;
        private static volatile Parser<SubscribeAppMessage> PARSER;

        private SubscribeAppMessage() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SubscribeAppMessage, SubscribeAppMessage.Builder> implements SubscribeAppMessageOrBuilder {
            private Builder() {
                super(SubscribeAppMessage.DEFAULT_INSTANCE);
            }

            public int getAppid() {
                return this.instance.getAppid();
            }

            public SubscribeAppMessage.Builder setAppid(int value) {
                this.copyOnWrite();
                ((SubscribeAppMessage) this.instance).setAppid(value);
                return this;
            }

            public SubscribeAppMessage.Builder clearAppid() {
                this.copyOnWrite();
                ((SubscribeAppMessage) this.instance).clearAppid();
                return this;
            }
        }

        public int getAppid() {
            return this.appid_;
        }

        private void setAppid(int value) {
            this.appid_ = value;
        }

        private void clearAppid() {
            this.appid_ = 0;
        }

        public static SubscribeAppMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SubscribeAppMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SubscribeAppMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SubscribeAppMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SubscribeAppMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SubscribeAppMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SubscribeAppMessage parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SubscribeAppMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SubscribeAppMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SubscribeAppMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SubscribeAppMessage parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SubscribeAppMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SubscribeAppMessage.Builder newBuilder() {
            return (SubscribeAppMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static SubscribeAppMessage.Builder newBuilder(SubscribeAppMessage prototype) {
            return (SubscribeAppMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SubscribeAppMessage();
                case NEW_BUILDER:
                    return new SubscribeAppMessage.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"appid_"};
                    String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SubscribeAppMessage> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(SubscribeAppMessage.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static SubscribeAppMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SubscribeAppMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SubscribeAppMessage.class, DEFAULT_INSTANCE = new SubscribeAppMessage());
        }
    }

    public interface SubscribeAppMessageOrBuilder extends MessageLiteOrBuilder {
        int getAppid();
    }

    /**
     * Protobuf type {@code SessionLocationMessage}
     */
    public static final class SessionLocationMessage extends GeneratedMessageLite<SessionLocationMessage, SessionLocationMessage.Builder> implements SessionLocationMessageOrBuilder {
        private static final SessionLocationMessage DEFAULT_INSTANCE;
        public static final int SESSIONID_FIELD_NUMBER = 1;
        private String sessionId_ = "";
        public static final int USERNAME_FIELD_NUMBER = 2;
        private String username_ = "";
        public static final int USERID_FIELD_NUMBER = 3;
        private String userId_ = "";
        public static final int REMOTEHOST_FIELD_NUMBER = 4;
        private String remoteHost_ = "";
        public static final int REMOTEPORT_FIELD_NUMBER = 5;
        private int remotePort_;
        public static final int MACADDR_FIELD_NUMBER = 6;
        private String macAddr_ = "";
        private static volatile Parser<SessionLocationMessage> PARSER;

        private SessionLocationMessage() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SessionLocationMessage, SessionLocationMessage.Builder> implements SessionLocationMessageOrBuilder {
            private Builder() {
                super(SessionLocationMessage.DEFAULT_INSTANCE);
            }

            public String getSessionId() {
                return this.instance.getSessionId();
            }

            public ByteString getSessionIdBytes() {
                return this.instance.getSessionIdBytes();
            }

            public SessionLocationMessage.Builder setSessionId(String value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setSessionId(value);
                return this;
            }

            public SessionLocationMessage.Builder clearSessionId() {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).clearSessionId();
                return this;
            }

            public SessionLocationMessage.Builder setSessionIdBytes(ByteString value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setSessionIdBytes(value);
                return this;
            }

            public String getUsername() {
                return this.instance.getUsername();
            }

            public ByteString getUsernameBytes() {
                return this.instance.getUsernameBytes();
            }

            public SessionLocationMessage.Builder setUsername(String value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setUsername(value);
                return this;
            }

            public SessionLocationMessage.Builder clearUsername() {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).clearUsername();
                return this;
            }

            public SessionLocationMessage.Builder setUsernameBytes(ByteString value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setUsernameBytes(value);
                return this;
            }

            public String getUserId() {
                return this.instance.getUserId();
            }

            public ByteString getUserIdBytes() {
                return this.instance.getUserIdBytes();
            }

            public SessionLocationMessage.Builder setUserId(String value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setUserId(value);
                return this;
            }

            public SessionLocationMessage.Builder clearUserId() {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).clearUserId();
                return this;
            }

            public SessionLocationMessage.Builder setUserIdBytes(ByteString value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setUserIdBytes(value);
                return this;
            }

            public String getRemoteHost() {
                return this.instance.getRemoteHost();
            }

            public ByteString getRemoteHostBytes() {
                return this.instance.getRemoteHostBytes();
            }

            public SessionLocationMessage.Builder setRemoteHost(String value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setRemoteHost(value);
                return this;
            }

            public SessionLocationMessage.Builder clearRemoteHost() {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).clearRemoteHost();
                return this;
            }

            public SessionLocationMessage.Builder setRemoteHostBytes(ByteString value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setRemoteHostBytes(value);
                return this;
            }

            public int getRemotePort() {
                return this.instance.getRemotePort();
            }

            public SessionLocationMessage.Builder setRemotePort(int value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setRemotePort(value);
                return this;
            }

            public SessionLocationMessage.Builder clearRemotePort() {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).clearRemotePort();
                return this;
            }

            public String getMacAddr() {
                return this.instance.getMacAddr();
            }

            public ByteString getMacAddrBytes() {
                return this.instance.getMacAddrBytes();
            }

            public SessionLocationMessage.Builder setMacAddr(String value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setMacAddr(value);
                return this;
            }

            public SessionLocationMessage.Builder clearMacAddr() {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).clearMacAddr();
                return this;
            }

            public SessionLocationMessage.Builder setMacAddrBytes(ByteString value) {
                this.copyOnWrite();
                ((SessionLocationMessage) this.instance).setMacAddrBytes(value);
                return this;
            }
        }

        public String getSessionId() {
            return this.sessionId_;
        }

        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(this.sessionId_);
        }

        private void setSessionId(String value) {
            value.getClass();
            this.sessionId_ = value;
        }

        private void clearSessionId() {
            this.sessionId_ = getDefaultInstance().getSessionId();
        }

        private void setSessionIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.sessionId_ = value.toStringUtf8();
        }

        public String getUsername() {
            return this.username_;
        }

        public ByteString getUsernameBytes() {
            return ByteString.copyFromUtf8(this.username_);
        }

        private void setUsername(String value) {
            value.getClass();
            this.username_ = value;
        }

        private void clearUsername() {
            this.username_ = getDefaultInstance().getUsername();
        }

        private void setUsernameBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.username_ = value.toStringUtf8();
        }

        public String getUserId() {
            return this.userId_;
        }

        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(this.userId_);
        }

        private void setUserId(String value) {
            value.getClass();
            this.userId_ = value;
        }

        private void clearUserId() {
            this.userId_ = getDefaultInstance().getUserId();
        }

        private void setUserIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.userId_ = value.toStringUtf8();
        }

        public String getRemoteHost() {
            return this.remoteHost_;
        }

        public ByteString getRemoteHostBytes() {
            return ByteString.copyFromUtf8(this.remoteHost_);
        }

        private void setRemoteHost(String value) {
            value.getClass();
            this.remoteHost_ = value;
        }

        private void clearRemoteHost() {
            this.remoteHost_ = getDefaultInstance().getRemoteHost();
        }

        private void setRemoteHostBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.remoteHost_ = value.toStringUtf8();
        }

        public int getRemotePort() {
            return this.remotePort_;
        }

        private void setRemotePort(int value) {
            this.remotePort_ = value;
        }

        private void clearRemotePort() {
            this.remotePort_ = 0;
        }

        public String getMacAddr() {
            return this.macAddr_;
        }

        public ByteString getMacAddrBytes() {
            return ByteString.copyFromUtf8(this.macAddr_);
        }

        private void setMacAddr(String value) {
            value.getClass();
            this.macAddr_ = value;
        }

        private void clearMacAddr() {
            this.macAddr_ = getDefaultInstance().getMacAddr();
        }

        private void setMacAddrBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.macAddr_ = value.toStringUtf8();
        }

        public static SessionLocationMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionLocationMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionLocationMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionLocationMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionLocationMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionLocationMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionLocationMessage parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionLocationMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionLocationMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionLocationMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionLocationMessage parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionLocationMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionLocationMessage.Builder newBuilder() {
            return (SessionLocationMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static SessionLocationMessage.Builder newBuilder(SessionLocationMessage prototype) {
            return (SessionLocationMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SessionLocationMessage();
                case NEW_BUILDER:
                    return new SessionLocationMessage.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"sessionId_", "username_", "userId_", "remoteHost_", "remotePort_", "macAddr_"};
                    String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0004\u0006\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SessionLocationMessage> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(SessionLocationMessage.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static SessionLocationMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SessionLocationMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SessionLocationMessage.class, DEFAULT_INSTANCE = new SessionLocationMessage());
        }
    }

    public interface SessionLocationMessageOrBuilder extends MessageLiteOrBuilder {
        String getSessionId();

        ByteString getSessionIdBytes();

        String getUsername();

        ByteString getUsernameBytes();

        String getUserId();

        ByteString getUserIdBytes();

        String getRemoteHost();

        ByteString getRemoteHostBytes();

        int getRemotePort();

        String getMacAddr();

        ByteString getMacAddrBytes();
    }

    /**
     * Protobuf type {@code HandshakeResponseMessage}
     */
    public static final class HandshakeResponseMessage extends GeneratedMessageLite<HandshakeResponseMessage, HandshakeResponseMessage.Builder> implements HandshakeResponseMessageOrBuilder {
        private static final HandshakeResponseMessage DEFAULT_INSTANCE;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private String message_ = "";
        private static volatile Parser<HandshakeResponseMessage> PARSER;

        private HandshakeResponseMessage() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HandshakeResponseMessage, HandshakeResponseMessage.Builder> implements HandshakeResponseMessageOrBuilder {
            private Builder() {
                super(HandshakeResponseMessage.DEFAULT_INSTANCE);
            }

            public int getCode() {
                return this.instance.getCode();
            }

            public HandshakeResponseMessage.Builder setCode(int value) {
                this.copyOnWrite();
                ((HandshakeResponseMessage) this.instance).setCode(value);
                return this;
            }

            public HandshakeResponseMessage.Builder clearCode() {
                this.copyOnWrite();
                ((HandshakeResponseMessage) this.instance).clearCode();
                return this;
            }

            public String getMessage() {
                return this.instance.getMessage();
            }

            public ByteString getMessageBytes() {
                return this.instance.getMessageBytes();
            }

            public HandshakeResponseMessage.Builder setMessage(String value) {
                this.copyOnWrite();
                ((HandshakeResponseMessage) this.instance).setMessage(value);
                return this;
            }

            public HandshakeResponseMessage.Builder clearMessage() {
                this.copyOnWrite();
                ((HandshakeResponseMessage) this.instance).clearMessage();
                return this;
            }

            public HandshakeResponseMessage.Builder setMessageBytes(ByteString value) {
                this.copyOnWrite();
                ((HandshakeResponseMessage) this.instance).setMessageBytes(value);
                return this;
            }
        }

        public int getCode() {
            return this.code_;
        }

        private void setCode(int value) {
            this.code_ = value;
        }

        private void clearCode() {
            this.code_ = 0;
        }

        public String getMessage() {
            return this.message_;
        }

        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        private void setMessage(String value) {
            value.getClass();
            this.message_ = value;
        }

        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        private void setMessageBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.message_ = value.toStringUtf8();
        }

        public static HandshakeResponseMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HandshakeResponseMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HandshakeResponseMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HandshakeResponseMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HandshakeResponseMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HandshakeResponseMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HandshakeResponseMessage parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HandshakeResponseMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HandshakeResponseMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HandshakeResponseMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HandshakeResponseMessage parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HandshakeResponseMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HandshakeResponseMessage.Builder newBuilder() {
            return (HandshakeResponseMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static HandshakeResponseMessage.Builder newBuilder(HandshakeResponseMessage prototype) {
            return (HandshakeResponseMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HandshakeResponseMessage();
                case NEW_BUILDER:
                    return new HandshakeResponseMessage.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"code_", "message_"};
                    String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<HandshakeResponseMessage> parser;
                    if ((parser = PARSER) == null) {
                        synchronized(HandshakeResponseMessage.class) {
                            if ((parser = PARSER) == null) {
                                PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static HandshakeResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HandshakeResponseMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(HandshakeResponseMessage.class, DEFAULT_INSTANCE = new HandshakeResponseMessage());
        }
    }

    public interface HandshakeResponseMessageOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getMessage();

        ByteString getMessageBytes();
    }
}
