/*
 * Serves the app's back-end paths from memory. The constructor indexes the seed map's products and
 * their skus, and each sku gets its product's id under "spu". routes() then puts one handler per
 * path into the server's route table, and the paths registered through open also go into the
 * server's open set. Handlers read and change per-member state kept in maps keyed by member id
 * (carts, favourites, addresses, coupons, messages, gifts), and they add new orders, refunds and
 * comments at the front of shared lists. Ids come from one counter behind a letter prefix, times
 * are local clock strings, and failures throw ShopServer.Fail.
 */
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stands in for the shop's back end: the in-memory shop (catalogue, carts, orders, refunds,
 * coupons, messages...) seeded from seed.json, and the route table of the paths the app calls.
 * JSON field names are those of the app's entity classes.
 */
class Shop {

    private final ShopServer srv;
    private final Map<String, Object> seed;
    private final Map<String, Object> shopInfo;
    private final Map<String, Map<String, Object>> prods = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> skus = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> carts = new LinkedHashMap<>();
    private final Map<String, LinkedHashSet<String>> favs = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> refunds = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> groups = new ArrayList<>();
    private final Map<String, LinkedHashSet<String>> likes = new LinkedHashMap<>();
    private int seq = 1000;

    Shop(ShopServer srv, Map<String, Object> seed) {
        this.srv = srv;
        this.seed = seed;
        shopInfo = ShopServer.castMap(seed.get("shop"));
        for (Map<String, Object> p : seq("products")) {
            prods.put(s(p, "id"), p);
            for (Map<String, Object> k : list(p.get("skus"))) {
                k.put("spu", p.get("id"));
                skus.put(s(k, "id"), k);
            }
        }
        comments.addAll(seq("comments"));
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    private List<Map<String, Object>> seq(String key) {
        return list(seed.get(key));
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? null : v instanceof Double && (Double) v % 1 == 0 ? String.valueOf(((Double) v).intValue()) : v.toString();
    }

    static double d(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : v == null || v.toString().isEmpty() ? 0 : Double.parseDouble(v.toString());
    }

    private String id(String prefix) {
        return prefix + (++seq);
    }

    private static String now(long plusMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusMs));
    }

    private List<Map<String, Object>> mine(String kind, String member) {
        return lists.computeIfAbsent(kind + ":" + member, k -> new ArrayList<>());
    }

    private static Map<String, Object> page(List<?> all, ShopServer.Req r) {
        int size = Math.max(1, r.i("pageSize", 20));
        int last = Math.max(1, (all.size() + size - 1) / size);
        int num = Math.max(1, r.i("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size);
        return m("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "lastPage", last, "total", all.size());
    }

    private String img(Object name) {
        srv.pictures.add(String.valueOf(name));
        return srv.url() + "/files/" + name;
    }

    private Map<String, Object> find(List<Map<String, Object>> in, String key, String value) {
        for (Map<String, Object> x : in) {
            if (value != null && value.equals(s(x, key))) {
                return x;
            }
        }
        throw new ShopServer.Fail("500", "记录不存在");
    }

    private void route(String path, ShopServer.Route r) {
        srv.routes.put(path, r);
    }

    private void open(String path, ShopServer.Route r) {
        srv.routes.put(path, r);
        srv.open.add(path);
    }

    // ---- members ----

    String member(String phone) {
        for (Map<String, Object> u : members.values()) {
            if (phone.equals(u.get("memberPhone"))) {
                return s(u, "memberId");
            }
        }
        String mid = id("U");
        members.put(mid, m("memberId", mid, "memberPhone", phone, "memberName", phone, "memberNickName", "用户" + phone.substring(7),
                "memberLevel", "L1", "memberLevelName", "普通会员", "memberLevelIdx", "1", "empiricalValue", 0, "regTime", now(0), "state", "1"));
        for (Map<String, Object> msg : seq("messages")) {
            Map<String, Object> copy = new LinkedHashMap<>(msg);
            copy.putAll(m("id", id("N"), "readFlag", "0", "sendTime", now(0)));
            mine("msg", mid).add(copy);
        }
        return mid;
    }

    /** The member a token names, unless the account has been deleted since. */
    synchronized String live(String member) {
        return members.containsKey(member) ? member : null;
    }

    void changePhone(String member, String phone) {
        members.get(member).put("memberPhone", phone);
    }

    // ---- catalogue ----

    private Map<String, Object> commodity(Map<String, Object> p) {
        List<Map<String, Object>> ks = list(p.get("skus"));
        double min = ks.stream().mapToDouble(k -> d(k, "price")).min().orElse(0);
        double max = ks.stream().mapToDouble(k -> d(k, "price")).max().orElse(0);
        double list = ks.stream().mapToDouble(k -> d(k, "list")).max().orElse(0);
        return m("shopSpuId", p.get("id"), "spuId", p.get("id"), "spuName", p.get("name"), "spuDesc", p.get("desc"),
                "imageUrl", img(p.get("id") + ".png"), "saleMinPrice", min, "saleMaxPrice", max, "listPrice", list,
                "marketMinPrice", list, "marketMaxPrice", list, "spuUnit", p.get("unit"), "spuSales", p.get("sales"),
                "brandName", p.get("brand"), "saleCatName", p.get("cat"), "shopId", shopInfo.get("shopId"),
                "shopName", shopInfo.get("shopName"), "merchantId", shopInfo.get("merchantId"), "priceType", "1",
                "putAwayOn", p.get("putAwayOn"));
    }

    private Object buyMax(Map<String, Object> k) {
        return prods.get(s(k, "spu")).getOrDefault("buyMax", 999);
    }

    /** A product's buy limit for a member: the limit (resNumber) and what is left of it (useBuyNum); null if it has none. */
    private Map<String, Object> limit(String member, String spu) {
        Map<String, Object> p = prods.get(spu);
        if (p == null || !p.containsKey("buyMax")) {
            return null;
        }
        int bought = member == null ? 0 : mineOrders(member, null).stream().filter(o -> !"00".equals(o.get("orderStatus")))
                .flatMap(o -> list(o.get("omsOrderItems")).stream()).filter(i -> spu.equals(i.get("spuId"))).mapToInt(i -> (int) d(i, "buyQuantity")).sum();
        return m("spuNum", spu, "spuName", p.get("name"), "resNumber", (int) d(p, "buyMax"), "useBuyNum", (int) d(p, "buyMax") - bought);
    }

    private Map<String, Object> price(Map<String, Object> k) {
        return m("spuPriceType", "1", "buyMin", 1, "buyMax", buyMax(k), "fixedPrice",
                m("salePrice", k.get("price"), "listPrice", k.get("list"), "beginQuantity", 1, "endQuantity", 999));
    }

    private Map<String, Object> stock(Map<String, Object> k) {
        int n = (int) d(k, "stock");
        return m("shopSkuId", k.get("id"), "shopSpuId", k.get("spu"), "storageNum", n, "stockStateId", n > 0 ? "30" : "10",
                "stockStateDesc", n > 0 ? "有货" : "无货", "negativeStockType", "0");
    }

    private Map<String, Object> clientSku(Map<String, Object> k) {
        return m("shopSkuId", k.get("id"), "prodId", k.get("id"), "skuPrice", price(k), "stockDetail", stock(k),
                "skuImages", List.of(m("imgId", k.get("id"), "imgNum", 1, "imgUrl", img(k.get("spu") + ".png"))),
                "ecProdShopSku", m("shopId", shopInfo.get("shopId"), "shopSkuId", k.get("id"), "skuId", k.get("id"),
                        "spuId", k.get("spu"), "skuReduceStorage", 1, "buyMin", 1, "buyMax", buyMax(k)));
    }

    private Map<String, Object> detail(String spuId, String member) {
        Map<String, Object> p = prods.get(spuId);
        if (p == null) {
            throw new ShopServer.Fail("500", "商品不存在");
        }
        List<Map<String, Object>> ks = list(p.get("skus"));
        Map<String, Object> base = commodity(p);
        base.putAll(m("shopPic", img("shop.png"), "spuNum", p.get("id"), "state", "1", "introduce", p.get("desc")));
        List<Map<String, Object>> values = ks.stream().map(k -> m("value", k.get("spec"), "valuekey", k.get("id"),
                "shopSkuIds", k.get("id"))).collect(Collectors.toList());
        return m("spuBase", base, "images", List.of(m("imgId", p.get("id"), "imgNum", 1, "imgUrl", img(p.get("id") + ".png"))),
                "spuDetail", m("spuId", p.get("id"), "spuContent", "<p>" + p.get("desc") + "</p>"), "serviceList", List.of(),
                "spuProp", m("groupProps", List.of(), "skuProps", List.of(m("propId", "spec", "propName", "规格", "groupName", "规格",
                        "propValues", values))),
                "clientSkuCodeResult", m("shopSpuId", p.get("id"), "defaultShopSkuId", ks.get(0).get("id"), "defaultSku", true,
                        "defaultClientSku", groupSku(ks.get(0), member),
                        "clientSkuList", ks.stream().map(k -> groupSku(k, member)).collect(Collectors.toList()),
                        "skuCodes", ks.stream().map(k -> m("shopSkuId", k.get("id"), "skuPropName", k.get("spec"),
                                "skuPrice", price(k), "skuReduceStorage", 1)).collect(Collectors.toList())));
    }

    private List<Map<String, Object>> search(ShopServer.Req r) {
        String kw = r.s("keyword");
        String cat = r.s("saleCatId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : prods.values()) {
            String c = s(p, "cat");
            if ((kw == null || kw.isEmpty() || s(p, "name").contains(kw) || s(p, "desc").contains(kw) || s(p, "brand").contains(kw))
                    && (cat == null || cat.isEmpty() || cat.equals(c) || c.startsWith(cat))) {
                out.add(commodity(p));
            }
        }
        int sort = r.i("psort", 0);
        if (sort == 1 || sort == 2) {
            out.sort((a, b) -> Double.compare(d(a, "saleMinPrice"), d(b, "saleMinPrice")) * (sort == 1 ? 1 : -1));
        } else if (sort == 4 || sort == 5) {
            out.sort((a, b) -> Double.compare(d(b, "spuSales"), d(a, "spuSales")) * (sort == 4 ? -1 : 1));
        } else if (sort == 3 || sort == 8) { // newest first, 8 oldest first
            out.sort((a, b) -> s(b, "putAwayOn").compareTo(s(a, "putAwayOn")) * (sort == 8 ? -1 : 1));
        }
        return out;
    }

    private List<Map<String, Object>> categories() {
        List<Map<String, Object>> out = new ArrayList<>();
        int i = 0;
        for (Map<String, Object> c : seq("cats")) {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Map<String, Object> sub : list(c.get("sub"))) {
                subs.add(m("catId", sub.get("id"), "catName", sub.get("name"), "catImg", img(sub.get("id") + ".png"),
                        "catLevelNum", 2, "parentCatId", c.get("id"), "bizId", "B02", "childrens", List.of()));
            }
            out.add(m("catId", c.get("id"), "catName", c.get("name"), "catImg", img(c.get("id") + ".png"), "catLevelNum", 1,
                    "catIndexNum", ++i, "bizId", "B02", "childrens", subs));
        }
        return out;
    }

    // ---- cart ----

    private Map<String, Object> cart(String member) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : carts.computeIfAbsent(member, k -> new LinkedHashMap<>()).entrySet()) {
            Map<String, Object> k = skus.get(e.getKey());
            Map<String, Object> p = prods.get(s(k, "spu"));
            Map<String, Object> row = m("shopSkuId", k.get("id"), "skuId", k.get("id"), "shopSpuId", p.get("id"), "spuId", p.get("id"),
                    "spuName", p.get("name"), "imgUrl", img(p.get("id") + ".png"), "skuPrice", k.get("price"), "realPrice", k.get("price"),
                    "skuQunity", e.getValue(), "spuNum", p.get("id"), "skuStorage", (int) d(k, "stock"),
                    "skuReduceStorage", 1, "skuPropNames", k.get("spec"), "skuPropValues", k.get("spec"), "skuUnit", p.get("unit"),
                    "brandName", p.get("brand"), "catId", p.get("cat"), "state", d(k, "stock") > 0 ? "0" : "1", "deleteFlag", "0", "negativeStockType", "0");
            row.putAll(stock(k));
            seq("promotions").stream().filter(x -> ((List<?>) x.get("products")).contains(p.get("id"))).findFirst().ifPresent(x ->
                    row.put("promotionVo", m("promotionId", x.get("id"), "promotionName", x.get("name"), "promotionType", x.get("type"))));
            rows.add(row);
        }
        List<Map<String, Object>> shops = rows.isEmpty() ? List.of()
                : List.of(m("shopId", shopInfo.get("shopId"), "shopName", shopInfo.get("shopName"), "detailList", rows));
        return m("shopList", shops, "shopsCount", shops.size(), "skuCount", rows.size());
    }

    private void addCart(String member, String sku, int num) {
        if (!skus.containsKey(sku) || num <= 0) {
            throw new ShopServer.Fail("500", "商品不存在");
        }
        carts.computeIfAbsent(member, k -> new LinkedHashMap<>()).merge(sku, num, Integer::sum);
    }

    // ---- amounts ----

    /** Full-reduction promotions over the given rows ({productId, productNum, productPrice}); returns the deduction. */
    private double promote(List<Map<String, Object>> rows) {
        double total = 0;
        for (Map<String, Object> promo : seq("promotions")) {
            if (!"1".equals(s(promo, "type"))) {
                continue;
            }
            List<?> in = (List<?>) promo.get("products");
            double sum = 0;
            List<Map<String, Object>> hit = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                Map<String, Object> k = skus.get(s(row, "productId"));
                String spu = k != null ? s(k, "spu") : s(row, "productId");
                if (in.contains(spu)) {
                    sum += d(row, "productNum") * d(row, "productPrice");
                    hit.add(row);
                }
            }
            if (!hit.isEmpty() && sum >= d(promo, "threshold")) {
                double cut = d(promo, "reduce");
                total += cut;
                for (Map<String, Object> row : hit) {
                    double share = Math.round(cut * d(row, "productNum") * d(row, "productPrice") / sum * 100) / 100.0;
                    row.putAll(m("promotionId", promo.get("id"), "promotionName", promo.get("name"), "deductAmount", share,
                            "totelAmtAct", d(row, "productNum") * d(row, "productPrice") - share));
                }
            }
        }
        for (Map<String, Object> row : rows) {
            row.putIfAbsent("totelAmtAct", d(row, "productNum") * d(row, "productPrice"));
        }
        return total;
    }

    private static double sum(List<Map<String, Object>> rows) {
        return rows.stream().mapToDouble(x -> d(x, "productNum") * d(x, "productPrice")).sum();
    }

    /** The rows ({productId, productNum, productPrice, totelAmtAct}) a member's coupon covers: none once it has run out, else those of its products. */
    private List<Map<String, Object>> covered(Map<String, Object> c, List<Map<String, Object>> rows) {
        List<?> only = (List<?>) find(seq("coupons"), "id", s(c, "couponId")).get("products");
        return s(c, "effectiveEndDate").compareTo(now(0)) < 0 ? List.of() : rows.stream().filter(x -> only == null
                || skus.containsKey(s(x, "productId")) && only.contains(skus.get(s(x, "productId")).get("spu"))).collect(Collectors.toList());
    }

    private static double act(List<Map<String, Object>> rows) {
        return rows.stream().mapToDouble(x -> x.containsKey("totelAmtAct") ? d(x, "totelAmtAct") : d(x, "productNum") * d(x, "productPrice")).sum();
    }

    private boolean usable(Map<String, Object> c, List<Map<String, Object>> rows) {
        List<Map<String, Object>> in = covered(c, rows);
        return "01".equals(c.get("status")) && !in.isEmpty() && act(in) >= d(c, "fullMinusCondition");
    }

    private Map<String, Object> usableCoupon(String member, String couponId, List<Map<String, Object>> rows) {
        for (Map<String, Object> c : mine("coupon", member)) {
            if (couponId.equals(c.get("couponId")) && usable(c, rows)) {
                return c;
            }
        }
        throw new ShopServer.Fail("500", "优惠券不可用");
    }

    /** Spreads a coupon's deduction over the rows it covers (each row's deductAmount, taken off its totelAmtAct); returns it. */
    private double share(Map<String, Object> c, List<Map<String, Object>> rows) {
        List<Map<String, Object>> in = covered(c, rows);
        double base = act(in);
        double cut = Math.min(d(c, "deductionAmount"), base);
        for (Map<String, Object> row : rows) {
            double part = in.contains(row) && base > 0 ? Math.round(cut * act(List.of(row)) / base * 100) / 100.0 : 0;
            row.putAll(m("deductAmount", part, "totelAmtAct", act(List.of(row)) - part));
        }
        return cut;
    }

    private Map<String, Object> coupon(Map<String, Object> q, String status) {
        return m("couponInfoId", q.get("id"), "couponId", q.get("id"), "couponName", q.get("name"), "deductionAmount", q.get("amount"),
                "fullMinusCondition", q.get("threshold"), "applicableThreshold", d(q, "threshold") > 0 ? "2" : "1",
                "couponDes", q.get("name"), "effectiveStartDate", now(0), "effectiveEndDate", now((long) d(q, "days") * 86400000L),
                "effectiveDays", q.get("days"), "status", status, "isReceive", "0", "applyType", q.containsKey("products") ? "2" : "1");
    }

    private List<Map<String, Object>> couponsOf(ShopServer.Req r, boolean premium, String product) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : seq("coupons")) {
            List<?> ps = (List<?>) q.get("products");
            if ((!premium || Boolean.TRUE.equals(q.get("premium"))) && (product == null || ps == null || ps.contains(product))) {
                Map<String, Object> c = coupon(q, "01");
                boolean has = r.member != null && mine("coupon", r.member).stream().anyMatch(x -> q.get("id").equals(x.get("couponId")));
                c.put("isReceive", has ? "0" : "1"); // "1": still to claim
                out.add(c);
            }
        }
        return out;
    }

    private void claim(String member, String couponId) {
        Map<String, Object> q = find(seq("coupons"), "id", couponId);
        if (mine("coupon", member).stream().anyMatch(x -> couponId.equals(x.get("couponId")))) {
            throw new ShopServer.Fail("500", "已领取过该优惠券");
        }
        mine("coupon", member).add(coupon(q, "01"));
    }

    // ---- group buys ----

    /** The group-buy (seed "groupBuys") on the sku, or null. */
    private Map<String, Object> groupBuy(Object sku) {
        return seq("groupBuys").stream().filter(g -> g.get("sku").equals(sku)).findFirst().orElse(null);
    }

    /** The sku's price, in a group-buy order its group-buy's price. */
    private double salePrice(Map<String, Object> k, boolean group) {
        Map<String, Object> g = group ? groupBuy(k.get("id")) : null;
        return d(g != null ? g : k, "price");
    }

    private Map<String, Object> groupSku(Map<String, Object> k, String member) {
        Map<String, Object> c = clientSku(k);
        Map<String, Object> g = groupBuy(k.get("id"));
        if (g != null) {
            List<Map<String, Object>> open = groups.stream().filter(x -> g.get("id").equals(x.get("promotionId"))).map(this::group)
                    .filter(x -> (boolean) x.get("isValid")).collect(Collectors.toList());
            Map<String, Object> mine = open.stream().filter(x -> in(x, member)).findFirst().orElse(null);
            open.remove(mine);
            c.put("agglomerateProdVo", m("promotionId", g.get("id"), "agglomerateNum", g.get("num"), "salePrice", g.get("price"),
                    "prodPrice", k.get("price"), "endTime", (int) d(g, "days") * 86400, "ensalequantity", k.get("stock"),
                    "promotionRuledesc", g.get("rule"), "promotionStatus", "00", "shopId", shopInfo.get("shopId"),
                    "isCreatGroup", mine == null ? "0" : "1", "isValid", mine != null, "orderAgglomerateRespVos", open));
        }
        return c;
    }

    private static boolean in(Map<String, Object> group, String member) {
        return list(group.get("detailRespVos")).stream().anyMatch(j -> j.get("createId").equals(member));
    }

    /** The group as it stands: places left, seconds left, who has paid. */
    private Map<String, Object> group(Map<String, Object> x) {
        List<Map<String, Object>> joined = list(x.get("detailRespVos"));
        for (Map<String, Object> j : joined) {
            j.put("isPaid", !"01,00".contains(s(find(orders, "orderId", s(j, "orderId")), "orderStatus")));
        }
        int lack = (int) d(x, "agglomerateNum") - joined.size();
        int left = (int) Math.max(0, ((long) x.get("end") - System.currentTimeMillis()) / 1000);
        x.putAll(m("lackNum", lack, "isAgglomerate", lack == 0, "endCountDownSec", left, "isValid", lack > 0 && left > 0));
        return x;
    }

    /** The group a group-buy order goes into: the one its submitOrderPromotionBo names, else a new one of its sku's group-buy. */
    private Map<String, Object> groupOf(ShopServer.Req r) {
        if (r.p.get("submitOrderPromotionBo") instanceof Map) {
            Map<String, Object> x = group(find(groups, "agglomerateId", s(ShopServer.castMap(r.p.get("submitOrderPromotionBo")), "agglomerateId")));
            if (!(boolean) x.get("isValid") || in(x, r.user())) {
                throw new ShopServer.Fail("500", "该团已结束或已参团");
            }
            return x;
        }
        Map<String, Object> g = r.list("prodSkuInfo").isEmpty() ? null : groupBuy(s(r.list("prodSkuInfo").get(0), "skuId"));
        if (g == null) {
            throw new ShopServer.Fail("500", "该商品没有拼团活动");
        }
        Map<String, Object> u = members.get(r.user());
        return m("agglomerateId", id("A"), "promotionId", g.get("id"), "agglomerateNum", g.get("num"), "createId", r.member,
                "memberNickName", u.get("memberNickName"), "memberPic", u.get("memberPic"), "shopId", shopInfo.get("shopId"),
                "shopSpuId", skus.get(s(g, "sku")).get("spu"), "createTime", now(0), "end", System.currentTimeMillis() + 86400000L,
                "expInfo", ShopServer.GSON.toJson(m("promotionRuledesc", g.get("rule"))), "promotionStatus", "00", "detailRespVos", new ArrayList<>());
    }

    private void join(Map<String, Object> x, String member, Map<String, Object> o) {
        Map<String, Object> u = members.get(member);
        list(x.get("detailRespVos")).add(m("detailId", id("J"), "agglomerateId", x.get("agglomerateId"), "createId", member,
                "orderId", o.get("orderId"), "skuId", list(o.get("omsOrderItems")).get(0).get("skuId"), "isHead", member.equals(x.get("createId")),
                "memberNickName", u.get("memberNickName"), "memberPic", u.get("memberPic"), "createTime", now(0)));
        if (!groups.contains(x)) {
            groups.add(0, x);
        }
        o.put("agglomerateRespVo", group(x));
    }

    // ---- orders ----

    private Map<String, Object> createOrder(ShopServer.Req r, List<Map<String, Object>> wanted, String type) {
        String member = r.user();
        Map<String, Object> address = null;
        for (Map<String, Object> a : mine("addr", member)) {
            if (a.get("contactId").equals(r.s("contactId"))) {
                address = a;
            }
        }
        if (address == null) {
            throw new ShopServer.Fail("500", "请选择收货地址");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : wanted) {
            Map<String, Object> k = skus.get(s(w, "skuId"));
            int qty = (int) d(w, "quantity");
            if (k == null || qty <= 0) {
                throw new ShopServer.Fail("500", "商品不存在");
            }
            if (d(k, "stock") < qty) {
                throw new ShopServer.Fail("500", prods.get(s(k, "spu")).get("name") + " 库存不足");
            }
            rows.add(m("productId", k.get("id"), "productNum", qty, "productPrice", "T05".equals(type) ? 0.0
                    : salePrice(k, "AGGLOMERATE_ORDER".equals(r.s("submitOrderType")))));
        }
        double total = sum(rows);
        double promo = promote(rows);
        double cut = 0;
        String couponId = r.s("couponId");
        Map<String, Object> coupon = null;
        if (couponId != null && !couponId.isEmpty()) {
            coupon = usableCoupon(member, couponId, rows);
            cut = Math.min(d(coupon, "deductionAmount"), act(covered(coupon, rows)));
        }
        String orderId = id("O");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> k = skus.get(s(row, "productId"));
            Map<String, Object> p = prods.get(s(k, "spu"));
            k.put("stock", d(k, "stock") - d(row, "productNum"));
            items.add(m("prodOrderId", id("I"), "orderId", orderId, "skuId", k.get("id"), "spuId", p.get("id"), "spuName", p.get("name"),
                    "imgUrl", img(p.get("id") + ".png"), "skuProps", ShopServer.GSON.toJson(List.of(m("propValueName", k.get("spec")))),
                    "expInfo", ShopServer.GSON.toJson(m("skuReduceStorage", 1)), "spuUnit", p.get("unit"),
                    "buyQuantity", (int) d(row, "productNum"), "salePrice", d(row, "productPrice"), "listPrice", k.get("list"),
                    "totelAmt", d(row, "productNum") * d(row, "productPrice"), "totelAmtAct", d(row, "totelAmtAct"),
                    "consumePromotion", d(row, "deductAmount"), "promotionId", row.get("promotionId"), "canRefund", false,
                    "promotionType", row.get("promotionId") == null ? null : find(seq("promotions"), "id", s(row, "promotionId")).get("type"),
                    "refundList", new ArrayList<>()));
            if ("true".equals(r.s("whetherShopping"))) {
                carts.computeIfAbsent(member, x -> new LinkedHashMap<>()).remove(s(k, "id"));
            }
        }
        if (coupon != null) {
            coupon.put("status", "02");
        }
        Map<String, Object> delivery = new LinkedHashMap<>(address);
        delivery.put("orderId", orderId);
        delivery.put("fullAdd", s(address, "areaMapName") + " " + s(address, "detail"));
        Map<String, Object> shop = m("shopId", shopInfo.get("shopId"), "shopName", shopInfo.get("shopName"));
        Map<String, Object> o = m("orderId", orderId, "member", member, "orderStatus", "T05".equals(type) ? "03" : "01",
                "orderType", type, "orderTime", now(0), "orderInvalidTime", now(1800000), "bizId", "B02",
                "orderPrice", total, "orderPayPrice", Math.max(0, total - promo - cut), "consumePromotion", promo,
                "consumeCoupon", cut, "couponId", coupon == null ? null : couponId, "orderMemberMemo", r.s("memberMemo"),
                "evalStatus", "01", "merchantId", shopInfo.get("merchantId"), "merchantName", shopInfo.get("shopName"),
                "omsOrderItems", items, "omsOrderShops", List.of(shop), "omsOrderDelivery", delivery, "isCanRefund", false,
                "orderItemsAll", m("shopId", shop.get("shopId"), "shopName", shop.get("shopName"), "omsOrderItems", items,
                        "contactName", address.get("contactName"), "contactPhone", address.get("contactPhone"),
                        "areaMapName", address.get("areaMapName"), "fullAdd", delivery.get("fullAdd"),
                        "quantitys", items.stream().map(i -> m("buyQuantity", i.get("buyQuantity"), "spuUnit", i.get("spuUnit"))).collect(Collectors.toList())));
        Object inv = r.p.get("omsInvoice");
        if (inv instanceof Map && "1".equals(r.s("isInvoice"))) {
            Map<String, Object> invoice = new LinkedHashMap<>(ShopServer.castMap(inv));
            invoice.putAll(m("isInvoice", "1", "status", "0", "orderId", orderId, "invoiceAmount", o.get("orderPayPrice"), "applyTime", now(0)));
            o.put("omsInvoice", invoice);
        }
        orders.add(0, o);
        message(member, "订单已提交", "订单" + orderId + "已提交", "6", orderId, items.isEmpty() ? m() : items.get(0));
        return o;
    }

    private void message(String member, String title, String content, String type, String orderId, Map<String, Object> item) {
        mine("msg", member).add(0, m("id", id("N"), "title", title, "content", content, "messageType", type,
                "readFlag", "0", "sendTime", now(0), "messageNo", orderId, "prodName", item.get("spuName"),
                "spuUnit", item.get("spuUnit"), "buyQuantity", item.get("buyQuantity"), "fileUrl", item.get("imgUrl")));
    }

    private Map<String, Object> order(ShopServer.Req r) {
        Map<String, Object> o = find(orders, "orderId", r.s("orderId"));
        if (!r.user().equals(o.get("member")) || "07".equals(o.get("orderStatus"))) {
            throw new ShopServer.Fail("500", "订单不存在");
        }
        return o;
    }

    private void status(Map<String, Object> o, String from, String to) {
        if (!from.contains(s(o, "orderStatus"))) {
            throw new ShopServer.Fail("500", "订单状态不允许此操作");
        }
        o.put("orderStatus", to);
        boolean refundable = "03,04,05,06".contains(to);
        o.put("isCanRefund", refundable);
        for (Map<String, Object> i : list(o.get("omsOrderItems"))) {
            i.put("canRefund", refundable);
        }
    }

    /** The payment service's notice (01 to 03) and the seller's shipping (03 to 04, with a waybill), for the shop's side. */
    synchronized void advance(String orderId, String to) {
        Map<String, Object> o = find(orders, "orderId", orderId);
        status(o, "04".equals(to) ? "03" : "01", to);
        if ("04".equals(to)) {
            ShopServer.castMap(o.get("omsOrderDelivery")).put("waybillId", "SF" + orderId.substring(1));
        }
    }

    synchronized void issueInvoice(String orderId) {
        Map<String, Object> inv = ShopServer.castMap(find(orders, "orderId", orderId).get("omsInvoice"));
        srv.files.put("invoice-" + orderId + ".pdf", "%PDF-1.4\n%%EOF\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        inv.putAll(m("status", "1", "pdfUrl", img("invoice-" + orderId + ".pdf")));
    }

    /** A new version of the app is published: its package is served under /files/. */
    synchronized void release(String version, String content, byte[] apk) {
        srv.files.put("app-" + version + ".apk", apk);
        seed.put("appVersion", m("version", version, "content", content, "downloadUrl", img("app-" + version + ".apk")));
    }

    private List<Map<String, Object>> mineOrders(String member, String statuses) {
        return orders.stream().filter(o -> member.equals(o.get("member")) && !"07".equals(o.get("orderStatus"))
                && (statuses == null || statuses.isEmpty() || "all".equals(statuses)
                || List.of(statuses.replace("11", "05").replace("12", "06").split(",")).contains(s(o, "orderStatus")))).collect(Collectors.toList());
    }

    // ---- refunds ----

    private boolean canRefund(String member, String orderId, String prodOrderId) {
        Map<String, Object> o = orders.stream().filter(x -> x.get("orderId").equals(orderId) && member.equals(x.get("member")))
                .findFirst().orElse(null);
        return o != null && Boolean.TRUE.equals(o.get("isCanRefund")) && refunds.stream().noneMatch(x -> prodOrderId != null
                && prodOrderId.equals(x.get("prodOrderId")) && !ended(x));
    }

    /** Withdrawn by the buyer (03) or refused (12): the item may be applied for again. */
    private static boolean ended(Map<String, Object> f) {
        return List.of("03", "12").contains(s(f, "circulationStatus"));
    }

    private Map<String, Object> refundView(Map<String, Object> f, boolean detail) {
        Map<String, Object> o = find(orders, "orderId", s(f, "orderId"));
        Map<String, Object> item = find(list(o.get("omsOrderItems")), "prodOrderId", s(f, "prodOrderId"));
        Map<String, Object> omsOrder = new LinkedHashMap<>(o);
        for (String k : List.of("omsOrderItems", "orderItemsAll", "omsOrderShops", "omsOrderDelivery", "omsInvoice", "member")) {
            omsOrder.remove(k);
        }
        omsOrder.put("orderPaymentArgs", null);
        Map<String, Object> refund = new LinkedHashMap<>(f);
        refund.remove("delivery");
        Map<String, Object> line = m("orderRefundId", f.get("orderRefundId"), "prodOrderId", f.get("prodOrderId"), "skuId", item.get("skuId"),
                "spuId", item.get("spuId"), "spuName", item.get("spuName"), "imgUrl", item.get("imgUrl"), "skuProps", item.get("skuProps"),
                "spuUnit", item.get("spuUnit"), "buyQuantity", f.get("quantity"), "totelAmtAct", item.get("totelAmtAct"),
                "expInfo", item.get("expInfo"), "promotionType", item.get("promotionType"),
                "shopId", shopInfo.get("shopId"), "shopName", shopInfo.get("shopName"), "orderPayPrice", o.get("orderPayPrice"));
        if (!detail) {
            refund.put("pictureUrl", String.join(",", (List<String>) f.get("pictureUrl")));
            return m("omsOrder", omsOrder, "omsOrderRefund", refund, "status", f.get("circulationStatus"),
                    "canCreateRefund", ended(f), "spuResultInfoList", List.of(line), "omsOrderRefundDetail", List.of(line));
        }
        return m("omsOrder", omsOrder, "omsOrderRefund", refund, "orderRefundDetailList", List.of(line),
                "omsOrderRefundDelivery", f.get("delivery"), "orderRefundFlowList", f.get("flow"),
                "refundFlow", m("refundFlowId", f.get("orderRefundId"), "refundAmount", f.get("refundAmount"), "refundFlowStatus", 0),
                "memberInfoResult", members.get(s(f, "member")));
    }

    private void flow(Map<String, Object> f, String status, String desc) {
        f.put("circulationStatus", status);
        f.put("applicationStatus", status);
        ((List<Map<String, Object>>) f.get("flow")).add(0, m("orderRefundFlowId", id("F"), "orderRefundId", f.get("orderRefundId"),
                "applicationStatus", status, "statusName", desc, "operationDesc", desc, "operationOn", now(0)));
        Map<String, Object> item = find(list(find(orders, "orderId", s(f, "orderId")).get("omsOrderItems")), "prodOrderId", s(f, "prodOrderId"));
        item.put("refundList", List.of(m("orderRefundId", f.get("orderRefundId"), "circulationStatus", status)));
    }

    /** The seller agrees to an application (01 to 11); goods to return go to the shop's return address. */
    synchronized void agree(String orderRefundId) {
        Map<String, Object> f = find(refunds, "orderRefundId", orderRefundId);
        if (!"01".equals(f.get("circulationStatus"))) {
            throw new ShopServer.Fail("500", "该申请不能审核");
        }
        if ("2".equals(f.get("refundType"))) {
            Map<String, Object> to = new LinkedHashMap<>(ShopServer.castMap(shopInfo.get("returnTo")));
            to.put("orderRefundId", orderRefundId);
            f.put("delivery", to);
        }
        flow(f, "11", "商家同意");
    }

    // ---- route table ----

    @SuppressWarnings("unchecked")
    void routes() {
        String mem = "awl-member-service/", prod = "awl-product-service/", ord = "awl-order-service/", pro = "awl-promotion-service/";
        String ev = "awl-evaluate-service/", bc = "awl-basecommon-service/", cz = "wly-customization-service/";
        // catalogue (open)
        open(prod + "sa/productCategory/list", r -> categories());
        open(prod + "client/query/prod", r -> page(search(r), r));
        open(prod + "client/query/prodMobileDetailByAll", r -> detail(r.s("shopSpuId"), r.member));
        route(prod + "queryProd/prodMobileDetailByAllForUser", r -> detail(r.s("shopSpuId"), r.member));
        open(prod + "client/query/skuInfoById", r -> clientSku(find(new ArrayList<>(skus.values()), "id", r.s("shopSkuId"))));
        open(prod + "prod/stock/getDetailStockById", r -> r.list(null).stream().map(x -> skus.get(s(x, "shopSkuId") != null
                ? s(x, "shopSkuId") : s(x, "skuId"))).filter(k -> k != null).map(this::stock).collect(Collectors.toList()));
        open(prod + "keyword/queryHotScore", r -> ((List<String>) seed.get("keywords")).stream().map(k -> m("keyword", k)).collect(Collectors.toList()));
        // cart
        route(prod + "cart/list", r -> cart(r.user()));
        route(prod + "cart/addCart", r -> {
            addCart(r.user(), r.s("shopSkuId"), r.i("num", 1));
            return null;
        });
        route(prod + "cart/addCartList", r -> {
            for (Map<String, Object> x : r.list(null)) {
                addCart(r.user(), s(x, "skuId"), (int) d(x, "num"));
            }
            return null;
        });
        route(prod + "cart/updateCartNum", r -> {
            Map<String, Integer> c = carts.computeIfAbsent(r.user(), k -> new LinkedHashMap<>());
            if (!c.containsKey(r.s("shopSkuId")) || r.i("num", 0) <= 0) {
                throw new ShopServer.Fail("500", "购物车中没有该商品");
            }
            c.put(r.s("shopSkuId"), r.i("num", 1));
            return null;
        });
        route(prod + "cart/deleteCart", r -> {
            for (String k : r.s("shopSkuIds").split(",")) {
                carts.computeIfAbsent(r.user(), x -> new LinkedHashMap<>()).remove(k.trim());
            }
            return null;
        });
        route(prod + "queryProd/getOrderSkuInfo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            double total = 0;
            boolean group = String.valueOf(r.p.get("loadPromotions")).contains("AGGLOMERATE_ORDER");
            for (Map<String, Object> x : r.list("priceAndNumBo")) {
                Map<String, Object> k = find(new ArrayList<>(skus.values()), "id", s(x, "shopSkuId"));
                Map<String, Object> p = prods.get(s(k, "spu"));
                int n = (int) d(x, "buyNum");
                total += n * salePrice(k, group);
                out.add(m("shopSkuId", k.get("id"), "skuId", k.get("id"), "spuNmae", p.get("name"), "spuNum", p.get("id"),
                        "imgUrl", img(p.get("id") + ".png"), "skuProp", k.get("spec"), "spuUnit", p.get("unit"), "buyNum", n,
                        "salePrice", salePrice(k, group), "subtotalPrice", n * salePrice(k, group), "totelAmtAct", n * salePrice(k, group),
                        "canOrder", d(k, "stock") >= n, "skuReduceStorage", 1, "negativeStockType", "0"));
            }
            return m("totalPrice", total, "shopSkus", List.of(m("shopId", shopInfo.get("shopId"), "shopName", shopInfo.get("shopName"),
                    "merchantId", shopInfo.get("merchantId"), "shopTotalPrice", total, "skus", out)));
        });
        // members
        route(mem + "member/checkUserLogin", r -> true);
        route(mem + "memberInfo/findByUserId", r -> members.get(r.user()));
        route(mem + "memberInfo/updateInfo", r -> {
            Map<String, Object> u = members.get(r.user());
            for (String k : List.of("memberNickName", "memberPic")) {
                if (r.s(k) != null) {
                    u.put(k, r.s(k));
                }
            }
            u.put("memberPicUrl", u.get("memberPic"));
            return true;
        });
        route(mem + "memberInfo/deleteById", r -> {
            members.remove(r.user()); // its tokens authorise nothing more; the app logs this one out itself
            return null;
        });
        route(mem + "memberInfo/updateMemberLoginMess", r -> {
            members.get(r.user()).putAll(m("loginTime", now(0), "loginAdress", r.s("loginAddress"))); // {"longitude":..,"latitude":..} as the app sends it
            return null;
        });
        open(mem + "member/bindingWxCheck", r -> { // the phone and the SMS code issued for it; the login that follows takes the code
            boolean ok = r.s("verificationCode") != null && r.s("verificationCode").equals(srv.smsCodes.get(r.s("phone")));
            return new ShopServer.Raw(m("code", "0", "message", ok ? "验证成功" : "验证码错误", "data", ok));
        });
        open(mem + "memberLevelDef/listByPage", r -> page(seq("levels"), r));
        route(mem + "memberFavoriteProduct/listByPage", r -> page(favs.computeIfAbsent(r.user(), k -> new LinkedHashSet<>()).stream()
                .map(prods::get).map(p -> {
                    Map<String, Object> c = commodity(p);
                    return m("shopSpuId", c.get("shopSpuId"), "spuName", c.get("spuName"), "iamgeUrl", c.get("imageUrl"),
                            "saleMinPrice", String.valueOf(c.get("saleMinPrice")), "shopId", c.get("shopId"), "shopName", c.get("shopName"),
                            "shopSkuId", list(p.get("skus")).get(0).get("id"), "memberId", r.member, "state", "1");
                }).collect(Collectors.toList()), r));
        route(mem + "memberFavoriteProduct/save", r -> {
            detail(r.s("shopSpuId"), r.member);
            favs.computeIfAbsent(r.user(), k -> new LinkedHashSet<>()).add(r.s("shopSpuId"));
            return null;
        });
        route(mem + "memberFavoriteProduct/updateByShopSpuId", r -> {
            for (String k : String.valueOf(r.s("shopSpuId")).split(",")) {
                favs.computeIfAbsent(r.user(), x -> new LinkedHashSet<>()).remove(k.trim());
            }
            return null;
        });
        route(mem + "memberFavoriteProduct/check", r -> favs.computeIfAbsent(r.user(), k -> new LinkedHashSet<>()).contains(r.s("shopSpuId")));
        // addresses
        route(mem + "memberAddInfo/listByPage", r -> page(mine("addr", r.user()), r));
        ShopServer.Route saveAddr = r -> {
            List<Map<String, Object>> all = mine("addr", r.user());
            Map<String, Object> a = r.s("contactId") == null ? null : find(all, "contactId", r.s("contactId"));
            if (a == null) {
                a = m("contactId", id("A"));
                all.add(a);
            }
            for (String k : List.of("aeraId", "cityId", "provinceId", "contactName", "contactPhone", "detail", "defaultAdd",
                    "areaMapName", "latitude", "longitude", "contactTitle", "contactType", "countryId", "streetId", "townId")) {
                if (r.p.containsKey(k)) {
                    a.put(k, r.s(k));
                }
            }
            if ("1".equals(a.get("defaultAdd")) || all.size() == 1) {
                for (Map<String, Object> x : all) {
                    x.put("defaultAdd", x == a ? "1" : "0");
                }
            }
            return null;
        };
        route(mem + "memberAddInfo/save", saveAddr);
        route(mem + "memberAddInfo/update", saveAddr);
        route(mem + "memberAddInfo/deleteById", r -> mine("addr", r.user()).remove(find(mine("addr", r.member), "contactId", r.s("contactId"))));
        open(bc + "comAddress/getAddressNameByName", r -> {
            for (Map<String, Object> pv : seq("regions")) {
                for (Map<String, Object> c : list(pv.get("cityList"))) {
                    for (Map<String, Object> co : list(c.get("cityList"))) {
                        if (pv.get("name").equals(r.s("provinceName")) && c.get("name").equals(r.s("cityName"))
                                && co.get("name").equals(r.s("countyName"))) {
                            return m("provinceId", pv.get("id"), "cityId", c.get("id"), "countyId", co.get("id"));
                        }
                    }
                }
            }
            throw new ShopServer.Fail("500", "未找到该地区");
        });
        // invoices
        route(ord + "omsInvoiceManage/queryUserOmsInvoiceManageList", r -> mine("inv", r.user()));
        ShopServer.Route saveInv = r -> {
            List<Map<String, Object>> all = mine("inv", r.user());
            Map<String, Object> v = r.s("id") == null ? null : find(all, "id", r.s("id"));
            if (v == null) {
                v = m("id", id("V"));
                all.add(v);
            }
            for (String k : List.of("email", "invoiceTitle", "isDefault", "invoiceType", "itins", "bank", "accno", "companyAddress", "telephone")) {
                if (r.p.containsKey(k)) {
                    v.put(k, r.s(k));
                }
            }
            if ("1".equals(v.get("isDefault"))) {
                for (Map<String, Object> x : all) {
                    x.put("isDefault", x == v ? "1" : "0");
                }
            }
            return null;
        };
        route(ord + "omsInvoiceManage/insertSelective", saveInv);
        route(ord + "omsInvoiceManage/updateByPrimaryKeySelective", saveInv);
        route(ord + "omsInvoiceManage/setOmsInvoiceDef", r -> {
            Map<String, Object> v = find(mine("inv", r.user()), "id", r.s("id"));
            mine("inv", r.member).forEach(x -> x.put("isDefault", x == v ? "1" : "0"));
            return null;
        });
        route(ord + "omsInvoiceManage/deleteByPrimaryKey", r -> mine("inv", r.user()).remove(find(mine("inv", r.member), "id", r.s("id"))));
        route(ord + "omsInvoice/findById", r -> {
            Object inv = order(r).get("omsInvoice");
            if (inv == null) {
                throw new ShopServer.Fail("500", "该订单未开票");
            }
            return inv;
        });
        route(ord + "omsInvoice/applyOrderInvoice", r -> {
            Map<String, Object> o = order(r);
            Map<String, Object> inv = new LinkedHashMap<>(r.p);
            inv.putAll(m("isInvoice", "1", "status", "0", "orderId", o.get("orderId"), "invoiceAmount", o.get("orderPayPrice"), "applyTime", now(0)));
            o.put("omsInvoice", inv);
            return true;
        });
        // orders
        open(ord + "omsOrderRestricted/checkRestricted", r -> {
            for (Map<String, Object> x : r.list("buyProdVOS")) {
                Map<String, Object> l = limit(r.member, s(x, "spuNum"));
                if (l != null && d(x, "buyNum") > d(l, "useBuyNum")) {
                    Object unit = prods.get(s(x, "spuNum")).get("unit");
                    return new ShopServer.Raw(m("code", "0", "msg", "抱歉，" + l.get("spuName") + "限购" + l.get("resNumber") + unit
                            + "，您还可购买" + Math.max(0, (int) d(l, "useBuyNum")) + unit, "data", false));
                }
            }
            return true;
        });
        open(ord + "omsOrderRestricted/userProdRestricted", r -> ((List<?>) r.p.getOrDefault("spuNums", List.of())).stream()
                .map(spu -> limit(r.member, String.valueOf(spu))).filter(l -> l != null).collect(Collectors.toList()));
        open(ord + "order/agglomerate/detail", r -> groups.stream().filter(x -> x.get("promotionId").equals(r.s("promotionId"))
                && in(x, r.member) && (r.s("createId") == null || r.s("createId").equals(x.get("createId")))).findFirst().map(this::group).orElse(null));
        route(ord + "order/manage/submit/preCheckCreateOrderV2", r -> {
            double pay = r.d("orderPayPrice");
            return m("needLargePayConfirm", pay >= 5000, "popupContent", pay >= 5000 ? "本单金额较大，请确认是否继续支付" : null);
        });
        route(ord + "order/manage/submit/creatOrderV2", r -> {
            Map<String, Object> group = "AGGLOMERATE_ORDER".equals(r.s("submitOrderType")) ? groupOf(r) : null;
            Map<String, Object> o = createOrder(r, r.list("prodSkuInfo").stream()
                    .filter(x -> !"2".equals(s(x, "promotionType"))).collect(Collectors.toList()), "T01");
            if (group != null) {
                join(group, r.member, o);
            }
            return List.of(o);
        });
        route(ord + "submit/activeOrder", r -> {
            Map<String, Object> gift = find(mine("gift", r.user()), "prizeId", r.s("prizeId"));
            if (!"2".equals(s(ShopServer.castMap(gift.get("prizeRecord")), "exchangeType"))) {
                throw new ShopServer.Fail("500", "奖品已兑换");
            }
            if (r.p.get("omsOrderDelivery") instanceof Map) {
                r.p.put("contactId", ShopServer.castMap(r.p.get("omsOrderDelivery")).get("contactId"));
            }
            Map<String, Object> o = createOrder(r, List.of(m("skuId", ShopServer.castMap(gift.get("promotionPrize")).get("commonId"), "quantity", 1)), "T05");
            ShopServer.castMap(gift.get("prizeRecord")).put("exchangeType", "1");
            return o.get("orderId");
        });
        route(ord + "userOrder/findAll/byUser", r -> page(mineOrders(r.user(), r.s("orderStatus")), r));
        route(ord + "userOrder/queryCount/byOrderStatus", r -> {
            Map<String, Integer> n = new LinkedHashMap<>();
            for (String st : String.valueOf(r.s("orderStatuss")).split(",")) {
                n.put(st, mineOrders(r.user(), st).size());
            }
            return n.entrySet().stream().map(e -> m("orderStatus", e.getKey(), "orderCount", e.getValue())).collect(Collectors.toList());
        });
        route(ord + "userOrder/query/byOrderIdUser", r -> order(r));
        route(ord + "order/manage/update/orderStatus", r -> {
            Map<String, Object> o = order(r);
            status(o, "01", "00");
            for (Map<String, Object> i : list(o.get("omsOrderItems"))) {
                Map<String, Object> k = skus.get(s(i, "skuId"));
                k.put("stock", d(k, "stock") + d(i, "buyQuantity"));
            }
            for (Map<String, Object> c : mine("coupon", r.member)) {
                if (c.get("couponId").equals(o.get("couponId"))) {
                    c.put("status", "01");
                }
            }
            return null;
        });
        route(ord + "order/manage/deleteOrder", r -> {
            status(order(r), "00,05,06,10", "07");
            return null;
        });
        route(ord + "order/manage/complete/transaction", r -> {
            status(order(r), "04", "05");
            return null;
        });
        route(ord + "orderPay/pay/order", r -> {
            Object ids = r.p.get("orderId");
            Map<String, Object> o = find(orders, "orderId", ids instanceof List ? String.valueOf(((List<?>) ids).get(0)) : r.s("orderId"));
            if (!r.user().equals(o.get("member")) || !"01".equals(o.get("orderStatus"))) {
                throw new ShopServer.Fail("500", "订单状态不允许支付");
            }
            boolean ali = "1".equals(r.s("payType"));
            o.put("orderPaymentArgs", ShopServer.GSON.toJson(m("payTypeName", ali ? "支付宝" : "微信支付")));
            String nonce = Long.toHexString(srv.random.nextLong());
            if (ali) {
                // Alipay's app SDK takes an order string signed by the merchant, carrying fields
                // such as method, charset, sign_type, timestamp, version and sign. This string
                // carries only a fixed app id, the biz_content JSON as it stands and a random
                // nonce, with no sign field.
                return "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + ShopServer.GSON.toJson(m("out_trade_no", o.get("orderId"),
                        "total_amount", o.get("orderPayPrice"))) + "&nonce=" + nonce;
            }
            // WeChat Pay's app call takes a prepay id that WeChat's server issued, a package value
            // of Sign=WXPay and a sign made with the merchant key. Here the app and merchant ids
            // are fixed strings, the prepay id is built locally from "wx", the order id and the
            // nonce, no package field is sent, and sign is only the nonce in upper case.
            return m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "YOUR_MCH_ID", "prepayid", "wx" + o.get("orderId") + nonce,
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.toUpperCase());
        });
        open("awl-express-service/express/company/list", r -> seq("carriers").stream().filter(c -> r.s("companyName") == null
                || s(c, "companyName").contains(r.s("companyName"))).collect(Collectors.toList()));
        route("awl-express-service/anjiExpressInfo/queryAnjiExpressInfoList", r -> {
            r.p.put("orderId", r.s("orderNo"));
            Map<String, Object> o = order(r);
            List<Map<String, Object>> track = new ArrayList<>();
            track.add(m("id", "1", "date", o.get("orderTime"), "logistic", "订单已提交"));
            if ("04,05,06".contains(s(o, "orderStatus"))) {
                track.add(0, m("id", "2", "date", o.get("orderTime"), "logistic", "商家已发货"));
            }
            Map<String, Object> dlv = ShopServer.castMap(o.get("omsOrderDelivery"));
            return List.of(m("orderNo", o.get("orderId"), "expressNo", dlv.get("waybillId"), "waybillNo", dlv.get("waybillId"),
                    "expressCompany", "顺丰速运", "expressCompanyCode", "SF", "address", dlv.get("fullAdd"),
                    "omsOrderItems", o.get("omsOrderItems"), "trackDetail", track));
        });
        // refunds
        route(ord + "omsOrderRefundV2/manage/checkCreateRefund", r -> canRefund(r.user(), r.s("orderId"), r.s("prodOrderId")));
        route(ord + "omsOrderRefundV2/manage/createRefund", r -> {
            if (!canRefund(r.user(), r.s("orderId"), r.s("prodOrderId"))) {
                throw new ShopServer.Fail("500", "该商品不能申请售后");
            }
            Map<String, Object> o = order(r);
            Map<String, Object> item = find(list(o.get("omsOrderItems")), "prodOrderId", r.s("prodOrderId"));
            double amount = r.d("refundAmount");
            if (amount <= 0 || amount > d(item, "totelAmtAct")) {
                throw new ShopServer.Fail("500", "退款金额不正确");
            }
            List<String> pics = new ArrayList<>();
            for (String key : srv.files.keySet()) {
                if (r.s("picture") != null && key.startsWith(r.s("picture") + "_")) {
                    pics.add(srv.url() + "/files/" + key);
                }
            }
            Map<String, Object> f = m("orderRefundId", id("R"), "orderId", o.get("orderId"), "prodOrderId", r.s("prodOrderId"),
                    "member", r.member, "refundType", r.s("refundType"), "refundAmount", amount, "quantity", r.i("quantity", 1),
                    "applicationReason", r.s("applicationReason"), "applicationExplain", r.s("applicationExplain"),
                    "receivingStatus", r.s("receivingStatus"), "phone", r.s("phone"), "picture", r.s("picture"), "pictureUrl", pics,
                    "applicationTime", now(0), "merchantId", shopInfo.get("merchantId"), "flow", new ArrayList<>());
            flow(f, "01", "提交申请");
            refunds.add(0, f);
            return null;
        });
        route(ord + "omsOrderRefundV2/manage/withdrawApplication", r -> {
            Map<String, Object> f = find(refunds, "orderRefundId", r.s("orderRefundId"));
            if (!r.user().equals(f.get("member")) || !"01".equals(f.get("circulationStatus"))) {
                throw new ShopServer.Fail("500", "该申请不能撤销");
            }
            flow(f, "03", "撤销申请");
            return true;
        });
        route(ord + "omsOrderRefundV2/manage/saveRefundDeliveryInfo", r -> {
            Map<String, Object> f = find(refunds, "orderRefundId", r.s("orderRefundId"));
            if (!r.user().equals(f.get("member")) || !"11".equals(f.get("circulationStatus")) || f.get("delivery") == null) {
                throw new ShopServer.Fail("500", "该售后单不需寄回商品");
            }
            ShopServer.castMap(f.get("delivery")).putAll(m("companyCode", r.s("companyCode"), "companyName", r.s("companyName"),
                    "waybillId", r.s("waybillId"), "sendByPhone", r.s("sendByPhone"), "sendRemark", r.s("sendRemark"), "deliveryState", "1"));
            flow(f, "04", "已寄回商品");
            return null;
        });
        route(ord + "omsOrderRefund/query/listByUser", r -> page(refunds.stream().filter(f -> r.user().equals(f.get("member")))
                .map(f -> refundView(f, false)).collect(Collectors.toList()), r));
        route(ord + "omsOrderRefund/query/findAllByIdUser", r -> {
            Map<String, Object> f = find(refunds, "orderRefundId", r.s("orderRefundId"));
            if (!r.user().equals(f.get("member"))) {
                throw new ShopServer.Fail("500", "售后单不存在");
            }
            return refundView(f, true);
        });
        // promotions and coupons
        Function<ShopServer.Req, Object> calc = r -> {
            List<Map<String, Object>> rows = r.list("productAndPriceList");
            double promo = promote(rows);
            return m("promotionAmount", promo, "newOrderAmount", sum(rows) - promo, "productAndPriceList", rows, "prods", List.of());
        };
        route(pro + "promotion/calculatePromotionOrderAmount", calc::apply);
        route(pro + "promotion/calculateCouponOrderAmount", r -> {
            double amount = r.d("newOrderAmount");
            List<Map<String, Object>> rows = r.list("productAndPriceList");
            double cut = share(usableCoupon(r.user(), r.s("couponId"), rows), rows);
            return m("couponAmount", String.valueOf(cut), "promotionAmount", cut, "newOrderAmount", amount - cut, "productAndPriceList", rows);
        });
        route(pro + "promotion/getActiviListByProds", r -> {
            List<Map<String, Object>> rows = r.list("productAndPriceList");
            return m("flag", promote(rows) > 0 ? "1" : "0");
        });
        open(pro + "promotion/getPromotionListByProductIdV2", r -> seq("promotions").stream()
                .filter(p -> ((List<?>) p.get("products")).contains(r.s("productId"))).map(p -> {
                    List<Map<String, Object>> gifts = new ArrayList<>();
                    if (p.get("gift") != null) {
                        Map<String, Object> k = skus.get(s(p, "gift"));
                        gifts.add(m("prodName", prods.get(s(k, "spu")).get("name"), "prodSpecs", k.get("spec"), "skuId", k.get("id"),
                                "prodImgUrl", img(k.get("spu") + ".png"), "ensalequantity", 1));
                    }
                    return m("promotionId", p.get("id"), "promotionName", p.get("name"), "promotionType", p.get("type"),
                            "promotionTypeStr", "1".equals(p.get("type")) ? "满减" : "满赠",
                            "preferentialInfo", List.of(m("describe", p.get("name"), "products", gifts)));
                }).collect(Collectors.toList()));
        open(pro + "promotion/getPromotionInfoByPrmotionId", r -> {
            Map<String, Object> p = find(seq("promotions"), "id", r.s("promotionId"));
            return page(((List<String>) p.get("products")).stream().map(id -> m("clientQueryProdResult", commodity(prods.get(id)),
                    "promotionInfo", m("promotionId", p.get("id"), "promotionName", p.get("name"), "promotionType", p.get("type"),
                            "promotionStatus", "00", "isValid", true))).collect(Collectors.toList()), r);
        });
        route(pro + "npPromotionDetail/app/insertSelective", r -> {
            String member = r.user();
            List<Object> won = new ArrayList<>();
            for (Map<String, Object> z : seq("prizes")) { // the draws of this kind (type) that the order's amount reaches
                if (z.get("type").equals(r.s("type")) && r.d("orderAmount") >= d(z, "threshold")
                        && mine("gift", member).stream().noneMatch(g -> z.get("id").equals(g.get("prizeId")))) {
                    Map<String, Object> k = skus.get(s(z, "sku"));
                    mine("gift", member).add(m("prizeId", z.get("id"), "promotion", m("promotionId", z.get("promotionId")), "promotionPrize", m("prizeId", z.get("id"), "prizeName", z.get("name"),
                            "promotionId", z.get("promotionId"), "commonId", z.get("sku"), "prizeType", "1", "prizeNum", 1,
                            "prizeFileUrl", img(k.get("spu") + ".png"), "effectiveStartTime", now(0), "effectiveEndTime", now(30L * 86400000)),
                            "prizeRecord", m("id", id("W"), "prizeId", z.get("id"), "prizeName", z.get("name"), "memberId", member,
                                    "promotionId", z.get("promotionId"), "exchangeType", "2", "createTime", now(0))));
                    won.add(z.get("promotionId"));
                }
            }
            return m("promotionId", won.isEmpty() ? null : won.get(0), "count", won.size());
        });
        route(pro + "npPromotionDetail/app/getNotExchangeAndExpired", r -> page(mine("gift", r.user()).stream().filter(g -> r.s("exchangeType") == null
                || r.s("exchangeType").equals(s(ShopServer.castMap(g.get("prizeRecord")), "exchangeType"))).collect(Collectors.toList()), r));
        open(pro + "npPromotionDetail/app/queryCouponInfoByPrizeId", r -> {
            List<?> own = (List<?>) find(seq("prizes"), "id", r.s("prizeId")).get("coupons");
            return new ShopServer.Raw(m("code", "200", "data", couponsOf(r, false, null).stream()
                    .filter(c -> own != null && own.contains(c.get("couponId"))).collect(Collectors.toList())));
        });
        route(pro + "app/npCouponInfo/receiveByCoupon", r -> {
            claim(r.user(), r.s("couponInfoId"));
            return null;
        });
        route(pro + "app/npCouponInfo/automaticallyCollectCoupons", r -> {
            for (Map<String, Object> c : couponsOf(r, false, r.s("spuId"))) {
                if ("1".equals(c.get("isReceive"))) {
                    claim(r.user(), s(c, "couponId"));
                }
            }
            return null;
        });
        // the seed's new-user coupons that the caller does not hold yet
        ShopServer.Route newUser = r -> couponsOf(r, false, null).stream().filter(c -> "1".equals(c.get("isReceive"))
                && Boolean.TRUE.equals(find(seq("coupons"), "id", s(c, "couponId")).get("newUser"))).collect(Collectors.toList());
        route(pro + "app/npCouponInfo/newTicketByNotWhite", newUser);
        open(pro + "app/npCouponInfo/queryNpCouponInfoList", newUser);
        route(pro + "app/npCouponInfo/premiumCouponsListByNotWhite", r -> couponsOf(r, true, null));
        open(pro + "app/npCouponInfo/premiumCouponsList", r -> couponsOf(r, true, null));
        open(pro + "app/npCouponInfo/getCouponInfoByProdId", r -> couponsOf(r, false, r.s("prodId")));
        route(pro + "app/npCouponInfo/getCouponInfoByProdIdByNotWhiteV2", r -> m("showFlag", true, "dataList", couponsOf(r, false, r.s("prodId"))));
        open(pro + "app/npCouponInfo/isAvailableCouponBySkuCondition", r -> { // the detail asks it logged out too: no coupon then
            Map<String, Object> k = skus.get(r.s("skuId"));
            List<Map<String, Object>> rows = k == null ? List.of() : List.of(m("productId", k.get("id"), "productNum", r.i("num", 1), "productPrice", k.get("price")));
            return r.member != null && mine("coupon", r.member).stream().anyMatch(c -> usable(c, rows));
        });
        route(pro + "app/npCouponInfo/getAvailableCoupons", r -> {
            List<Map<String, Object>> rows = r.list("productAndPriceList");
            return mine("coupon", r.user()).stream().filter(c -> usable(c, rows)).collect(Collectors.toList());
        });
        route(pro + "app/npCouponInfo/getCouponInfoByMemberId", r -> mine("coupon", r.user()).stream()
                .filter(c -> r.s("couponStatus") == null || r.s("couponStatus").equals(c.get("status"))).collect(Collectors.toList()));
        route(pro + "app/npCouponInfo/expiredByMemberId", r -> mine("coupon", r.user()).stream()
                .filter(c -> s(c, "effectiveEndDate").compareTo(now(0)) < 0).collect(Collectors.toList()));
        open(pro + "app/npCouponInfo/getNpCouponInfoByCouponInfoId", r -> {
            Map<String, Object> q = find(seq("coupons"), "id", r.s("couponInfoId"));
            List<?> only = (List<?>) q.get("products");
            return page(prods.values().stream().filter(p -> only == null || only.contains(p.get("id")))
                    .map(p -> m("clientQueryProdResult", commodity(p), "npCouponInfo", coupon(q, "01"))).collect(Collectors.toList()), r);
        });
        // evaluations and feedback
        route(ev + "userSuggest/save", r -> {
            mine("suggest", r.user()).add(0, m("contentDesc", r.s("contentDesc"), "linkPhone", r.s("linkPhone"), "optTime", now(0), "replyContent", null));
            return null;
        });
        route(ev + "userSuggest/getAppUserList", r -> page(mine("suggest", r.user()), r));
        route(ev + "eval/prod/save", r -> {
            Map<String, Object> o = order(r);
            if (!"05".equals(o.get("orderStatus"))) {
                throw new ShopServer.Fail("500", "订单不能评价");
            }
            Map<String, Object> u = members.get(r.member);
            for (Map<String, Object> x : r.list("items")) {
                Map<String, Object> item = find(list(o.get("omsOrderItems")), "skuId", s(x, "skuId"));
                comments.add(0, m("id", id("E"), "orderId", o.get("orderId"), "evalUserId", r.member, "evalUserName", u.get("memberNickName"),
                        "evalContent", x.get("evalContent"), "evalPic", x.get("evalPic"), "evalPicUrl", urls(s(x, "evalPic")),
                        "score", (int) d(x, "score"), "evalTime", now(0), "busItemId", item.get("spuId"), "spuId", item.get("spuId"),
                        "shopSpuId", item.get("spuId"), "skuId", item.get("skuId"), "spuName", item.get("spuName"), "imgUrl", item.get("imgUrl"),
                        "skuProps", item.get("skuProps"), "salePrice", item.get("salePrice"), "auditStatus", "1", "additionalEvaList", new ArrayList<>(),
                        "customerServiceReviewList", List.of(), "memberInfoVo", m("memberNickName", u.get("memberNickName"), "memberPic", u.get("memberPic"))));
            }
            o.put("evalStatus", "02");
            o.put("orderStatus", "06");
            return null;
        });
        route(ev + "eval/prod/additional/save", r -> {
            for (Map<String, Object> x : r.list("item").isEmpty() ? List.of(r.p) : r.list("item")) {
                Map<String, Object> c = find(comments, "id", s(x, "evaId"));
                if (!r.user().equals(c.get("evalUserId")) || !list(c.get("additionalEvaList")).isEmpty()) {
                    throw new ShopServer.Fail("500", "不能追评");
                }
                list(c.get("additionalEvaList")).add(m("id", id("E"), "evaId", c.get("id"), "additionalComments", x.get("additionalComments"),
                        "additionalPic", x.get("additionalPic"), "additionalPicUrl", urls(s(x, "additionalPic")), "additionalTime", now(0)));
            }
            order(r).put("evalStatus", "03");
            return null;
        });
        route(ev + "eval/prod/getEvaluateDetailByOrderId", r -> {
            order(r);
            return comments.stream().filter(c -> r.s("orderId").equals(c.get("orderId"))).collect(Collectors.toList());
        });
        ShopServer.Route evals = r -> page(comments.stream().filter(c -> c.get("busItemId").equals(r.s("busItemId"))
                && (!"append".equals(r.s("evalKind")) || !list(c.get("additionalEvaList")).isEmpty())).collect(Collectors.toList()), r);
        route(ev + "eval/prod/getUserEvaluateList", evals);
        open(ev + "eval/prod/getUserEvaluateListForWhite", evals);
        ShopServer.Route appendNum = r -> comments.stream().filter(c -> c.get("busItemId").equals(r.s("busItemId"))
                && !list(c.get("additionalEvaList")).isEmpty()).count();
        route(ev + "eval/prod/getUserHaveAppendEvalNum", appendNum);
        open(ev + "eval/prod/getHaveAppendEvalNum", appendNum);
        // messages
        ShopServer.Route promoMsgs = r -> mine("msg", r.user()).stream().filter(x -> "4".equals(x.get("messageType"))).collect(Collectors.toList());
        ShopServer.Route orderMsgs = r -> mine("msg", r.user()).stream().filter(x -> "6".equals(x.get("messageType"))).collect(Collectors.toList());
        ShopServer.Route accountMsgs = r -> mine("msg", r.user()).stream().filter(x -> "3".equals(x.get("messageType"))
                || "5".equals(x.get("messageType"))).collect(Collectors.toList());
        route(bc + "msgSite/findMsgInfoByPromotion", promoMsgs);
        route(bc + "msgSite/findMsgInfoByLogistics", orderMsgs);
        route(bc + "msgSite/findMsgInfoByAccount", accountMsgs);
        route(bc + "msgSite/findComMsgInfoNumByNoReadAll", r -> unread(mine("msg", r.user())));
        route(bc + "msgSite/findComMsgInfoNumByNoReadPromotion", r -> unread((List<Map<String, Object>>) promoMsgs.run(r)));
        route(bc + "msgSite/findComMsgInfoNumByNoReadLogistics", r -> unread((List<Map<String, Object>>) orderMsgs.run(r)));
        route(bc + "msgSite/findComMsgInfoNumByNoReadAccount", r -> unread((List<Map<String, Object>>) accountMsgs.run(r)));
        route(bc + "msgSite/updateReadFlagByUser", r -> {
            find(mine("msg", r.user()), "id", r.s("id")).put("readFlag", "1");
            return null;
        });
        route(bc + "msgSite/updateAllReadByUserId", r -> {
            mine("msg", r.user()).forEach(x -> x.put("readFlag", "1"));
            return null;
        });
        route(bc + "cmsPush/bindingUserTags", r -> null);
        open(bc + "mobile/getMobileVersionLast", r -> seed.get("appVersion"));
        // content and discovery
        open(cz + "diyInfo/queryWeChatBanner", r -> {
            Map<String, Object> b = new LinkedHashMap<>(seq("banners").get(0));
            b.put("banner", img(b.get("banner")));
            return b;
        });
        open(cz + "productPublicityClassification/queryProductPublicityByCulturalType", r -> seq("publicity").stream()
                .filter(g -> r.i("level", 0) == (int) d(g, "level") && java.util.Objects.equals(r.s("pid"), g.get("pid")))
                .map(g -> m("publicityId", g.get("id"), "publicityName", g.get("name"), "articleInfos", articles(s(g, "id"))))
                .collect(Collectors.toList()));
        open(cz + "articleInfo/app/getPageArticleInfo", r -> page(articles(r.s("oneClassId")), r));
        open(cz + "installInfo/saveInstallInfo", r -> null);
        open(cz + "installInfo/saveVisitorInfo", r -> null);
        open(cz + "discoveryMobile/browseGeneralMessage", r -> seq("posts").stream().filter(x -> r.s("keyword") == null
                || s(x, "content").contains(r.s("keyword"))).map(this::post).collect(Collectors.toList()));
        open(cz + "discoveryMobile/getCertainMessage", r -> {
            Map<String, Object> x = post(find(seq("posts"), "id", r.s("discoveryId")));
            x.put("displayType", x.get("mediaType"));
            return x;
        });
        open(cz + "discoveryMobile/viewTimesIncrements", r -> {
            Map<String, Object> x = find(seq("posts"), "id", r.s("discoveryId"));
            x.put("views", d(x, "views") + 1);
            return null;
        });
        route(cz + "discoveryMobile/checkThumbsUpRecord", r -> likes.computeIfAbsent(r.user(), k -> new LinkedHashSet<>()).contains(r.s("discoveryId")));
        route(cz + "discoveryMobile/thumbsUp", r -> {
            Map<String, Object> x = find(seq("posts"), "id", r.s("discoveryId"));
            boolean added = likes.computeIfAbsent(r.user(), k -> new LinkedHashSet<>()).add(r.s("discoveryId"));
            if (added) {
                x.put("likes", d(x, "likes") + 1);
            }
            return added;
        });
        route(cz + "discoveryMobile/cancelThumbsUp", r -> {
            Map<String, Object> x = find(seq("posts"), "id", r.s("discoveryId"));
            if (likes.computeIfAbsent(r.user(), k -> new LinkedHashSet<>()).remove(r.s("discoveryId"))) {
                x.put("likes", d(x, "likes") - 1);
            }
            return null;
        });
        open(cz + "keyword/queryScore", r -> history(r).stream().map(k -> m("keyword", k)).collect(Collectors.toList()));
        open(cz + "keyword/insert", r -> {
            List<String> h = history(r);
            h.remove(r.s("keyword"));
            h.add(0, r.s("keyword"));
            return null;
        });
        open(cz + "keyword/deleteByKeyword", r -> {
            List<String> h = history(r);
            if (r.s("keyword") == null) {
                h.clear();
            } else {
                h.remove(r.s("keyword"));
            }
            return null;
        });
    }

    private final Map<String, List<String>> histories = new LinkedHashMap<>();

    private List<String> history(ShopServer.Req r) {
        return histories.computeIfAbsent(r.member == null ? "" : r.member, k -> new ArrayList<>());
    }

    private static long unread(List<Map<String, Object>> msgs) {
        return msgs.stream().filter(x -> "0".equals(x.get("readFlag"))).count();
    }

    private List<String> urls(String keys) {
        List<String> out = new ArrayList<>();
        for (String k : String.valueOf(keys).split(",")) {
            for (String f : new java.util.TreeSet<>(srv.files.keySet())) {
                if (f.equals(k.trim()) || f.startsWith(k.trim() + "_")) {
                    out.add(srv.url() + "/files/" + f);
                }
            }
        }
        return out;
    }

    private List<Map<String, Object>> articles(String group) {
        return seq("articles").stream().filter(a -> group == null || group.equals(a.get("group"))
                || group.equals(find(seq("publicity"), "id", s(a, "group")).get("pid"))).map(a -> m("articleId", a.get("id"),
                "articleName", a.get("name"), "articleFile", img(a.get("file")), "publishTime", a.get("time"))).collect(Collectors.toList());
    }

    private Map<String, Object> post(Map<String, Object> x) {
        return m("discoveryId", x.get("id"), "content", x.get("content"), "coverUrl", img(x.get("cover")), "mediaType", x.get("media"),
                "publishName", x.get("by"), "urlList", List.of(img(x.get("cover"))), "width", (int) d(x, "w"), "height", (int) d(x, "h"),
                "viewTimes", (int) d(x, "views"), "likesAmount", (int) d(x, "likes"), "publishedTime", now(0));
    }
}
