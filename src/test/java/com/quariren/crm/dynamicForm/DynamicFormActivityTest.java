/*
 * Opens the checklist from call C1001's call page and checks that the form lists the questions of
 * the call's brand, with mandatory questions starred. It then checks that a submit is refused
 * while the numeric field is blank, and that the answers are stored once the form is filled
 * through CallWork.answerChecklist.
 */
package com.quariren.crm.dynamicForm;

import static com.quariren.crm.CallWork.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallerWorkDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenraDor.CheckListAnswer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class DynamicFormActivityTest {
    private final AppHost host = new AppHost();

    @Test
    public void theChecklistOfTheCallsBrandIsAnsweredAndItsAnswersKept() {
        Activity work = open(host, "C1001", "PENDING & CLOSE");
        page(work, CallerWorkDetailFragment.class).findViewById(R.id.checklist).performClick();
        host.run(1000);
        Activity form = host.top();
        // The regex needs the section header, then both questions in this order, each followed by
        // an asterisk.
        assertTrue(host.texts(), host.texts().matches(".*\\[Installation checks\\].*Outlet air temperature \\(C\\)\\*.*Wall mounting\\*.*"));
        androidx.recyclerview.widget.RecyclerView questions = form.findViewById(R.id.rv_list);
        ((android.widget.TextView) questions.getChildAt(0).findViewById(R.id.et_textField_num)).setText("");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Outlet air temperature (C) " + form.getString(R.string.textfield_mandate), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // answerChecklist returns the message shown after its submit.
        assertEquals(form.getString(R.string.call_updated_success), answerChecklist(host, "18", "Needs support"));
        host.until(() -> host.top() == work, 10000);
        // Answers are read back in insertion order: the typed number first, then the choice, which
        // is stored as "2" rather than its label.
        java.util.List<CheckListAnswer> answers = QuarirenApplication.getDaoSession().getCheckListAnswerDao().loadAll();
        assertEquals("18", answers.get(0).getAnswer());
        assertEquals("2", answers.get(1).getAnswer());
    }
}
