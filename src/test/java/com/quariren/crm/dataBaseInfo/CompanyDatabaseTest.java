/*
 * Opens a named company database through QuarirenApplication.getDaoSession and checks what
 * SaveValuesInDb.saveCallList writes into it, and how a later list replaces that content. A second
 * test inserts a day of expenses and several expenses, then checks that the day's relation picks
 * up only expenses whose date matches exactly. The calls helper builds a minimal call-list JSON,
 * so each call needs only an id and a status.
 */
package com.quariren.crm.dataBaseInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.utilities.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenraDor.DaoSession;
import fenraDor.callDetailTableDao;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTableDao;
import fenraDor.dayExpanseTable;
import fenraDor.expenseList;

/** A company database opened as the app opens it, and the rows a call list writes into it. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Arguments must come in id/status pairs. Each call gets the empty lists and fixed fields of a
     * call-list entry, and its customer code comes from the pair's array index:
     * calls("C1","3","C2","2","C3","1") gives CU0, CU2 and CU4.
     */
    private static CallListResponse calls(String... idAndStatus) {
        StringBuilder json = new StringBuilder("{\"WSState\":\"1\",\"callList\":[");
        for (int i = 0; i < idAndStatus.length; i += 2) {
            json.append(i > 0 ? "," : "").append("{\"callId\":\"").append(idAndStatus[i])
                    .append("\",\"callStatus\":").append(idAndStatus[i + 1])
                    .append(",\"customerName\":\"Customer ").append(idAndStatus[i])
                    .append("\",\"customerCode\":\"CU").append(i).append("\",\"brand\":\"BR1\"")
                    .append(",\"registrationDateTime\":\"01-Dec-2026 10:00:00\",\"contactNumberList\":[],\"appointmentList\":[]")
                    .append(",\"SDRList\":[],\"pendingPartDetail\":[],\"freshDefectiveList\":[],\"checkList\":[]")
                    .append(",\"callAssets\":[],\"extraParameters\":[]}");
        }
        // Parsed with the app's JsonUtil into the response model that saveCallList takes.
        return JsonUtil.convertJsonToModel(json.append("]}").toString(), CallListResponse.class);
    }

    @Test
    public void callListRoundTripsAndFullSyncDropsOnlyOpenCallsTheServerNoLongerLists() {
        // The session is opened under the same database name that saveCallList is given, so both
        // see the same tables.
        DaoSession session = QuarirenApplication.getDaoSession(context, "company_db", true);
        SaveValuesInDb.saveCallList(context, calls("C1", "3", "C2", "2", "C3", "1"), false, "company_db");

        // Each of the three calls gets a call-list row, and a customer row and a detail row are
        // checked for two of them.
        assertEquals(3, session.getCallListTableDao().count());
        assertEquals("Customer C1", session.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq("C1")).unique().getCustomerName());
        assertEquals(Integer.valueOf(2), session.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq("C2")).unique().getCallStatus());

        // the server now lists only C3: the pending C1 goes, the closed C2 stays
        SaveValuesInDb.saveCallList(context, calls("C3", "1"), false, "company_db");
        // Clearing the session's identity cache makes the queries below read the database instead
        // of returning entities cached before the second save.
        session.clear();
        // C1 had status 3 (pending) and is no longer listed, so its detail row is gone.
        assertNull(session.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq("C1")).unique());
        // C2 had status 2 (closed) and stays, even though the new list omits it.
        assertNotNull(session.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq("C2")).unique());
        assertNotNull(session.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq("C3")).unique());
    }

    @Test
    public void aDayOfExpensesListsItsExpensesByDate() {
        DaoSession session = QuarirenApplication.getDaoSession(context, "company_db", true);
        dayExpanseTable day = new dayExpanseTable();
        // The day and the first two expenses share the same millisecond value; the third is
        // 86,400,000 ms (one day) later.
        day.setDate(1765000000000L);
        session.getDayExpanseTableDao().insert(day);
        for (long date : new long[]{1765000000000L, 1765000000000L, 1765086400000L}) {
            expenseList expense = new expenseList();
            expense.setExpenseDate(date);
            expense.setAmount("10");
            session.getExpenseListDao().insert(expense);
        }
        // Cleared so that the day's expense list is loaded fresh from the database and not from
        // cached entities.
        session.clear();
        // Two of the three expenses match the day's date exactly, so only they belong to it.
        assertEquals(2, session.getDayExpanseTableDao().loadAll().get(0).getExpenseList().size());
    }
}
