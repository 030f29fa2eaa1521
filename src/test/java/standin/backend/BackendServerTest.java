package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The backend stand-in answers the app's own requests on the app's own host names: the hosts file
 * and trust store that the build writes (pom.xml, backend.jvm.args) send them to loopback.
 */
public class BackendServerTest {

    private static final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
        BackendServer.start();
    }

    private static Response call(Request.Builder request) throws IOException {
        return client.newCall(request.header("Accept", "application/json").build()).execute();
    }

    private static JsonObject json(Response response) throws IOException {
        try (response) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static Request.Builder signIn(String id, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "general");
        body.addProperty("id", id);
        body.addProperty("password", password);
        body.addProperty("profile", "1");
        body.addProperty("profile_lock_password", "");
        return new Request.Builder().url("https://account-api.streaming.example/v1/signin/quarania")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")));
    }

    @Test
    public void startReadsTheUpdateJsonAndIssuesAGuid() throws IOException {
        JsonObject update = json(call(new Request.Builder()
                .url("https://static-json.streaming.example/service/update/update_android.json?timestamp=1")));
        assertEquals("n", update.getAsJsonObject("update").get("forceupdate").getAsString());
        JsonObject guid = json(call(new Request.Builder().url("https://apis.streaming.example/guid/issue")));
        assertEquals(32, guid.get("guid").getAsString().length());
    }

    @Test
    public void signInChecksThePasswordAndTheCredentialOpensTheAccount() throws IOException {
        Response wrong = call(signIn("viewer@example.com", "wrong"));
        assertEquals(550, wrong.code());
        JsonObject error = json(wrong);
        assertEquals(550, error.get("resultcode").getAsInt());
        assertFalse(error.get("resultmessage").getAsString().isEmpty());

        String credential = json(call(signIn("viewer@example.com", "viewer1234"))).get("credential").getAsString();
        JsonObject me = json(call(new Request.Builder().url("https://account-api.streaming.example/v1/me")
                .header("quarania-credential", credential)));
        assertEquals("viewer@example.com", me.get("email").getAsString());
        assertEquals(401, call(new Request.Builder().url("https://account-api.streaming.example/v1/me")).code());
    }

    @Test
    public void searchFindsTheTitlesHoldingTheKeyword() throws IOException {
        JsonObject list = json(call(new Request.Builder().url("https://apis.vod.example/fz/search/list.js?type=all&keyword="
                + "%EB%B0%94%EB%8B%A4&offset=0&limit=20&orderby=score&mtype=svod")));
        JsonArray cells = list.getAsJsonObject("cell_toplist").getAsJsonArray("celllist");
        List<String> ids = new ArrayList<>();
        cells.forEach(c -> ids.add(c.getAsJsonObject().get("contentid").getAsString()));
        assertEquals(List.of("P_001", "M_001"), ids);
    }

    @Test
    public void streamingPointsAtServedMediaOnlyForWhatTheUserMayWatch() throws IOException {
        String streaming = "https://delivery.vodservice.example/v1/streaming/vod?contenttype=vod&protocol=dash&quality=HD&contentid=";
        JsonObject free = json(call(new Request.Builder().url(streaming + "E_001_1")));
        try (Response media = call(new Request.Builder().url(free.get("playurl").getAsString()))) {
            byte[] bytes = media.body().bytes();
            assertEquals("ftyp", new String(bytes, 4, 4, "US-ASCII"));
        }
        assertEquals(550, json(call(new Request.Builder().url(streaming + "E_001_2"))).get("resultcode").getAsInt());
    }

    @Test
    public void liveScheduleCoversTheAskedWindow() throws IOException {
        JsonObject epg = json(call(new Request.Builder().url("https://apis.vodplatform.example/live/epgs/channels/K01"
                + "?startdatetime=2026-12-16%2008:00&enddatetime=2026-12-16%2014:00&limit=20&orderby=old")));
        List<String> titles = new ArrayList<>();
        epg.getAsJsonArray("list").forEach(e -> titles.add(e.getAsJsonObject().get("starttime").getAsString()));
        assertEquals(List.of("2026-12-16 06:00", "2026-12-16 09:00", "2026-12-16 13:00"), titles);
    }

    @Test
    public void chatKeepsAPostedMessage() throws IOException {
        String credential = json(call(signIn("guest@example.com", "guest5678"))).get("credential").getAsString();
        String talk = "https://dev-apis.streaming.example/v1/quarania-talk/talks/K01/messages";
        JsonObject posted = json(call(new Request.Builder().url(talk).header("quarania-credential", credential)
                .post(RequestBody.create("{\"text\":\"안녕하세요\"}", MediaType.get("application/json")))));
        String id = posted.getAsJsonObject("data").get("message_id").getAsString();
        JsonObject page = json(call(new Request.Builder().url(talk + "?cursor=" + (Integer.parseInt(id) - 1))));
        JsonArray messages = page.getAsJsonObject("data").getAsJsonArray("messages");
        assertEquals("안녕하세요", messages.get(0).getAsJsonObject().get("text").getAsString());
        assertTrue(messages.size() == 1);
    }
}
