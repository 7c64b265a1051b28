package com.quariren.crm.interfaces;

import com.quariren.crm.singleTon.SubmitCallData;

/**
 * Told when an attachment is removed from an image list.
 */
public interface RemoveImageListner {
    void removeImageFromList(int position, SubmitCallData.DocValue docValue);

    void removeImageFromList(int position, int index);
}
