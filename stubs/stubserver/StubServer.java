package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands for the app's backend, which can't be had here: the API host (NormetecApiInterface,
 * NormetecRxApiInterface, MobileApiInterface, UserApiService) and the app-log host
 * (NormetecLegacyInterface's /wlo/Logging). It answers the endpoints the app calls with the JSON
 * names of the app's data classes, keeps what the app stores in memory, seeds from seed.json beside
 * it, and computes each answer from the request and that state.
 * Run: {@code java -cp ... stubserver.StubServer PORT [SEED]}; the README gives the command.
 */
public class StubServer extends Http {
    public static final String SEED = "stubs/stubserver/seed.json";
    private static final Gson GSON = new Gson();

    private final String seedPath;
    private JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Instant> tokens = new HashMap<>();
    private final Map<String, String> userKeys = new HashMap<>();
    private final List<JsonObject> cars = new ArrayList<>();
    private final Map<Integer, JsonObject> purchases = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> calcs = new HashMap<>();
    private final Map<Integer, JsonObject> owners = new HashMap<>(), buyers = new HashMap<>(), memos = new HashMap<>();
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Every request in order, and each app-log hit's fields (dv, ver, sid, r, rf, c, a). */
    public final List<Hit> hits = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());

    /** A request as recorded: "METHOD /path status", with its headers. */
    public static class Hit {
        public final String method, path, query;
        public final Map<String, String> headers;
        public int status;

        Hit(Req req) {
            method = req.method;
            path = req.path;
            query = req.rawQuery;
            headers = copy(req.headers);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + status;
        }
    }

    public StubServer(String seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 1 ? args[1] : SEED);
        Thread serving = server.start(Integer.parseInt(args[0]));
        System.out.println("Stub server on " + server.url());
        serving.join();
    }

    /** Drops everything stored and issued, and loads the seed again. */
    public synchronized void reset() throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map<?, ?> m : new Map<?, ?>[]{users, tokens, userKeys, purchases, calcs, owners, buyers, memos, devices}) m.clear();
        cars.clear();
        hits.clear();
        logs.clear();
        for (JsonElement u : seed.getAsJsonArray("users")) users.put(s(u.getAsJsonObject(), "id"), u.getAsJsonObject().deepCopy());
        for (JsonElement c : seed.getAsJsonArray("cars")) cars.add(c.getAsJsonObject());
        String now = String.valueOf(Instant.now().toEpochMilli());
        for (JsonElement e : seed.getAsJsonArray("purchases")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!p.has("registDate")) p.addProperty("registDate", now);
            if (!p.has("purchaseDate")) p.addProperty("purchaseDate", p.has("purchased") ? s(p, "registDate") : "");
            purchases.put(n(p, "pcsCarSeq"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("calcs")) addCalc(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("owners")) owners.put(n(e.getAsJsonObject(), "pcsCarSeq"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("buyers")) buyers.put(n(e.getAsJsonObject(), "pcsCarSeq"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("memos")) memos.put(n(e.getAsJsonObject(), "pcsCarSeq"), e.getAsJsonObject().deepCopy());
    }

    @Override
    synchronized Reply handle(Req req) {
        Hit hit = new Hit(req);
        Reply reply;
        try {
            reply = route(req);
        } catch (RuntimeException e) {
            reply = error(400, 400, String.valueOf(e));
        }
        hit.status = reply.status;
        hits.add(hit);
        return reply;
    }

    private Matcher m;

    private boolean at(Req req, String route) {
        m = Pattern.compile(route).matcher(req.method + " " + req.path);
        return m.matches();
    }

    private int id() {
        return Integer.parseInt(m.group(1));
    }

    private Reply route(Req req) {
        if (at(req, "POST /user/sign-in")) return signIn(req);
        if (at(req, "POST /user/sign-out")) return userKeys.remove(bearer(req)) != null ? ok(new JsonObject()) : error(401, 401, "unknown key");
        if (at(req, "POST /oauth/token")) return token(req);
        if (at(req, "GET /mobile/app(/version)?")) return validToken(req) ? mobileApp(req, m.group(1) != null) : error(401, 401, "invalid_token");
        if (at(req, "PUT /message/push/device")) return device(req);
        if (at(req, "GET /wlo/Logging")) return log(req);
        if (at(req, "GET /price/user/dealer/(.+)")) {
            JsonObject user = users.get(m.group(1));
            if (user == null || !user.has("dealer")) return error(404, 404, "unknown dealer");
            JsonObject dealer = user.getAsJsonObject("dealer").deepCopy();
            dealer.addProperty("dealerId", m.group(1));
            return ok(dealer);
        }
        if (at(req, "GET /price/standard/rate")) return rate(req);
        if (at(req, "GET /price/rate/margin")) return margin(req);
        if (at(req, "GET /price/car/recent")) return recent(req);
        if (at(req, "GET /price/car/solds")) return solds(req);
        if (at(req, "GET /price/car/other/dealers")) return otherDealers(req);
        if (at(req, "GET /search/car/list/similar")) return similar(req);
        if (at(req, "GET /price/external/managements")) return managements(req);
        if (at(req, "GET /price/external/detailviews/(.+)")) return tickets(m.group(1));
        if (at(req, "GET /price/car/purchase/(\\d+)")) return okOrEmpty(purchases.get(id()));
        if (at(req, "POST /price/car/purchase")) {
            int seq = n(json(req), "pcsCarSeq");
            return ok(savePurchase(req.body, seq > 0 ? seq : Collections.max(purchases.keySet()) + 1));
        }
        if (at(req, "PUT /price/car/purchase/(\\d+)")) return ok(savePurchase(req.body, id()));
        if (at(req, "PUT /price/car/purchase/grant/(\\d+)")) return grant(id());
        if (at(req, "GET /price/purchase/calcs/(\\d+)")) return ok(GSON.toJsonTree(calcs.getOrDefault(id(), new ArrayList<>())));
        if (at(req, "POST /price/purchase/calc")) return calc(json(req));
        if (at(req, "(GET|POST|PUT) /price/user/(owner|buyer|memo)(?:/(\\d+))?")) return book(req);
        return error(404, 404, "no such endpoint");
    }

    // ---- user, token, app info, device, log

    private Reply signIn(Req req) {
        String auth = req.headers.getOrDefault("Authorization", "");
        String[] idPw = auth.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2) : new String[]{"", ""};
        JsonObject user = users.get(idPw[0]);
        // The app sends AuthUtils.encryptAes(password) as hex; the seed holds that form.
        if (user == null || idPw.length < 2 || !idPw[1].equals(s(user, "password"))) return error(401, 10001, "unknown user or wrong password");
        if (user.has("blacklisted") && user.get("blacklisted").getAsBoolean()) return error(403, 30004, "blacklisted");
        String key = UUID.randomUUID().toString(), session = UUID.randomUUID().toString();
        userKeys.put(key, idPw[0]);
        long expires = Instant.now().plusSeconds(seed.getAsJsonObject("client").get("userKeySeconds").getAsLong()).toEpochMilli();
        JsonObject apiKey = obj("accessToken", key, "refreshToken", UUID.randomUUID().toString());
        apiKey.addProperty("accessTokenExpireIn", expires);
        apiKey.addProperty("refreshTokenExpireIn", expires);
        JsonObject info = obj("sessionKey", session);
        info.add("apiKey", apiKey);
        info.add("user", obj("id", idPw[0], "grade", s(user, "grade")));
        JsonObject validity = new JsonObject();
        validity.addProperty("expireIn", expires);
        info.add("basicAuthValidity", validity);
        Reply reply = ok(info);
        reply.headers.put("Set-Cookie", "SESSION=" + session + "; Path=/");
        return reply;
    }

    private Reply token(Req req) {
        JsonObject client = seed.getAsJsonObject("client");
        if (!"client_credentials".equals(req.q("grant_type"))) return error(400, 400, "unsupported_grant_type");
        if (!req.q("client_id").equals(s(client, "clientId")) || !req.q("client_secret").equals(s(client, "clientSecret")))
            return error(401, 401, "invalid_client");
        String token = UUID.randomUUID().toString();
        int seconds = n(client, "tokenSeconds");
        tokens.put(token, Instant.now().plusSeconds(seconds));
        JsonObject answer = obj("access_token", token, "token_type", "bearer", "scope", req.q("scope"));
        answer.addProperty("expires_in", seconds);
        return ok(answer);
    }

    private String bearer(Req req) {
        String auth = req.headers.getOrDefault("Authorization", "");
        return auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    private boolean validToken(Req req) {
        Instant expiry = tokens.get(bearer(req));
        return expiry != null && Instant.now().isBefore(expiry);
    }

    private Reply mobileApp(Req req, boolean versionsOnly) {
        List<JsonObject> versions = select("versions", req, "appName", "targetOs");
        versions.sort(Comparator.comparing((JsonObject v) -> versionKey(s(v, "version"))).reversed());
        if (versionsOnly) return ok(GSON.toJsonTree(versions));
        JsonArray notices = new JsonArray();
        for (JsonObject notice : select("notices", req, "appName", "targetOs")) {
            String v = s(notice, "version").replace("=", "");
            if (req.q("version").isEmpty() || v.isEmpty() || v.equals(req.q("version"))) notices.add(notice);
        }
        JsonObject info = new JsonObject();
        info.add("notices", notices);
        info.add("versions", GSON.toJsonTree(versions));
        return ok(info);
    }

    private List<JsonObject> select(String list, Req req, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (match(e.getAsJsonObject(), req, fields)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** "1.10.2" sorts after "1.9": each part padded to five digits. */
    private static String versionKey(String version) {
        StringBuilder key = new StringBuilder();
        for (String part : version.split("\\.")) key.append(String.format("%5s", part)).append('.');
        return key.toString();
    }

    private Reply device(Req req) {
        JsonObject device = json(req);
        if (s(device, "deviceId").isEmpty()) return error(400, 400, "deviceId missing");
        devices.put(s(device, "deviceKey").isEmpty() ? s(device, "deviceId") : s(device, "deviceKey"), device);
        return ok(device);
    }

    /** The log request's query is one "|"-separated list: dv=..|ver=..|sid=..|r=..|rf=..|c=..|a=.. */
    private Reply log(Req req) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : req.rawQuery.split("\\|")) {
            int eq = part.indexOf('=');
            if (eq > 0) fields.put(part.substring(0, eq), decode(part.substring(eq + 1)));
        }
        logs.add(fields);
        JsonObject answer = obj("result", "OK");
        answer.addProperty("count", logs.size());
        return ok(answer);
    }

    // ---- prices: the seeded cars filtered by the codes and names sent

    /**
     * Each pair is "param=field" (or one name for both). An empty or missing param matches all;
     * a year matches by prefix, so "2019" takes "201908". clsHeadCd and clsCd name one class code.
     */
    private static boolean match(JsonObject o, Req req, String... pairs) {
        for (String pair : pairs) {
            String[] pf = pair.split("=");
            String want = req.q(pf[0]), have = s(o, pf[pf.length - 1]);
            if (!want.isEmpty() && !(pf[pf.length - 1].equals("year") ? have.startsWith(want) : have.equals(want))) return false;
        }
        return true;
    }

    private List<JsonObject> cars(Req req, String priced, String... pairs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : cars) {
            if (n(car, priced) > 0 && match(car, req, pairs)) out.add(car);
        }
        return out;
    }

    private static final String[] CLASS_PARAMS = {"manufactureCd", "modelCd", "clsHeadCd=clsCd", "clsDetailCd", "year"};

    /** Market spread of the listed cars: high and low are max and min over the average. */
    private Reply rate(Req req) {
        List<JsonObject> listed = cars(req, "priceLive", CLASS_PARAMS);
        if (listed.isEmpty()) return error(404, 404, "no cars of that class");
        double sum = 0, min = Double.MAX_VALUE, max = 0;
        for (JsonObject car : listed) {
            int price = n(car, "priceLive");
            sum += price;
            min = Math.min(min, price);
            max = Math.max(max, price);
        }
        double avg = sum / listed.size(), high = max / avg, low = min / avg;
        JsonObject answer = new JsonObject();
        answer.addProperty("highScore", round(high));
        answer.addProperty("goodScore", round((1 + high) / 2));
        answer.addProperty("badScore", round((1 + low) / 2));
        answer.addProperty("lowScore", round(low));
        return ok(answer);
    }

    /** Sold over bought, in percent: 100 means no margin. */
    private Reply margin(Req req) {
        double bought = 0, sold = 0;
        for (JsonObject car : cars(req, "priceBuy", CLASS_PARAMS)) {
            if (n(car, "priceSold") > 0) {
                bought += n(car, "priceBuy");
                sold += n(car, "priceSold");
            }
        }
        if (bought == 0) return error(404, 404, "no cars of that class");
        return ok(obj("result", String.format(java.util.Locale.ROOT, "%.1f", 100 * sold / bought)));
    }

    private Reply recent(Req req) {
        String type = req.q("carType").toLowerCase();
        String suffix = Character.toUpperCase(type.charAt(0)) + type.substring(1);
        List<JsonObject> found = cars(req, "price" + suffix, "manufactureCd", "modelCd", "clsCd", "clsDetailCd", "year");
        sort(found, "date" + suffix, true);
        int size = Integer.parseInt(req.q("pageSize")), from = Integer.parseInt(req.q("pageNumber")) * size;
        JsonArray page = new JsonArray();
        for (JsonObject car : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JsonObject item = car.deepCopy();
            item.addProperty("carType", type);
            page.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", found.size());
        answer.add("recentPriceCarResponseList", page);
        return ok(answer);
    }

    private Reply solds(Req req) {
        if (req.q("manufacturerCd").isEmpty()) return error(400, 400, "manufacturerCd missing");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : cars(req, "priceSold", "manufacturerCd=manufactureCd", "modelCd", "modelGroupCd", "clsHeadCd=clsCd", "clsdetailCd=clsDetailCd")) {
            JsonObject sold = pick(car, "color=colorNm", "year", "kidiYear=year", "manufactureCd", "manufactureNm", "modelGroupCd", "modelCd",
                    "modelNm", "clsHeadCd=clsCd", "clsHeadNm=clsNm", "clsDetailCd", "clsDetailNm", "sellPrice=priceSold",
                    "demandPrice=priceSold", "rgsid=id", "sd=officesd", "recMdfDt=dateSold", "mileage", "accYn=accident", "outCnt");
            sold.addProperty("soldDate", slashDate(s(car, "dateSold")));
            out.add(sold);
        }
        String order = out.isEmpty() || !out.get(0).has(req.q("orderType")) ? "soldDate" : req.q("orderType");
        sort(out, order, !"asc".equalsIgnoreCase(req.q("sortType")));
        int size = req.q("pageSize").isEmpty() ? out.size() : Integer.parseInt(req.q("pageSize"));
        return ok(GSON.toJsonTree(out.subList(0, Math.min(size, out.size()))));
    }

    private Reply otherDealers(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : cars(req, "priceBuy", "mnfcCd=manufactureCd", "mdlCd=modelCd", "clsHeadCd=clsCd", "clsDetailCd", "yr=year")) {
            if (s(car, "dealerId").isEmpty()) continue;
            JsonObject deal = pick(car, "mnfcCd=manufactureCd", "mnfcNm=manufactureNm", "mdlCd=modelCd", "mdlNm=modelNm", "clsHeadCd=clsCd",
                    "clsHeadNm=clsNm", "clsDetailCd", "clsDetailNm", "yr=year", "color=colorNm", "dealerId", "mlg=mileage",
                    "dealPrice=priceBuy", "accYn=accident", "navi", "sunroof", "options=mainOpt1", "sd=officesd");
            deal.addProperty("regDate", slashDate(s(car, "dateBuy")));
            out.add(deal);
        }
        sort(out, "regDate", true);
        return ok(GSON.toJsonTree(out));
    }

    private static final Pattern TERM = Pattern.compile("(?<=[(.])(Manufacturer|ModelGroup|Model|BadgeGroup|BadgeDetail|Badge)\\.((?:_\\.|[^.])*)\\.");

    /** The q terms name the car ("_." is an escaped dot); sr is |field|0| for newest first. */
    private Reply similar(Req req) {
        Map<String, String> terms = new HashMap<>();
        for (Matcher t = TERM.matcher(req.q("q")); t.find(); ) terms.put(t.group(1), t.group(2).replace("_.", "."));
        String[][] names = {{"Manufacturer", "manufactureNm"}, {"ModelGroup", "modelGroupNm"}, {"Model", "modelNm"},
                {"BadgeGroup", "clsHeadNm"}, {"Badge", "clsNm"}, {"BadgeDetail", "clsDetailNm"}};
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : cars(req, "priceLive")) {
            boolean all = true;
            for (String[] name : names) all &= !terms.containsKey(name[0]) || terms.get(name[0]).equals(s(car, name[1]));
            if (!all) continue;
            JsonObject item = pick(car, "Id=id", "Manufacturer=manufactureNm", "Model=modelNm", "Badge=clsNm", "BadgeDetail=clsDetailNm",
                    "Year=year", "FormYear=year", "Mileage=mileage", "Color=colorNm", "Price=priceLive", "OfficeCityState=officesd",
                    "AccidentOuterSet=outCnt", "Photo=photo");
            item.addProperty("Accident", "X".equals(s(car, "accident")) ? "N" : s(car, "accident"));
            item.addProperty("ModifiedDate", s(car, "dateLive") + ".000");
            item.addProperty("CreatedDate", s(car, "dateLive") + ".000");
            out.add(item);
        }
        String[] sr = req.q("sr").split("\\|");
        if (sr.length > 2) sort(out, sr[1], "0".equals(sr[2]));
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", out.size());
        answer.add("SearchResults", GSON.toJsonTree(out));
        return ok(answer);
    }

    // ---- the purchase book

    /** purchaseYn Y: purchased, N: not yet, anything else: all. orderType names a field of the answer. */
    private Reply managements(Req req) {
        List<JsonObject> out = new ArrayList<>();
        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyyMM");
        for (JsonObject p : purchases.values()) {
            String registered = Instant.ofEpochMilli(Long.parseLong(s(p, "registDate"))).atZone(ZoneId.systemDefault()).format(month);
            boolean purchased = !s(p, "purchaseDate").isEmpty();
            if (!s(p, "dealerId").equals(req.q("dealerId")) || !registered.equals(req.q("yearMonth"))) continue;
            if (("Y".equals(req.q("purchaseYn")) && !purchased) || ("N".equals(req.q("purchaseYn")) && purchased)) continue;
            out.add(manageInfo(p));
        }
        String order = out.isEmpty() || !out.get(0).has(req.q("orderType")) ? "registDate" : req.q("orderType");
        sort(out, order, !"false".equals(req.q("desc")));
        return ok(GSON.toJsonTree(out));
    }

    private JsonObject manageInfo(JsonObject p) {
        int seq = n(p, "pcsCarSeq");
        String cls = s(p, "clsCd").isEmpty() ? s(p, "clsHeadCd") : s(p, "clsCd");
        JsonObject o = pick(p, "pcsCarSeq", "carNo", "dealerId", "manufactureCd", "year", "modelCd", "clsHeadCd", "clsDetailCd",
                "purchaseDate", "updateDate", "registDate");
        o.addProperty("clsHeadCd", cls);
        o.addProperty("manufactureNm", name("manufactureCd", s(p, "manufactureCd"), "manufactureNm"));
        o.addProperty("modelNm", name("modelCd", s(p, "modelCd"), "modelNm"));
        o.addProperty("modelGroupCd", name("modelCd", s(p, "modelCd"), "modelGroupCd"));
        o.addProperty("modelGroupNm", name("modelCd", s(p, "modelCd"), "modelGroupNm"));
        o.addProperty("clsHeadNm", name("clsCd", cls, "clsNm"));
        o.addProperty("clsDetailNm", name("clsDetailCd", s(p, "clsDetailCd"), "clsDetailNm"));
        o.addProperty("purchaseUser", owners.containsKey(seq) ? s(owners.get(seq), "userName") : "");
        List<JsonObject> history = calcs.getOrDefault(seq, Collections.emptyList());
        JsonObject prices = history.isEmpty() ? p : history.get(0);
        for (String f : new String[]{"buyPrice", "fixPrice", "differencePrice", "sellPrice", "marginPrice"}) o.addProperty(f, n(prices, f));
        o.addProperty("type", history.isEmpty() ? "NONE" : s(prices, "type"));
        o.addProperty("fcount", n(p, "fcount"));
        return o;
    }

    /** The name a seeded car gives a code, e.g. name("modelCd", "010101", "modelNm"). */
    private String name(String codeField, String code, String nameField) {
        for (JsonObject car : cars) {
            if (s(car, codeField).equals(code)) return s(car, nameField);
        }
        return "";
    }

    /** POST creates the car under the pcsCarSeq it carries; PUT changes the fields its body sends. */
    private JsonObject savePurchase(String body, int seq) {
        JsonObject changes = new JsonParser().parse(body).getAsJsonObject();
        JsonObject p = purchases.get(seq);
        String now = String.valueOf(Instant.now().toEpochMilli());
        if (p == null) {
            p = new JsonObject();
            p.addProperty("registDate", now);
            p.addProperty("purchaseDate", "");
            purchases.put(seq, p);
        }
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) p.add(e.getKey(), e.getValue());
        p.addProperty("pcsCarSeq", seq);
        p.addProperty("updateDate", now);
        return p;
    }

    private Reply grant(int seq) {
        JsonObject p = purchases.get(seq);
        if (p == null) return error(404, 404, "no such car");
        p.addProperty("purchaseDate", s(p, "purchaseDate").isEmpty() ? String.valueOf(Instant.now().toEpochMilli()) : "");
        return ok(p);
    }

    /** The first saved calculation of a car uses up one of its dealer's view tickets (the body's dealer, else the car's). */
    private Reply calc(JsonObject body) {
        int seq = n(body, "pcsCarSeq");
        if (!calcs.containsKey(seq)) {
            String dealerId = s(body, "dealerId").isEmpty() && purchases.containsKey(seq) ? s(purchases.get(seq), "dealerId") : s(body, "dealerId");
            JsonObject dealer = users.get(dealerId);
            if (dealer == null || !dealer.has("tickets")) return error(404, 404, "unknown dealer");
            JsonObject tickets = dealer.getAsJsonObject("tickets");
            if (n(tickets, "purchaseResidue") <= 0) return error(403, 403, "no view ticket left");
            tickets.addProperty("purchaseResidue", n(tickets, "purchaseResidue") - 1);
            tickets.addProperty("purchaseSearchCount", n(tickets, "purchaseSearchCount") + 1);
        }
        return ok(addCalc(body));
    }

    private JsonObject addCalc(JsonObject body) {
        JsonObject entry = pick(body, "pcsCarSeq", "buyPrice", "sellPrice", "sellPriceMin", "sellPriceMax", "fixPrice", "marginPrice",
                "differencePrice=diffrencePrice", "differencePrc=diffrencePrice");
        entry.addProperty("type", s(body, "type").isEmpty() ? "SUCCESS" : s(body, "type"));
        entry.addProperty("regDt", s(body, "regDt").isEmpty()
                ? LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")) : s(body, "regDt"));
        calcs.computeIfAbsent(n(body, "pcsCarSeq"), k -> new ArrayList<>()).add(0, entry);
        return entry;
    }

    private Reply tickets(String dealerId) {
        JsonObject user = users.get(dealerId);
        if (user == null || !user.has("tickets")) return error(404, 404, "unknown dealer");
        JsonObject ticket = user.getAsJsonObject("tickets").deepCopy();
        int count = 0;
        for (JsonObject p : purchases.values()) count += s(p, "dealerId").equals(dealerId) ? 1 : 0;
        ticket.addProperty("managementCount", count);
        JsonArray list = new JsonArray();
        list.add(ticket);
        return ok(list);
    }

    /** Owner, buyer and memo: GET by car, POST with query fields, PUT with a JSON body. */
    private Reply book(Req req) {
        Map<Integer, JsonObject> store = "owner".equals(m.group(2)) ? owners : "buyer".equals(m.group(2)) ? buyers : memos;
        if (req.method.equals("GET")) {
            JsonObject found = store.get(id3()), none = new JsonObject();
            none.addProperty("pcsCarSeq", id3());
            // No buyer yet reads as one with an empty channel; no owner or memo as an empty body.
            return found != null ? ok(found) : "buyer".equals(m.group(2)) ? ok(none) : okOrEmpty(null);
        }
        JsonObject record;
        if (req.method.equals("POST")) {
            record = new JsonObject();
            for (Map.Entry<String, String> e : req.query.entrySet()) record.addProperty(e.getKey(), e.getValue());
        } else {
            record = store.containsKey(id3()) ? store.get(id3()) : new JsonObject();
            for (Map.Entry<String, JsonElement> e : json(req).entrySet()) record.add(e.getKey(), e.getValue());
        }
        int seq = req.method.equals("POST") ? Integer.parseInt(req.q("pcsCarSeq")) : id3();
        record.addProperty("pcsCarSeq", seq);
        store.put(seq, record);
        return ok(record);
    }

    private int id3() {
        return Integer.parseInt(m.group(3));
    }

    // ---- JSON helpers

    private static JsonObject json(Req req) {
        return req.body.isEmpty() ? new JsonObject() : new JsonParser().parse(req.body).getAsJsonObject();
    }

    static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String field) {
        String v = s(o, field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    /** A new object of "out=in" fields (or one name for both) copied from src. */
    private static JsonObject pick(JsonObject src, String... pairs) {
        JsonObject o = new JsonObject();
        for (String pair : pairs) {
            String[] oi = pair.split("=");
            if (src.has(oi[oi.length - 1])) o.add(oi[0], src.get(oi[oi.length - 1]));
        }
        return o;
    }

    /** Numbers compare as numbers, the rest as text. */
    private static void sort(List<JsonObject> list, String field, boolean desc) {
        Comparator<JsonObject> c = (a, b) -> {
            String x = s(a, field), y = s(b, field);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
        list.sort(desc ? c.reversed() : c);
    }

    /** "2024-05-20 15:30:00" to "2024/05/20". */
    private static String slashDate(String dateTime) {
        return dateTime.length() < 10 ? dateTime : dateTime.substring(0, 10).replace('-', '/');
    }

    private static double round(double value) {
        return Math.round(value * 1000) / 1000.0;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, GSON.toJson(body));
    }

    /** A missing record answers 200 with no body, which the app reads as "none yet". */
    private static Reply okOrEmpty(JsonObject body) {
        return body == null ? new Reply(200, "") : ok(body);
    }

    private static Reply error(int status, int code, String message) {
        JsonObject body = obj("message", message);
        body.addProperty("code", code);
        return new Reply(status, GSON.toJson(body));
    }
}
