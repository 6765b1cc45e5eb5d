package com.cyvozo.inf.an.signal.pb;

import com.google.protobuf.AbstractMessageLite;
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

public final class BootMessages {
    private BootMessages() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface LessonStartResponseMessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>ResponseMessage responseMessage = 1;</code>
         */
        boolean hasResponseMessage();

        /**
         * <code>ResponseMessage responseMessage = 1;</code>
         */
        BootMessages.ResponseMessage getResponseMessage();
    }

    /**
     * <pre>
     *课程开始响应
     * </pre>
     */
    public static final class LessonStartResponseMessage extends
            GeneratedMessageLite<
                    LessonStartResponseMessage, LessonStartResponseMessage.Builder> implements
            LessonStartResponseMessageOrBuilder {
        private static final LessonStartResponseMessage DEFAULT_INSTANCE;
        public static final int RESPONSEMESSAGE_FIELD_NUMBER = 1;
        private static volatile Parser<LessonStartResponseMessage> PARSER;
        private ResponseMessage responseMessage_;

        static {
            DEFAULT_INSTANCE = new LessonStartResponseMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    LessonStartResponseMessage.class, DEFAULT_INSTANCE);
        }

        private LessonStartResponseMessage() {
        }

        @Override
        public boolean hasResponseMessage() {
            return responseMessage_ != null;
        }

        @Override
        public ResponseMessage getResponseMessage() {
            return responseMessage_ == null
                    ? BootMessages.ResponseMessage.getDefaultInstance()
                    : responseMessage_;
        }

        private void setResponseMessage(ResponseMessage value) {
            value.getClass();
            responseMessage_ = value;
        }

        private void mergeResponseMessage(
                ResponseMessage value) {
            value.getClass();
            if (responseMessage_ != null
                    && responseMessage_ != ResponseMessage.getDefaultInstance()) {
                responseMessage_ = ResponseMessage.newBuilder(responseMessage_)
                        .mergeFrom(value).buildPartial();
            } else {
                responseMessage_ = value;
            }
        }

        private void clearResponseMessage() {
            responseMessage_ = null;
        }

        public static
        LessonStartResponseMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonStartResponseMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonStartResponseMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonStartResponseMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonStartResponseMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonStartResponseMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonStartResponseMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        LessonStartResponseMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        LessonStartResponseMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        LessonStartResponseMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        LessonStartResponseMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        LessonStartResponseMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.LessonStartResponseMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.LessonStartResponseMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "responseMessage_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<LessonStartResponseMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (LessonStartResponseMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LessonStartResponseMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static LessonStartResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LessonStartResponseMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         *课程开始响应
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        LessonStartResponseMessage, Builder> implements
                LessonStartResponseMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasResponseMessage() {
                return instance.hasResponseMessage();
            }

            @Override
            public ResponseMessage getResponseMessage() {
                return instance.getResponseMessage();
            }

            public Builder setResponseMessage(ResponseMessage value) {
                copyOnWrite();
                ((LessonStartResponseMessage) instance).setResponseMessage(value);
                return this;
            }

            public Builder setResponseMessage(
                    ResponseMessage.Builder builderForValue) {
                copyOnWrite();
                ((LessonStartResponseMessage) instance).setResponseMessage(
                        builderForValue.build());
                return this;
            }

            public Builder mergeResponseMessage(ResponseMessage value) {
                copyOnWrite();
                ((LessonStartResponseMessage) instance).mergeResponseMessage(value);
                return this;
            }

            public Builder clearResponseMessage() {
                copyOnWrite();
                ((LessonStartResponseMessage) instance).clearResponseMessage();
                return this;
            }
        }
    }

    public interface LessonEndResponseMessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>ResponseMessage responseMessage = 1;</code>
         */
        boolean hasResponseMessage();

        /**
         * <code>ResponseMessage responseMessage = 1;</code>
         */
        BootMessages.ResponseMessage getResponseMessage();
    }

    /**
     * <pre>
     * 课程结束响应
     * </pre>
     */
    public static final class LessonEndResponseMessage extends
            GeneratedMessageLite<
                    LessonEndResponseMessage, LessonEndResponseMessage.Builder> implements
            LessonEndResponseMessageOrBuilder {
        private static final LessonEndResponseMessage DEFAULT_INSTANCE;
        public static final int RESPONSEMESSAGE_FIELD_NUMBER = 1;
        private static volatile Parser<LessonEndResponseMessage> PARSER;
        private ResponseMessage responseMessage_;

        static {
            DEFAULT_INSTANCE = new LessonEndResponseMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    LessonEndResponseMessage.class, DEFAULT_INSTANCE);
        }

        private LessonEndResponseMessage() {
        }

        @Override
        public boolean hasResponseMessage() {
            return responseMessage_ != null;
        }

        @Override
        public ResponseMessage getResponseMessage() {
            return responseMessage_ == null
                    ? BootMessages.ResponseMessage.getDefaultInstance()
                    : responseMessage_;
        }

        private void setResponseMessage(ResponseMessage value) {
            value.getClass();
            responseMessage_ = value;
        }

        private void mergeResponseMessage(
                ResponseMessage value) {
            value.getClass();
            if (responseMessage_ != null
                    && responseMessage_ != ResponseMessage.getDefaultInstance()) {
                responseMessage_ = ResponseMessage.newBuilder(responseMessage_)
                        .mergeFrom(value).buildPartial();
            } else {
                responseMessage_ = value;
            }
        }

        private void clearResponseMessage() {
            responseMessage_ = null;
        }

        public static
        LessonEndResponseMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonEndResponseMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonEndResponseMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonEndResponseMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonEndResponseMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonEndResponseMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonEndResponseMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        LessonEndResponseMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        LessonEndResponseMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        LessonEndResponseMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        LessonEndResponseMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        LessonEndResponseMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.LessonEndResponseMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.LessonEndResponseMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "responseMessage_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<LessonEndResponseMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (LessonEndResponseMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LessonEndResponseMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static LessonEndResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LessonEndResponseMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         * 课程结束响应
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        LessonEndResponseMessage, Builder> implements
                LessonEndResponseMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasResponseMessage() {
                return instance.hasResponseMessage();
            }

            @Override
            public ResponseMessage getResponseMessage() {
                return instance.getResponseMessage();
            }

            public Builder setResponseMessage(ResponseMessage value) {
                copyOnWrite();
                ((LessonEndResponseMessage) instance).setResponseMessage(value);
                return this;
            }

            public Builder setResponseMessage(
                    ResponseMessage.Builder builderForValue) {
                copyOnWrite();
                ((LessonEndResponseMessage) instance).setResponseMessage(
                        builderForValue.build());
                return this;
            }

            public Builder mergeResponseMessage(ResponseMessage value) {
                copyOnWrite();
                ((LessonEndResponseMessage) instance).mergeResponseMessage(value);
                return this;
            }

            public Builder clearResponseMessage() {
                copyOnWrite();
                ((LessonEndResponseMessage) instance).clearResponseMessage();
                return this;
            }
        }
    }

    public interface PromotionSpeakerResponseMessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string userId = 1;</code>
         *
         * @return The userId.
         */
        String getUserId();

        /**
         * <code>string userId = 1;</code>
         *
         * @return The bytes for userId.
         */
        ByteString
        getUserIdBytes();

        /**
         * <code>ResponseMessage responseMessage = 2;</code>
         */
        boolean hasResponseMessage();

        /**
         * <code>ResponseMessage responseMessage = 2;</code>
         */
        BootMessages.ResponseMessage getResponseMessage();
    }

    /**
     * <pre>
     *主讲晋升响应
     * </pre>
     */
    public static final class PromotionSpeakerResponseMessage extends
            GeneratedMessageLite<
                    PromotionSpeakerResponseMessage, PromotionSpeakerResponseMessage.Builder> implements
            PromotionSpeakerResponseMessageOrBuilder {
        private static final PromotionSpeakerResponseMessage DEFAULT_INSTANCE;
        private static volatile Parser<PromotionSpeakerResponseMessage> PARSER;
        public static final int RESPONSEMESSAGE_FIELD_NUMBER = 2;
        public static final int USERID_FIELD_NUMBER = 1;
        private ResponseMessage responseMessage_;
        private String userId_;

        static {
            DEFAULT_INSTANCE = new PromotionSpeakerResponseMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    PromotionSpeakerResponseMessage.class, DEFAULT_INSTANCE);
        }

        private PromotionSpeakerResponseMessage() {
            userId_ = "";
        }

        @Override
        public String getUserId() {
            return userId_;
        }

        /**
         * <code>string userId = 1;</code>
         *
         * @return The bytes for userId.
         */
        @Override
        public ByteString
        getUserIdBytes() {
            return ByteString.copyFromUtf8(userId_);
        }

        /**
         * <code>string userId = 1;</code>
         *
         * @param value The userId to set.
         */
        private void setUserId(
                String value) {
            value.getClass();
            userId_ = value;
        }

        /**
         * <code>string userId = 1;</code>
         */
        private void clearUserId() {
            userId_ = getDefaultInstance().getUserId();
        }

        /**
         * <code>string userId = 1;</code>
         *
         * @param value The bytes for userId to set.
         */
        private void setUserIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            userId_ = value.toStringUtf8();
        }

        @Override
        public boolean hasResponseMessage() {
            return responseMessage_ != null;
        }

        @Override
        public ResponseMessage getResponseMessage() {
            return responseMessage_ == null
                    ? BootMessages.ResponseMessage.getDefaultInstance()
                    : responseMessage_;
        }

        private void setResponseMessage(ResponseMessage value) {
            value.getClass();
            responseMessage_ = value;
        }

        private void mergeResponseMessage(
                ResponseMessage value) {
            value.getClass();
            if (responseMessage_ != null
                    && responseMessage_ != ResponseMessage.getDefaultInstance()) {
                responseMessage_ = ResponseMessage.newBuilder(responseMessage_)
                        .mergeFrom(value).buildPartial();
            } else {
                responseMessage_ = value;
            }
        }

        private void clearResponseMessage() {
            responseMessage_ = null;
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        PromotionSpeakerResponseMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        PromotionSpeakerResponseMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        PromotionSpeakerResponseMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.PromotionSpeakerResponseMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.PromotionSpeakerResponseMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "responseMessage_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<PromotionSpeakerResponseMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (PromotionSpeakerResponseMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PromotionSpeakerResponseMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static PromotionSpeakerResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PromotionSpeakerResponseMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         *主讲晋升响应
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PromotionSpeakerResponseMessage, Builder> implements
                PromotionSpeakerResponseMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            @Override
            public ByteString
            getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            public Builder setUserId(
                    String value) {
                copyOnWrite();
                ((PromotionSpeakerResponseMessage) instance).setUserId(value);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                ((PromotionSpeakerResponseMessage) instance).clearUserId();
                return this;
            }

            public Builder setUserIdBytes(
                    ByteString value) {
                copyOnWrite();
                ((PromotionSpeakerResponseMessage) instance).setUserIdBytes(value);
                return this;
            }

            @Override
            public boolean hasResponseMessage() {
                return instance.hasResponseMessage();
            }

            @Override
            public ResponseMessage getResponseMessage() {
                return instance.getResponseMessage();
            }

            public Builder setResponseMessage(ResponseMessage value) {
                copyOnWrite();
                ((PromotionSpeakerResponseMessage) instance).setResponseMessage(value);
                return this;
            }

            public Builder setResponseMessage(
                    ResponseMessage.Builder builderForValue) {
                copyOnWrite();
                ((PromotionSpeakerResponseMessage) instance).setResponseMessage(
                        builderForValue.build());
                return this;
            }

            public Builder mergeResponseMessage(ResponseMessage value) {
                copyOnWrite();
                ((PromotionSpeakerResponseMessage) instance).mergeResponseMessage(value);
                return this;
            }

            public Builder clearResponseMessage() {
                copyOnWrite();
                ((PromotionSpeakerResponseMessage) instance).clearResponseMessage();
                return this;
            }
        }
    }


    public interface RetiredSpeakerResponseMessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string userId = 1;</code>
         *
         * @return The userId.
         */
        String getUserId();

        /**
         * <code>string userId = 1;</code>
         *
         * @return The bytes for userId.
         */
        ByteString
        getUserIdBytes();

        /**
         * <code>ResponseMessage responseMessage = 2;</code>
         */
        boolean hasResponseMessage();

        /**
         * <code>ResponseMessage responseMessage = 2;</code>
         */
        BootMessages.ResponseMessage getResponseMessage();
    }

    /**
     * <pre>
     *主讲退休响应
     * </pre>
     */
    public static final class RetiredSpeakerResponseMessage extends
            GeneratedMessageLite<
                    RetiredSpeakerResponseMessage, RetiredSpeakerResponseMessage.Builder> implements
            RetiredSpeakerResponseMessageOrBuilder {
        private static final RetiredSpeakerResponseMessage DEFAULT_INSTANCE;
        private static volatile Parser<RetiredSpeakerResponseMessage> PARSER;
        public static final int RESPONSEMESSAGE_FIELD_NUMBER = 2;
        public static final int USERID_FIELD_NUMBER = 1;
        private ResponseMessage responseMessage_;
        private String userId_;

        static {
            DEFAULT_INSTANCE = new RetiredSpeakerResponseMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    RetiredSpeakerResponseMessage.class, DEFAULT_INSTANCE);
        }

        private RetiredSpeakerResponseMessage() {
            userId_ = "";
        }

        @Override
        public String getUserId() {
            return userId_;
        }

        /**
         * <code>string userId = 1;</code>
         *
         * @return The bytes for userId.
         */
        @Override
        public ByteString
        getUserIdBytes() {
            return ByteString.copyFromUtf8(userId_);
        }

        /**
         * <code>string userId = 1;</code>
         *
         * @param value The userId to set.
         */
        private void setUserId(
                String value) {
            value.getClass();
            userId_ = value;
        }

        /**
         * <code>string userId = 1;</code>
         */
        private void clearUserId() {
            userId_ = getDefaultInstance().getUserId();
        }

        /**
         * <code>string userId = 1;</code>
         *
         * @param value The bytes for userId to set.
         */
        private void setUserIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            userId_ = value.toStringUtf8();
        }

        @Override
        public boolean hasResponseMessage() {
            return responseMessage_ != null;
        }

        @Override
        public ResponseMessage getResponseMessage() {
            return responseMessage_ == null
                    ? BootMessages.ResponseMessage.getDefaultInstance()
                    : responseMessage_;
        }

        private void setResponseMessage(ResponseMessage value) {
            value.getClass();
            responseMessage_ = value;
        }

        private void mergeResponseMessage(
                ResponseMessage value) {
            value.getClass();
            if (responseMessage_ != null
                    && responseMessage_ != ResponseMessage.getDefaultInstance()) {
                responseMessage_ = ResponseMessage.newBuilder(responseMessage_)
                        .mergeFrom(value).buildPartial();
            } else {
                responseMessage_ = value;
            }
        }

        private void clearResponseMessage() {
            responseMessage_ = null;
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        RetiredSpeakerResponseMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        RetiredSpeakerResponseMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        RetiredSpeakerResponseMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.RetiredSpeakerResponseMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.RetiredSpeakerResponseMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "responseMessage_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<RetiredSpeakerResponseMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (RetiredSpeakerResponseMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<RetiredSpeakerResponseMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static RetiredSpeakerResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RetiredSpeakerResponseMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         *主讲退休响应
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RetiredSpeakerResponseMessage, Builder> implements
                RetiredSpeakerResponseMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            @Override
            public ByteString
            getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            public Builder setUserId(
                    String value) {
                copyOnWrite();
                ((RetiredSpeakerResponseMessage) instance).setUserId(value);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                ((RetiredSpeakerResponseMessage) instance).clearUserId();
                return this;
            }

            public Builder setUserIdBytes(
                    ByteString value) {
                copyOnWrite();
                ((RetiredSpeakerResponseMessage) instance).setUserIdBytes(value);
                return this;
            }

            @Override
            public boolean hasResponseMessage() {
                return instance.hasResponseMessage();
            }

            @Override
            public ResponseMessage getResponseMessage() {
                return instance.getResponseMessage();
            }

            public Builder setResponseMessage(ResponseMessage value) {
                copyOnWrite();
                ((RetiredSpeakerResponseMessage) instance).setResponseMessage(value);
                return this;
            }

            public Builder setResponseMessage(
                    ResponseMessage.Builder builderForValue) {
                copyOnWrite();
                ((RetiredSpeakerResponseMessage) instance).setResponseMessage(
                        builderForValue.build());
                return this;
            }

            public Builder mergeResponseMessage(ResponseMessage value) {
                copyOnWrite();
                ((RetiredSpeakerResponseMessage) instance).mergeResponseMessage(value);
                return this;
            }

            public Builder clearResponseMessage() {
                copyOnWrite();
                ((RetiredSpeakerResponseMessage) instance).clearResponseMessage();
                return this;
            }
        }
    }

    public interface ResponseMessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 code = 1;</code>
         *
         * @return The code.
         */
        int getCode();

        /**
         * <code>string msg = 2;</code>
         *
         * @return The msg.
         */
        String getMsg();

        /**
         * <code>string msg = 2;</code>
         *
         * @return The bytes for msg.
         */
        ByteString
        getMsgBytes();
    }

    /**
     * <pre>
     *通用响应消息
     * </pre>
     */
    public static final class ResponseMessage extends
            GeneratedMessageLite<
                    ResponseMessage, ResponseMessage.Builder> implements
            ResponseMessageOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final ResponseMessage DEFAULT_INSTANCE;
        public static final int MSG_FIELD_NUMBER = 2;
        private static volatile Parser<ResponseMessage> PARSER;
        private int code_;
        private String msg_;

        static {
            DEFAULT_INSTANCE = new ResponseMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    ResponseMessage.class, DEFAULT_INSTANCE);
        }

        private ResponseMessage() {
            msg_ = "";
        }

        @Override
        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            code_ = value;
        }

        private void clearCode() {

            code_ = 0;
        }

        @Override
        public String getMsg() {
            return msg_;
        }

        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }

        /**
         * <code>string msg = 2;</code>
         *
         * @param value The msg to set.
         */
        private void setMsg(
                String value) {
            value.getClass();
            msg_ = value;
        }

        /**
         * <code>string msg = 2;</code>
         */
        private void clearMsg() {
            msg_ = getDefaultInstance().getMsg();
        }

        /**
         * <code>string msg = 2;</code>
         *
         * @param value The bytes for msg to set.
         */
        private void setMsgBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }

        public static
        ResponseMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        ResponseMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        ResponseMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        ResponseMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        ResponseMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        ResponseMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        ResponseMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        ResponseMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        ResponseMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        ResponseMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        ResponseMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        ResponseMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.ResponseMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.ResponseMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "code_",
                            "msg_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResponseMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResponseMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResponseMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static ResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ResponseMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         *通用响应消息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResponseMessage, Builder> implements
                ResponseMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                ((ResponseMessage) instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((ResponseMessage) instance).clearCode();
                return this;
            }

            @Override
            public String getMsg() {
                return instance.getMsg();
            }

            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }

            public Builder setMsg(
                    String value) {
                copyOnWrite();
                ((ResponseMessage) instance).setMsg(value);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                ((ResponseMessage) instance).clearMsg();
                return this;
            }

            public Builder setMsgBytes(
                    ByteString value) {
                copyOnWrite();
                ((ResponseMessage) instance).setMsgBytes(value);
                return this;
            }
        }
    }

    public interface PromotionSpeakerMessageOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * <pre>
     *晋升为主讲通知
     * </pre>
     */
    public static final class PromotionSpeakerMessage extends
            GeneratedMessageLite<
                    PromotionSpeakerMessage, PromotionSpeakerMessage.Builder> implements
            PromotionSpeakerMessageOrBuilder {
        private static final PromotionSpeakerMessage DEFAULT_INSTANCE;
        private static volatile Parser<PromotionSpeakerMessage> PARSER;

        static {
            DEFAULT_INSTANCE = new PromotionSpeakerMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    PromotionSpeakerMessage.class, DEFAULT_INSTANCE);
        }

        private PromotionSpeakerMessage() {
        }

        public static
        PromotionSpeakerMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        PromotionSpeakerMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        PromotionSpeakerMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        PromotionSpeakerMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        PromotionSpeakerMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        PromotionSpeakerMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        PromotionSpeakerMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        PromotionSpeakerMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        PromotionSpeakerMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        PromotionSpeakerMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        PromotionSpeakerMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        PromotionSpeakerMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.PromotionSpeakerMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.PromotionSpeakerMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = null;
                    String info =
                            "\u0000\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<PromotionSpeakerMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (PromotionSpeakerMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PromotionSpeakerMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static PromotionSpeakerMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PromotionSpeakerMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         *晋升为主讲通知
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PromotionSpeakerMessage, Builder> implements
                PromotionSpeakerMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public interface RetiredSpeakerMessageOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * <pre>
     *身份退休通知
     * </pre>
     */
    public static final class RetiredSpeakerMessage extends
            GeneratedMessageLite<
                    RetiredSpeakerMessage, RetiredSpeakerMessage.Builder> implements
            RetiredSpeakerMessageOrBuilder {
        private static final RetiredSpeakerMessage DEFAULT_INSTANCE;
        private static volatile Parser<RetiredSpeakerMessage> PARSER;

        static {
            DEFAULT_INSTANCE = new RetiredSpeakerMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    RetiredSpeakerMessage.class, DEFAULT_INSTANCE);
        }

        private RetiredSpeakerMessage() {
        }

        public static
        RetiredSpeakerMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        RetiredSpeakerMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        RetiredSpeakerMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        RetiredSpeakerMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        RetiredSpeakerMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        RetiredSpeakerMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        RetiredSpeakerMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        RetiredSpeakerMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        RetiredSpeakerMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        RetiredSpeakerMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        RetiredSpeakerMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        RetiredSpeakerMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.RetiredSpeakerMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.RetiredSpeakerMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = null;
                    String info =
                            "\u0000\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<RetiredSpeakerMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (RetiredSpeakerMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<RetiredSpeakerMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static RetiredSpeakerMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RetiredSpeakerMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         *身份退休通知
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RetiredSpeakerMessage, Builder> implements
                RetiredSpeakerMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public interface LessonStartMessageOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * <pre>
     * 课程开始通知
     * </pre>
     */
    public static final class LessonStartMessage extends
            GeneratedMessageLite<
                    LessonStartMessage, LessonStartMessage.Builder> implements
            LessonStartMessageOrBuilder {
        private static final LessonStartMessage DEFAULT_INSTANCE;
        private static volatile Parser<LessonStartMessage> PARSER;

        static {
            DEFAULT_INSTANCE = new LessonStartMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    LessonStartMessage.class, DEFAULT_INSTANCE);
        }

        private LessonStartMessage() {
        }

        public static
        LessonStartMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonStartMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonStartMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonStartMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonStartMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonStartMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonStartMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        LessonStartMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        LessonStartMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        LessonStartMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        LessonStartMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        LessonStartMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.LessonStartMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.LessonStartMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = null;
                    String info =
                            "\u0000\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<LessonStartMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (LessonStartMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LessonStartMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static LessonStartMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LessonStartMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         * 课程开始通知
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        LessonStartMessage, Builder> implements
                LessonStartMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public interface LessonEndMessageOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * <pre>
     * 课程结束通知
     * </pre>
     */
    public static final class LessonEndMessage extends
            GeneratedMessageLite<
                    LessonEndMessage, LessonEndMessage.Builder> implements
            LessonEndMessageOrBuilder {
        private static final LessonEndMessage DEFAULT_INSTANCE;
        private static volatile Parser<LessonEndMessage> PARSER;

        static {
            DEFAULT_INSTANCE = new LessonEndMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    LessonEndMessage.class, DEFAULT_INSTANCE);
        }

        private LessonEndMessage() {
        }

        public static
        LessonEndMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonEndMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonEndMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonEndMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonEndMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static
        LessonEndMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static
        LessonEndMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        LessonEndMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        LessonEndMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static
        LessonEndMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        LessonEndMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static
        LessonEndMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static
        Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static
        Builder newBuilder(BootMessages.LessonEndMessage prototype) {
            return
                    (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BootMessages.LessonEndMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = null;
                    String info =
                            "\u0000\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<LessonEndMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (LessonEndMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LessonEndMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static LessonEndMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LessonEndMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         * 课程结束通知
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        LessonEndMessage, Builder> implements
                LessonEndMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }
}
