package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.page;
import static stub.server.StubServer.str;

/**
 * Endpoints of the event trackers and log upload (com.cyvozo.track, com.cyvozo.tracker2, ZMLogan): the collectors.
 * Each endpoint names its app caller. Data keys: "trackEvents" (what the event tracker delivered: its events and the
 * performance monitor's rows, as sent), "behaviorEvents" (what the older behaviour tracker delivered),
 * "remoteConfigs" (file name -> the JSON of the SDK config service, e.g. "apm-config-140-android.json" with apm_enable,
 * sample_rate, ping_url, ping_sample_rate, stag_urls; "log-back-140-android.json" with logBackEnable, userIds),
 * "logBackRequests" (days whose log the server wants: deviceId (none: any device), pullDate in ms, bizId; removed once that log
 * arrives), "uploadedLogs" (logs received: name, date, type, appId, deviceId, bizId, text).
 */
public class TrackEndpoints {

    private final StubServer server;

    public TrackEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
        // caller: track.event.DBStore.uploadQuickEvents (TrackSendApi.sendEvent): one event or a list, JSON
        server.on("POST", "tracker/record", call -> {
            JsonElement sent = JsonParser.parseString(text(call));
            JsonArray events = array("trackEvents");
            if (sent.isJsonArray()) events.addAll(sent.getAsJsonArray());
            else events.add(sent);
            return ok(null);
        });

        // caller: track.event.DBStore.uploadNormalEvents/uploadQuickEvents and apm.ApmRepository.uploadApmEvent
        // (TrackSendApi.sendMultiEvent): a JSON list, header "total" = count per track type
        server.on("POST", "tracker/recordBatch", call -> {
            array("trackEvents").addAll(JsonParser.parseString(text(call)).getAsJsonArray());
            return ok(null);
        });

        // caller: track.event.net.ServerTimestampManager (sync of the tracker's clock): {"time": ms}
        server.on("GET", "tracker/getServerTimestamp", call -> {
            JsonObject time = new JsonObject();
            time.addProperty("time", System.currentTimeMillis());
            return page("application/json; charset=utf-8", time.toString());
        });

        // caller: track.event.net.IpManager.getIp(): the caller's address as text
        server.on("GET", "tracker/getClientAddress", call -> page("text/plain; charset=utf-8", call.remoteAddress));

        // caller: track.event.apm.ApolloManager.requestApolloConfig (ApmAgent.startApmJob: apm-config-<appId>-android.json)
        // and track.event.logan.ZMLoganManager.requestApolloConfig (log-back-<appId>-android.json): the stored config
        // file, {} when there is none
        server.on("GET", "setting/sdk/config/*", call -> {
            JsonElement config = server.object("remoteConfigs").get(call.path.substring("setting/sdk/config/".length()));
            return page("application/json; charset=utf-8", config == null ? "{}" : config.toString());
        });

        // caller: track.event.logan.ZMLoganManager.checkAndSendLog: {appId, deviceId}; answers the first day wanted
        // from that device (code "1", data {pullDate, bizId}) or code "0" when none is
        server.on("POST", "tracker/checkLogBack", call -> {
            String deviceId = str(JsonParser.parseString(text(call)).getAsJsonObject(), "deviceId");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            for (JsonElement e : array("logBackRequests")) {
                JsonObject wanted = e.getAsJsonObject();
                // a request that names no device is for whichever device checks (the data can't know a new install's id)
                String device = str(wanted, "deviceId");
                if (deviceId != null && (device == null || device.isEmpty() || deviceId.equals(device))) {
                    answer.addProperty("code", "1");
                    answer.add("data", wanted);
                    break;
                }
            }
            return page("application/json; charset=utf-8", answer.toString());
        });

        // caller: track.event.logan.ZMSendLogRunnable.doSendFileByOkHttpClient (ZMLogan.s, ZmlLogHelper, log-back):
        // multipart with "content" (date, type, appId, deviceId, appVersion, role, channel_id) and the day file
        server.on("POST", "tracker/uploadLog", call -> {
            JsonObject log = new JsonObject();
            for (String[] part : multipart(call)) {
                if ("content".equals(part[0])) {
                    for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(part[1]).getAsJsonObject().entrySet()) {
                        log.add(e.getKey(), e.getValue());
                    }
                } else {
                    log.addProperty("name", part[0]);
                    log.addProperty("text", part[1]);
                }
            }
            String name = str(log, "name");
            // the file name ends "_<bizId>_<flag>_<time>" for a log the server asked for
            String[] pieces = name == null ? new String[0] : name.split("_");
            String bizId = pieces.length > 3 && "logback".equals(str(log, "type")) ? pieces[pieces.length - 3] : null;
            log.addProperty("bizId", bizId);
            array("uploadedLogs").add(log);
            JsonArray wanted = array("logBackRequests");
            for (int i = wanted.size() - 1; i >= 0; i--) {
                JsonObject request = wanted.get(i).getAsJsonObject();
                String device = str(request, "deviceId");
                if (bizId != null && bizId.equals(str(request, "bizId")) && (device == null || device.isEmpty()
                        || String.valueOf(str(log, "deviceId")).equals(device))) {
                    wanted.remove(i);
                }
            }
            return ok(null);
        });

        // caller: com.cyvozo.tracker2 TrackerStoreImpl.upload (TrackerRetrofitApi.track, the app's path
        // "behavior/record" on the behaviour tracker's host): a JSON list of TrackerEvent
        server.on("POST", "behavior/record", call -> {
            array("behaviorEvents").addAll(JsonParser.parseString(text(call)).getAsJsonArray());
            return ok(null);
        });

        // caller: com.cyvozo.tracker2 NetworkHelper.updateDeviceNetworkOfIP (TrackerRetrofitIPApi.getDeviceIP, at each
        // session start): the caller's address, code "0"
        server.on("GET", "zmGateway/client/ip", call -> {
            JsonObject ip = new JsonObject();
            ip.addProperty("clientIp", call.remoteAddress);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.add("data", ip);
            return page("application/json; charset=utf-8", answer.toString());
        });
    }

    private static String text(StubServer.Call call) {
        return new String(call.body, StandardCharsets.UTF_8);
    }

    /** The array under a top-level key, or an empty one added there. */
    private JsonArray array(String key) {
        JsonObject data = server.data();
        if (!data.has(key) || !data.get(key).isJsonArray()) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The parts of a multipart/form-data body: {name, text} each. */
    private static java.util.List<String[]> multipart(StubServer.Call call) {
        java.util.List<String[]> parts = new java.util.ArrayList<>();
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the parts can be cut as text and decoded afterwards
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String partName = part.substring(name + 6, part.indexOf('"', name + 6));
            String text = part.substring(split + 4);
            if (text.endsWith("\r\n")) text = text.substring(0, text.length() - 2);
            parts.add(new String[]{partName, new String(text.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
        }
        return parts;
    }
}
