package stubserver;

import com.google.gson.*;

import java.util.*;

import static stubserver.CrmServer.*;

/** /submitData: one handler per serviceType; each stores what it is sent and changes what later reads return. */
final class Submits {
    private final CrmServer s;
    private final Map<String, JsonObject> done = new HashMap<>();      // bilateralPacketId -> reply already given
    private final Map<String, List<byte[]>> files = new HashMap<>();   // responseId -> uploaded files

    Submits(CrmServer s) { this.s = s; }

    JsonObject handle(JsonObject b, JsonObject u) {
        String type = str(b, "serviceType"), packet = str(b, "bilateralPacketId");
        boolean replayable = !packet.isEmpty() && !"default".equals(packet);
        if (replayable && done.containsKey(packet)) return done.get(packet).deepCopy();
        JsonObject r = switch (type) {
            case "updateCall" -> updateCall(b, u);
            case "submitImage" -> images(b);
            case "submitGeoCode" -> geoCodes(b, u);
            case "submitCollection" -> collection(b, u);
            case "submitPaymentResponse" -> paymentResponse(b);
            case "markAttendance" -> attendance(b, u);
            case "markCallWorkStatus" -> workStarted(b);
            case "callAllocation" -> allocate(b, u);
            case "submitCallRegByCallId" -> registerCall(obj(b, "submitCallRegByCallId"), u);
            case "callSoftClosure" -> softClosure(b);
            case "submitFeedback" -> feedback(b);
            case "submitExpense" -> expense(b, u);
            case "submitEstimate" -> estimate(b, u);
            case "submitDocumentShare" -> share(b, u);
            case "submitSMS" -> sms(b, u);
            case "sendWarroomQuery" -> warRoom(obj(b, "sendWarroomQuery"), u);
            case "sendAuditData" -> audit(b, u);
            case "submitCustomerVisitForm" -> customerVisit(b, u);
            case "submitDealerVisitForm" -> dealerVisit(b);
            case "submitAMCDetail" -> amc(b, u);
            case "submitSalesDetail" -> sale(b, u);
            case "setAppointment" -> appointment(b, u);
            default -> throw new Fail("WAE000004", "Unknown serviceType " + (type.isEmpty() ? "(none)" : type));
        };
        if (!r.has("responseId")) r.addProperty("responseId", s.next("response", 50001));
        if (!packet.isEmpty()) r.addProperty("bilateralPacketId", packet);
        if (replayable) done.put(packet, r.deepCopy());
        return r;
    }

    private static String or(String a, String b) { return a.isEmpty() ? b : a; }

    private JsonObject call(String id) { return s.reads.call(id); }

    private String label(String type, String code) { return s.reads.label(type, code); }

    private static JsonObject msg(String text) { return o("messageDescription", text); }

    private static String today() { return fmt(new Date(), DAY); }

    // ------------------------------------------------------------------ calls

    private JsonObject updateCall(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject up : items(b, "updateCall")) {
            JsonObject call = call(str(up, "callId")), cd = obj(up, "callDetail"), fp = obj(cd, "faultAndPartDetail");
            if (!Reads.isOpen(call)) throw new Fail("WAE000030", "Call " + str(call, "callId") + " is already " + label("CSTA", str(call, "callStatus")));
            int st = num(cd, "callStatus") > 0 ? (int) num(cd, "callStatus") : (int) num(call, "callStatus");
            if (st == 2 && !str(up, "happyCode").isEmpty() && !str(call, "happyCode").isEmpty() && !str(up, "happyCode").equals(str(call, "happyCode")))
                throw new Fail("WAE000031", "Happy code does not match call " + str(call, "callId"));
            List<JsonObject> pending = items(cd, "pendingPart"), sdr = items(fp, "SDRList");
            if (st == 3 && num(cd, "pendingReasonId") <= 0) throw new Fail("WAE000032", "A pending call needs a pending reason");
            put(call, "callStatus", st, "callStage", st == 2 ? "26" : st == 11 ? "28" : st == 3 ? (pending.isEmpty() ? "9" : "8") : str(call, "callStage"),
                    "pendingReason", st == 3 ? (int) num(cd, "pendingReasonId") : 0);
            if (st == 3) call.addProperty("pendingDateTime", now());
            if (st == 2 || st == 11) call.addProperty("_closedAt", now());
            copy(cd, call, "previousRemark=remark", "workStartDateTime", "workEndDateTime", "advancedAmount", "advancedAmountReceiptNo", "callType=typeOfCall",
                    "installationBaseArea=installationBaseAreaID", "installationBaseLoc=installationBaseAreaLocationId");
            copy(obj(cd, "serviceIdentification"), call, "serviceIdentificationNumber=number", "serviceIdentificationNumberStatus=type");
            JsonObject pd = obj(up, "productDetail");
            copy(pd, call, "brand", "productCategory", "product", "model", "dateOfPurchase", "dealerCode", "serialNo=serialNumber", "isProductVerified");
            if (!str(pd, "dealerCode").isEmpty()) call.addProperty("dealerName", str(s.find("partnerMaster", "dealerId", str(pd, "dealerCode")), "dealerName"));
            call.addProperty("serialNo", str(call, "serialNo").replaceAll("~[BO]$", ""));   // "~B" scanned, "~O" read by OCR
            copy(obj(pd, "warranty"), call, "warrantyStatus", "contractNumber", "startDate", "endDate");
            copy(obj(up, "customerDetail"), s.reads.customer(call), "customerName", "emailId", "area=customerArea", "pincode=customerPincode", "city=customerCity",
                    "state=customerState", "customerRegisteredNumber=customerMobiloeNo", "alternatePhoneNumber");
            String id = str(call, "callId");
            if (!sdr.isEmpty()) call.add("SDRList", arr(sdr.stream().map(x -> put(pick(x, "serviceLevel", "symptomCode", "defectCode", "repairCode", "defectivePartCode",
                    "defectiveSerialNumber", "newPartCode", "newPartSerialNumber", "newPartQty", "modelNo=modelNumber"), "replacementDate", str(x, "newPartCode").isEmpty() ? "" : today())).toList()));
            call.add("pendingPartDetail", arr(pending.stream().map(x -> put(pick(x, "partCode", "symptom", "defect", "chargeableStatus", "pendingQty"), "callId", id)).toList()));
            List<JsonObject> fresh = items(fp, "freshDefectiveList"), checks = items(up, "checkList");
            if (!fresh.isEmpty()) call.add("freshDefectiveList", arr(fresh.stream().map(x -> put(pick(x, "partCode", "makerCode", "qty", "serialNo=serialNumber"), "callId", id)).toList()));
            if (!checks.isEmpty()) call.add("checkList", answers(checks));
            List<JsonObject> assets = items(up, "customerAsserts");   // numbered lines of the customer's assets
            for (int i = 0; i < assets.size(); i++) put(assets.get(i), "assetLineNo", String.valueOf(i + 1), "customerNo", str(call, "customerCode"));
            if (!assets.isEmpty()) call.add("callAssets", arr(assets));
            String extra = "";
            if (st == 2) {
                for (JsonObject x : sdr) {
                    if (!str(x, "newPartCode").isEmpty()) stock(str(call, "_tech"), str(x, "newPartCode"), "F", -Math.max(1, num(x, "newPartQty")));
                    if (!str(x, "defectivePartCode").isEmpty()) stock(str(call, "_tech"), str(x, "defectivePartCode"), "D", Math.max(1, num(x, "defectiveQty")));
                }
                extra = charges(call, cd);
            }
            out.add("Call " + str(call, "callId") + " " + label("CSTA", String.valueOf(st)).toLowerCase()
                    + (st == 3 ? " (" + label("PRES", str(call, "pendingReason")) + ")" : "") + extra);
        }
        if (out.isEmpty()) throw new Fail("WAE000033", "No call in updateCall");
        return msg(String.join("; ", out));
    }

    /** Copies the non-empty, non-zero values; "to=from" renames. */
    private static void copy(JsonObject from, JsonObject to, String... keys) {
        pick(from, keys).entrySet().forEach(e -> { if (!e.getValue().getAsString().matches("0?")) to.add(e.getKey(), e.getValue()); });
    }

    private static JsonArray answers(List<JsonObject> checks) {
        return arr(checks.stream().map(x -> pick(x, "question_id", "section_id", "answer", "remarks")).toList());
    }

    /** The charges of a closed call, to be collected later; returns a note for the reply. */
    private static String charges(JsonObject call, JsonObject cd) {
        JsonObject pay = obj(cd, "payable");
        double part = 0, other = 0;
        for (JsonObject p : items(pay, "partList")) part += num(p, "partCharge");
        if (part == 0) part = num(pay, "totalPartCharge");
        for (JsonObject c : items(pay, "otherCharge")) other += num(c, "amount");
        double svc = num(pay, "serviceCharge") - num(obj(pay, "serviceChargeDiscount"), "amount");
        part -= num(obj(pay, "partChargeDiscount"), "amount");
        if (svc + part + other <= 0) return "";
        call.add("_charges", o("serviceCharge", svc, "partCharge", part, "otherCharge", other, "advance", num(cd, "advancedAmount"), "collected", 0));
        return ", " + money(Reads.due(obj(call, "_charges"))) + " to collect";
    }

    /** Changes an engineer's stock of a part (never below zero; delta 0 just reads it); returns the new quantity. */
    double stock(String tech, String part, String type, double delta) {
        for (JsonObject r : s.rows("inventory"))
            if (str(r, "technicianCd").equals(tech) && str(r, "partCode").equals(part) && str(r, "inventoryType").equals(type)) {
                r.addProperty("partQty", (int) Math.max(0, num(r, "partQty") + delta));
                return num(r, "partQty");
            }
        if (delta > 0) s.addRow("inventory", o("technicianCd", tech, "partCode", part, "partQty", (int) delta, "inventoryType", type));
        return Math.max(0, delta);
    }

    private JsonObject workStarted(JsonObject b) {
        List<String> ids = new ArrayList<>();
        boolean next = false;
        for (JsonObject w : items(b, "markCallWorkStatus")) {
            JsonObject call = call(str(w, "callId"));
            if (next = "n".equals(str(w, "workType"))) {   // the engineer's one next call, no work start
                for (JsonObject c : s.rows("calls")) if (str(c, "_tech").equals(str(call, "_tech"))) c.addProperty("isNextCall", "N");
                call.addProperty("isNextCall", "Y");
                ids.add(str(call, "callId"));
                continue;
            }
            if (str(call, "workStartDateTime").isEmpty()) call.addProperty("workStartDateTime", or(str(w, "timeStamp"), now()));
            call.addProperty("_startedAt", now());
            ids.add(str(call, "callId"));
        }
        return msg((next ? "Next call: " : "Work started on ") + String.join(", ", ids));
    }

    private JsonObject allocate(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : items(b, "callAllocation")) {
            String tech = str(a, "allocatedTechnicianId"), asc = str(a, "allocatedCompanyCd");
            JsonObject to = tech.isEmpty() ? null : s.find("users", "userId", tech), center = asc.isEmpty() ? null : s.find("associates", "companyCd", asc);
            if (to == null && center == null) throw new Fail("WAE000034", "Unknown engineer or service centre " + tech + asc);
            for (JsonObject id : items(a, "callIdList")) {
                JsonObject call = call(str(id, "callId"));
                String old = str(call, "_tech");
                if (to != null && old.equals(tech)) continue;
                if (!old.isEmpty()) {
                    JsonObject prev = s.find("users", "userId", old);
                    put(call, "reassignedCall", "Y", "perviousEngineerName", str(prev, "userName"), "perviousEngineerNo", str(prev, "mobile"));
                    s.reads.push(old, "UNASSIGN_CALL", "Call " + str(call, "callId") + " was moved from you", o("callId", str(call, "callId")));
                }
                call.addProperty("allocationDateTime", now());
                if (to != null) {
                    put(call, "_tech", tech, "callStage", "1");
                    s.reads.push(tech, "NEW_CALL", "New call " + str(call, "callId") + " from " + str(u, "userName"), o("callId", str(call, "callId"), "callStage", "1"));
                    out.add(str(call, "callId") + " to " + str(to, "userName"));
                } else {
                    put(call, "_tech", "", "_company", "ASC-" + asc, "ascCode", asc, "ascName", str(center, "companyName"));
                    out.add(str(call, "callId") + " to " + str(center, "companyName"));
                }
            }
        }
        return msg(out.isEmpty() ? "Nothing to allocate" : "Allocated " + String.join(", ", out));
    }

    /** A new call for the same customer and product, assigned to the engineer who asks. */
    private JsonObject registerCall(JsonObject r, JsonObject u) {
        JsonObject src = call(str(r, "callId")), c = src.deepCopy();
        String id = "C" + s.next("call", 2001);
        for (String k : new String[]{"_charges", "_feedback", "_closedAt", "_startedAt", "_followUps", "_reminders", "SDRList", "pendingPartDetail", "freshDefectiveList",
                "checkList", "appointmentList", "workStartDateTime", "workEndDateTime", "previousRemark", "appointmentDateTime", "pendingDateTime", "pendingReason"}) c.remove(k);
        put(c, "callId", id, "_tech", str(u, "userId"), "callStatus", 1, "callStage", "1", "registrationDateTime", now(), "allocationDateTime", now(),
                "happyCode", s.randomDigits(4), "customerRemark", "Registered from call " + str(src, "callId"));
        s.addRow("calls", c);
        s.reads.push(str(u, "userId"), "NEW_CALL", "New call " + id, o("callId", id, "callStage", "1"));
        return o("responseId", id, "messageDescription", "Call " + id + " registered for " + str(s.reads.customer(c), "customerName"));
    }

    private JsonObject softClosure(JsonObject b) {
        List<String> ids = new ArrayList<>();
        for (JsonObject x : items(b, "callSoftClosure")) {
            JsonObject call = call(str(x, "callId"));
            if (!Reads.isOpen(call)) throw new Fail("WAE000030", "Call " + str(call, "callId") + " is already closed");
            if (!str(call, "happyCode").isEmpty() && !str(x, "happyCode").equals(str(call, "happyCode")))
                throw new Fail("WAE000031", "Happy code does not match call " + str(call, "callId"));
            put(call, "callStatus", 2, "callStage", "26", "_closedAt", now());
            copy(x, call, "previousRemark=remarks", "workStartDateTime", "workEndDateTime");
            if (!items(x, "checkList").isEmpty()) call.add("checkList", answers(items(x, "checkList")));
            ids.add(str(call, "callId"));
        }
        return msg("Soft closed " + String.join(", ", ids));
    }

    private JsonObject feedback(JsonObject b) {
        JsonObject f = obj(b, "submitFeedback"), call = call(str(f, "callId"));
        call.add("_feedback", f.deepCopy());
        return msg("Feedback saved for call " + str(call, "callId") + " (overall rating " + or(str(f, "overAllRating"), "-") + ")");
    }

    private JsonObject appointment(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : items(b, "setAppointment")) {
            JsonObject call = call(str(a, "callId"));
            Date when = parse(str(a, "appointmentDate"));
            String at = when == null ? str(a, "appointmentDate") : fmt(when, TS);
            if (!at.isEmpty()) {
                if (!str(call, "appointmentDateTime").isEmpty()) {
                    put(call, "rescheduleDateTime", now(), "rescheduleCount", String.valueOf((int) num(call, "rescheduleCount") + 1));
                }
                call.addProperty("appointmentDateTime", at);
                if (!call.has("appointmentList")) call.add("appointmentList", new JsonArray());
                call.getAsJsonArray("appointmentList").add(o("appointmentDate", at, "remark", str(a, "remark")));
            }
            if (!call.has("_reminders")) call.add("_reminders", new JsonArray());
            call.getAsJsonArray("_reminders").add(o("customerRemarks", str(a, "remark"), "ascRemarks",
                    label("CALLPRPS", str(a, "puposeOfCallId")) + ", " + label("MDST", str(a, "responseOfCallId")) + (at.isEmpty() ? "" : ", visit on " + at) + " (" + str(u, "userName") + ")"));
            out.add(str(call, "callId") + (at.isEmpty() ? "" : " on " + at));
        }
        return msg("Appointment saved: " + String.join(", ", out));
    }

    // ------------------------------------------------------------------ files and tracking

    private JsonObject images(JsonObject b) {
        List<byte[]> decoded = new ArrayList<>();
        List<JsonObject> list = items(b, "submitImage");
        for (JsonObject i : list) {
            String data = str(i, "base64ImageData");
            if (data.startsWith("data:")) data = data.substring(data.indexOf(',') + 1);
            try {
                decoded.add(Base64.getMimeDecoder().decode(data));
            } catch (IllegalArgumentException e) {
                throw new Fail("WAE000035", "File data is not Base64");
            }
            if (decoded.get(decoded.size() - 1).length == 0) throw new Fail("WAE000035", "Empty file");
        }
        if (list.isEmpty()) throw new Fail("WAE000035", "No file sent");
        long bytes = 0;
        for (int i = 0; i < list.size(); i++) {
            files.computeIfAbsent(str(list.get(i), "responseId"), k -> new ArrayList<>()).add(decoded.get(i));
            bytes += decoded.get(i).length;
        }
        String rid = str(list.get(0), "responseId");
        return msg("Stored " + list.size() + " file(s), " + bytes + " bytes, for response " + rid + "; " + files.get(rid).size() + " on it in all");
    }

    private JsonObject geoCodes(JsonObject b, JsonObject u) {
        int n = 0;
        for (JsonObject g : items(b, "submitGeoCode")) {
            JsonObject geo = obj(g, "geoCode");
            if (str(geo, "latitude").isEmpty() || str(geo, "longitude").isEmpty()) continue;
            s.addRow("geoTrack", put(pick(geo, "latitude", "longitude", "timestamp"), "_user", str(u, "userId"), "callId", str(g, "callId"), "eventType", str(g, "eventType")));
            n++;
        }
        return msg(n + " location point(s) stored; " + s.rows("geoTrack").stream().filter(r -> str(r, "_user").equals(str(u, "userId"))).count() + " for you in all");
    }

    // ------------------------------------------------------------------ money

    private String appConf(String key) {
        for (JsonObject r : s.reads.master("APPCONF", null)) if (str(r, "value").equals(key)) return str(r, "description");
        return "";
    }

    /** Marks receipt books used; every receipt number must be one of the engineer's unused ones. */
    private void receipts(List<JsonObject> collection, JsonObject u, String ref) {
        for (JsonObject c : collection) {
            String no = str(c, "receiptNumber");
            if (no.isEmpty()) continue;
            JsonObject r = s.find("invoiceStock", "invoiceNo", no);
            if (r == null || !str(r, "_engineer").equals(str(u, "userId")) || num(r, "status") == 4)
                throw new Fail("WAE000036", "Receipt " + no + " is not an unused receipt of yours");
        }
        for (JsonObject c : collection) {
            JsonObject r = s.find("invoiceStock", "invoiceNo", str(c, "receiptNumber"));
            if (r == null) continue;
            put(r, "status", 4, "usedRefType", 1, "usedRefNo", ref, "usedRefAmount", (int) num(c, "totalAmount"), "usedDate", today());
        }
    }

    /** A payment request when a receipt is paid by POS or payment gateway (APPCONF POS_CODE / PG_CODE), else null. */
    private JsonObject onlinePayment(List<JsonObject> collection, JsonObject u, String kind, String ref, double total) {
        for (JsonObject c : collection) {
            String mode = str(c, "paymentType");
            boolean pos = mode.equals(appConf("POS_CODE")), pg = mode.equals(appConf("PG_CODE"));
            if (!mode.isEmpty() && (pos || pg)) {
                JsonObject p = o("paymentReqNo", "PR" + s.next("payment", 9001), "collectionId", s.next("collection", 1), "_user", str(u, "userId"),
                        "paymentMode", mode, "paymentModeDesc", pos ? "POS" : "Payment gateway", "txnStatus", "PENDING",
                        "totalCharges", money(num(c, "totalAmount") > 0 ? num(c, "totalAmount") : total), "paymentDateTime", now(),
                        "_kind", kind, "_ref", ref, "_receiptNo", str(c, "receiptNumber"), "_receiptSource", str(c, "receiptSourceId"));
                s.addRow("payments", p);
                return p;
            }
        }
        return null;
    }

    /** Pays the calls' open charges in list order; returns what was applied. */
    private double collect(List<JsonObject> calls, double amount) {
        double left = amount;
        for (JsonObject x : calls) {
            JsonObject call = call(str(x, "callId"));
            if (!call.has("_charges")) continue;
            JsonObject ch = call.getAsJsonObject("_charges");
            double take = Math.min(Math.max(0, Reads.due(ch)), left);
            ch.addProperty("collected", num(ch, "collected") + take);
            left -= take;
        }
        return amount - left;
    }

    private JsonObject collection(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        String prn = null;
        for (JsonObject f : items(b, "submitCollection")) {
            List<JsonObject> calls = items(f, "callList"), coll = items(f, "collection");
            if (calls.isEmpty()) throw new Fail("WAE000037", "No call in the collection");
            for (JsonObject x : calls) call(str(x, "callId"));
            double paid = 0;
            for (JsonObject c : coll) paid += num(c, "totalAmount");
            if (paid == 0) paid = num(f, "totalCharge");
            String ref = str(calls.get(0), "callId");
            receipts(coll, u, ref);
            JsonObject p = onlinePayment(coll, u, "CALL", "", paid);
            if (p != null) {
                JsonArray owed = new JsonArray();
                for (JsonObject x : calls) {
                    JsonObject ch = obj(call(str(x, "callId")), "_charges");
                    owed.add(put(pick(ch, "serviceCharge", "partCharge", "otherCharge"), "callId", str(x, "callId"), "advance", num(ch, "advance") + num(ch, "collected")));
                }
                p.add("_calls", owed);
                prn = str(p, "paymentReqNo");
                out.add("payment request " + prn + " for " + money(paid));
            } else out.add("collected " + money(collect(calls, paid)) + " for " + String.join(", ", calls.stream().map(x -> str(x, "callId")).toList()));
        }
        return o("paymentRequestNo", prn, "messageDescription", String.join("; ", out));
    }

    private JsonObject paymentResponse(JsonObject b) {
        JsonObject p = s.find("payments", "paymentReqNo", str(b, "paymentRequestNo"));
        if (p == null) throw new Fail("WAE000038", "Unknown payment request " + str(b, "paymentRequestNo"));
        if (!"PENDING".equals(str(p, "txnStatus"))) return msg("Payment " + str(p, "paymentReqNo") + " is already " + str(p, "txnStatus"));
        List<JsonObject> res = items(b, "submitPaymentResponse");
        JsonObject r = res.isEmpty() ? new JsonObject() : res.get(0);
        boolean ok = "success".equalsIgnoreCase(str(r, "status"));
        put(p, "txnStatus", ok ? "SUCCESS" : "FAILED", "_txnId", str(obj(obj(r, "result"), "txn"), "txnId"));
        if (ok) switch (str(p, "_kind")) {
            case "CALL" -> collect(items(p, "_calls"), num(p, "totalCharges"));
            case "AMC" -> s.find("amcContracts", "contractNumber", str(p, "_ref")).addProperty("isAmcPurchased", "Y");
            default -> s.find("sales", "salesId", str(p, "_ref")).addProperty("isPurchased", "Y");
        }
        return msg("Payment " + str(p, "paymentReqNo") + (ok ? " received" : " failed"));
    }

    private JsonObject amc(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        String cn = null, prn = null;
        for (JsonObject d : items(b, "submitAMCDetail")) {
            if (s.find("customers", "customerCode", str(d, "customerCode")) == null) throw new Fail("WAE000039", "Unknown customer " + str(d, "customerCode"));
            String n = s.next("amc", s.rows("amcContracts").size() + 1);
            cn = "AMC-" + (4000 + Integer.parseInt(n));
            JsonObject c = d.deepCopy();
            Date start = parse(str(d, "amcStartDate")) == null ? new Date() : parse(str(d, "amcStartDate"));
            Calendar end = Calendar.getInstance();
            end.setTime(start);
            end.add(Calendar.MONTH, num(d, "duration") > 0 ? (int) num(d, "duration") : 12);
            end.add(Calendar.DATE, -1);
            put(c, "amcId", n, "contractNumber", cn, "amcStartDate", fmt(start, DAY), "amcEndDate", or(str(d, "amcEndDate"), fmt(end.getTime(), DAY)),
                    "isAmcPurchased", or(str(d, "isAmcPurchased"), "N"), "_user", str(u, "userId"));
            receipts(items(d, "collection"), u, cn);
            JsonObject p = onlinePayment(items(d, "collection"), u, "AMC", cn, num(d, "totalAMCCost"));
            if (p != null) { prn = str(p, "paymentReqNo"); c.addProperty("isAmcPurchased", "N"); }
            s.addRow("amcContracts", c);
            out.add("AMC " + cn + " registered for " + str(d, "customerCode") + ", total " + money(num(d, "totalAMCCost")) + (p != null ? ", awaiting payment " + prn : ""));
        }
        if (cn == null) throw new Fail("WAE000039", "No AMC detail sent");
        return o("contractNumber", cn, "paymentRequestNo", prn, "messageDescription", String.join("; ", out));
    }

    private JsonObject sale(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        String id = null, prn = null;
        for (JsonObject d : items(b, "submitSalesDetail")) {
            if (s.find("customers", "customerCode", str(d, "customerCode")) == null) throw new Fail("WAE000039", "Unknown customer " + str(d, "customerCode"));
            List<JsonObject> parts = items(d, "product");
            for (JsonObject p : parts) {
                double qty = Math.max(1, num(p, "quantity")), have = stock(str(u, "userId"), str(p, "partCode"), "F", 0);
                if (s.find("parts", "partNo", str(p, "partCode")) == null) throw new Fail("WAE000028", "Unknown part " + str(p, "partCode"));
                if (have < qty) throw new Fail("WAE000040", "Not enough " + str(p, "partCode") + " in your stock (have " + (int) have + ", selling " + (int) qty + ")");
            }
            String n = s.next("sale", 6001);
            id = "S-" + n;
            JsonObject c = d.deepCopy();
            put(c, "salesId", id, "invoiceNo", or(str(d, "spdInvoiceNo"), "INV-" + n), "invoiceDate", or(str(d, "invoiceDate"), today()),
                    "totalAmount", money(num(d, "totalSalesCost") > 0 ? num(d, "totalSalesCost") : num(d, "totalAmount")),
                    "isPurchased", or(str(d, "isPurchased"), "Y"), "_user", str(u, "userId"));
            receipts(items(d, "collection"), u, id);
            for (JsonObject p : parts) stock(str(u, "userId"), str(p, "partCode"), "F", -Math.max(1, num(p, "quantity")));
            JsonObject p = onlinePayment(items(d, "collection"), u, "SALE", id, num(c, "totalAmount"));
            if (p != null) { prn = str(p, "paymentReqNo"); c.addProperty("isPurchased", "N"); }
            s.addRow("sales", c);
            out.add("Sale " + id + " (invoice " + str(c, "invoiceNo") + ") of " + parts.size() + " part line(s), total " + str(c, "totalAmount"));
        }
        if (id == null) throw new Fail("WAE000039", "No sale detail sent");
        return o("salesId", id, "paymentRequestNo", prn, "messageDescription", String.join("; ", out));
    }

    private JsonObject expense(JsonObject b, JsonObject u) {
        JsonObject e = obj(b, "submitExpense");
        List<JsonObject> days = items(e, "dayWiseExpenseDetail");
        if (days.isEmpty()) throw new Fail("WAE000041", "No expense day sent");
        double total = 0;
        for (JsonObject d : days) total += num(d, "totalAmount");
        String id = "EXP-" + s.next("expense", 1);
        s.addRow("expenses", o("expenseId", id, "_user", str(u, "userId"), "total", total, "detail", e.deepCopy()));
        JsonObject mgr = s.find("users", "userId", str(u, "_manager"));
        return msg("Expense claim " + id + " for " + days.size() + " day(s), total " + money(total) + ", sent to " + or(str(mgr, "userName"), "accounts"));
    }

    private JsonObject estimate(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject e : items(b, "submitEstimate")) {
            JsonObject call = call(str(e, "callId"));
            double parts = 0, other = 0;
            for (JsonObject p : items(e, "part")) {
                JsonObject part = s.find("parts", "partNo", str(p, "partCode"));
                if (part == null) throw new Fail("WAE000028", "Unknown part " + str(p, "partCode"));
                // the app sends the row's amount (quantity x unit price) as partPrice
                parts += num(p, "partPrice") > 0 ? num(p, "partPrice") : Math.max(1, num(p, "partQTY")) * num(part, "salePrice");
            }
            for (JsonObject c : items(e, "otherCharge")) other += num(c, "amount");
            double total = parts * (1 - num(e, "discountPerOnPart") / 100) + num(e, "serviceCharge") * (1 - num(e, "discountPerOnSerChg") / 100) + other;
            String id = "EST-" + s.next("estimate", 1);
            s.addRow("estimates", o("estimateNo", id, "callId", str(call, "callId"), "_user", str(u, "userId"), "total", total, "detail", e.deepCopy()));
            String mail = or(str(obj(e, "customerDetail"), "emailId"), str(s.reads.customer(call), "emailId"));
            if ("Y".equalsIgnoreCase(str(e, "mailToBeSent"))) System.out.println("Mail to " + mail + ": estimate " + id + " for call " + str(call, "callId") + ", total " + money(total));
            out.add("Estimate " + id + " for call " + str(call, "callId") + ": total " + money(total)
                    + (Math.abs(total - num(e, "totalCharge")) > 0.01 && e.has("totalCharge") ? " (the app showed " + money(num(e, "totalCharge")) + ")" : "")
                    + ("Y".equalsIgnoreCase(str(e, "mailToBeSent")) ? ", mailed to " + mail : ""));
        }
        return msg(String.join("; ", out));
    }

    // ------------------------------------------------------------------ messages

    private JsonObject share(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject sh : items(b, "submitDocumentShare")) {
            String mail = str(sh, "emailId");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("WAE000042", "Not an e-mail address: " + mail);
            List<String> links = new ArrayList<>();
            for (JsonObject d : items(sh, "documentDetails")) {
                JsonObject doc = s.find("documents", "docId", str(d, "documentId"));
                if (doc == null) doc = s.find("documents", "fileID", str(d, "documentId"));
                if (doc == null) throw new Fail("WAE000043", "Unknown document " + str(d, "documentId"));
                links.add(str(doc, "docTitle") + " <" + s.base + "/docs/" + str(doc, "fileID") + ">");
            }
            System.out.println("Mail to " + mail + " from " + str(u, "userName") + ": " + String.join(", ", links));
            s.addRow("shares", o("_user", str(u, "userId"), "emailId", mail, "documents", String.join(", ", links), "time", now()));
            out.add(links.size() + " document(s) mailed to " + mail);
        }
        return msg(String.join("; ", out));
    }

    private JsonObject sms(JsonObject b, JsonObject u) {
        int n = 0;
        for (JsonObject m : items(b, "submitSMS")) {
            String to = str(m, "mobileNumber");
            if (!to.matches("\\+?\\d{10,13}")) throw new Fail("WAE000044", "Not a mobile number: " + to);
            System.out.println("SMS to " + to + ": " + str(m, "smsText"));
            s.addRow("sms", o("_user", str(u, "userId"), "mobileNumber", to, "smsText", str(m, "smsText"), "customerCode", str(m, "customerCode"), "time", now()));
            n++;
        }
        return msg(n + " SMS sent");
    }

    /** Stores the query and answers it as the engineer's manager would, from the call, the masters and the knowledge bank. */
    private JsonObject warRoom(JsonObject q, JsonObject u) {
        JsonObject call = call(str(q, "callId"));
        String wr = str(q, "warRoomId");
        JsonObject room = wr.isEmpty() ? null : s.find("warRoom", "warRoomId", wr);
        if ("CL".equals(str(q, "status"))) {   // closing needs no remark
            if (room != null) room.addProperty("status", "CL");
            return o("warRoomId", wr, "messageDescription", "War room " + wr + " closed");
        }
        if (str(q, "remark").isEmpty()) throw new Fail("WAE000045", "The query is empty");
        if (room == null) {
            wr = "WR" + s.next("warRoom", 7001);
            room = o("warRoomId", wr, "callId", str(call, "callId"), "queries", new JsonArray(), "replies", new JsonArray());
            s.addRow("warRoom", room);
        }
        room.getAsJsonArray("queries").add(o("remark", str(q, "remark"), "status", str(q, "status"), "_user", str(u, "userId"), "time", now()));
        JsonArray docs = new JsonArray();
        for (JsonObject d : s.rows("documents"))
            if (str(d, "brandCode").equals(str(call, "brand")) && (str(d, "productTypeCode").isEmpty() || str(d, "productTypeCode").equals(str(call, "product"))))
                docs.add(o("fileName", s.base + "/docs/" + str(d, "fileID")));   // a link the app downloads
        List<String> defects = new ArrayList<>(), parts = new ArrayList<>();
        for (JsonObject d : s.rows("defectMaster"))
            if (str(d, "parentLookupCode").equals(str(call, "complaintCode"))) {
                defects.add(str(d, "description"));
                for (JsonObject p : s.rows("parts"))
                    if (p.getAsJsonArray("defects").toString().contains("\"" + str(d, "lookupCode") + "\"") && p.getAsJsonArray("models").toString().contains("\"" + str(call, "model") + "\""))
                        parts.add(str(p, "partNo") + " (" + (int) stock(str(u, "userId"), str(p, "partNo"), "F", 0) + " in your stock)");
            }
        JsonObject mgr = s.find("users", "userId", str(u, "_manager"));
        String text = or(str(mgr, "userName"), "War room") + ": call " + str(call, "callId") + " is " + label("CSTA", str(call, "callStatus")).toLowerCase()
                + " (" + label("CTYP", str(call, "callType")) + "), " + label("PROD", str(call, "product")) + " " + str(call, "model") + ", "
                + label("WARN", str(call, "warrantyStatus")).toLowerCase() + "."
                + (defects.isEmpty() ? "" : " For " + symptom(str(call, "complaintCode")).toLowerCase() + ": check " + String.join(", ", defects).toLowerCase() + ".")
                + (parts.isEmpty() ? "" : " Likely parts: " + String.join(", ", parts) + ".")
                + (docs.isEmpty() ? " No service document for this product yet." : " See the attached document(s).");
        String rid = s.next("reply", 80001);
        room.getAsJsonArray("replies").add(o("responseId", rid, "remark", text, "documentList", docs));
        s.reads.push(str(u, "userId"), "WARROOM_REPLY", "War room reply on call " + str(call, "callId"), o("callId", str(call, "callId"), "warRoomId", wr, "responseId", rid));
        return o("warRoomId", wr, "messageDescription", "Query sent to war room " + wr);
    }

    private String symptom(String code) { return str(s.find("symptomMaster", "lookupCode", code), "description"); }

    // ------------------------------------------------------------------ audits and visits

    private JsonObject audit(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : items(b, "sendAuditData")) {
            String tech = or(str(a, "technicianCd"), str(u, "userId")), id = "AUD-" + s.next("audit", 1);
            int changed = 0;
            List<JsonObject> parts = items(a, "partList");
            for (JsonObject p : parts) {
                double have = stock(tech, str(p, "partCode"), "F", 0), counted = num(p, "physicalQty");
                if (have != counted) { stock(tech, str(p, "partCode"), "F", counted - have); changed++; }
            }
            s.addRow("audits", o("auditId", id, "_user", str(u, "userId"), "technicianCd", tech, "invoice", str(a, "invoice"), "amount", str(a, "amount"), "partList", arr(parts)));
            out.add("Audit " + id + ": " + parts.size() + " part(s) counted, " + changed + " adjusted");
        }
        return msg(String.join("; ", out));
    }

    private JsonObject customerVisit(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : items(b, "submitCustomerVisitForm")) {
            JsonObject detail = obj(f, "customerVisitDetail"), call = call(str(detail, "callId"));
            JsonObject v = s.find("customerVisits", "callId", str(call, "callId"));
            if (v == null) {
                String n = s.next("visit", 1);
                v = o("callId", str(call, "callId"), "auditId", "AU" + n, "auditNo", "AUN-" + n, "issueList", new JsonArray(), "ratingList", new JsonArray());
                s.addRow("customerVisits", v);
            }
            v.add("customerVisitDetail", detail.deepCopy());
            v.addProperty("_user", str(u, "userId"));
            JsonArray issues = v.getAsJsonArray("issueList");
            for (JsonObject i : items(f, "issueList")) {
                replace(issues, "lineSeqNo", put(pick(i, "customerRemarks=remark", "modelCode", "product", "problemReported", "remark", "targetDate", "status"),
                        "auditId", str(v, "auditId"), "lineSeqNo", or(str(i, "lineSeqNo"), String.valueOf(issues.size() + 1))));
            }
            JsonArray ratings = v.getAsJsonArray("ratingList");
            for (JsonObject r : items(f, "ratingList")) replace(ratings, "feedbackId", pick(r, "feedbackId", "auditSeq", "rating"));
            out.add("Customer visit " + str(v, "auditId") + " saved for call " + str(call, "callId") + " (" + issues.size() + " issue(s))");
        }
        return msg(String.join("; ", out));
    }

    /** Puts row into a, over the row with the same value of key. */
    private static void replace(JsonArray a, String key, JsonObject row) {
        for (int i = 0; i < a.size(); i++)
            if (str(a.get(i).getAsJsonObject(), key).equals(str(row, key))) { a.set(i, row); return; }
        a.add(row);
    }

    private JsonObject dealerVisit(JsonObject b) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : items(b, "submitDealerVisitForm")) {
            String partner = str(f, "partnerId");
            if (s.find("partnerMaster", "dealerId", partner) == null) throw new Fail("WAE000046", "Unknown dealer " + partner);
            int n = 0;
            for (JsonObject i : items(f, "issueList")) {
                JsonObject row = null;
                for (JsonObject r : s.rows("dealerIssues"))
                    if (str(r, "partnerId").equals(partner) && !str(i, "dealerProgramIdSeq").isEmpty() && str(r, "dealerProgramIdSeq").equals(str(i, "dealerProgramIdSeq"))) row = r;
                if (row == null) {
                    row = o("partnerId", partner, "dealerProgramId", or(str(i, "dealerProgramId"), or(str(f, "currentDealerProgramId"), "DP-" + s.next("program", 2))),
                            "dealerProgramIdSeq", s.next("programSeq", 2));
                    s.addRow("dealerIssues", row);
                }
                copy(i, row, "issueDesc", "targetDate", "status");
                n++;
            }
            out.add(n + " issue(s) saved for dealer " + partner);
        }
        return msg(String.join("; ", out));
    }

    private JsonObject attendance(JsonObject b, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : items(b, "markAttendance")) {
            String tech = or(str(a, "technician"), str(u, "userId")), status = str(a, "dayStatus");
            if (s.find("users", "userId", tech) == null) throw new Fail("WAE000047", "Unknown engineer " + tech);
            Date start = parse(str(a, "dayStartDateTime")), end = parse(str(a, "dayEndDateTime"));
            JsonObject row = put(pick(a, "attendanceType", "reason", "remarks", "latitude", "longitude", "latLongDatetime", "orgId", "companyCd"),
                    "technician", tech, "createDate", or(str(a, "createDate"), now()));
            if ("START".equalsIgnoreCase(status)) {
                Date d = start == null ? new Date() : start;
                if (dayRow(tech, fmt(d, DAY), false) != null) throw new Fail("WAE000048", "The day " + fmt(d, DAY) + " is already started");
                put(row, "attendanceDate", fmt(d, DAY), "dayStartDateTime", fmt(d, TS), "dayEndDateTime", "", "dayStatus", "START");
                s.addRow("attendance", row);
                out.add("Day started " + fmt(d, TS));
            } else if ("END".equalsIgnoreCase(status)) {
                Date d = end == null ? new Date() : end;
                JsonObject r = dayRow(tech, fmt(d, DAY), false);
                if (r == null || !"START".equals(str(r, "dayStatus"))) throw new Fail("WAE000049", "The day " + fmt(d, DAY) + " was not started or is already ended");
                put(r, "dayEndDateTime", fmt(d, TS), "dayStatus", "END");
                out.add("Day ended " + fmt(d, TS));
            } else if ("CANCEL".equalsIgnoreCase(status)) {
                JsonObject r = start == null ? null : dayRow(tech, fmt(start, DAY), true);
                if (r == null) throw new Fail("WAE000050", "No leave on " + (start == null ? "that day" : fmt(start, DAY)));
                r.addProperty("dayStatus", "Cancel");
                out.add("Leave on " + str(r, "attendanceDate") + " cancelled");
            } else {
                if (start == null) throw new Fail("WAE000051", "Leave needs a start date");
                Date last = end == null ? start : end;
                if (last.before(start)) throw new Fail("WAE000051", "Leave ends before it starts");
                for (JsonObject r : s.rows("attendance")) {
                    Date from = day(str(r, "dayStartDateTime")), to = day(str(r, "dayEndDateTime"));
                    if (str(r, "technician").equals(tech) && isLeave(r) && from != null && !from.after(last) && !(to == null ? from : to).before(start))
                        throw new Fail("WAE000052", "Leave already marked from " + str(r, "attendanceDate"));
                }
                put(row, "attendanceDate", fmt(start, DAY), "dayStartDateTime", fmt(start, DAY), "dayEndDateTime", fmt(last, DAY), "dayStatus", "");
                s.addRow("attendance", row);
                out.add(label("DSTA", str(a, "attendanceType")) + " marked " + fmt(start, DAY) + " to " + fmt(last, DAY));
            }
        }
        return msg(String.join("; ", out));
    }

    private static boolean isLeave(JsonObject r) {
        return ("L".equalsIgnoreCase(str(r, "attendanceType")) || "H".equalsIgnoreCase(str(r, "attendanceType"))) && !"Cancel".equals(str(r, "dayStatus"));
    }

    /** The engineer's working-day row (leave false) or leave row (leave true) of a day. */
    private JsonObject dayRow(String tech, String day, boolean leave) {
        for (JsonObject r : s.rows("attendance"))
            if (str(r, "technician").equals(tech) && str(r, "attendanceDate").equalsIgnoreCase(day) && isLeave(r) == leave && !"Cancel".equals(str(r, "dayStatus"))) return r;
        return null;
    }
}
