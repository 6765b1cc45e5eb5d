package com.cyvozo.portrait.classroom.signal.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AbiilityMessages {
    private AbiilityMessages() {
    }

    public static final class AddReportAbilityMessage extends GeneratedMessageLite<AddReportAbilityMessage, AddReportAbilityMessage.Builder> implements AddReportAbilityMessageOrBuilder {
        private AddReportAbilityMessage() {
        }

        public static final int ABILITYID_FIELD_NUMBER = 1;
        private int abilityId_;

        @Override
        public int getAbilityId() {
            return abilityId_;
        }

        private void setAbilityId(int value) {

            abilityId_ = value;
        }

        private void clearAbilityId() {

            abilityId_ = 0;
        }

        public static AddReportAbilityMessage parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AddReportAbilityMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AddReportAbilityMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AddReportAbilityMessage parseFrom(ByteString data,
                                                        ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AddReportAbilityMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AddReportAbilityMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AddReportAbilityMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AddReportAbilityMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AddReportAbilityMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AddReportAbilityMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AddReportAbilityMessage parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AddReportAbilityMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AddReportAbilityMessage prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AddReportAbilityMessage, Builder> implements
                AddReportAbilityMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getAbilityId() {
                return instance.getAbilityId();
            }

            public Builder setAbilityId(int value) {
                copyOnWrite();
                instance.setAbilityId(value);
                return this;
            }

            public Builder clearAbilityId() {
                copyOnWrite();
                instance.clearAbilityId();
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AddReportAbilityMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "abilityId_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<AddReportAbilityMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (AddReportAbilityMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AddReportAbilityMessage>(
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

        private static final AddReportAbilityMessage DEFAULT_INSTANCE;

        public static AddReportAbilityMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new AddReportAbilityMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    AddReportAbilityMessage.class, DEFAULT_INSTANCE);
        }

        public static Parser<AddReportAbilityMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<AddReportAbilityMessage> PARSER;
    }

    public interface AddReportAbilityMessageOrBuilder
            extends MessageLiteOrBuilder {

        int getAbilityId();
    }

    public static final class RemoveReportAbilityMessage extends GeneratedMessageLite<RemoveReportAbilityMessage, RemoveReportAbilityMessage.Builder> implements RemoveReportAbilityMessageOrBuilder {
        private RemoveReportAbilityMessage() {
        }

        public static final int ABILITYID_FIELD_NUMBER = 1;
        private int abilityId_;

        @Override
        public int getAbilityId() {
            return abilityId_;
        }

        private void setAbilityId(int value) {

            abilityId_ = value;
        }

        private void clearAbilityId() {

            abilityId_ = 0;
        }

        public static RemoveReportAbilityMessage parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RemoveReportAbilityMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RemoveReportAbilityMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RemoveReportAbilityMessage parseFrom(ByteString data,
                                                           ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RemoveReportAbilityMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RemoveReportAbilityMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RemoveReportAbilityMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RemoveReportAbilityMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RemoveReportAbilityMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RemoveReportAbilityMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RemoveReportAbilityMessage parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RemoveReportAbilityMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RemoveReportAbilityMessage prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RemoveReportAbilityMessage, Builder> implements
                RemoveReportAbilityMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getAbilityId() {
                return instance.getAbilityId();
            }

            public Builder setAbilityId(int value) {
                copyOnWrite();
                instance.setAbilityId(value);
                return this;
            }

            public Builder clearAbilityId() {
                copyOnWrite();
                instance.clearAbilityId();
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RemoveReportAbilityMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "abilityId_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<RemoveReportAbilityMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (RemoveReportAbilityMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<RemoveReportAbilityMessage>(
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

        private static final RemoveReportAbilityMessage DEFAULT_INSTANCE;

        public static RemoveReportAbilityMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new RemoveReportAbilityMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    RemoveReportAbilityMessage.class, DEFAULT_INSTANCE);
        }

        public static Parser<RemoveReportAbilityMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<RemoveReportAbilityMessage> PARSER;
    }

    public interface RemoveReportAbilityMessageOrBuilder
            extends MessageLiteOrBuilder {

        int getAbilityId();
    }

    public static final class AbilityList extends GeneratedMessageLite<AbilityList, AbilityList.Builder> implements AbilityListOrBuilder {
        private AbilityList() {
        }

        public static final int ABILITYIDS_FIELD_NUMBER = 1;
        private int abilityIdsMemoizedSerializedSize = -1;
        private Internal.IntList abilityIds_ = emptyIntList();

        @Override
        public List<Integer> getAbilityIdsList() {
            return abilityIds_;
        }

        @Override
        public int getAbilityIdsCount() {
            return abilityIds_.size();
        }

        @Override
        public int getAbilityIds(int index) {
            return abilityIds_.getInt(index);
        }

        private void ensureAbilityIdsIsMutable() {
            Internal.IntList tmp = abilityIds_;
            if (!tmp.isModifiable()) {
                abilityIds_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setAbilityIds(
                int index, int value) {
            ensureAbilityIdsIsMutable();
            abilityIds_.setInt(index, value);
        }

        private void addAbilityIds(int value) {
            ensureAbilityIdsIsMutable();
            abilityIds_.addInt(value);
        }

        private void addAllAbilityIds(
                Iterable<? extends Integer> values) {
            ensureAbilityIdsIsMutable();
            AbstractMessageLite.addAll(
                    values, abilityIds_);
        }

        private void clearAbilityIds() {
            abilityIds_ = emptyIntList();
        }

        public static AbilityList parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AbilityList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AbilityList parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AbilityList parseFrom(ByteString data,
                                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AbilityList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AbilityList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AbilityList parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AbilityList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AbilityList parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AbilityList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AbilityList parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AbilityList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AbilityList prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AbilityList, Builder> implements
                AbilityListOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public List<Integer> getAbilityIdsList() {
                return Collections.unmodifiableList(
                        instance.getAbilityIdsList());
            }

            @Override
            public int getAbilityIdsCount() {
                return instance.getAbilityIdsCount();
            }

            @Override
            public int getAbilityIds(int index) {
                return instance.getAbilityIds(index);
            }

            public Builder setAbilityIds(
                    int index, int value) {
                copyOnWrite();
                instance.setAbilityIds(index, value);
                return this;
            }

            public Builder addAbilityIds(int value) {
                copyOnWrite();
                instance.addAbilityIds(value);
                return this;
            }

            public Builder addAllAbilityIds(
                    Iterable<? extends Integer> values) {
                copyOnWrite();
                instance.addAllAbilityIds(values);
                return this;
            }

            public Builder clearAbilityIds() {
                copyOnWrite();
                instance.clearAbilityIds();
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AbilityList();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "abilityIds_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001'";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<AbilityList> parser = PARSER;
                    if (parser == null) {
                        synchronized (AbilityList.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AbilityList>(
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

        private static final AbilityList DEFAULT_INSTANCE;

        public static AbilityList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new AbilityList();
            GeneratedMessageLite.registerDefaultInstance(
                    AbilityList.class, DEFAULT_INSTANCE);
        }

        public static Parser<AbilityList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<AbilityList> PARSER;
    }

    public interface AbilityListOrBuilder
            extends MessageLiteOrBuilder {

        List<Integer> getAbilityIdsList();

        int getAbilityIdsCount();

        int getAbilityIds(int index);
    }

    public static final class AllAbilityMessage extends GeneratedMessageLite<AllAbilityMessage, AllAbilityMessage.Builder> implements AllAbilityMessageOrBuilder {
        private AllAbilityMessage() {
        }

        public static final int ALLABILITY_FIELD_NUMBER = 1;
        private MapFieldLite<String, AbilityList> allAbility_ = MapFieldLite.emptyMapField();

        private com.google.protobuf.MapFieldLite<String, AbilityList> internalGetAllAbility() {
            return allAbility_;
        }

        private com.google.protobuf.MapFieldLite<String, AbilityList> internalGetMutableAllAbility() {
            if (!allAbility_.isMutable()) {
                allAbility_ = allAbility_.mutableCopy();
            }
            return allAbility_;
        }

        @Override
        public int getAllAbilityCount() {
            return internalGetAllAbility().size();
        }

        @Override
        public boolean containsAllAbility(String key) {
            //noinspection ConstantConditions
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetAllAbility().containsKey(key);
        }

        /**
         * Use {@link #getAllAbilityMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, AbilityList> getAllAbility() {
            return getAllAbilityMap();
        }

        @Override
        public Map<String, AbilityList> getAllAbilityMap() {
            return Collections.unmodifiableMap(
                    internalGetAllAbility());
        }

        @Override
        public AbilityList getAllAbilityOrDefault(
                String key,
                AbilityList defaultValue) {
            //noinspection ConstantConditions
            if (key == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.MapFieldLite<String, AbilityList> map =
                    internalGetAllAbility();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public AbilityList getAllAbilityOrThrow(
                String key) {
            //noinspection ConstantConditions
            if (key == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.MapFieldLite<String, AbilityList> map =
                    internalGetAllAbility();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        private Map<String, AbilityList>
        getMutableAllAbilityMap() {
            return internalGetMutableAllAbility();
        }

        public static AllAbilityMessage parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllAbilityMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllAbilityMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllAbilityMessage parseFrom(ByteString data,
                                                  ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllAbilityMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllAbilityMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllAbilityMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AllAbilityMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllAbilityMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AllAbilityMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllAbilityMessage parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AllAbilityMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AllAbilityMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AllAbilityMessage, Builder> implements
                AllAbilityMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getAllAbilityCount() {
                return instance.getAllAbilityMap().size();
            }

            @Override
            public boolean containsAllAbility(
                    String key) {
                //noinspection ConstantConditions
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getAllAbilityMap().containsKey(key);
            }

            public Builder clearAllAbility() {
                copyOnWrite();
                instance.getMutableAllAbilityMap().clear();
                return this;
            }

            public Builder removeAllAbility(
                    String key) {
                //noinspection ConstantConditions
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableAllAbilityMap().remove(key);
                return this;
            }

            /**
             * Use {@link #getAllAbilityMap()} instead.
             */
            @Override
            @Deprecated
            public Map<String, AbilityList> getAllAbility() {
                return getAllAbilityMap();
            }

            @Override
            public Map<String, AbilityList> getAllAbilityMap() {
                return Collections.unmodifiableMap(
                        instance.getAllAbilityMap());
            }

            @Override
            public AbilityList getAllAbilityOrDefault(
                    String key,
                    AbilityList defaultValue) {
                //noinspection ConstantConditions
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, AbilityList> map = instance.getAllAbilityMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public AbilityList getAllAbilityOrThrow(
                    String key) {
                //noinspection ConstantConditions
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, AbilityList> map = instance.getAllAbilityMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            public Builder putAllAbility(
                    String key,
                    AbilityList value) {
                //noinspection ConstantConditions
                if (key == null) {
                    throw new NullPointerException();
                }
                //noinspection ConstantConditions
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableAllAbilityMap().put(key, value);
                return this;
            }

            public Builder putAllAllAbility(
                    Map<String, AbilityList> values) {
                copyOnWrite();
                instance.getMutableAllAbilityMap().putAll(values);
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AllAbilityMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "allAbility_",
                            AllAbilityDefaultEntryHolder.defaultEntry,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000" +
                                    "\u00012";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<AllAbilityMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (AllAbilityMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AllAbilityMessage>(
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

        private static final AllAbilityMessage DEFAULT_INSTANCE;

        public static AllAbilityMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new AllAbilityMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    AllAbilityMessage.class, DEFAULT_INSTANCE);
        }

        public static Parser<AllAbilityMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<AllAbilityMessage> PARSER;

        private static final class AllAbilityDefaultEntryHolder {
            static final MapEntryLite<
                    String, AbilityList> defaultEntry =
                    MapEntryLite
                            .<String, AbilityList>newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.MESSAGE,
                                    AbilityList.getDefaultInstance());
        }
    }

    public interface AllAbilityMessageOrBuilder
            extends MessageLiteOrBuilder {

        int getAllAbilityCount();

        boolean containsAllAbility(
                String key);

        /**
         * Use {@link #getAllAbilityMap()} instead.
         */
        @Deprecated
        Map<String, AbilityList> getAllAbility();

        Map<String, AbilityList> getAllAbilityMap();

        AbilityList getAllAbilityOrDefault(
                String key,
                AbilityList defaultValue);

        AbilityList getAllAbilityOrThrow(
                String key);
    }

    public static final class OtherAbilityMessage extends GeneratedMessageLite<OtherAbilityMessage, OtherAbilityMessage.Builder> implements OtherAbilityMessageOrBuilder {
        private OtherAbilityMessage() {
        }

        public static final int LIST_FIELD_NUMBER = 1;
        public static final int USERID_FIELD_NUMBER = 2;
        private AbilityList list_;
        private String userId_ = "";

        @Override
        public boolean hasList() {
            return list_ != null;
        }

        @Override
        public AbilityList getList() {
            return list_ == null ? AbilityList.getDefaultInstance() : list_;
        }

        private void setList(AbilityList value) {
            value.getClass();
            list_ = value;

        }

        private void mergeList(AbilityList value) {
            value.getClass();
            if (list_ != null &&
                    list_ != AbilityList.getDefaultInstance()) {
                list_ =
                        AbilityList.newBuilder(list_).mergeFrom(value).buildPartial();
            } else {
                list_ = value;
            }

        }

        private void clearList() {
            list_ = null;

        }

        @Override
        public String getUserId() {
            return userId_;
        }

        @Override
        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(userId_);
        }

        private void setUserId(
                String value) {
            value.getClass();

            userId_ = value;
        }

        private void clearUserId() {

            userId_ = getDefaultInstance().getUserId();
        }

        private void setUserIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            userId_ = value.toStringUtf8();
        }

        public static OtherAbilityMessage parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OtherAbilityMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OtherAbilityMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OtherAbilityMessage parseFrom(ByteString data,
                                                    ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OtherAbilityMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OtherAbilityMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OtherAbilityMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OtherAbilityMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OtherAbilityMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OtherAbilityMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OtherAbilityMessage parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OtherAbilityMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(OtherAbilityMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        OtherAbilityMessage, Builder> implements
                OtherAbilityMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasList() {
                return instance.hasList();
            }

            @Override
            public AbilityList getList() {
                return instance.getList();
            }

            public Builder setList(AbilityList value) {
                copyOnWrite();
                instance.setList(value);
                return this;
            }

            public Builder setList(
                    AbilityList.Builder builderForValue) {
                copyOnWrite();
                instance.setList(builderForValue.build());
                return this;
            }

            public Builder mergeList(AbilityList value) {
                copyOnWrite();
                instance.mergeList(value);
                return this;
            }

            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }

            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            @Override
            public ByteString getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            public Builder setUserId(
                    String value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            public Builder setUserIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUserIdBytes(value);
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OtherAbilityMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "list_",
                            "userId_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t" +
                                    "\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<OtherAbilityMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (OtherAbilityMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<OtherAbilityMessage>(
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

        private static final OtherAbilityMessage DEFAULT_INSTANCE;

        public static OtherAbilityMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new OtherAbilityMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    OtherAbilityMessage.class, DEFAULT_INSTANCE);
        }

        public static Parser<OtherAbilityMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<OtherAbilityMessage> PARSER;
    }

    public interface OtherAbilityMessageOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasList();

        AbilityList getList();

        String getUserId();

        ByteString
        getUserIdBytes();
    }

    public static final class ReportAbilityMessage extends GeneratedMessageLite<ReportAbilityMessage, ReportAbilityMessage.Builder> implements ReportAbilityMessageOrBuilder {
        private ReportAbilityMessage() {
        }

        public static final int LIST_FIELD_NUMBER = 1;
        private AbilityList list_;

        @Override
        public boolean hasList() {
            return list_ != null;
        }

        @Override
        public AbilityList getList() {
            return list_ == null ? AbilityList.getDefaultInstance() : list_;
        }

        private void setList(AbilityList value) {
            value.getClass();
            list_ = value;

        }

        private void mergeList(AbilityList value) {
            value.getClass();
            if (list_ != null &&
                    list_ != AbilityList.getDefaultInstance()) {
                list_ =
                        AbilityList.newBuilder(list_).mergeFrom(value).buildPartial();
            } else {
                list_ = value;
            }

        }

        private void clearList() {
            list_ = null;

        }

        public static ReportAbilityMessage parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReportAbilityMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReportAbilityMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReportAbilityMessage parseFrom(ByteString data,
                                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReportAbilityMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReportAbilityMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReportAbilityMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ReportAbilityMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReportAbilityMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ReportAbilityMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReportAbilityMessage parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ReportAbilityMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ReportAbilityMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ReportAbilityMessage, Builder> implements
                ReportAbilityMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasList() {
                return instance.hasList();
            }

            @Override
            public AbilityList getList() {
                return instance.getList();
            }

            public Builder setList(AbilityList value) {
                copyOnWrite();
                instance.setList(value);
                return this;
            }

            public Builder setList(
                    AbilityList.Builder builderForValue) {
                copyOnWrite();
                instance.setList(builderForValue.build());
                return this;
            }

            public Builder mergeList(AbilityList value) {
                copyOnWrite();
                instance.mergeList(value);
                return this;
            }

            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ReportAbilityMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "list_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ReportAbilityMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReportAbilityMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ReportAbilityMessage>(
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

        private static final ReportAbilityMessage DEFAULT_INSTANCE;

        public static ReportAbilityMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ReportAbilityMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    ReportAbilityMessage.class, DEFAULT_INSTANCE);
        }

        public static Parser<ReportAbilityMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<ReportAbilityMessage> PARSER;
    }

    public interface ReportAbilityMessageOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasList();

        AbilityList getList();
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
