package com.quariren.crm.interfaces;

/**
 * Asked to request a runtime permission; the code tells which one (camera or storage).
 */
public interface PermissionListener {
    void onPermissionRequest(int requestCode);
}
