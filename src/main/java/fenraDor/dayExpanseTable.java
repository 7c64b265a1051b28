/*
 * Holds one row of the DAY_EXPANSE_TABLE table as a greenDAO entity: eleven persisted columns,
 * plus a lazily loaded list of expenseList rows and the session links it needs for active-record
 * calls. The DAO fills the fields through the full constructor or the setters. When it attaches
 * the entity, it hands over its session through __setDaoSession, which is what lets
 * getExpenseList, delete, refresh and update run; until then each of those calls throws
 * DaoException. The expense list is fetched by matching this row's date against expenseList's
 * expenseDate, then cached until resetExpenseList clears it.
 */
package fenraDor;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class dayExpanseTable {
    private Long id;
    /**
     * Also serves as the join value for expenseList: getExpenseList passes it to the query on
     * expenseDate, so changing it alters which expense rows the next uncached fetch returns.
     */
    private Long date;
    private String localOroutstation;
    private String distanceCalculated;
    private String distanceEnter;
    private String mode;
    private String amount;
    private String dayExpenseDocId;
    private Long submissionTime;
    /**
     * Nullable: the DAO leaves a null unbound so the column stays SQL NULL, and stores true as 1
     * and false as 0.
     */
    private Boolean isQueued;
    private Boolean isDelivered;
    /**
     * Null means not yet loaded; getExpenseList fills it and resetExpenseList sets it back to
     * null.
     */
    private List<expenseList> expenseList;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient dayExpanseTableDao myDao;

    /**
     * Parameter order matches the column order the DAO's readEntity reads, id first and
     * isDelivered last; reordering either side would shift values into the wrong fields.
     */
    public dayExpanseTable(Long id, Long date, String localOroutstation,
            String distanceCalculated, String distanceEnter, String mode, String amount,
            String dayExpenseDocId, Long submissionTime, Boolean isQueued,
            Boolean isDelivered) {
        this.id = id;
        this.date = date;
        this.localOroutstation = localOroutstation;
        this.distanceCalculated = distanceCalculated;
        this.distanceEnter = distanceEnter;
        this.mode = mode;
        this.amount = amount;
        this.dayExpenseDocId = dayExpenseDocId;
        this.submissionTime = submissionTime;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * Leaves every field null; the entity has no session until the DAO attaches it, so relation
     * and active-record calls throw until then.
     */
    public dayExpanseTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDate() {
        return this.date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getLocalOroutstation() {
        return this.localOroutstation;
    }

    public void setLocalOroutstation(String localOroutstation) {
        this.localOroutstation = localOroutstation;
    }

    public String getDistanceCalculated() {
        return this.distanceCalculated;
    }

    public void setDistanceCalculated(String distanceCalculated) {
        this.distanceCalculated = distanceCalculated;
    }

    public String getDistanceEnter() {
        return this.distanceEnter;
    }

    public void setDistanceEnter(String distanceEnter) {
        this.distanceEnter = distanceEnter;
    }

    public String getMode() {
        return this.mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDayExpenseDocId() {
        return this.dayExpenseDocId;
    }

    public void setDayExpenseDocId(String dayExpenseDocId) {
        this.dayExpenseDocId = dayExpenseDocId;
    }

    public Long getSubmissionTime() {
        return this.submissionTime;
    }

    public void setSubmissionTime(Long submissionTime) {
        this.submissionTime = submissionTime;
    }

    public Boolean getIsQueued() {
        return this.isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public Boolean getIsDelivered() {
        return this.isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<expenseList> getExpenseList() {
        if (expenseList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            expenseListDao targetDao = daoSession.getExpenseListDao();
            // Selects expense rows whose EXPENSE_DATE equals this entity's date; for example, a
            // date of 5 returns every expense row with expenseDate 5.
            List<expenseList> expenseListNew = targetDao._queryDayExpanseTable_ExpenseList(date);
            // The query runs outside the lock, so two threads may both query; the second null
            // check keeps whichever list was stored first and drops the other, so all callers see
            // one list.
            synchronized (this) {
                if (expenseList == null) {
                    expenseList = expenseListNew;
                }
            }
        }
        return expenseList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExpenseList() {
        // Synchronized so it cannot interleave with the locked store in getExpenseList; the next
        // get call runs the query again.
        expenseList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, so delete, refresh and update throw again after
        // detaching.
        myDao = daoSession != null ? daoSession.getDayExpanseTableDao() : null;
    }


}
