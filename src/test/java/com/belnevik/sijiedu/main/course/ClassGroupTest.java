/*
 * Builds one class-group entry, opens the group screen on a list holding only that entry, checks
 * which number and image rows the first row shows, then taps through to the QR-code screen.
 * Consent is given before the screen starts. The row is built straight from the adapter, so no
 * layout pass is needed to reach its views.
 */
package com.belnevik.sijiedu.main.course;

import android.view.View;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.ClassGroup;
import com.belnevik.sijiedu.main.ClassGroupActivity;
import com.belnevik.sijiedu.main.WXQrCodeActivity;
import com.belnevik.sijiedu.testing.Consent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;

/** The QQ and WeChat groups of a student's classes; a WeChat group opens its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ClassGroupTest {
    @Test
    public void aWeChatGroupShowsItsQrCode() {
        Consent.given();
        ClassGroup g = new ClassGroup();
        g.setTitle("秋季 五年级数学 尖子班");
        // Two numbers joined by ';'. The assertions below expect the second number row to be shown
        // and the third to be hidden.
        g.setQqGroups("613245871;613245872");
        // A single image link, so the second image-link row is expected to stay gone.
        g.setWxGroups("http://img.eduapp.example/wxgroup/c26q501.png");
        ArrayList<ClassGroup> groups = new ArrayList<>();
        groups.add(g);
        ClassGroupActivity a = start(ClassGroupActivity.class, ClassGroupActivity.getExtras(groups));
        ListView list = a.findViewById(R.id.lv_class_group);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lay_adapter_class_group_qq2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.lay_adapter_class_group_qq3).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_adapter_class_group_wx2).getVisibility());

        // The QR page shows the entry's own title, so the tapped row's group data is passed
        // through to that page.
        row.findViewById(R.id.tv_adapter_class_group_wx1).performClick();
        WXQrCodeActivity page = next(a, WXQrCodeActivity.class);
        assertEquals("秋季 五年级数学 尖子班", text(page, R.id.tv_wx_qr_title));
    }
}
