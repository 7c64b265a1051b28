package stubserver;

import com.google.gson.*;

import java.nio.file.*;
import java.util.*;

import static stubserver.CrmServer.*;

/** The read endpoints: masters, menu, theme, calls, stock, documents and the other look-ups. */
final class Reads {
    private final CrmServer s;

    Reads(CrmServer s) { this.s = s; }

    /** Masters kept as rows in a data section: endpoint -> {section, reply list key}. */
    private static final Map<String, String[]> LISTS = Map.ofEntries(
            Map.entry("getSymptomMaster", new String[]{"symptomMaster", "masterData"}),
            Map.entry("getDefectMaster", new String[]{"defectMaster", "masterData"}),
            Map.entry("getRepairMaster", new String[]{"repairMaster", "masterData"}),
            Map.entry("getServiceChargeMaster", new String[]{"serviceChargeMaster", "serviceChargeMasterData"}),
            Map.entry("getModelMaster", new String[]{"modelMaster", "modelMasterData"}),
            Map.entry("getPartnerMaster", new String[]{"partnerMaster", "partnerMasterData"}),
            Map.entry("getProductGroupMaster", new String[]{"productGroupMaster", "ProductGroupList"}),
            Map.entry("getAssetMappingMaster", new String[]{"assetMappingMaster", "assetMappingList"}),
            Map.entry("getCallTypeMaster", new String[]{"callTypeMaster", "callTypeList"}),
            Map.entry("getSMSTemplate", new String[]{"smsTemplates", "SMSTemplates"}),
            Map.entry("getTrainingSchedule", new String[]{"trainings", "trainingScheduleList"}),
            Map.entry("getMyAssociate", new String[]{"associates", "serviceCenterList"}));

    JsonObject handle(String name, JsonObject b, JsonObject user) {
        String[] list = LISTS.get(name);
        if (list != null) return o(list[1], arr(changedSince(s.rows(list[0]), str(b, "dataAfter"))));
        return switch (name) {
            case "getMasterData" -> masterData(b, user);
            case "getPartMaster", "getPartPriceMaster", "getPartModelMapMaster", "getPartDefectMapMaster" -> partMasters(name, str(b, "dataAfter"));
            case "getCheckListMaster" -> o("checkList", arr(changedSince(s.rows("checkList"), str(b, "dataAfter"))),
                    "sectionList", arr(changedSince(s.rows("sectionList"), str(b, "dataAfter"))));
            case "getMenuList" -> o("menuList", arr(menu()));
            case "getUserHierarchy" -> hierarchy(user, str(b, "userHierarchyType"));
            case "verifyAppVersion" -> appVersion((int) num(b, "verCode"));
            case "getAppTheme" -> theme();
            case "getCallList" -> o("callList", arr(callList(b, user)));
            case "getCallListHistory" -> o("callList", arr(history(b, user)));
            case "getAllCallsForCollection" -> collectable(str(b, "customerCode"), user);
            case "getCustomerDetail" -> customers(b);
            case "fetchQuotations" -> o("AMCQuotationList", arr(s.rows("amcContracts").stream().filter(c -> sameCustomer(c, b))
                    .map(c -> pick(c, "customerCode", "amcId", "isAmcPurchased", "contractNumber", "amcStartDate", "amcEndDate")).toList()));
            case "fetchSalesQuotations" -> o("salesQuotationList", arr(s.rows("sales").stream().filter(c -> sameCustomer(c, b))
                    .map(c -> pick(c, "customerCode", "salesId", "invoiceNo", "invoiceDate", "totalAmount")).toList()));
            case "getAMCDetails" -> amcDetail(str(b, "amcId"));
            case "getSalesDetails" -> saleDetail(str(b, "salesId"));
            case "getTaxBreakupDetails" -> tax(b);
            case "getInventory" -> o("inventoryList", arr(inventory(or(str(b, "technicianId"), str(user, "userId")))));
            case "getInvoiceInventory" -> o("invoiceInventory", arr(s.rows("invoiceStock").stream()
                    .filter(r -> str(r, "_engineer").equals(or(str(b, "engineerId"), str(user, "userId")))).map(CrmServer::pub).toList()));
            case "getAllInvetory" -> warehouses(str(b, "partCode"));
            case "getKnowledgeBank" -> knowledgeBank(b);
            case "selectAttendance" -> attendance(b, user);
            case "getPushNotification" -> pushes(b, user);
            case "getWarroomReply" -> warRoomReplies(b);
            case "getFollowUpReminder" -> followUps(call(str(b, "callId")));
            case "getCustomerVisitDetails" -> customerVisit(call(str(b, "callId")));
            case "getDealerVisitDetails" -> dealerVisit(b);
            case "verifyWarranty" -> warranty(b);
            case "verifySerialNumber" -> serial(b);
            case "validatePartPendingStatus" -> pendingPart(b, user);
            case "getPOSDeviceDetail" -> o("POSDeviceDetailList", arr(s.rows("posDevices").stream()
                    .filter(d -> str(d, "userId").equals(str(user, "userId"))).map(CrmServer::pub).toList()));
            case "getOnlinePaymentList" -> payments(b, user);
            case "getOnlinePaymentRequestDetail" -> paymentDetail(str(b, "paymentRequestNo"));
            case "updatePushToken" -> {
                JsonObject device = b.deepCopy();
                device.remove("authToken");
                user.add("_device", device);
                yield o("messageDescription", "Push token saved for user " + str(user, "userId"));
            }
            default -> throw new Fail("WAE000003", "Unknown service " + name);
        };
    }

    // ------------------------------------------------------------------ masters

    private static String or(String a, String b) { return a.isEmpty() ? b : a; }

    private String masterDate() { return str(s.settings(), "masterDate"); }

    /** Rows whose lastModifyDate (or createDate, else the data's masterDate) is on or after the dataAfter day. */
    private List<JsonObject> changedSince(List<JsonObject> rows, String dataAfter) {
        Date after = day(dataAfter);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            Date changed = parse(or(or(str(r, "lastModifyDate"), str(r, "createDate")), masterDate()));
            if (after == null || changed == null || !changed.before(after)) {
                JsonObject p = pub(r);
                if (!p.has("lastModifyDate") && (r.has("deleteFlag") || r.has("partNo"))) p.addProperty("lastModifyDate", ts(changed));
                out.add(p);
            }
        }
        return out;
    }

    private static String ts(Date d) { return d == null ? "" : fmt(d, TS); }

    /** Rows of one /getMasterData type; graph types are counted from the calls. */
    List<JsonObject> master(String type, JsonObject user) {
        JsonObject masters = s.db.getAsJsonObject("masters");
        List<JsonObject> out = new ArrayList<>();
        if (masters.has(type)) {
            for (JsonElement e : masters.getAsJsonArray(type)) {
                JsonArray r = e.getAsJsonArray();
                String p = r.size() > 3 ? r.get(3).getAsString() : null;
                out.add(o("lookupType", type, "lookupCode", r.get(0).getAsString(), "description", r.get(1).getAsString(),
                        "value", r.get(2).getAsString(), "parentLookupType", p, "parentLookupCode", p == null ? null : r.get(4).getAsString(),
                        "deleteFlag", "F", "lastModifiedBy", "admin", "lastModifyDate", r.size() > 5 ? r.get(5).getAsString() : masterDate()));
            }
        } else if (s.db.getAsJsonObject("graphs").has(type)) {
            JsonArray g = s.db.getAsJsonObject("graphs").getAsJsonArray(type);
            String field = g.get(0).getAsString(), labels = g.get(1).getAsString(), uid = str(user, "userId");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject c : s.rows("calls"))
                if (str(c, "_tech").equals(uid) && (!"open".equals(g.get(2).getAsString()) || isOpen(c))) counts.merge(str(c, field), 1, Integer::sum);
            for (JsonObject l : master(labels, null)) {   // zero counts are sent deleted, so a stale point goes away
                int n = counts.getOrDefault(str(l, "lookupCode"), 0);
                out.add(o("lookupType", type, "lookupCode", uid + "_" + str(l, "lookupCode"), "description", String.valueOf(n), "value", str(l, "description"),
                        "parentLookupType", "USER", "parentLookupCode", uid, "deleteFlag", n > 0 ? "F" : "T", "lastModifiedBy", "system", "lastModifyDate", now()));
            }
        }
        return out;
    }

    /** The description of a master row, or the code itself. */
    String label(String type, String code) {
        JsonArray rows = s.db.getAsJsonObject("masters").getAsJsonArray(type);
        if (rows != null) for (JsonElement e : rows) if (e.getAsJsonArray().get(0).getAsString().equals(code)) return e.getAsJsonArray().get(1).getAsString();
        return code;
    }

    private JsonObject masterData(JsonObject b, JsonObject user) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject req : items(b, "data")) {
            String type = str(req, "masterType");
            data.add(o("masterType", type, "dataList", arr(changedSince(master(type, user), str(req, "dataAfter")))));
        }
        return o("data", arr(data));
    }

    /** The splash's global settings: the DAY_END_TIME and GEOTRACK rows. */
    JsonObject globalConfig() {
        List<JsonObject> rows = new ArrayList<>();
        for (String type : new String[]{"APPCONF", "GEOTRACK"})
            for (JsonObject r : master(type, null)) if (Set.of("DAY_END_TIME", "GEOTRACK").contains(str(r, "value"))) rows.add(r);
        return o("data", arr(List.of(o("masterType", "GLOBAL", "dataList", arr(rows)))));
    }

    /** Part, price, part-model and part-defect masters, all made from the parts section. */
    private JsonObject partMasters(String name, String dataAfter) {
        List<JsonObject> out = new ArrayList<>();
        boolean models = name.equals("getPartModelMapMaster");
        for (JsonObject p : changedSince(s.rows("parts"), dataAfter)) {
            if (name.equals("getPartMaster"))
                out.add(put(pick(p, "partNo", "descEng", "brandCd", "partCategory", "serialize", "returnable", "lastModifyDate"), "status", "F", "lastModifyUser", "admin"));
            else if (name.equals("getPartPriceMaster"))
                for (JsonElement t : p.getAsJsonArray("priceTypes"))   // one row per customer type
                    out.add(put(pick(p, "partNo", "price", "salePrice", "whPrice", "lastModifyDate"), "priceType", t.getAsString(), "lastModifyBy", "admin"));
            else for (JsonElement e : p.getAsJsonArray(models ? "models" : "defects")) {
                JsonObject r = put(pick(p, "partCode=partNo", "lastModifyDate"), "deleteFlag", "F", "lastModifyBy", "admin");
                out.add(models ? put(r, "model", e.getAsString(), "quantity", str(obj(p, "modelQty"), e.getAsString()))
                        : put(r, "defectCode", e.getAsString(), "defectDesc", str(s.find("defectMaster", "lookupCode", e.getAsString()), "description")));
            }
        }
        return o(switch (name) {
            case "getPartMaster" -> "partMasterData";
            case "getPartPriceMaster" -> "partPriceMasterData";
            default -> models ? "partModelMapMasterData" : "partDefectMapMasterList";
        }, arr(out));
    }

    private List<JsonObject> menu() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("menu")) {
            JsonArray m = e.getAsJsonArray();
            out.add(o("menuId", m.get(0).getAsString(), "menuName", m.get(1).getAsString(), "parentId", m.get(2).getAsString(),
                    "screenId", m.get(3).getAsString(), "screenData", m.get(4).getAsString(), "menuLocation", m.get(5).getAsString()));
        }
        return out;
    }

    private JsonObject hierarchy(JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.rows("users")) {
            boolean upper = str(user, "_manager").equals(str(u, "userId")), lower = str(u, "_manager").equals(str(user, "userId"));
            if ("upper".equalsIgnoreCase(type) ? upper : lower)
                out.add(put(pick(u, "userId", "loginId", "firstName=userName", "mobileNumber=mobile", "userType", "orgId", "userRole"),
                        "companyCd", str(s.db.getAsJsonObject("company").getAsJsonObject("profile"), "companyCd")));
        }
        return o("userHierarchyList", arr(out));
    }

    private JsonObject appVersion(int verCode) {
        int latest = (int) num(s.settings(), "latestVersionCode"), min = (int) num(s.settings(), "minVersionCode");
        boolean update = verCode < latest;
        return o("isUpdateAvailable", update ? "TRUE" : "FALSE", "isUpdateMandatory", verCode < min ? "TRUE" : "FALSE",
                "verifyAppVersionMsg", update ? "Version " + latest + " is available; you have " + verCode : "The app is up to date",
                "updateURL", str(s.settings(), "updateURL"));
    }

    private JsonObject theme() {
        JsonObject t = s.db.getAsJsonObject("theme"), names = t.getAsJsonObject("icons"), icons = new JsonObject();
        for (int i = 1; i <= (int) num(t, "iconCount"); i++) icons.addProperty("ic" + i, or(str(names, "ic" + i), str(names, "default")));
        return o("theme", o("colors", t.get("colors"), "icons", icons, "fonts", t.get("fonts"),
                "locations", o("fonts", "theme/fonts.zip", "images", "theme/images.zip")));
    }

    // ------------------------------------------------------------------ calls

    static boolean isOpen(JsonObject c) { int st = (int) num(c, "callStatus"); return st != 2 && st != 11; }

    JsonObject call(String callId) {
        JsonObject c = s.find("calls", "callId", callId);
        if (c == null) throw new Fail("WAE000020", "Unknown call " + callId);
        return c;
    }

    JsonObject customer(JsonObject call) {
        JsonObject c = s.find("customers", "customerCode", str(call, "customerCode"));
        return c == null ? new JsonObject() : c;
    }

    /** A call as the app reads it: defaults, then the customer's fields, then the call's own. */
    JsonObject callOut(JsonObject call) {
        JsonObject out = s.db.getAsJsonObject("callDefaults").deepCopy(), cust = customer(call);
        cust.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        call.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        if (out.has("happyCode")) out.add("completionCd", out.remove("happyCode"));   // the code the customer holds, which the app checks
        List<JsonObject> contacts = new ArrayList<>();
        for (String k : new String[]{"customerRegisteredNumber", "alternatePhoneNumber"})
            if (!str(cust, k).isEmpty()) contacts.add(o("contactNo", str(cust, k), "contactNoType", k.startsWith("alt") ? "A" : "M",
                    "contactPerson", str(cust, "contactPerson"), "customerCode", str(cust, "customerCode")));
        out.add("contactNumberList", arr(contacts));
        return pub(out);
    }

    /** The call belongs to the company asked for (by company code or companyCd). */
    private boolean ofCompany(JsonObject call, String code) {
        JsonObject c = s.db.getAsJsonObject("company");
        return (code.equalsIgnoreCase(str(c, "code")) || code.equals(str(c.getAsJsonObject("profile"), "companyCd"))) && str(call, "_company").equalsIgnoreCase(str(c, "code"));
    }

    /** By callId (any state); by technicianId (open calls); else not-assigned calls of a company and call stage. */
    private List<JsonObject> callList(JsonObject b, JsonObject user) {
        String callId = str(b, "callId"), tech = str(b, "technicianId"), company = str(b, "companyCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("calls")) {
            boolean hit = !callId.isEmpty() ? str(c, "callId").equalsIgnoreCase(callId)
                    : !company.isEmpty() ? str(c, "_tech").isEmpty() && isOpen(c) && ofCompany(c, company)
                    && (str(b, "callStage").isEmpty() || str(b, "callStage").equals(str(c, "callStage")))
                    : str(c, "_tech").equals(or(tech, str(user, "userId"))) && isOpen(c);
            if (hit) out.add(callOut(c));
        }
        return out;
    }

    /** Mode "I": earlier calls of the same customer and product; otherwise the engineer's finished calls in the date range. */
    private List<JsonObject> history(JsonObject b, JsonObject user) {
        String callId = str(b, "callId");
        Date from = day(str(b, "dateFrom")), to = day(str(b, "dateTo"));
        JsonObject ref = "I".equalsIgnoreCase(str(b, "callingMode")) ? call(callId) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("calls")) {
            boolean hit;
            if (ref != null) {
                hit = c != ref && str(c, "customerCode").equals(str(ref, "customerCode"))
                        && (str(ref, "serialNo").isEmpty() || str(c, "serialNo").equals(str(ref, "serialNo")) || !isOpen(c));
            } else {
                Date reg = day(str(c, "registrationDateTime"));
                hit = str(c, "_tech").equals(or(str(b, "technicianId"), str(user, "userId"))) && !isOpen(c)
                        && (callId.isEmpty() || str(c, "callId").toUpperCase().contains(callId.toUpperCase()))
                        && (from == null || reg == null || !reg.before(from)) && (to == null || reg == null || !reg.after(to));
            }
            if (hit) out.add(callOut(c));
        }
        return out;
    }

    static double due(JsonObject ch) {
        return num(ch, "serviceCharge") + num(ch, "partCharge") + num(ch, "otherCharge") - num(ch, "advance") - num(ch, "collected");
    }

    /** Calls with charges still to collect, for a customer (or the user's calls). */
    private JsonObject collectable(String customerCode, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("calls")) {
            JsonObject ch = obj(c, "_charges");
            boolean mine = customerCode.isEmpty() ? str(c, "_tech").equals(str(user, "userId")) : str(c, "customerCode").equalsIgnoreCase(customerCode);
            if (mine && due(ch) > 0.005)
                out.add(put(pick(c, "callId", "customerCode"), "serviceCharge", money(num(ch, "serviceCharge")), "partCharge", money(num(ch, "partCharge")),
                        "otherCharge", money(num(ch, "otherCharge")), "advance", money(num(ch, "advance") + num(ch, "collected")), "totalAmount", money(due(ch)),
                        "isSelected", false, "isQueued", false, "isDelivered", false));
        }
        return o("collectionCallList", arr(out));
    }

    private JsonObject customers(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        String[][] filters = {{"customerCode", "customerCode"}, {"customerMobile", "customerRegisteredNumber"}, {"customerName", "customerName"},
                {"customerCity", "city"}, {"customerState", "stateCode"}};
        for (JsonObject c : s.rows("customers")) {
            boolean hit = true;
            for (String[] f : filters)
                hit &= str(b, f[0]).isEmpty() || str(c, f[1]).toLowerCase().contains(str(b, f[0]).toLowerCase());
            if (hit) out.add(pick(c, "customerCode", "customerName", "customerMobile=customerRegisteredNumber", "customerPriority", "customerType",
                    "customerAddress1=address", "customerAddress2=_none", "landmark", "area", "city", "state=stateCode", "pin=pincode", "emailId"));
        }
        if (out.isEmpty()) throw new Fail("WAE000021", "No customer matches the search");
        return o("searchForCollectionList", arr(out));
    }

    private static boolean sameCustomer(JsonObject row, JsonObject b) {
        return str(b, "customerCode").isEmpty() || str(row, "customerCode").equalsIgnoreCase(str(b, "customerCode"));
    }

    /** The customer's address fields under the names the AMC and sale replies use. */
    private JsonObject withCustomer(JsonObject row) {
        JsonObject out = pub(row), c = pick(s.find("customers", "customerCode", str(row, "customerCode")), "customerName", "customerMobile=customerRegisteredNumber",
                "customerAddress1=address", "landmark", "customerArea=area", "customerCity=city", "customerState=state", "customerPincode=pincode", "emailId", "customerType");
        c.entrySet().forEach(e -> { if (!out.has(e.getKey())) out.add(e.getKey(), e.getValue()); });
        for (String k : new String[]{"bathroom", "product", "collection"}) if (!out.has(k)) out.add(k, new JsonArray());
        return out;
    }

    private JsonObject amcDetail(String amcId) {
        JsonObject c = s.find("amcContracts", "amcId", amcId);
        if (c == null) c = s.find("amcContracts", "contractNumber", amcId);
        if (c == null) throw new Fail("WAE000022", "Unknown AMC " + amcId);
        JsonObject out = withCustomer(c);
        out.add("isAMCPurchased", out.remove("isAmcPurchased"));
        out.remove("product");
        return o("submitAMCDetail", arr(List.of(out)));
    }

    private JsonObject saleDetail(String salesId) {
        JsonObject c = s.find("sales", "salesId", salesId);
        if (c == null) throw new Fail("WAE000023", "Unknown sale " + salesId);
        JsonObject out = withCustomer(c);
        out.remove("bathroom");
        return o("submitSalesDetail", arr(List.of(out)));
    }

    /** GST on the amount (AMC) or the parts (SALE): CGST+SGST halves within a state, IGST between states. */
    private JsonObject tax(JsonObject b) {
        double amount = num(b, "amount");
        if ("SALE".equalsIgnoreCase(str(b, "type")) || b.has("product")) {
            amount = 0;
            for (JsonObject p : items(b, "product"))
                amount += num(p, "partCost") > 0 ? num(p, "partCost") : num(p, "partUnitPrice") * Math.max(1, num(p, "quantity"));
        }
        double rate = num(s.settings(), "taxRatePercent"), tax = Math.round(amount * rate) / 100.0;
        int cust = (int) num(b, "customerStateCode"), eng = (int) num(b, "engineerStateCode");
        String on = " on " + money(amount) + "; amount includes tax";
        double half = Math.round(tax * 50) / 100.0;
        if (cust == eng) return o("amount", money(amount + tax), "cgstAmount", money(half), "cgstPer", money(rate / 2), "sgstAmount", money(tax - half),
                "sgstPer", money(rate / 2), "messageDescription", "Intra-state (state " + cust + "): CGST " + money(rate / 2) + "% " + money(half)
                        + " + SGST " + money(rate / 2) + "% " + money(tax - half) + on);
        return o("amount", money(amount + tax), "igstAmount", money(tax), "igstPer", money(rate),
                "messageDescription", "Inter-state (state " + cust + " from " + eng + "): IGST " + money(rate) + "% " + money(tax) + on);
    }

    // ------------------------------------------------------------------ stock, documents, attendance

    private List<JsonObject> inventory(String tech) {
        List<JsonObject> out = new ArrayList<>();
        String companyCd = str(s.db.getAsJsonObject("company").getAsJsonObject("profile"), "companyCd");
        for (JsonObject r : s.rows("inventory")) {
            if (!str(r, "technicianCd").equals(tech) || num(r, "partQty") <= 0) continue;
            JsonObject p = s.find("parts", "partNo", str(r, "partCode"));
            out.add(put(pick(p, "description=descEng", "partSalePrice=salePrice", "partWhPrice=whPrice", "partPrice=price", "isSerialized=serialize"),
                    "partCode", str(r, "partCode"), "partQty", String.valueOf((int) num(r, "partQty")), "inventoryType", "D".equals(str(r, "inventoryType")) ? "DEF" : "REG",
                    "companyCd", companyCd, "technicianCd", tech, "isPartCostApplicable", "Y"));
        }
        return out;
    }

    private JsonObject warehouses(String partCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : s.rows("warehouses")) {
            int qty = (int) num(obj(w, "stock"), partCode);
            if (qty > 0) out.add(o("warehouseName", str(w, "warehouseName"), "qty", qty, "transitTime", str(w, "transitTime")));
        }
        if (out.isEmpty()) throw new Fail("WAE000024", "Part " + partCode + " is not in stock at any warehouse");
        return o("warehouseList", arr(out));
    }

    private JsonObject knowledgeBank(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        String title = str(b, "title").toLowerCase();
        for (JsonObject d : s.rows("documents")) {
            boolean hit = str(d, "docTitle").toLowerCase().contains(title);
            String[][] filters = {{"docType", "docType"}, {"brand", "brandCode"}, {"productCategory", "productGroupCode"}, {"product", "productTypeCode"}, {"model", "model"}};
            for (String[] f : filters) hit &= str(b, f[0]).isEmpty() || str(d, f[1]).isEmpty() || str(d, f[1]).equalsIgnoreCase(str(b, f[0]));
            if (!hit) continue;
            JsonObject r = pub(d);
            Path file = s.dir.resolve("docs").resolve(str(d, "fileID"));
            put(r, "docFileSize", String.valueOf(file.toFile().length()), "docURL", s.base + "/docs/" + str(d, "fileID"), "brand", label("BRND", str(d, "brandCode")),
                    "productGroup", label("PCAT", str(d, "productGroupCode")), "productGroupDescription", label("PCAT", str(d, "productGroupCode")),
                    "productType", str(d, "productTypeCode"), "productTypeDescription", label("PROD", str(d, "productTypeCode")));
            if (Files.isRegularFile(file)) out.add(r);
        }
        return o("documentList", arr(out));
    }

    private JsonObject attendance(JsonObject b, JsonObject user) {
        Date from = day(str(b, "attendanceDateFrom")), to = day(str(b, "attendanceDateTo"));
        String tech = or(str(b, "technician"), str(user, "userId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.rows("attendance")) {
            Date d = day(str(a, "attendanceDate"));
            if (str(a, "technician").equals(tech) && d != null && (from == null || !d.before(from)) && (to == null || !d.after(to))) out.add(put(pub(a), "technicianName", str(s.find("users", "userId", tech), "userName")));
        }
        return o("attendanceList", arr(out));
    }

    // ------------------------------------------------------------------ pushes, war room, follow-ups, visits

    void push(String userId, String type, String message, JsonObject data) {
        s.addRow("pushes", o("_user", userId, "_time", now(), "pushType", type, "message", message, "data", arr(List.of(data))));
    }

    private JsonObject pushes(JsonObject b, JsonObject user) {
        Date after = day(str(b, "dataAfter")), now = new Date();
        JsonObject company = s.db.getAsJsonObject("company");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.rows("pushes")) {
            Date at = parse(str(p, "_time")), expiry = parse(str(p, "expiryDate"));
            if ((str(p, "_user").equals("*") || str(p, "_user").equals(str(user, "userId"))) && (after == null || at == null || !at.before(after))
                    && (expiry == null || expiry.after(now))) {
                JsonObject r = pub(p);
                put(r, "appCompanyCode", str(company, "code"), "appCompanyName", str(company.getAsJsonObject("profile"), "appCompanyName"));
                out.add(r);
            }
        }
        return o("pushNotification", arr(out));
    }

    private JsonObject warRoomReplies(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.rows("warRoom"))
            if (str(q, "warRoomId").equals(str(b, "warRoomId")) || str(b, "warRoomId").isEmpty() && str(q, "callId").equalsIgnoreCase(str(b, "callId")))
                for (JsonObject r : items(q, "replies"))
                    if (str(b, "responseId").isEmpty() || str(b, "responseId").equals(str(r, "responseId"))) out.add(pub(r));
        return o("replyList", arr(out));
    }

    private JsonObject followUps(JsonObject call) {
        return o("followUpReminderDetails", o("followUpList", arr(items(call, "_followUps")), "reminderList", arr(items(call, "_reminders"))));
    }

    /** The visit form of a call: the customer's details, the stored issues and ratings (or one empty rating per feedback question). */
    private JsonObject customerVisit(JsonObject call) {
        JsonObject v = s.find("customerVisits", "callId", str(call, "callId")), c = customer(call);
        JsonObject tech = s.find("users", "userId", str(call, "_tech"));
        String auditId = str(v, "auditId");
        JsonObject detail = o("callId", str(call, "callId"), "auditId", auditId, "auditNo", str(v, "auditNo"), "customerName", str(c, "customerName"),
                "customerAddress1", str(c, "address"), "area", str(c, "area"), "city", str(c, "city"), "state", str(c, "state"), "pin", str(c, "pincode"),
                "customerMobileNumber", str(c, "customerRegisteredNumber"), "technicianCode", str(call, "_tech"), "technicianName", str(tech, "userName"),
                "customerNumber", str(c, "customerCode"), "customerRemark", or(str(obj(v, "customerVisitDetail"), "customerRemark"), str(call, "customerRemark")));
        List<JsonObject> ratings = new ArrayList<>();
        for (JsonObject q : master("CSTFDBCK", null)) {
            JsonObject given = null;
            for (JsonObject r : items(v, "ratingList")) if (str(r, "feedbackId").equals(str(q, "lookupCode"))) given = r;
            ratings.add(o("auditId", auditId, "auditSeq", or(str(given, "auditSeq"), str(q, "lookupCode")), "feedbackId", str(q, "lookupCode"),
                    "feedbackDesc", str(q, "description"), "rating", str(given, "rating")));
        }
        return o("customerVisitdetail", detail, "customerVisitIssueList", arr(items(v, "issueList")), "customerVisitratingList", arr(ratings));
    }

    /** A dealer's open issues and, per state of the zone, service figures counted from the calls. */
    private JsonObject dealerVisit(JsonObject b) {
        List<JsonObject> issues = s.rows("dealerIssues").stream().filter(i -> str(i, "partnerId").equalsIgnoreCase(str(b, "partnerId"))).map(CrmServer::pub).toList();
        List<JsonObject> regions = new ArrayList<>();
        for (JsonObject st : master("STAT", null)) {
            if (!str(b, "zone").isEmpty() && !str(st, "parentLookupCode").equalsIgnoreCase(str(b, "zone"))) continue;
            int calls = 0, respSame = 0, resp24 = 0, resSame = 0, res24 = 0, rated = 0;
            double rating = 0;
            for (JsonObject c : s.rows("calls")) {
                if (!str(customer(c), "stateCode").equals(str(st, "lookupCode"))) continue;
                calls++;
                Date reg = parse(str(c, "registrationDateTime")), start = parse(str(c, "_startedAt")), end = parse(str(c, "_closedAt"));
                if (start == null) start = parse(str(c, "workStartDateTime"));
                if (reg != null && start != null && fmt(reg, DAY).equals(fmt(start, DAY))) respSame++;
                if (reg != null && start != null && start.getTime() - reg.getTime() <= 24 * 3600_000L) resp24++;
                if (reg != null && end != null && fmt(reg, DAY).equals(fmt(end, DAY))) resSame++;
                if (reg != null && end != null && end.getTime() - reg.getTime() <= 24 * 3600_000L) res24++;
                if (num(obj(c, "_feedback"), "overAllRating") > 0) { rated++; rating += num(obj(c, "_feedback"), "overAllRating"); }
            }
            regions.add(o("region", label("ZONE", str(st, "parentLookupCode")), "state", str(st, "description"),
                    "csat", rated == 0 ? "" : money(rating / rated), "responseSameDay", pct(respSame, calls),
                    "response24Hour", pct(resp24, calls), "resolutionSameDay", pct(resSame, calls), "resolution24Hour", pct(res24, calls)));
        }
        return o("dealerVisitIssueList", arr(issues), "dealerVisitRegionList", arr(regions));
    }

    private static String pct(int n, int of) { return of == 0 ? "0" : String.valueOf(Math.round(100.0 * n / of)); }

    // ------------------------------------------------------------------ product checks

    private JsonObject warranty(JsonObject b) {
        String serial = str(b, "serialNumber").split("&&")[0].trim(), model = str(b, "model").split("&&")[0].trim();
        JsonObject known = null;
        for (JsonObject c : s.rows("calls")) if (!serial.isEmpty() && str(c, "serialNo").equalsIgnoreCase(serial)) known = c;
        JsonObject ref = known != null ? known : b.has("callId") ? s.find("calls", "callId", str(b, "callId")) : null;
        if (model.isEmpty() && known != null) model = str(known, "model");
        JsonObject m = s.find("modelMaster", "model", model);
        if (m == null) throw new Fail("WAE000025", "Unknown model " + model);
        Date bought = day(or(str(b, "dateOfPurchase"), str(known, "dateOfPurchase")));
        if (bought == null) throw new Fail("WAE000026", "Date of purchase is needed to check the warranty");
        Calendar end = Calendar.getInstance();
        end.setTime(bought);
        end.add(Calendar.MONTH, (int) num(m, "_warrantyMonths"));
        end.add(Calendar.DATE, -1);
        String status = end.getTime().before(day(fmt(new Date(), DAY))) ? "2" : "1", start = fmt(bought, DAY), until = fmt(end.getTime(), DAY), amcId = null;
        for (JsonObject a : s.rows("amcContracts")) {
            Date amcEnd = day(str(a, "amcEndDate"));
            if (ref != null && "Y".equalsIgnoreCase(str(a, "isAmcPurchased")) && str(a, "customerCode").equals(str(ref, "customerCode"))
                    && (str(a, "callId").isEmpty() || str(a, "callId").equalsIgnoreCase(str(ref, "callId"))) && amcEnd != null && !amcEnd.before(day(fmt(new Date(), DAY)))) {
                status = "3"; start = str(a, "amcStartDate"); until = str(a, "amcEndDate"); amcId = str(a, "amcId");
            }
        }
        JsonObject w = o("brand", str(m, "brand"), "productCategory", str(m, "type"), "product", str(m, "product"), "model", model,
                "serialNumber", serial, "warrantyStatus", status, "startDate", start, "endDate", until, "amcType", amcId == null ? null : o("id", amcId));
        return o("warranty", w, "messageDescription", label("WARN", status) + " until " + until);
    }

    private JsonObject serial(JsonObject b) {
        String partSn = str(b, "partSn"), productSn = str(b, "productSn");
        JsonObject product = null, part = s.find("partSerials", "serial", partSn);
        for (JsonObject c : s.rows("calls")) if (!productSn.isEmpty() && str(c, "serialNo").equalsIgnoreCase(productSn)) product = c;
        if (product == null && part == null) throw new Fail("WAE000027", "Serial number not found");
        String partCode = str(part, "partCode"), msg;
        if (product != null && part != null) {
            JsonObject p = s.find("parts", "partNo", partCode);
            boolean fits = p != null && p.getAsJsonArray("models").toString().contains("\"" + str(product, "model") + "\"");
            msg = "Part " + partCode + (fits ? " fits" : " does not fit") + " model " + str(product, "model");
        } else msg = product != null ? "Product serial " + productSn + " is model " + str(product, "model") : "Part serial " + partSn + " is part " + partCode;
        JsonObject prod = product == null ? null : o("brand", str(product, "brand"), "productCategory", str(product, "productCategory"),
                "product", str(product, "product"), "model", str(product, "model"));
        return o("products", prod, "partCode", partCode, "combinationMessage", msg);
    }

    /** A: order it; W: order it but the engineer holds stock; S: the part does not fit the call's model. */
    private JsonObject pendingPart(JsonObject b, JsonObject user) {
        JsonObject call = call(str(b, "callId")), part = s.find("parts", "partNo", str(b, "partCode"));
        if (part == null) throw new Fail("WAE000028", "Unknown part " + str(b, "partCode"));
        String flag, msg;
        double held = s.submits.stock(or(str(b, "technicianId"), str(user, "userId")), str(part, "partNo"), "F", 0);
        if (!part.getAsJsonArray("models").toString().contains("\"" + str(call, "model").split("&&")[0] + "\"")) {
            flag = "S";
            msg = str(part, "partNo") + " is not used in model " + str(call, "model");
        } else if (held >= Math.max(1, num(b, "partQty"))) {
            flag = "W";
            msg = "You already hold " + (int) held + " of " + str(part, "partNo") + " in your stock";
        } else {
            flag = "A";
            msg = str(part, "partNo") + " can be ordered";
        }
        return o("partDetail", o("actionFlag", flag, "alertMessage", msg));
    }

    // ------------------------------------------------------------------ payments

    private JsonObject payments(JsonObject b, JsonObject user) {
        Date from = day(str(b, "dateFrom")), to = day(str(b, "dateTo"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.rows("payments")) {
            Date d = day(str(p, "paymentDateTime"));
            if (str(p, "_user").equals(str(user, "userId")) && (from == null || !d.before(from)) && (to == null || !d.after(to)))
                out.add(pick(p, "collectionId", "paymentReqNo", "paymentMode", "paymentModeDesc", "txnStatus", "totalCharges", "paymentDateTime"));
        }
        return o("OnlinePaymentList", arr(out));
    }

    private JsonObject paymentDetail(String no) {
        JsonObject p = s.find("payments", "paymentReqNo", no);
        if (p == null) throw new Fail("WAE000029", "Unknown payment request " + no);
        List<JsonObject> calls = new ArrayList<>(), amc = new ArrayList<>();
        for (JsonObject c : items(p, "_calls"))
            calls.add(o("docId", str(c, "callId"), "serviceChargeAmt", money(num(c, "serviceCharge")), "partChargeAmt", money(num(c, "partCharge")),
                    "otherChargeAmt", money(num(c, "otherCharge")), "totalCharge", money(num(c, "serviceCharge") + num(c, "partCharge") + num(c, "otherCharge") - num(c, "advance"))));
        if (!str(p, "_ref").isEmpty()) amc.add(o("docId", str(p, "_ref")));
        JsonObject invoice = pick(p, "totalCharge=totalCharges", "reciptNo=_receiptNo", "reciptSource=_receiptSource", "paymentModeDesc", "paymentDateTime", "txnStatus", "txnId=_txnId");
        return o("onlinePaymentRequestDetailList", o("callDetail", arr(calls), "amcDetail", arr(amc), "invoiceDetail", arr(List.of(invoice))));
    }
}
