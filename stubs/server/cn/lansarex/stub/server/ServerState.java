package cn.lansarex.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The server stand-in's data, in memory: phone codes, users, tokens. Handlers run one at a time on it. */
public final class ServerState {

    public final Map<String, String> codes = new LinkedHashMap<>();
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    /** Ids of 8 digits: the app takes shorter IM senders for system accounts. */
    private long nextUserId = 10000001;
    /** What the version check answers: null for no newer version, else the version model's JSON. */
    public String latestVersion;
    /** Daily sign-in: days signed in the user's current 7-day round, and the users signed in today. */
    public final Map<Long, Integer> signedDays = new LinkedHashMap<>();
    public final Set<Long> signedToday = new HashSet<>();
    /** Missions whose reward each user has received. */
    public final Map<Long, Set<String>> receivedMissions = new LinkedHashMap<>();
    /** Live rooms by room id: roomId, roomModeId, roomModeName, ownerId, online (users in the room). */
    public final Map<Integer, JsonObject> rooms = new LinkedHashMap<>();
    /** Red envelopes queued in each room, by room id. */
    public final Map<Integer, List<JsonObject>> redEnvelopes = new LinkedHashMap<>();
    /** Seconds on the home page / room tab before the join-room guide pops up; 0 or less turns it off. */
    public int joinGuideHomeSecond = 30;
    public int joinGuideRoomTabSecond = 30;
    /** The call guide's rules: trigger value (seconds on a page, or clicks) by trigger type (7 a visited profile), and pop-ups a day. */
    public final Map<Integer, Integer> guideCallTriggers = new LinkedHashMap<>(Map.of(7, 30));
    public int guideCallCountOfDay = 3;
    /** Real-avatar certification switches by business key (fateKnock, twoPartyRoom, ...). */
    public final Map<String, Boolean> certifySwitches = new LinkedHashMap<>();
    /**
     * The app's entrances by bizId and whether each shows (WalletApi): 101 withdraw, 102 personalized recommendation,
     * 103 call reminder, 105/106 new-message notices (top float, centre dialog), 108-110 the video list's speed dating.
     */
    public final Map<Integer, Boolean> entrances = new LinkedHashMap<>();
    {
        for (int bizId : new int[]{101, 102, 103, 105, 106, 108, 109, 110}) entrances.put(bizId, true);
    }
    /** The rooms tab's entries (RoomFindApi fills them): title, content, linkUrl. */
    public final com.google.gson.JsonArray navigations = new com.google.gson.JsonArray();
    /** Private chat: blocks, complaints, red packets, relations (ChatApi). */
    public final ChatApi.Chats chats = new ChatApi.Chats();
    /** One-to-one calls and the match pool (CallApi). */
    public final CallApi.Calls calls = new CallApi.Calls();

    /** Sends (stores) a fresh 6-digit code for a phone. */
    public String sendCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        codes.put(phone, code);
        return code;
    }

    public boolean hasPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(u.get("phone").getAsString())) return true;
        }
        return false;
    }

    /** The user with this phone, made on first login. */
    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(u.get("phone").getAsString())) return u;
        }
        long id = nextUserId++;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("suid", String.valueOf(id));
        u.addProperty("phone", phone);
        u.addProperty("mobile", phone);
        u.addProperty("nickName", "");
        u.addProperty("gender", 0);
        u.addProperty("isUpdateGender", 0);
        users.put(id, u);
        return u;
    }

    private static final String[] ASTROS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month on which the next sign begins. */
    private static final int[] ASTRO_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** Sets a user's age and constellation (astro) from their birthday ("y-m-d", as registration and the editors send it). */
    public static void birthday(JsonObject user, String birthday) {
        java.time.LocalDate born;
        try {
            String[] ymd = birthday.trim().split("-");
            born = java.time.LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            return; // not a date: kept as sent, nothing derived
        }
        user.addProperty("birthday", birthday);
        user.addProperty("age", java.time.Period.between(born, java.time.LocalDate.now()).getYears());
        int m = born.getMonthValue();
        user.addProperty("astro", ASTROS[born.getDayOfMonth() < ASTRO_DAYS[m - 1] ? m - 1 : m]);
    }

    /** The user a token belongs to, or null when the token is unknown or revoked. */
    public JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token.replaceFirst("^Bearer ", ""));
        return id == null ? null : users.get(id);
    }

    /** The red envelopes of a room, made empty on first use. */
    public List<JsonObject> redEnvelopesOf(int roomId) {
        return redEnvelopes.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    // ---------------------------------------------------------------- wallet, recharge, gifts, dress-up (ShopApi)

    /** Coins in each user's wallet (0 until recharged or set by a test). */
    public final Map<Long, Double> wallet = new LinkedHashMap<>();
    /** Recharge items, gifts and dress-up goods on sale (ShopApi fills them). */
    public final List<JsonObject> rechargeItems = new ArrayList<>();
    public final List<JsonObject> gifts = new ArrayList<>();
    public final List<JsonObject> dressGoods = new ArrayList<>();
    /** The avatar shop's avatars (ShopApi fills them): id, productId, type (1 image avatar, 2 official frame), name, price, ... */
    public final List<JsonObject> wears = new ArrayList<>();
    /** Recharge trades by id: userId, coinsId, status (0 waiting, 2 failed, 4 timed out, 7 processing, 9 paid). */
    public final Map<String, JsonObject> trades = new LinkedHashMap<>();
    private long nextTradeId = 880001;
    /** Gift backpack items per user: id, assetsId (the gift), name, iconImageUrl, count. */
    public final Map<Long, List<JsonObject>> giftPackages = new LinkedHashMap<>();
    /** Gifts sent: from, to, giftId, count. */
    public final List<JsonObject> sentGifts = new ArrayList<>();
    /** Dress-up backpack rows per user: id, productId, type (assetsType), name, ..., expireAt (ms), status (9 worn, 1 not). */
    public final Map<Long, List<JsonObject>> dressPacks = new LinkedHashMap<>();
    long nextPackRowId = 7001;

    public double balanceOf(long userId) {
        return wallet.getOrDefault(userId, 0.0);
    }

    /** Diamonds (the KL balance: gifts received, what withdrawing takes from) per user (WalletApi). */
    public final Map<Long, Double> diamonds = new LinkedHashMap<>();

    public double diamondsOf(long userId) {
        return diamonds.getOrDefault(userId, 0.0);
    }

    /** Price settings (WalletApi): text-chat price per user, and the call types (2 voice, 3 video) switched off. */
    public final Map<Long, Integer> chatPrices = new LinkedHashMap<>();
    public final Map<Long, Set<Integer>> closedCalls = new LinkedHashMap<>();

    public Set<Integer> closedCallsOf(long userId) {
        return closedCalls.computeIfAbsent(userId, k -> new HashSet<>());
    }

    public List<JsonObject> giftPackageOf(long userId) {
        return giftPackages.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public List<JsonObject> dressPackOf(long userId) {
        return dressPacks.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Whether the user has a paid trade (then the first-charge item is no longer offered). */
    public boolean hasPaid(long userId) {
        for (JsonObject t : trades.values()) {
            if (t.get("userId").getAsLong() == userId && t.get("status").getAsInt() == 9) return true;
        }
        return false;
    }

    /**
     * Opens a waiting trade for a recharge item, as the recharge H5 page does on the payment server (the app
     * itself never calls this over HTTP); returns the trade id the page hands back to the app.
     */
    public synchronized String openTrade(long userId, long coinsId) {
        String id = String.valueOf(nextTradeId++);
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("coinsId", coinsId);
        t.addProperty("status", 0);
        trades.put(id, t);
        return id;
    }

    /**
     * For tests only (the payment channel's word): sets a trade's status; 9 (paid) also credits the item's
     * coins to the wallet. Nothing else ever pays a trade.
     */
    public synchronized void settleTrade(String tradeId, int status) {
        JsonObject t = trades.get(tradeId);
        if (status == 9 && t.get("status").getAsInt() != 9) {
            long userId = t.get("userId").getAsLong();
            for (JsonObject item : rechargeItems) {
                if (item.get("id").getAsLong() == t.get("coinsId").getAsLong()) {
                    wallet.put(userId, balanceOf(userId) + item.get("coins").getAsDouble());
                }
            }
        }
        t.addProperty("status", status);
    }

    // In-house SDK parts (SdkApi). The ad SDK's group switch (1 on), its ad slots by mid (mid, switch,
    // request_interval, request_limit) and the ad sources every slot offers; the stats it posted.
    public int adSwitch = 1;
    public final Map<String, JsonObject> adMids = new LinkedHashMap<>();
    public final List<JsonObject> adSources = new ArrayList<>();
    public final List<JsonObject> adStats = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Ad rewards already claimed, as "userId:adId". */
    public final Set<String> claimedAds = new HashSet<>();
    /** Events received by the collectors (analytics forms as posted, and their events; xlss; tracking). */
    public final List<Map<String, String>> analyticsForms = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<JsonObject> analyticsEvents = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<JsonObject> xlssEvents = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<JsonObject> trackingEvents = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** While set, the event collectors answer 503. */
    public volatile boolean collectorsDown;

    {
        JsonObject mid = new JsonObject();
        mid.addProperty("mid", "1001");
        mid.addProperty("switch", 1);
        mid.addProperty("request_interval", 0);
        mid.addProperty("request_limit", 100);
        adMids.put("1001", mid);
        int[] sids = {101, 103};
        for (int i = 0; i < sids.length; i++) {
            JsonObject src = new JsonObject();
            src.addProperty("sid", sids[i]);
            src.addProperty("key", sids[i] + "|||" + (9000 + i));
            src.addProperty("sc_type", "sdk");
            src.addProperty("priority", i + 1);
            src.addProperty("show_interval", 0);
            src.addProperty("heartbeat", false);
            adSources.add(src);
        }
    }

    // ---------------------------------------------------------------- the Mine tab, profile and settings (MineApi)

    /** Whom each user follows, by user id. */
    public final Map<Long, Set<Long>> follows = new LinkedHashMap<>();

    public Set<Long> followsOf(long userId) {
        return follows.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
    }

    public int fansOf(long userId) {
        int n = 0;
        for (Set<Long> f : follows.values()) if (f.contains(userId)) n++;
        return n;
    }

    /** Whom each user has blocked, by user id. */
    public final Map<Long, Set<Long>> blacks = new LinkedHashMap<>();
    /** Privacy rights each user has switched on (6 hide visits, 7 hide from rankings). */
    public final Map<Long, Set<Integer>> privacyOn = new LinkedHashMap<>();
    /** Privacy rights only VIPs may switch on. */
    public final Set<Integer> vipRights = new HashSet<>(java.util.Arrays.asList(6, 7));

    public Set<Long> blacksOf(long userId) {
        return blacks.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
    }

    public Set<Integer> privacyOf(long userId) {
        return privacyOn.computeIfAbsent(userId, k -> new HashSet<>());
    }

    /** A user as another sees them: the stored fields plus relation (1 followed by the viewer) and fans. */
    public JsonObject seenBy(JsonObject user, JsonObject viewer) {
        JsonObject seen = user.deepCopy();
        long id = user.get("id").getAsLong();
        seen.addProperty("relation", viewer != null && followsOf(viewer.get("id").getAsLong()).contains(id) ? 1 : 0);
        seen.addProperty("fans", fansOf(id));
        return seen;
    }

    /** Swipe match, moments and the voice bar (TalkApi). */
    public final TalkApi.Data talk = new TalkApi.Data();

    /** Settings by key, company values and quick-chat phrases (ChatExtrasApi). */
    public final ChatExtrasApi.Extras chatExtras = new ChatExtrasApi.Extras();

    /** Greetings users set up for saying hello (GreetApi). */
    public final GreetApi.Greetings greetings = new GreetApi.Greetings();
}
