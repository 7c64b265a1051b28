/*
 * Collects one day's expense in a single object: the date, conveyance details, distances, an
 * amount and two lists of expense rows. getInstance creates the object on first use and returns it
 * on every later call. The class has no reset, so values stay until a setter replaces them.
 * CallExpanse and OutStationExpense are the row types for the two lists.
 */
package com.quariren.crm.singleTon;

import java.util.ArrayList;
import java.util.Date;

/**
 * The day expense being entered: date, conveyance, distance, amount and its expense rows. One
 * shared instance.
 */
public class SubmitExpense {
    /**
     * The shared object; nothing here clears or replaces it once it is built.
     */
    private static SubmitExpense instance;

    /**
     * Null until set. The setter keeps the Date object it is given, and since Date is mutable,
     * later changes to that object show up here.
     */
    private Date expanseDate;
    private String conyenceType;
    private String modeId;
    /**
     * The entered and calculated distances are held apart as text. Nothing here compares them or
     * derives amount from either.
     */
    private String distanceEnter;
    private String distanceCalculated;
    private String amount;
    /**
     * Both row lists start null and are only ever set whole, through their setters.
     */
    private ArrayList<CallExpanse> callExpense;
    private ArrayList<OutStationExpense> oSTExpense;

    public static SubmitExpense getInstance() {
        if (instance == null)
            instance = new SubmitExpense();
        return instance;
    }

    public Date getExpanseDate() {
        return expanseDate;
    }

    public void setExpanseDate(Date expanseDate) {
        this.expanseDate = expanseDate;
    }

    public String getConyenceType() {
        return conyenceType;
    }

    public void setConyenceType(String conyenceType) {
        this.conyenceType = conyenceType;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getDistanceEnter() {
        return distanceEnter;
    }

    public void setDistanceEnter(String distanceEnter) {
        this.distanceEnter = distanceEnter;
    }

    public String getDistanceCalculated() {
        return distanceCalculated;
    }

    public void setDistanceCalculated(String distanceCalculated) {
        this.distanceCalculated = distanceCalculated;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<CallExpanse> getCallExpense() {
        return callExpense;
    }

    public void setCallExpense(ArrayList<CallExpanse> callExpense) {
        this.callExpense = callExpense;
    }

    public ArrayList<OutStationExpense> getoSTExpense() {
        return oSTExpense;
    }

    public void setoSTExpense(ArrayList<OutStationExpense> oSTExpense) {
        this.oSTExpense = oSTExpense;
    }

    /**
     * One other-expense row of the day.
     */
    public static class CallExpanse {
        /**
         * A boxed Long, so it can be null when the row has no id yet. OutStationExpense uses a
         * primitive long, which starts at 0 instead.
         */
        private Long id;
        private String expenseId;
        private String description;
        /**
         * A whole-number amount. The day's amount above is text and is not summed from these rows
         * here.
         */
        private int amount;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getExpenseId() {
            return expenseId;
        }

        public void setExpenseId(String expenseId) {
            this.expenseId = expenseId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * One outstation expense row of the day.
     */
    public static class OutStationExpense {
        /**
         * A primitive long, so a new row reads 0 until it is set.
         */
        private long outStationExpId;
        private String expenseId;
        private String description;
        private int amount;

        public long getOutStationExpId() {
            return outStationExpId;
        }

        public void setOutStationExpId(long outStationExpId) {
            this.outStationExpId = outStationExpId;
        }

        public String getExpenseId() {
            return expenseId;
        }

        public void setExpenseId(String expenseId) {
            this.expenseId = expenseId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
