package com.quariren.crm.interfaces;

import com.quariren.crm.dto.InventoryTable;

/**
 * Told when an action is picked for a stock audit row.
 */
public interface AuditingActionListner {
    void auditingActionListner(String action, InventoryTable inventoryTable, int position);
}
