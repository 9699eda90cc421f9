/*
 * Exercises the community's rental listings with their drop-down filters, the user's own rentals
 * as renter and as landlord, and publishing a listing with photos and its form checks. Helpers
 * reach into the drop-down menu by child position to open a filter tab, choose an option and find
 * the listing view. The photo flow goes from the publish screen to a picker screen, feeds it album
 * and camera results, edits the selection, and then checks the uploads and the stored listing.
 * Pictures are copied from a bundled image into temporary files whose names identify them in the
 * upload records.
 */
package com.wb.sc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.CameraActivity;
import com.wb.sc.activity.houserental.HouserentalDetailActivity;
import com.wb.sc.activity.houserental.HouserentalListActivity;
import com.wb.sc.activity.houserental.HouserentalListMyActivity;
import com.wb.sc.activity.houserental.HouserentalSelectPicActivity;
import com.wb.sc.activity.houserental.PublishHouserentalActiviy;
import com.wb.sc.entity.Status;
import com.wb.sc.widget.imagepicker.bean.ImageItem;
import com.wb.sc.widget.dropdowmenu.DropDownMenu;
import com.wb.sc.widget.imagepicker.ui.ImageGridActivity;
import com.wb.sc.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** House rental: the community's listings and their filters, my rentals, publishing a listing with photos. */
public class RentalListTest extends ServiceListTestBase {
    /**
     * The community whose listings these tests read; the signed-in user may publish there, while
     * another community shows no publish button.
     */
    static final String C1 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a01";

    /** A picture file on the device. */
    static String picture(String name) throws Exception {
        // A fresh temporary directory for each call keeps same-named files apart, and the name is
        // what the upload records are later matched on.
        File f = new File(Files.createTempDirectory("pics").toFile(), name);
        Files.copy(new File("src/main/res/drawable/check.png").toPath(), f.toPath());
        return f.getPath();
    }

    /** Taps the grid's add cell and one of the sheet's buttons; returns what that opened. */
    private static ShadowActivity.IntentForResult add(HouserentalSelectPicActivity a, String button) {
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        // The grid builds no child views until it has been measured and laid out; a width of 480
        // and a large height make every cell, including the last one, exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 480, 2000);
        int last = grid.getChildCount() - 1;
        // The last child is the add cell; tapping it opens a sheet whose button text chooses
        // between album and camera.
        grid.performItemClick(grid.getChildAt(last), last, last);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        // Drained so that a later check of started activities on this screen does not pick up this
        // start.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the same start, also listed among the plain starts
        }
        return opened;
    }

    /** Picks option i of the filter tab i of the drop-down menu. */
    private static void filter(View menu, int tab, int option) {
        // Child 0 of the menu is the row of tab labels; clicking a tab shows its option list.
        click(((ViewGroup) ((ViewGroup) menu).getChildAt(0)).getChildAt(tab));
        ListView options = shownOptions(menu);
        // The item click goes through the adapter position, so no row view is needed.
        options.performItemClick(null, option, option);
    }

    /**
     * Depth-first search for the first visible ListView other than an XListView, which is the
     * listing itself; returns null when none is found. Only each view's own visibility is checked.
     */
    private static ListView shownOptions(View v) {
        if (v instanceof ListView && !(v instanceof XListView) && v.getVisibility() == View.VISIBLE) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = shownOptions(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static XListView listings(HouserentalListActivity a) {
        View menu = a.findViewById(R.id.dropDownMenu);
        // Child 2 of the menu holds the content, whose first child is the listing view.
        return (XListView) ((ViewGroup) ((ViewGroup) menu).getChildAt(2)).getChildAt(0);
    }

    @Test
    public void listFiltersAndOpensTheDetail() {
        signIn(MOBILE, PASSWORD);
        HouserentalListActivity a = launch(HouserentalListActivity.class, new Intent().putExtra("communityId", C1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnTopRight).getVisibility());
        final XListView lv = listings(a);
        View menu = a.findViewById(R.id.dropDownMenu);
        // Two listings in C1: 2200 first, then 3500.
        waitUntil(() -> rows(lv) == 2);
        assertEquals("一室一厅", cell(lv, 1, R.id.tv_house_type));
        assertEquals("3楼  56m²", cell(lv, 1, R.id.tv_acreage));
        assertEquals("简单装修", cell(lv, 1, R.id.tv_decoration));
        assertEquals("2200", cell(lv, 1, R.id.tv_money));
        assertEquals("3500", cell(lv, 2, R.id.tv_money));
        tapRow(lv, 2);
        assertEquals("hr-0001", started(a, HouserentalDetailActivity.class).getStringExtra("id"));

        // Filters combine: room type alone leaves 2200; adding 3000-4000 leaves nothing; clearing
        // room type leaves 3500 under the price filter; then area 90-120 drops it again, and 70-90
        // brings it back.
        filter(menu, 0, 2);
        // Choosing an option closes the menu and replaces the tab's label; option 0 restores the
        // default label.
        assertTrue(!((DropDownMenu) menu).isShowing());
        assertEquals("一室一厅", ((TextView) ((ViewGroup) ((ViewGroup) menu).getChildAt(0)).getChildAt(0)).getText().toString());
        waitUntil(() -> rows(lv) == 1 && "2200".equals(cell(lv, 1, R.id.tv_money)));
        filter(menu, 1, 6); // 3000-4000元
        waitUntil(() -> rows(lv) == 0);
        filter(menu, 0, 0); // 不限
        assertEquals("房型", ((TextView) ((ViewGroup) ((ViewGroup) menu).getChildAt(0)).getChildAt(0)).getText().toString());
        waitUntil(() -> rows(lv) == 1 && "3500".equals(cell(lv, 1, R.id.tv_money)));
        filter(menu, 2, 4); // 90-120m²: 89 m² is out
        waitUntil(() -> rows(lv) == 0);
        filter(menu, 2, 3); // 70-90m²
        waitUntil(() -> rows(lv) == 1);

        // another community's listings: nothing to publish there
        HouserentalListActivity other = launch(HouserentalListActivity.class,
                new Intent().putExtra("communityId", "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a02"));
        // Nothing to publish in a community where the user has no house.
        assertEquals(View.GONE, other.findViewById(R.id.btnTopRight).getVisibility());
    }

    @Test
    public void myRentalsAsRenterAndAsLandlord() {
        signIn(MOBILE, PASSWORD);
        HouserentalListMyActivity a = launch(HouserentalListMyActivity.class, new Intent());
        final ListView rented = pageList(a, 0);
        final ListView let = pageList(a, 1);
        // One page lists the rental the user rents, the other the one the user lets.
        waitUntil(() -> rows(rented) == 1 && rows(let) == 1);
        assertEquals("4800", cell(rented, 1, R.id.tv_money));
        assertEquals("翠苑一区15幢2单元602室", cell(rented, 1, R.id.tv_address));
        assertEquals("3500", cell(let, 1, R.id.tv_money));
        tapRow(rented, 1);
        assertEquals("hr-0003", started(a, HouserentalDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void listingIsPublishedWithItsPhotos() throws Exception {
        signIn(MOBILE, PASSWORD);
        HouserentalListActivity list = launch(HouserentalListActivity.class, new Intent().putExtra("communityId", C1));
        final XListView lv = listings(list);
        waitUntil(() -> rows(lv) == 2);
        click(list, R.id.btnTopRight);
        final PublishHouserentalActiviy publish = launch(PublishHouserentalActiviy.class,
                started(list, PublishHouserentalActiviy.class));
        waitUntil(() -> text(publish.getWindow().getDecorView(), R.id.tv_house).equals("翠苑一区3幢2单元502室"));
        type(publish, R.id.tv_rent_money, "2800");
        // The third renovation choice is stored as 中等装修.
        click(publish, R.id.iv_renovation);
        pick(2);
        click(publish, R.id.iv_date);
        pickDateTime(2030, 7, 6, 10, 0);
        assertEquals("2030/07/06 10:00", text(publish.getWindow().getDecorView(), R.id.tv_serviceDate));
        type(publish, R.id.et_input, "近地铁");

        click(publish, R.id.iv_add);
        HouserentalSelectPicActivity pics = launch(HouserentalSelectPicActivity.class,
                started(publish, HouserentalSelectPicActivity.class));
        // With no pictures yet, the cover area is hidden.
        assertEquals(View.GONE, pics.findViewById(R.id.rl_main_pic).getVisibility());
        ShadowActivity.IntentForResult album = add(pics, "相册");
        assertEquals(ImageGridActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Four album pictures and one camera picture give five in the order a, b, c, e, then d.
        for (String name : new String[]{"a.png", "b.png", "c.png", "e.png"}) {
            ImageItem item = new ImageItem();
            item.path = picture(name);
            picked.add(item);
        }
        // The result is delivered with the album screen's intent, request code 1004 and the picked
        // items under extra_result_items.
        shadowOf(pics).receiveResult(album.intent, 1004, new Intent().putExtra("extra_result_items", picked));
        ShadowActivity.IntentForResult camera = add(pics, "拍照");
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(pics).receiveResult(camera.intent, Status.OK.value, new Intent().putExtra("imgPath", picture("d.png")));
        // the first is the cover, the grid holds the other four and the add cell
        assertEquals(View.VISIBLE, pics.findViewById(R.id.rl_main_pic).getVisibility());
        GridView grid = (GridView) pics.findViewById(R.id.gridView);
        // Cover a plus a grid of b, c, e, d and the add cell makes 5 grid entries.
        assertEquals(5, grid.getAdapter().getCount());
        // deleting the cover makes the next one the cover; deleting a grid picture drops it
        click(pics, R.id.iv_main_delete);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        click(pics, R.id.btn_create);
        assertTrue(pics.isFinishing());
        assertEquals(View.VISIBLE, publish.findViewById(R.id.flMainPicContainer).getVisibility());
        // editing again starts from those three pictures
        aSecondLater();
        click(publish, R.id.tv_edit);
        Intent edit = started(publish, HouserentalSelectPicActivity.class);
        // The edit intent carries the three remaining paths in order, with d last.
        assertEquals(3, edit.getStringArrayListExtra("paths").size());
        assertTrue(edit.getStringArrayListExtra("paths").get(2).endsWith("d.png"));

        int uploads = store().list("uploads").size();
        click(publish, R.id.btn_create);
        waitUntil(publish::isFinishing);
        // Each of the three pictures is uploaded once.
        assertEquals(uploads + 3, store().list("uploads").size());
        Map<String, Object> made = store().findFirst("houseRentals", "description", "近地铁");
        assertEquals("中等装修", made.get("renovation"));
        assertEquals("2800", made.get("rent"));
        List<?> images = (List<?>) made.get("houseRentalImages");
        assertEquals(3, images.size());
        // in the order picked, the cover first
        for (int i = 0; i < 3; i++) {
            // The stored image paths map back to upload names b, e, d, the cover first.
            assertEquals(new String[]{"b.png", "e.png", "d.png"}[i], store().findFirst("uploads", "relativePath", images.get(i)).get("name"));
        }
        // the community's list and my rentals show it
        waitUntil(() -> rows(lv) == 3 && "2800".equals(cell(lv, 1, R.id.tv_money)));
        final ListView let = pageList(launch(HouserentalListMyActivity.class, new Intent()), 1);
        waitUntil(() -> rows(let) == 2 && "2800".equals(cell(let, 1, R.id.tv_money)));
    }

    @Test
    public void publishChecks() {
        signIn(MOBILE, PASSWORD);
        final PublishHouserentalActiviy a = launch(PublishHouserentalActiviy.class, null);
        View go = a.findViewById(R.id.btn_create);
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_house).equals("翠苑一区3幢2单元502室"));
        // The checks run in form order: rent, renovation, viewing time, contact, phone.
        clickForToast(go, "请输入出租的价格");
        type(a, R.id.tv_rent_money, "3000");
        clickForToast(go, "请选择装修类型");
        click(a, R.id.tv_renovation);
        pick(3);
        assertEquals("精装修", text(a.getWindow().getDecorView(), R.id.tv_renovation));
        clickForToast(go, "请选择或输入看房时间");
        // The viewing time accepts free text as well as a picked date.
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
        // Without a house of one's own, submitting stops at the house check.
        clickForToast(none.findViewById(R.id.btn_create), "请选择您的房屋");
    }
}
