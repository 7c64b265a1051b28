package com.quariren.crm.interfaces;

import com.quariren.crm.dto.InventoryTable;

import java.util.List;

/**
 * Receives the stock audit rows changed so far.
 */
public interface AuditingTextChangedListener {
    void onAuditingTextChangedListener(List<InventoryTable> inventoryTables);
}
