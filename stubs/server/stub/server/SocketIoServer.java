package stub.server;

import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.util.ReferenceCountUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Stands in for the app's socket.io servers (the classroom signalling the app reaches through
 * com.io.socket.build.SocketManager and io.socket:socket.io-client 1.0.2): a socket.io server on 127.0.0.1, on the
 * served netty-socketio library, which speaks that client's protocol (Engine.IO 3). It keeps rooms (a client joins the
 * room its handshake query names), each room with its members and a JSON state; an area of the app adds its events
 * with {@link #on} (a handler reads the event and answers, changes the room state, sends to others) or {@link #relay}
 * (the event goes to the other clients of the sender's room as it came). {@link #gate} refuses a handshake with an
 * HTTP status whose reason carries the refusal code, the way the app reads server codes from a failed connect.
 * Events run one at a time under the lock of the REST stand-in that started the server, so handlers may read and
 * change its data like its endpoints do.
 */
public class SocketIoServer {

    /** An event a client sent: its name, its arguments as they came (JSON objects as Maps, arrays as Lists, binary as byte[]). */
    public static class Event {
        public final Client from;
        public final String name;
        public final Object[] args;
        private final AckRequest ack;

        Event(Client from, String name, Object[] args, AckRequest ack) {
            this.from = from;
            this.name = name;
            this.args = args;
            this.ack = ack;
        }

        /** Argument i as a Gson tree (null when absent). */
        public JsonElement json(int i) {
            return i < args.length && args[i] != null ? StubServer.GSON.toJsonTree(args[i]) : null;
        }

        /** Argument i as text (null when absent). */
        public String text(int i) {
            return i < args.length && args[i] != null ? String.valueOf(args[i]) : null;
        }

        public boolean wantsAck() {
            return ack != null && ack.isAckRequested();
        }

        /** Answers the sender's acknowledgement callback with these values (Gson trees allowed). */
        public void ack(Object... values) {
            if (wantsAck()) ack.sendAckData(wire(values));
        }
    }

    public interface Handler {
        void handle(Event event);
    }

    /** Looks at a handshake's query: null lets the client in, else the refusal code (e.g. "500080"). */
    public interface Gate {
        String refuse(Map<String, String> query);
    }

    /** One connected client. */
    public class Client {
        final SocketIOClient socket;
        final Map<String, String> query;
        Room room;

        Client(SocketIOClient socket, Map<String, String> query) {
            this.socket = socket;
            this.query = query;
        }

        public String id() {
            return socket.getSessionId().toString();
        }

        public String query(String name) {
            return query.get(name);
        }

        public Room room() {
            return room;
        }

        /** Sends an event to this client. */
        public void send(String event, Object... args) {
            socket.sendEvent(event, wire(args));
        }

        /** Sends an event that the client acknowledges; onAck gets the values of its answer. */
        public void send(String event, Consumer<Object[]> onAck, Object... args) {
            socket.sendEvent(event, new AckCallback<Object>(Object.class) {
                @Override
                public void onSuccess(Object result) {
                    synchronized (lock) {
                        onAck.accept(result == null ? new Object[0] : new Object[]{result});
                    }
                }
            }, wire(args));
        }

        /** Ends the connection without a socket.io goodbye, as a network drop does: the client will reconnect. */
        public void drop() {
            SocketAddress address = socket.getRemoteAddress();
            for (Channel channel : channels) {
                if (address != null && address.equals(channel.remoteAddress())) channel.close();
            }
        }
    }

    /** Clients that joined under the same room id, and what the room keeps. */
    public class Room {
        public final String id;
        /** The room's state; handlers keep what later joiners are told here. */
        public final JsonObject state = new JsonObject();
        final List<Client> clients = new ArrayList<>();

        Room(String id) {
            this.id = id;
        }

        public List<Client> clients() {
            return new ArrayList<>(clients);
        }

        /** Sends to every client of the room except one (null: to all). */
        public void send(Client except, String event, Object... args) {
            for (Client c : clients) {
                if (c != except) c.send(event, args);
            }
        }
    }

    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** The running servers by URL, so that a test can act as the network between its clients (see {@link Client#drop}). */
    private static final Map<String, SocketIoServer> RUNNING = new ConcurrentHashMap<>();
    private static final int ARGS = 6;

    private final Object lock;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, Class<?>[]> argTypes = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private final Set<Channel> channels = ConcurrentHashMap.newKeySet();
    private Function<Client, String> roomOf = c -> "";
    private Gate gate;
    private Consumer<Client> onConnect;
    private Consumer<Client> onDisconnect;
    private com.corundumstudio.socketio.SocketIOServer io;
    private int port;

    /** A server that runs its events under owner's lock and stops when owner stops. */
    public SocketIoServer(StubServer owner) {
        this.lock = owner;
        owner.onStop(this::stop);
    }

    /** Which room a client joins when it connects, from its handshake query (default: one room for all). */
    public SocketIoServer rooms(Function<Client, String> roomOf) {
        this.roomOf = roomOf;
        return this;
    }

    public SocketIoServer gate(Gate gate) {
        this.gate = gate;
        return this;
    }

    /** Called after a client joined its room, and after it left it. */
    public SocketIoServer onConnect(Consumer<Client> onConnect) {
        this.onConnect = onConnect;
        return this;
    }

    public SocketIoServer onDisconnect(Consumer<Client> onDisconnect) {
        this.onDisconnect = onDisconnect;
        return this;
    }

    /** Handles an event; its arguments arrive as JSON values. */
    public SocketIoServer on(String event, Handler handler) {
        Class<?>[] types = new Class<?>[ARGS];
        Arrays.fill(types, Object.class);
        return on(event, types, handler);
    }

    /** Handles an event whose arguments have these types (byte[].class for binary ones). */
    public SocketIoServer on(String event, Class<?>[] types, Handler handler) {
        handlers.put(event, handler);
        argTypes.put(event, types);
        if (io != null) listen(event);
        return this;
    }

    /** These events go to the other clients of the sender's room as they came; an ack is answered empty. */
    public SocketIoServer relay(String... events) {
        for (String event : events) {
            on(event, e -> {
                if (e.from.room != null) e.from.room.send(e.from, e.name, e.args);
                e.ack();
            });
        }
        return this;
    }

    public synchronized String start() {
        if (io != null) return url();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port = freePort());
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        config.getSocketConfig().setReuseAddress(true);
        io = new com.corundumstudio.socketio.SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "stand-in-gate", new GateHandler());
            }
        });
        io.addConnectListener(socket -> {
            Map<String, String> query = new LinkedHashMap<>();
            socket.getHandshakeData().getUrlParams().forEach((k, v) -> query.put(k, v.isEmpty() ? "" : v.get(0)));
            Client client = new Client(socket, query);
            synchronized (lock) {
                clients.put(client.id(), client);
                String id = roomOf.apply(client);
                client.room = rooms.computeIfAbsent(id == null ? "" : id, Room::new);
                client.room.clients.add(client);
                if (onConnect != null) onConnect.accept(client);
            }
        });
        io.addDisconnectListener(socket -> {
            synchronized (lock) {
                Client client = clients.remove(socket.getSessionId().toString());
                if (client == null) return;
                if (client.room != null) client.room.clients.remove(client);
                if (onDisconnect != null) onDisconnect.accept(client);
            }
        });
        for (String event : handlers.keySet()) listen(event);
        io.start();
        RUNNING.put(url(), this);
        return url();
    }

    public synchronized void stop() {
        if (io == null) return;
        RUNNING.remove(url());
        io.stop();
        io = null;
        synchronized (lock) {
            clients.clear();
            rooms.clear();
        }
    }

    /** "http://127.0.0.1:PORT" (the URL the app's socket.io client connects to). */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public boolean started() {
        return io != null;
    }

    /** The running server at this URL ("http://127.0.0.1:PORT"), or null. */
    public static SocketIoServer at(String url) {
        return RUNNING.get(url);
    }

    /** The room with this id (made empty when nobody joined it yet). */
    public Room room(String id) {
        synchronized (lock) {
            return rooms.computeIfAbsent(id, Room::new);
        }
    }

    public List<Client> clients() {
        return new ArrayList<>(clients.values());
    }

    private void listen(String event) {
        io.addMultiTypeEventListener(event, (socket, data, ack) -> {
            Client client = clients.get(socket.getSessionId().toString());
            if (client == null) return;
            Object[] args = new Object[data.size()];
            for (int i = 0; i < args.length; i++) args[i] = data.get(i);
            synchronized (lock) {
                try {
                    handlers.get(event).handle(new Event(client, event, args, ack));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, argTypes.get(event));
    }

    /** Gson trees become Jackson trees for the wire; other values (Maps, Lists, text, numbers, byte[]) go as they are. */
    static Object[] wire(Object... values) {
        Object[] out = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof JsonElement) {
                try {
                    v = ((JsonElement) v).isJsonPrimitive() && ((JsonElement) v).getAsJsonPrimitive().isString()
                            ? ((JsonElement) v).getAsString() : MAPPER.readTree(StubServer.GSON.toJson((JsonElement) v));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            out[i] = v;
        }
        return out;
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the open channels (for {@link Client#drop}) and answers a refused handshake before socket.io sees it. */
    @ChannelHandler.Sharable
    private class GateHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            channels.add(ctx.channel());
            ctx.channel().closeFuture().addListener(f -> channels.remove(ctx.channel()));
            super.channelActive(ctx);
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (gate != null && msg instanceof FullHttpRequest) {
                QueryStringDecoder decoder = new QueryStringDecoder(((FullHttpRequest) msg).uri());
                // only a new handshake is checked (a request that carries no session id yet)
                if (!decoder.parameters().containsKey("sid")) {
                    Map<String, String> query = new LinkedHashMap<>();
                    decoder.parameters().forEach((k, v) -> query.put(k, v.isEmpty() ? "" : v.get(0)));
                    String code;
                    synchronized (lock) {
                        code = gate.refuse(Collections.unmodifiableMap(query));
                    }
                    if (code != null) {
                        ReferenceCountUtil.release(msg);
                        DefaultFullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                                new HttpResponseStatus(403, code));
                        res.headers().set(HttpHeaderNames.CONTENT_LENGTH, 0);
                        ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
                        return;
                    }
                }
            }
            super.channelRead(ctx, msg);
        }
    }
}
