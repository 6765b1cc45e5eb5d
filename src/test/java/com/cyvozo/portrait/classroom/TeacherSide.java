/*
 * Acts as the teacher's client in classroom tests. The constructor signs in over HTTP, asks the
 * load balancer for a socket address and connects a websocket-only socket.io client. It then sends
 * the frames that create and join the lesson's room and take the speaker role on the class app,
 * plus a second join on the IM app. Every incoming "transmission" frame has its message id
 * appended to heard, which the constructor and the tests poll through waitUntil. send builds each
 * outgoing frame, and close ends the socket.
 */
package com.cyvozo.portrait.classroom;

import com.google.protobuf.MessageLite;
import com.zenvevio.course.am.testing.Idle;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.socket.client.IO;
import io.socket.client.Socket;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The teacher's side of a portrait class: a plain socket.io client on the stand-in signal server that speaks the
 * binary frames of com.cyvozo.inf.an.signal (as the teacher's app would), and records the message ids it receives.
 */
final class TeacherSide {

    /**
     * App ids written as the first int of every frame: the constructor sends the room messages
     * under CLASS_APP and one more join under IM_APP.
     */
    static final int CLASS_APP = 12145;
    static final int IM_APP = 11614;

    final Socket socket;
    /**
     * Copy-on-write because the socket.io event thread appends to it while the test thread reads
     * it through contains.
     */
    final List<Integer> heard = new CopyOnWriteArrayList<>();
    private final String lessonUid;

    /** Signs in with the lesson's teacher token (the beacon REST), connects, and joins the class room as speaker. */
    TeacherSide(String serverUrl, String teacherToken, String lessonUid) throws Exception {
        this.lessonUid = lessonUid;
        OkHttpClient http = new OkHttpClient();
        // Posts the teacher token as a form. The reply's data.jwt is used as the token header of
        // the next call and again in the socket query.
        JSONObject token = new JSONObject(http.newCall(new Request.Builder().url(serverUrl + "api/oauth/company/access-token")
                .post(new FormBody.Builder().add("accessKey", teacherToken).add("timestamp", "1").add("channel", "a")
                        .add("appId", "10008").build()).build()).execute().body().string());
        String jwt = token.getJSONObject("data").getString("jwt");
        JSONObject balance = new JSONObject(http.newCall(new Request.Builder().url(serverUrl + "api/load-balance?protocol=http")
                .header("token", jwt).build()).execute().body().string());
        String url = balance.getJSONObject("data").getString("protocol") + "://"
                + balance.getJSONObject("data").getJSONArray("urls").getString(0);
        IO.Options options = new IO.Options();
        options.transports = new String[]{"websocket"};
        options.query = "osName=android&userId=90001&access_token=" + jwt;
        socket = IO.socket(url, options);
        // Reads the 4-byte int at offset 5 of each frame, which is where send puts the message id:
        // 1 byte 0x21 and the 4-byte app id come first.
        socket.on("transmission", args -> heard.add(java.nio.ByteBuffer.wrap((byte[]) args[0], 5, 4).getInt()));
        socket.connect();
        // Gives up silently after about 15 s, so a connection that never comes up only shows as a
        // later failure.
        waitUntil(socket::connected);
        send(CLASS_APP, 10008, 20000080, com.cyvozo.portrait.classroom.signal.pb.SignalMessages.CreateRoomMessage.newBuilder()
                .setRoomKey(lessonUid).build());
        send(CLASS_APP, 10008, 20000010, com.cyvozo.portrait.classroom.signal.pb.SignalMessages.JoinRoomMessage.newBuilder()
                .setRoomKey(lessonUid).setPosition("teacher").build());
        send(CLASS_APP, 10008, 20000030, com.cyvozo.portrait.classroom.signal.pb.SignalMessages.PromotionSpeakerMessage.newBuilder().build());
        send(IM_APP, 12001, 20000010, com.cyvozo.portrait.classroom.signal.pb.SignalMessages.JoinRoomMessage.newBuilder()
                .setRoomKey(lessonUid).setPosition("teacher").build());
        // Blocks until a frame with message id 50020030 has arrived, again for at most about 15 s
        // and without failing if it never comes.
        waitUntil(() -> heard.contains(50020030));
    }

    /** A V2 frame of a service, with the lesson as its group key. */
    void send(int appId, int bizId, int messageId, MessageLite body) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Layout: byte 0x21, app id, message id, biz id (message id before biz id, unlike the
        // parameter order), byte 3, the lesson uid as a 2-byte length followed by one byte per
        // char, then the protobuf body with no length of its own.
        out.writeByte(0x21);
        out.writeInt(appId);
        out.writeInt(messageId);
        out.writeInt(bizId);
        out.writeByte(3);
        out.writeShort(lessonUid.length());
        out.writeBytes(lessonUid);
        out.write(body.toByteArray());
        socket.emit("transmission", new Object[]{bytes.toByteArray()});
    }

    void close() {
        socket.close();
    }

    static void waitUntil(BooleanSupplier condition) {
        // Polls every 100 ms for at most 150 rounds, about 15 s, and returns whether or not the
        // condition became true.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Idle.waitFor(100, null);
        }
    }
}
