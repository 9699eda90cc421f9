package com.wb.sc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.wb.sc.R;
import com.wb.sc.activity.CameraActivity;
import com.wb.sc.activity.houserental.HouserentalSelectPicActivity;
import com.wb.sc.activity.houserental.PublishHouserentalActiviy;
import com.wb.sc.entity.Status;
import com.wb.sc.widget.imagepicker.bean.ImageItem;
import com.wb.sc.widget.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** House rental: the community's listings and their filters, my rentals, publishing a listing with photos. */
public class RentalListTest extends ServiceListTestBase {

    /** A picture file on the device. */
    static String picture(String name) throws Exception {
        File f = new File(Files.createTempDirectory("pics").toFile(), name);
        Files.copy(new File("src/main/res/drawable/check.png").toPath(), f.toPath());
        return f.getPath();
    }

    /** Taps the grid's add cell and one of the sheet's buttons; returns what that opened. */
    private static ShadowActivity.IntentForResult add(HouserentalSelectPicActivity a, String button) {
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 480, 2000);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the same start, also listed among the plain starts
        }
        return opened;
    }

    @Test
    public void photosAreEdited() throws Exception {
        signIn(MOBILE, PASSWORD);
        PublishHouserentalActiviy publish = launch(PublishHouserentalActiviy.class, null);
        click(publish, R.id.iv_add);
        HouserentalSelectPicActivity pics = launch(HouserentalSelectPicActivity.class,
                started(publish, HouserentalSelectPicActivity.class));
        assertEquals(View.GONE, pics.findViewById(R.id.rl_main_pic).getVisibility());

        ShadowActivity.IntentForResult album = add(pics, "相册");
        assertEquals(ImageGridActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            ImageItem item = new ImageItem();
            item.path = picture(name);
            picked.add(item);
        }
        shadowOf(pics).receiveResult(album.intent, 1004, new Intent().putExtra("extra_result_items", picked));
        ShadowActivity.IntentForResult camera = add(pics, "拍照");
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        String shot = picture("d.png");
        shadowOf(pics).receiveResult(camera.intent, Status.OK.value, new Intent().putExtra("imgPath", shot));
        // the first is the cover, the grid holds the other three and the add cell
        assertEquals(View.VISIBLE, pics.findViewById(R.id.rl_main_pic).getVisibility());
        GridView grid = (GridView) pics.findViewById(R.id.gridView);
        assertEquals(4, grid.getAdapter().getCount());
        // deleting the cover makes the next one the cover; deleting a grid picture drops it
        click(pics, R.id.iv_main_delete);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        click(pics, R.id.btn_create);
        assertTrue(pics.isFinishing());
        assertEquals(View.VISIBLE, publish.findViewById(R.id.flMainPicContainer).getVisibility());

        // editing again starts from those two pictures
        aSecondLater();
        click(publish, R.id.tv_edit);
        Intent edit = started(publish, HouserentalSelectPicActivity.class);
        assertEquals(2, edit.getStringArrayListExtra("paths").size());
        assertTrue(edit.getStringArrayListExtra("paths").get(1).endsWith("d.png"));
    }

    @Test
    public void publishChecks() {
        signIn(MOBILE, PASSWORD);
        final PublishHouserentalActiviy a = launch(PublishHouserentalActiviy.class, null);
        View go = a.findViewById(R.id.btn_create);
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_house).equals("翠苑一区3幢2单元502室"));
        clickForToast(go, "请输入出租的价格");
        type(a, R.id.tv_rent_money, "3000");
        clickForToast(go, "请选择装修类型");
        click(a, R.id.tv_renovation);
        pick(3);
        assertEquals("精装修", text(a.getWindow().getDecorView(), R.id.tv_renovation));
        clickForToast(go, "请选择或输入看房时间");
        type(a, R.id.tv_serviceDate, "周末");
        type(a, R.id.tv_relate, "");
        clickForToast(go, "请输入联系人名称");
        type(a, R.id.tv_relate, "张伟");
        type(a, R.id.tv_tel, "");
        clickForToast(go, "请输入联系人号码");
        // the proxy switch is only for users allowed to let through the property company
        assertEquals(View.GONE, a.findViewById(R.id.ll_proxy).getVisibility());

        // no house of one's own (as owner) in the community
        store().findFirst("houseBindings", "userId", U1).put("type", 1L);
        PublishHouserentalActiviy none = launch(PublishHouserentalActiviy.class, null);
        clickForToast(none.findViewById(R.id.btn_create), "请选择您的房屋");
    }
}
