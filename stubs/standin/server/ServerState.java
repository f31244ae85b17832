// Part of the app's server stand-in (standin.server.LoopbackServer), not an app or SDK class: the data the server
// ships (dramas.json beside this file: the app's own dramas with their episodes, the user's starting state and the
// config) and the state it keeps for the one user (movie tickets, balance, unlocked and viewed episodes).
//
// The reply: the app's URL paths and JSON keys are hidden strings, "" at run time, so the app reads every reply
// with the key "" (response.optJSONObject(""), optString(""), then data.optJSONArray("") ...) and parses the
// data into its fastjson beans, whose field names are real. One reply shape therefore serves every request:
//   { "": DATA }
// where DATA holds, under their real names, the fields of the beans the app fills from its server's replies
// (unnamed.PlaybackInfo: user, configInfo, balanceInfo, memberInfo, viewDramaDetails ...; unnamed.UserInfo5),
// and under "" the list of dramas (each one an item that DramaItem, DramaInfo, PlaybackInfo.DramaViewRecord and
// ConfigInfo.TopDramaConfig can all read, with its id under "" too). DATA[""] is a list and not an object because
// the callers that read DATA[""] as a list do so outside any try (JSON.parseArray(data.optString(""), ...) in
// DataCenter), while those that read it as an object (optJSONObject) check for null or catch.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;

public final class ServerState {

    /** A drama of the shipped data. */
    static final class Drama {
        final String id;
        final String title;
        final String desc;
        final int type;
        final long heatNum;
        final int episodes;
        final boolean recommend;

        Drama(JsonObject o) {
            id = o.get("id").getAsString();
            title = o.get("title").getAsString();
            desc = o.has("desc") ? o.get("desc").getAsString() : "";
            type = o.has("type") ? o.get("type").getAsInt() : 1;
            heatNum = o.has("heatNum") ? o.get("heatNum").getAsLong() : 0L;
            episodes = o.get("episodes").getAsInt();
            recommend = o.has("recommend") && o.get("recommend").getAsBoolean();
        }
    }

    /** What the user has done with one drama. */
    static final class Progress {
        final TreeSet<Integer> unlocked = new TreeSet<>();
        int lastViewNo;
        String lastViewTime = "";
        int viewOrder = -1;
    }

    /** Keys under which a readable request names an episode (a hidden key is ""). */
    private static final Pattern EPISODE_KEY = Pattern.compile("(?i)^$|.*(episode|index|no|num).*");

    private final JsonObject data;
    private final List<Drama> dramas = new ArrayList<>();
    private final Map<Integer, String> typeNames = new LinkedHashMap<>();
    private final int freeEpisodes;
    private final int ticketsPerEpisode;
    private final long createdAt = System.currentTimeMillis();

    private int currMovieTicket;
    private int totalMovieTicket;
    private double balance;
    private double totalBalance;
    private long userExp;
    private int userLevel;
    private String userMode;
    private boolean newUser;
    private int viewCount;
    private int viewOrders;
    private final Map<String, Progress> progress = new LinkedHashMap<>();

    ServerState(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();
        for (JsonElement t : data.getAsJsonArray("types")) {
            JsonObject o = t.getAsJsonObject();
            typeNames.put(o.get("type").getAsInt(), o.get("typeName").getAsString());
        }
        for (JsonElement d : data.getAsJsonArray("dramas")) {
            dramas.add(new Drama(d.getAsJsonObject()));
        }
        JsonObject unlock = data.getAsJsonObject("unlock");
        freeEpisodes = unlock.get("freeEpisodes").getAsInt();
        ticketsPerEpisode = unlock.get("ticketsPerEpisode").getAsInt();
        reset();
    }

    /** Back to the user's starting state of the data. */
    public synchronized void reset() {
        JsonObject user = data.getAsJsonObject("user");
        currMovieTicket = user.get("currMovieTicket").getAsInt();
        totalMovieTicket = user.get("totalMovieTicket").getAsInt();
        balance = user.get("balance").getAsDouble();
        totalBalance = user.get("totalBalance").getAsDouble();
        userExp = user.get("userExp").getAsLong();
        userLevel = user.get("userLevel").getAsInt();
        userMode = user.get("userMode").getAsString();
        newUser = user.get("newUser").getAsBoolean();
        viewCount = 0;
        viewOrders = 0;
        progress.clear();
    }

    public synchronized int getMovieTickets() {
        return currMovieTicket;
    }

    public synchronized double getBalance() {
        return balance;
    }

    /** The unlocked episode numbers of a drama (the free ones included), or an empty list for an unknown id. */
    public synchronized List<Integer> getUnlockedEpisodes(String dramaId) {
        Drama drama = find(dramaId);
        return drama == null ? new ArrayList<>() : new ArrayList<>(unlocked(drama));
    }

    public synchronized List<String> getDramaIds() {
        List<String> ids = new ArrayList<>();
        for (Drama d : dramas) {
            ids.add(d.id);
        }
        return ids;
    }

    /**
     * Applies what can be read of a request and returns the reply. A request that names one of the dramas (a string
     * value equal to its id) views it; if the same object also holds an episode number (under a key that names an
     * episode, or under the hidden key "") that is locked, a movie ticket unlocks it while the user has tickets.
     */
    synchronized JsonObject answer(JsonElement request, String baseUrl) {
        String[] target = new String[1];
        Integer[] episode = new Integer[1];
        if (request != null) {
            scan(request, target, episode, 0);
        }
        Drama drama = target[0] == null ? null : find(target[0]);
        if (drama != null) {
            view(drama, episode[0]);
        }
        JsonObject reply = new JsonObject();
        reply.add("", snapshot(baseUrl, drama));
        return reply;
    }

    private void scan(JsonElement e, String[] target, Integer[] episode, int depth) {
        if (e == null || depth > 16) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (isDramaId(item)) {
                    target[0] = item.getAsString();
                } else {
                    scan(item, target, episode, depth + 1);
                }
            }
        } else if (e.isJsonObject()) {
            String id = null;
            Integer number = null;
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (isDramaId(v)) {
                    id = v.getAsString();
                } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()
                        && EPISODE_KEY.matcher(entry.getKey()).matches()) {
                    double n = v.getAsDouble();
                    if (n == Math.rint(n) && n >= 1 && n <= 10_000) {
                        number = (int) n;
                    }
                } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String text = v.getAsString().trim();
                    if (!entry.getKey().isEmpty() && EPISODE_KEY.matcher(entry.getKey()).matches()
                            && text.matches("[1-9][0-9]{0,3}")) {
                        number = Integer.parseInt(text);
                    } else {
                        scan(BodyCodec.parseJson(text), target, episode, depth + 1);
                    }
                } else {
                    scan(v, target, episode, depth + 1);
                }
            }
            if (id != null) {
                target[0] = id;
                episode[0] = number;
            }
        }
    }

    private boolean isDramaId(JsonElement v) {
        return v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && find(v.getAsString()) != null;
    }

    private Drama find(String id) {
        for (Drama d : dramas) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    private Progress progress(Drama d) {
        Progress p = progress.get(d.id);
        if (p == null) {
            p = new Progress();
            progress.put(d.id, p);
        }
        return p;
    }

    /** The progress of a drama without recording one. */
    private Progress peek(Drama d) {
        Progress p = progress.get(d.id);
        return p != null ? p : new Progress();
    }

    private TreeSet<Integer> unlocked(Drama d) {
        TreeSet<Integer> all = new TreeSet<>();
        for (int i = 1; i <= Math.min(freeEpisodes, d.episodes); i++) {
            all.add(i);
        }
        Progress p = progress.get(d.id);
        if (p != null) {
            all.addAll(p.unlocked);
        }
        return all;
    }

    private void view(Drama d, Integer episode) {
        Progress p = progress(d);
        if (p.viewOrder < 0) {
            p.viewOrder = ++viewOrders;
        }
        if (episode == null || episode < 1 || episode > d.episodes) {
            return;
        }
        if (!unlocked(d).contains(episode)) {
            if (currMovieTicket < ticketsPerEpisode) {
                return;
            }
            currMovieTicket -= ticketsPerEpisode;
            p.unlocked.add(episode);
        }
        p.lastViewNo = episode;
        p.lastViewTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        viewCount++;
        newUser = false;
    }

    private JsonObject snapshot(String baseUrl, Drama target) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (Drama drama : dramas) {
            list.add(dramaItem(drama, baseUrl));
        }
        d.add("", list);

        // the user (PlaybackInfo, UserInfo5)
        d.addProperty("userExp", userExp);
        d.addProperty("userLevel", userLevel);
        d.addProperty("userMode", userMode);
        d.addProperty("realUserMode", userMode);
        d.addProperty("newUser", newUser);
        d.addProperty("userCtime", createdAt);
        d.addProperty("currTime", System.currentTimeMillis());
        d.addProperty("dramaSourceType", 3);
        d.addProperty("currMovieTicket", currMovieTicket);
        d.addProperty("totalMovieTicket", totalMovieTicket);
        d.addProperty("awardMovieTicket", 0);
        d.addProperty("awardExp", 0);
        d.addProperty("balance", balance);
        d.addProperty("awardBalance", 0.0);
        d.addProperty("totalBalance", totalBalance);
        d.addProperty("addTimes", 0);
        d.addProperty("adTimes", 0);
        d.addProperty("firstUnlockAwardStatus", 0);
        d.addProperty("firstUnlockAwardEpisodeNo", 0);
        d.addProperty("withdrawGuide", 0);
        d.addProperty("userGroupPlus", 0);
        d.addProperty("activityChannel", 0);
        d.addProperty("lotteryAndLevelWithdrawVersion", 0);
        JsonArray currUnlock = new JsonArray();
        if (target != null) {
            for (int n : unlocked(target)) {
                currUnlock.add(n);
            }
        }
        d.add("currUnlockEpisodes", currUnlock);
        d.add("everydayTasks", new JsonArray());
        d.add("withdrawInfos", new JsonArray());
        d.add("highEcpmJudgeList", new JsonArray());
        d.add("fastAdConfig", new JsonObject());

        JsonArray views = new JsonArray();
        for (Drama drama : dramas) {
            Progress p = progress.get(drama.id);
            if (p != null) {
                views.add(viewRecord(drama));
            }
        }
        d.add("viewDramaDetails", views);

        JsonObject stats = new JsonObject();
        stats.addProperty("totalAddTicketTimes", 0);
        stats.addProperty("todayAddTicketTimes", 0);
        stats.addProperty("totalViewEpisode", viewCount);
        stats.addProperty("totalFinishViewEpisode", 0);
        stats.addProperty("todayViewEpisode", viewCount);
        stats.addProperty("todayFinishViewEpisode", 0);
        stats.addProperty("dataTime", System.currentTimeMillis());
        d.add("userStatisticalData", stats);

        d.add("configInfo", configInfo(baseUrl));
        d.add("balanceInfo", balanceInfo());
        d.add("memberInfo", memberInfo(baseUrl));
        return d;
    }

    private JsonObject configInfo(String baseUrl) {
        JsonObject balanceData = data.getAsJsonObject("balance");
        JsonObject c = new JsonObject();
        c.addProperty("globalAdAwardTicket", ticketsPerEpisode);
        JsonArray top = new JsonArray();
        JsonArray recommend = new JsonArray();
        for (Drama drama : dramas) {
            top.add(topDrama(drama, baseUrl));
            if (drama.recommend) {
                recommend.add(recommendDrama(drama, baseUrl));
            }
        }
        c.add("topDramaConfigs", top);
        c.add("recommendDramaConfigs", recommend);
        JsonArray types = new JsonArray();
        int ord = 0;
        for (Map.Entry<Integer, String> t : typeNames.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("type", t.getKey());
            type.addProperty("typeName", t.getValue());
            type.add("specialIdxConfigs", new JsonArray());
            type.addProperty("ord", ++ord);
            type.add("excludeIds", new JsonArray());
            types.add(type);
        }
        c.add("dramaTypeConfigs", types);
        c.add("lvConfigs", data.getAsJsonArray("levels").deepCopy());
        c.addProperty("episodeBalanceAward", balanceData.get("episodeBalanceAward").getAsDouble());
        c.addProperty("maxBalanceAward", balanceData.get("maxBalanceAward").getAsString());
        c.addProperty("minEcpm", balanceData.get("minEcpm").getAsString());
        c.addProperty("viewFinishEpisodeRatio", 0.9);
        JsonObject unlock = new JsonObject();
        unlock.addProperty("globalUnlockEpisode", freeEpisodes);
        unlock.add("specialUnlockConfigs", new JsonArray());
        c.add("unlockEpisodeConfigInfo", unlock);
        return c;
    }

    private JsonObject balanceInfo() {
        JsonObject balanceData = data.getAsJsonObject("balance");
        JsonObject b = new JsonObject();
        b.addProperty("addTimes", 0);
        b.addProperty("balance", balance);
        b.addProperty("showBalance", String.format(Locale.ROOT, "%.2f", balance));
        b.addProperty("balanceVersion", 1);
        b.addProperty("withdrawMinMoney", balanceData.get("withdrawMinMoney").getAsDouble());
        b.addProperty("adTimes", 0);
        b.addProperty("expireTime", 0);
        b.addProperty("totalBalance", totalBalance);
        b.addProperty("effectTime", createdAt);
        b.addProperty("cashbackRate", 0.0);
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("withdrawTimes", 0);
        withdraw.addProperty("withdrawRatio", 0.0);
        withdraw.addProperty("withdrawMoney", "0.00");
        withdraw.addProperty("todayWithdrawTimes", 0);
        withdraw.addProperty("todayWithdrawMoney", "0.00");
        b.add("userWithdrawInfo", withdraw);
        b.add("withdrawBalanceRatioConfigs", new JsonArray());
        b.add("adTimesRedpackRateReverses", new JsonArray());
        return b;
    }

    /** Membership as the server sees it: never bought (the payment stand-ins answer unpaid), with the goods on sale. */
    private JsonObject memberInfo(String baseUrl) {
        JsonObject m = new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("startTime", 0);
        user.addProperty("expireTime", 0);
        user.addProperty("memberType", 0);
        user.addProperty("payTimes", 0);
        user.addProperty("memberDay", 0);
        m.add("userMemberInfo", user);
        m.add("memberGoodsConfigs", data.getAsJsonArray("memberGoods").deepCopy());
        JsonArray carousel = new JsonArray();
        for (Drama drama : dramas) {
            if (drama.recommend) {
                carousel.add(recommendDrama(drama, baseUrl));
            }
        }
        m.add("carouselDramas", carousel);
        return m;
    }

    private static String cover(Drama d, String baseUrl) {
        return baseUrl + LoopbackServer.MEDIA_PATH + "cover/" + d.id + ".png";
    }

    private static String video(Drama d, int episode, String baseUrl) {
        return baseUrl + LoopbackServer.MEDIA_PATH + "video/" + d.id + "/" + episode + ".mp4";
    }

    /** ConfigInfo.TopDramaConfig (also DramaItem.gzZPDrama). */
    private JsonObject topDrama(Drama d, String baseUrl) {
        Progress p = peek(d);
        JsonObject o = new JsonObject();
        o.addProperty("dramaId", d.id);
        o.addProperty("dramaSourceType", 3);
        o.addProperty("dramaName", d.title);
        o.addProperty("desc", d.desc);
        o.addProperty("type", d.type);
        o.addProperty("typeName", typeNames.getOrDefault(d.type, ""));
        o.addProperty("heatNum", d.heatNum);
        o.addProperty("playUrl", video(d, 1, baseUrl));
        o.addProperty("maxEpisodeNo", d.episodes);
        o.addProperty("current", Math.max(1, p.lastViewNo));
        o.addProperty("coverUrl", cover(d, baseUrl));
        return o;
    }

    /** ConfigInfo.RecommendDrama. */
    private JsonObject recommendDrama(Drama d, String baseUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("dramaName", d.title);
        o.addProperty("id", d.id);
        o.addProperty("heatNum", d.heatNum);
        o.addProperty("recommendation", d.desc);
        o.addProperty("coverUrl", cover(d, baseUrl));
        o.addProperty("center", 0);
        return o;
    }

    /** PlaybackInfo.DramaViewRecord. */
    private JsonObject viewRecord(Drama d) {
        Progress p = peek(d);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("dramaSourceType", 3);
        o.addProperty("lastViewNo", p.lastViewNo);
        JsonArray unlockedList = new JsonArray();
        for (int n : unlocked(d)) {
            unlockedList.add(String.valueOf(n));
        }
        o.add("unLockEpisodes", unlockedList);
        o.addProperty("lastViewTime", p.lastViewTime);
        o.addProperty("receiveFinishAwardNo", -1);
        o.add("finishEpisodes", new JsonArray());
        o.addProperty("viewOrder", p.viewOrder);
        return o;
    }

    /** One drama as DramaItem, DramaInfo, DramaViewRecord and TopDramaConfig read it; its id also under "". */
    private JsonObject dramaItem(Drama d, String baseUrl) {
        JsonObject o = viewRecord(d);
        o.add("", new JsonPrimitive(d.id));
        o.addProperty("dramaId", d.id);
        o.addProperty("dramaName", d.title);
        o.addProperty("title", d.title);
        o.addProperty("desc", d.desc);
        o.addProperty("coverImage", cover(d, baseUrl));
        o.addProperty("coverUrl", cover(d, baseUrl));
        o.addProperty("status", 1);
        o.addProperty("type", d.type);
        o.addProperty("typeName", typeNames.getOrDefault(d.type, ""));
        o.addProperty("total", d.episodes);
        o.addProperty("maxEpisodeNo", d.episodes);
        o.addProperty("current", Math.max(1, peek(d).lastViewNo));
        o.addProperty("heatNum", d.heatNum);
        o.addProperty("heatType", 1);
        o.addProperty("playUrl", video(d, 1, baseUrl));
        o.addProperty("indexUnlock", Math.min(freeEpisodes, d.episodes));
        o.addProperty("isFinishedNum", 0);
        o.addProperty("isFinishedMaxNum", d.episodes);
        o.addProperty("gzType", 3);
        o.add("gzZPDrama", topDrama(d, baseUrl));
        TreeSet<Integer> open = unlocked(d);
        JsonArray episodes = new JsonArray();
        for (int i = 1; i <= d.episodes; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("episodeIndex", i);
            e.addProperty("episode", String.valueOf(i));
            e.addProperty("isLock", !open.contains(i));
            e.addProperty("isFinished", false);
            e.addProperty("playUrl", video(d, i, baseUrl));
            episodes.add(e);
        }
        o.add("episode", episodes);
        return o;
    }
}
