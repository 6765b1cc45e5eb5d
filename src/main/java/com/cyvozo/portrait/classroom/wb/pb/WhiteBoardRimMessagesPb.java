package com.cyvozo.portrait.classroom.wb.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class WhiteBoardRimMessagesPb {
    private WhiteBoardRimMessagesPb() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code ChangeMouseStateResponse}
     */
    public static final class ChangeMouseStateResponse extends
            GeneratedMessageLite<
                    ChangeMouseStateResponse, ChangeMouseStateResponse.Builder> implements
            ChangeMouseStateResponseOrBuilder {
        private ChangeMouseStateResponse() {
            states_ = emptyProtobufList();
        }

        public static final int STATES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<ChangeMouseState> states_;

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        public List<ChangeMouseState> getStatesList() {
            return states_;
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        public List<? extends ChangeMouseStateOrBuilder>
        getStatesOrBuilderList() {
            return states_;
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        public int getStatesCount() {
            return states_.size();
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        public ChangeMouseState getStates(int index) {
            return states_.get(index);
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        public ChangeMouseStateOrBuilder getStatesOrBuilder(
                int index) {
            return states_.get(index);
        }

        private void ensureStatesIsMutable() {
            if (!states_.isModifiable()) {
                states_ = mutableCopy(states_);
            }
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        private void setStates(
                int index, ChangeMouseState value) {
            value.getClass();
            ensureStatesIsMutable();
            states_.set(index, value);
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        private void addStates(ChangeMouseState value) {
            value.getClass();
            ensureStatesIsMutable();
            states_.add(value);
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        private void addStates(
                int index, ChangeMouseState value) {
            value.getClass();
            ensureStatesIsMutable();
            states_.add(index, value);
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        private void addAllStates(
                Iterable<? extends ChangeMouseState> values) {
            ensureStatesIsMutable();
            AbstractMessageLite.addAll(
                    values, states_);
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        private void clearStates() {
            states_ = emptyProtobufList();
        }

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        private void removeStates(int index) {
            ensureStatesIsMutable();
            states_.remove(index);
        }

        public static ChangeMouseStateResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChangeMouseStateResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMouseStateResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChangeMouseStateResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMouseStateResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChangeMouseStateResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMouseStateResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMouseStateResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChangeMouseStateResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMouseStateResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChangeMouseStateResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMouseStateResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ChangeMouseStateResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code ChangeMouseStateResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ChangeMouseStateResponse, Builder> implements
                ChangeMouseStateResponseOrBuilder {
            // Construct using com.cyvozo.portrait.classroom.wb.pb.WhiteBoardRimMessagesPb.ChangeMouseStateResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            @Override
            public List<ChangeMouseState> getStatesList() {
                return Collections.unmodifiableList(
                        instance.getStatesList());
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            @Override
            public int getStatesCount() {
                return instance.getStatesCount();
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            @Override
            public ChangeMouseState getStates(int index) {
                return instance.getStates(index);
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder setStates(
                    int index, ChangeMouseState value) {
                copyOnWrite();
                instance.setStates(index, value);
                return this;
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder setStates(
                    int index, ChangeMouseState.Builder builderForValue) {
                copyOnWrite();
                instance.setStates(index, builderForValue.build());
                return this;
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder addStates(ChangeMouseState value) {
                copyOnWrite();
                instance.addStates(value);
                return this;
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder addStates(
                    int index, ChangeMouseState value) {
                copyOnWrite();
                instance.addStates(index, value);
                return this;
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder addStates(
                    ChangeMouseState.Builder builderForValue) {
                copyOnWrite();
                instance.addStates(builderForValue.build());
                return this;
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder addStates(
                    int index, ChangeMouseState.Builder builderForValue) {
                copyOnWrite();
                instance.addStates(index, builderForValue.build());
                return this;
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder addAllStates(
                    Iterable<? extends ChangeMouseState> values) {
                copyOnWrite();
                instance.addAllStates(values);
                return this;
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder clearStates() {
                copyOnWrite();
                instance.clearStates();
                return this;
            }

            /**
             * <code>repeated ChangeMouseState states = 1;</code>
             */
            public Builder removeStates(int index) {
                copyOnWrite();
                instance.removeStates(index);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ChangeMouseStateResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "states_",
                            ChangeMouseState.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ChangeMouseStateResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChangeMouseStateResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ChangeMouseStateResponse>(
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


        private static final ChangeMouseStateResponse DEFAULT_INSTANCE;

        static {
            ChangeMouseStateResponse defaultInstance = new ChangeMouseStateResponse();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ChangeMouseStateResponse.class, defaultInstance);
        }

        public static ChangeMouseStateResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ChangeMouseStateResponse> PARSER;

        public static com.google.protobuf.Parser<ChangeMouseStateResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ChangeMouseStateResponseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        List<ChangeMouseState>
        getStatesList();

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        ChangeMouseState getStates(int index);

        /**
         * <code>repeated ChangeMouseState states = 1;</code>
         */
        int getStatesCount();
    }

    /**
     * Protobuf type {@code ChangeMouseState}
     */
    public static final class ChangeMouseState extends
            GeneratedMessageLite<
                    ChangeMouseState, ChangeMouseState.Builder> implements
            ChangeMouseStateOrBuilder {
        private ChangeMouseState() {
            pptId_ = "";
        }

        public static final int PPTID_FIELD_NUMBER = 1;
        private String pptId_;

        /**
         * <code>string pptId = 1;</code>
         */
        @Override
        public String getPptId() {
            return pptId_;
        }

        /**
         * <code>string pptId = 1;</code>
         */
        @Override
        public ByteString getPptIdBytes() {
            return ByteString.copyFromUtf8(pptId_);
        }

        /**
         * <code>string pptId = 1;</code>
         */
        private void setPptId(
                String value) {
            value.getClass();
            pptId_ = value;
        }

        /**
         * <code>string pptId = 1;</code>
         */
        private void clearPptId() {

            pptId_ = getDefaultInstance().getPptId();
        }

        /**
         * <code>string pptId = 1;</code>
         */
        private void setPptIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            pptId_ = value.toStringUtf8();

        }

        public static final int STATE_FIELD_NUMBER = 2;
        private int state_;

        /**
         * <code>int32 state = 2;</code>
         */
        @Override
        public int getState() {
            return state_;
        }

        /**
         * <code>int32 state = 2;</code>
         */
        private void setState(int value) {

            state_ = value;
        }

        /**
         * <code>int32 state = 2;</code>
         */
        private void clearState() {

            state_ = 0;
        }

        public static ChangeMouseState parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChangeMouseState parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMouseState parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChangeMouseState parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMouseState parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChangeMouseState parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMouseState parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMouseState parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChangeMouseState parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMouseState parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChangeMouseState parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMouseState parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ChangeMouseState prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code ChangeMouseState}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ChangeMouseState, Builder> implements
                ChangeMouseStateOrBuilder {
            // Construct using com.cyvozo.portrait.classroom.wb.pb.WhiteBoardRimMessagesPb.ChangeMouseState.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string pptId = 1;</code>
             */
            @Override
            public String getPptId() {
                return instance.getPptId();
            }

            /**
             * <code>string pptId = 1;</code>
             */
            @Override
            public ByteString getPptIdBytes() {
                return instance.getPptIdBytes();
            }

            /**
             * <code>string pptId = 1;</code>
             */
            public Builder setPptId(
                    String value) {
                copyOnWrite();
                instance.setPptId(value);
                return this;
            }

            /**
             * <code>string pptId = 1;</code>
             */
            public Builder clearPptId() {
                copyOnWrite();
                instance.clearPptId();
                return this;
            }

            /**
             * <code>string pptId = 1;</code>
             */
            public Builder setPptIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPptIdBytes(value);
                return this;
            }

            /**
             * <code>int32 state = 2;</code>
             */
            @Override
            public int getState() {
                return instance.getState();
            }

            /**
             * <code>int32 state = 2;</code>
             */
            public Builder setState(int value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            /**
             * <code>int32 state = 2;</code>
             */
            public Builder clearState() {
                copyOnWrite();
                instance.clearState();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ChangeMouseState();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "pptId_",
                            "state_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ChangeMouseState> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChangeMouseState.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ChangeMouseState>(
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


        private static final ChangeMouseState DEFAULT_INSTANCE;

        static {
            ChangeMouseState defaultInstance = new ChangeMouseState();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ChangeMouseState.class, defaultInstance);
        }

        public static ChangeMouseState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ChangeMouseState> PARSER;

        public static com.google.protobuf.Parser<ChangeMouseState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ChangeMouseStateOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string pptId = 1;</code>
         */
        String getPptId();

        /**
         * <code>string pptId = 1;</code>
         */
        ByteString
        getPptIdBytes();

        /**
         * <code>int32 state = 2;</code>
         */
        int getState();
    }
}
