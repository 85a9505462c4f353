/*
 * Robolectric tests that drive the screens from end to end: ActivityWelcome copies the databases,
 * button and row taps queue intents, and open() builds the activity each intent names with that
 * intent, so its extras reach the next screen. forgetDatabases runs before and after every test to
 * close and drop the database singletons and clear the static ad ids, so no test sees state left
 * by another. The expected counts and titles come from the content of the shipped databases.
 */
package com.VallaTo.Thuoc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.VallaTo.Thuoc.ActivityChiTiet.ActivityNDWebviewVallaTo;
import com.VallaTo.Thuoc.ActivityChiTiet.ActivityNoiDungTVBenhTrenCoThe;
import com.VallaTo.Thuoc.ActivityChiTiet.ActivityNoiDungTVCacLoaiBenhVaDieuTri;
import com.VallaTo.Thuoc.ActivityScreenData.Activity_BenhTrenCoThe;
import com.VallaTo.Thuoc.ActivityScreenData.Activity_CacLoaiBenhVaChuaChay;
import com.VallaTo.Thuoc.ActivityScreenData.Activity_NhomVallaTo;
import com.VallaTo.Thuoc.b.DiseaseDatabase;
import com.VallaTo.Thuoc.b.DiseaseTypeDatabase;
import com.VallaTo.Thuoc.b.DrugDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Each of these classes must declare a static field named instance; otherwise getDeclaredField
     * throws NoSuchFieldException and every test fails in setup.
     */
    private static final Class<?>[] DATABASES = {DrugDatabase.class, DiseaseDatabase.class, DiseaseTypeDatabase.class};
    private final Application app = RuntimeEnvironment.getApplication();

    /** The database helpers are app-wide singletons; each test gets its own data folder. */
    @Before
    @After
    public void forgetDatabases() throws Exception {
        for (Class<?> database : DATABASES) {
            Field instance = database.getDeclaredField("instance");
            instance.setAccessible(true);
            // The cast needs each helper to extend SQLCipher's SQLiteOpenHelper. Closing before
            // nulling the field releases the open database, so the next test can copy into a fresh
            // folder.
            if (instance.get(null) != null) {
                ((net.sqlcipher.database.SQLiteOpenHelper) instance.get(null)).close();
            }
            instance.set(null, null);
        }
        // The list is static, so ad ids loaded by one test would otherwise reach the next; the
        // banner test relies on it starting empty.
        ActivityWelcome.categories.clear();
    }

    private ActivityWelcome welcome() {
        // setupActivity runs create, start and resume, so onCreate has copied the databases and
        // wired the buttons by the time this returns.
        return Robolectric.setupActivity(ActivityWelcome.class);
    }

    private Intent nextStarted() {
        // Takes the oldest intent queued by startActivity off the shadow application's queue, so
        // each tap's intent is read only once; it gives null if nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents work here; the
        // unchecked cast trusts the caller's T.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building with the intent makes getIntent() return it, so extras such as tieude and
        // noidung reach the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private RecyclerView list(Activity screen) {
        // Idling runs the posted layout work, so view holders exist before they are looked up.
        shadowOf(getMainLooper()).idle();
        return screen.findViewById(R.id.rvdanhsach);
    }

    private String rowTitle(Activity screen, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so far rows
        // must first be scrolled to, as position 12 is in the search test.
        View row = list(screen).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tieude)).getText().toString();
    }

    /** Taps a row and returns the screen that the tap starts. */
    private Intent tapRow(Activity screen, int position) {
        // The row's click listener calls startActivity, which nextStarted then takes off the
        // queue.
        list(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    private Intent tapButton(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return nextStarted();
    }

    @Test
    public void startCopiesTheDatabasesLoadsTheAdIdsAndOpensEachList() {
        String[] files = {"NhomVallaTo.db", "BenhTrenCoTheVaDieuTri.db", "CacLoaiBenhVaChuaChay.db"};
        for (String file : files) {
            assertFalse(app.getDatabasePath(file).exists());
        }
        ActivityWelcome screen = welcome();
        for (String file : files) {
            // More than 8192 bytes shows that real content was copied, not an empty file created
            // by opening.
            assertTrue(file, app.getDatabasePath(file).length() > 8192);
        }
        assertEquals(app.getString(R.string.ads_app_id), ActivityWelcome.categories.get(0).getValue());
        assertEquals(app.getString(R.string.ads_banner_id), ActivityWelcome.categories.get(1).getValue());
        // Each button must start the screen that ActivityWelcome.open wires to it.
        assertEquals(Activity_NhomVallaTo.class.getName(), tapButton(screen, R.id.btnNhomThuoc).getComponent().getClassName());
        assertEquals(Activity_BenhTrenCoThe.class.getName(), tapButton(screen, R.id.btnBenhTrenCoThe).getComponent().getClassName());
        assertEquals(Activity_CacLoaiBenhVaChuaChay.class.getName(), tapButton(screen, R.id.btnCacLoaiBenh).getComponent().getClassName());
    }

    @Test
    public void startCopiesNoDatabaseThatIsAlreadyThere() throws Exception {
        File drugs = app.getDatabasePath("NhomVallaTo.db");
        drugs.getParentFile().mkdirs();
        // A one-byte file stands where the drug database would go. After start it is still one
        // byte, while another database is still copied, so the copy is skipped per file, only
        // where that file exists.
        try (FileOutputStream out = new FileOutputStream(drugs)) {
            out.write('x');
        }
        welcome();
        assertEquals(1, drugs.length());
        assertTrue(app.getDatabasePath("CacLoaiBenhVaChuaChay.db").length() > 8192);
    }

    @Test
    public void aDrugGroupOpensItsDrugsAndADrugOpensTheWebSearch() throws Exception {
        Activity groups = open(tapButton(welcome(), R.id.btnNhomThuoc));
        assertEquals("Bệnh cảm lạnh, cúm", rowTitle(groups, 2));

        // A group row opens the same activity class again, now with the group's extras, and that
        // screen lists the group's drugs.
        Activity drugs = open(tapRow(groups, 2));
        assertEquals(Activity_NhomVallaTo.class, drugs.getClass());
        // The group with no drugs below still shows 2 rows, so 2 of these 4 rows are drugs, with
        // Oseltamivir at position 3.
        assertEquals(4, list(drugs).getAdapter().getItemCount());
        assertEquals("Oseltamivir", rowTitle(drugs, 3));

        Intent detail = tapRow(drugs, 3);
        // ItemListAdapter puts the drug's name in both extras, so noidung holds the name that is
        // searched for.
        assertEquals("Oseltamivir", detail.getStringExtra("noidung"));
        ActivityNDWebviewVallaTo web = open(detail);
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.wvtruyen)).getLastLoadedUrl();
        // Only the prefix and the final q parameter are checked; the parameters in between may
        // change.
        assertTrue(url, url.startsWith("https://www.google.com.vn/search?") && url.endsWith("&q=Oseltamivir"));
        assertEquals("Oseltamivir", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());

        // A group with no drugs opens an empty list, and a drug with no detail row searches for its name.
        Activity noDrugs = open(new Intent(app, Activity_NhomVallaTo.class).putExtra("tieude", "Khác nữa").putExtra("noidung", ""));
        // An empty noidung gives no drugs, leaving only the 2 rows that every group list shows.
        assertEquals(2, list(noDrugs).getAdapter().getItemCount());
        web = open(new Intent(app, ActivityNDWebviewVallaTo.class).putExtra("tieude", "Quinin").putExtra("noidung", "Quinin"));
        url = shadowOf((android.webkit.WebView) web.findViewById(R.id.wvtruyen)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&q=Quinin"));
    }

    @Test
    public void aBodyPartOpensItsDiseasesAndADiseaseItsSectionsThatZoom() throws Exception {
        Activity parts = open(tapButton(welcome(), R.id.btnBenhTrenCoThe));
        Intent partIntent = tapRow(parts, 2);
        // A body-part row passes its third field, the name of its diseases' table, as noidung.
        assertEquals("TB_Bung", partIntent.getStringExtra("noidung"));

        Activity diseases = open(partIntent);
        assertEquals(5, list(diseases).getAdapter().getItemCount());
        assertEquals("Sỏi mật", rowTitle(diseases, 4));

        Activity detail = open(tapRow(diseases, 4));
        assertEquals(ActivityNoiDungTVBenhTrenCoThe.class, detail.getClass());
        assertEquals("Sỏi mật", ((TextView) detail.findViewById(R.id.tieudeacti)).getText().toString());
        TextView causes = detail.findViewById(R.id.nguyennhan);
        // Each section text is a newline, the label in capitals, a blank line and then the
        // section's text.
        assertEquals("\n NGUYÊN NHÂN: \n \n Mật bị cô đặc tạo thành sỏi.", causes.getText().toString());
        float size = causes.getTextSize();
        detail.findViewById(R.id.zoomin).performClick();
        TextView treatment = detail.findViewById(R.id.dieutri);
        // One zoom-in gives 18/17 of the start size. The size is read on a different section than
        // before, which shows that all sections scale together.
        assertEquals(size * 18 / 17, treatment.getTextSize(), 0.01);
        detail.findViewById(R.id.zoomout).performClick();
        detail.findViewById(R.id.zoomout).performClick();
        // From 18, two zoom-outs step to 17 and then 16, so each tap moves the size by one
        // seventeenth of the start size.
        assertEquals(size * 16 / 17, causes.getTextSize(), 0.01);
    }

    @Test
    public void aDiseaseTypeOpensItsDiseasesAndADiseaseHidesMissingSections() throws Exception {
        Activity types = open(tapButton(welcome(), R.id.btnCacLoaiBenh));
        Activity diseases = open(tapRow(types, 2));
        // Position 1 is a header row that holds the type's name; the diseases start at position 2.
        assertEquals("Bệnh người cao tuổi", ((TextView) list(diseases).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.header_id)).getText().toString());
        assertEquals("Loãng xương", rowTitle(diseases, 2));

        Intent detailIntent = tapRow(diseases, 2);
        // DiseaseSearchAdapter sets no detailScreen, so its disease rows open this default detail
        // screen.
        assertEquals(ActivityNoiDungTVCacLoaiBenhVaDieuTri.class.getName(), detailIntent.getComponent().getClassName());
        // With the cacyeuto extra removed, the detail screen must hide that section and keep the
        // others visible.
        detailIntent.removeExtra("cacyeuto");
        Activity detail = open(detailIntent);
        assertEquals(View.GONE, detail.findViewById(R.id.cacyeuto).getVisibility());
        TextView treatment = detail.findViewById(R.id.dieutri);
        assertEquals(View.VISIBLE, treatment.getVisibility());
        assertTrue(treatment.getText().toString().contains("Bổ sung canxi"));
    }

    private SearchView searchView(Activity screen, int toolbarId) {
        shadowOf(getMainLooper()).idle();
        Toolbar toolbar = screen.findViewById(toolbarId);
        // The main looper is idled first so the options menu exists; the SearchView is the action
        // view of the mnuSeach item.
        return (SearchView) toolbar.getMenu().findItem(R.id.mnuSeach).getActionView();
    }

    @Test
    public void searchFiltersAListWithoutAccentsAndAnEmptyQueryRestoresIt() throws Exception {
        Activity groups = Robolectric.setupActivity(Activity_NhomVallaTo.class);
        RecyclerView.Adapter<?> adapter = list(groups).getAdapter();
        // The 88 rows include the non-group rows, such as the slide row at position 0.
        assertEquals(88, adapter.getItemCount());

        // VIEM, written without accents and in capitals, matches titles that contain viêm. The
        // filter runs on a text change, without a submit.
        searchView(groups, R.id.toolba).setQuery("VIEM", false);
        assertEquals(13, adapter.getItemCount());
        // After filtering, position 0 holds a group, not the slide row.
        assertEquals("Bệnh viêm cầu thận cấp", rowTitle(groups, 0));
        list(groups).scrollToPosition(12);
        assertEquals("Kháng viêm, giảm đau, hạ sốt", rowTitle(groups, 12));
        // An empty query brings back the full list of 88 rows.
        searchView(groups, R.id.toolba).setQuery("", true);
        assertEquals(88, adapter.getItemCount());
        // The slide row, bound again, still holds its five banners.
        list(groups).scrollToPosition(0);
        assertEquals(5, ((ViewFlipper) list(groups).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flipper)).getChildCount());
    }

    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap. Idling 2 seconds then runs
        // any callbacks posted with a delay up to that long.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 200, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aTapOnThePageTogglesTheBarAndTheSearchMenuFindsInThePage() throws Exception {
        // welcome() runs first so the databases and ad ids are in place for the web screen.
        welcome();
        AppCompatActivity web = open(new Intent(app, ActivityNDWebviewVallaTo.class)
                .putExtra("tieude", "Aspirin").putExtra("noidung", "Aspirin"));
        View page = web.findViewById(R.id.wvtruyen);
        tap(page);
        assertFalse(web.getSupportActionBar().isShowing());
        tap(page);
        assertTrue(web.getSupportActionBar().isShowing());
        // Nothing is asserted; the step only checks that a submitted search does not throw.
        searchView(web, R.id.toolba).setQuery("liều", true);
    }

    @Test
    public void theBannerShowsOnceLoadedAndOnlyWithAdIds() throws Exception {
        Activity noAds = Robolectric.setupActivity(Activity_BenhTrenCoThe.class);
        // ActivityWelcome has not run, so categories is empty and the banner area stays hidden.
        assertEquals(View.GONE, noAds.findViewById(R.id.layoutquangcaomain).getVisibility());

        welcome();
        Activity withAds = Robolectric.setupActivity(Activity_BenhTrenCoThe.class);
        // The ad-loaded callback is posted to the main looper, so the banner shows only after
        // idling.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, withAds.findViewById(R.id.layoutquangcaomain).getVisibility());
    }

    @Test
    public void theBackKeyAndTheToolbarHomeCloseEachScreen() throws Exception {
        welcome();
        Class<?>[] screens = {Activity_NhomVallaTo.class, Activity_BenhTrenCoThe.class, Activity_CacLoaiBenhVaChuaChay.class,
                ActivityNDWebviewVallaTo.class, ActivityNoiDungTVBenhTrenCoThe.class, ActivityNoiDungTVCacLoaiBenhVaDieuTri.class};
        for (Class<?> screen : screens) {
            // A noidung extra alone is enough for each of the six screens to start.
            Intent intent = new Intent(app, screen).putExtra("noidung", "Aspirin");
            Activity back = open(intent);
            back.onBackPressed();
            assertTrue(screen.getName(), back.isFinishing());
            // A new instance is built because the first one is already finishing.
            Activity home = open(intent);
            // clickMenuItem returns true only when the screen handles the home item.
            assertTrue(shadowOf(home).clickMenuItem(android.R.id.home));
            assertTrue(screen.getName(), home.isFinishing());
        }
    }
}
