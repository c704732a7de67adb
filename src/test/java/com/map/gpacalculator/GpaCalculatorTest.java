/*
 * Robolectric tests that walk the app as a user does: splash, intro, course count, per-course
 * entries, results and about. Each helper opens a screen from the intent that the previous screen
 * started, so extras and the intro flag in shared preferences pass along as they do in the app.
 * intro(), main() and calculator(n) build on each other, so every flow starts at the splash. Time
 * passes only when idle() advances the main looper, and that is what fires the splash delay and
 * any posted view work.
 */
package com.map.gpacalculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Each screen is opened by the intent that the screen before it started, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class GpaCalculatorTest {
    /**
     * setup() drives the activity through creation until it is visible. A null intent means the
     * activity is opened with no extras.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the oldest recorded start and removes it, so a later call sees only newer starts. Null
     * means nothing was started.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The intent must name a component explicitly, or getComponent() is null and this throws.
     */
    static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Runs main-looper tasks that fall due within the given time. idle(0) runs only the tasks that
     * are already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Defaults to false, so a flag that was never written reads the same as an unfinished intro.
     */
    static boolean introFlag(Activity activity) {
        return activity.getSharedPreferences(activity.getString(R.string.my_pref), Context.MODE_PRIVATE)
                .getBoolean(activity.getString(R.string.intro_check), false);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static IntoActivity intro() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The splash starts nothing before 3000 ms, as the first test checks.
        idle(3000);
        return open(IntoActivity.class, next(splash));
    }

    static MainActivity main() {
        IntoActivity intro = intro();
        // Skip leads to the main screen without storing the intro flag.
        click(intro, R.id.skip_text);
        return open(MainActivity.class, next(intro));
    }

    static void type(Activity activity, String count) {
        ((EditText) activity.findViewById(R.id.number_of_cources)).setText(count);
        click(activity, R.id.proceed);
    }

    static CalculatorActivity calculator(int courses) {
        MainActivity main = main();
        // The count is typed as text, just as a user enters it.
        type(main, "" + courses);
        return open(CalculatorActivity.class, next(main));
    }

    /** Scrolls row i into view, types its credit hours unless null and picks its grade. */
    static void fill(CalculatorActivity activity, int i, String credit, int grade) {
        // The list creates holders only for laid-out rows, so the row is scrolled to and laid out
        // first. Otherwise the holder lookup would return null.
        RecyclerView list = activity.findViewById(R.id.recylerview);
        list.scrollToPosition(i);
        idle(0);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        // A null credit leaves the field as it is, which lets a test leave a row without credit
        // hours.
        if (credit != null) ((EditText) row.findViewById(R.id.credit_hours)).setText(credit);
        ((Spinner) row.findViewById(R.id.spinner)).setSelection(grade);
        // Runs the work that the text and selection changes posted, before the next row or click.
        idle(0);
    }

    @Test
    public void splashOpensIntroAfter3sThenMainOnceIntroFinished() {
        SplashActivity splash = open(SplashActivity.class, null);
        assertFalse(splash.getSupportActionBar().isShowing());
        // At 2900 ms nothing has started. The extra 100 ms reaches the 3000 ms delay.
        idle(2900);
        assertNull(next(splash));
        idle(100);
        assertOpens(IntoActivity.class, next(splash));
        assertTrue(splash.isFinishing());

        IntoActivity intro = open(IntoActivity.class, null);
        // Three Next clicks go past the last page, which stores the flag. The second splash then
        // skips the intro.
        for (int page = 0; page < 3; page++) click(intro, R.id.next_button);
        splash = open(SplashActivity.class, null);
        idle(3000);
        assertOpens(MainActivity.class, next(splash));
    }

    @Test
    public void introNextWalksThreePagesThenStoresFlagAndOpensMain() {
        IntoActivity intro = intro();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        int[] texts = {R.string.slider_text1, R.string.slider_text2, R.string.slider_text3};
        int[] images = {R.drawable.ic_slider1, R.drawable.ic_slider2, R.drawable.ic_slider3};
        for (int page = 0; page < 3; page++) {
            idle(0);
            assertEquals(page, pager.getCurrentItem());
            View shown = null;
            // The pager keeps more than one page as children and places them side by side. The
            // shown page is the one whose left edge is page × width, so page 2 starts at twice the
            // width.
            for (int i = 0; i < pager.getChildCount(); i++)
                if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) shown = pager.getChildAt(i);
            assertEquals(intro.getString(texts[page]), ((TextView) shown.findViewById(R.id.slider_text)).getText());
            ImageView image = shown.findViewById(R.id.image);
            assertEquals(images[page], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertNull(next(intro));
            // The flag stays false until the last Next click.
            assertFalse(introFlag(intro));
            click(intro, R.id.next_button);
        }
        assertOpens(MainActivity.class, next(intro));
        assertTrue(introFlag(intro));
    }

    @Test
    public void introSkipOpensMainAndStoresNothing() {
        IntoActivity intro = intro();
        click(intro, R.id.skip_text);
        assertOpens(MainActivity.class, next(intro));
        // Because nothing is stored, the next splash would still show the intro.
        assertFalse(introFlag(intro));
    }

    @Test
    public void courseCountOpensCalculatorWithIntCount() {
        MainActivity main = main();
        type(main, "200");
        Intent intent = next(main);
        assertOpens(CalculatorActivity.class, intent);
        // 200 is accepted as the largest count, and the next test rejects 201. The count arrives
        // as an Int extra under "data".
        assertEquals(200, intent.getIntExtra("data", 0));
    }

    @Test
    public void courseCountOutOfRangeOrEmptyShowsItsToastAndOpensNothing() {
        MainActivity main = main();
        String[] counts = {"0", "201", ""};
        int[] messages = {R.string.zero_course_error, R.string.mroe_course_error, R.string.add_number_of_cources};
        // Each entry is checked against the newest toast, so every count must produce its own
        // message.
        for (int i = 0; i < 3; i++) {
            type(main, counts[i]);
            assertEquals(main.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            assertNull(next(main));
        }
    }

    @Test
    public void aboutOpensFromMainAndCalculator() {
        Activity[] screens = {main(), calculator(1)};
        for (Activity screen : screens) {
            click(screen, R.id.about);
            AboutActivity about = open(AboutActivity.class, next(screen));
            TextView text = about.findViewById(R.id.about_text);
            assertEquals(about.getString(R.string.about_text), text.getText());
        }
    }

    @Test
    public void proceedShowsCreditWeightedGpaOnResults() {
        CalculatorActivity calculator = calculator(2);
        // Spinner positions 1 and 3. The expected 3.62 is the mean of those two grade values,
        // weighted by 3 and 4 credit hours over 7.
        fill(calculator, 0, "3", 1);
        fill(calculator, 1, "4", 3);
        click(calculator, R.id.proceed);
        ResultsActivity results = open(ResultsActivity.class, next(calculator));
        assertEquals("3.62", ((TextView) results.findViewById(R.id.result)).getText());
    }

    @Test
    public void rowWithoutCreditOrGradeShowsToastAndOpensNothing() {
        CalculatorActivity calculator = calculator(2);
        fill(calculator, 0, "3", 1);
        fill(calculator, 1, null, 3);
        click(calculator, R.id.proceed);
        assertEquals("Please add all data", ShadowToast.getTextOfLatestToast());
        assertNull(next(calculator));

        calculator = calculator(1);
        // Position 0 counts as having no grade. The count of 2 includes the toast from the first
        // calculator, because the valid count typed on the main screen shows none.
        fill(calculator, 0, "4", 0);
        click(calculator, R.id.proceed);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(next(calculator));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rowsScrolledOutOfViewKeepTheirOwnEntries() {
        CalculatorActivity calculator = calculator(20);
        // Credits cycle 1 to 4. Even rows carry 20 hours at position 1 and odd rows 30 hours at
        // position 7, so 2.8 is (20·g1 + 30·g7)/50. This holds only if no entry leaked into
        // another row.
        for (int i = 0; i < 20; i++) fill(calculator, i, "" + (i % 4 + 1), i % 2 == 0 ? 1 : 7);
        click(calculator, R.id.proceed);
        assertEquals("2.8", next(calculator).getStringExtra("data"));

        RecyclerView list = calculator.findViewById(R.id.recylerview);
        MyAdapter adapter = (MyAdapter) list.getAdapter();
        MyAdapter.MyViewHolder row = adapter.createViewHolder(list, 0);
        // Binding one holder to row 0 and then row 1 copies recycling. Text typed afterwards must
        // not reach row 0, which keeps the credit "1" that fill gave it.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        row.getEditText().setText("9");
        assertEquals("1", calculator.getList().get(0).getCredit());
    }

    @Test
    public void backArrowGoesBack() {
        CalculatorActivity calculator = calculator(1);
        click(calculator, R.id.back_arrow);
        assertTrue(calculator.isFinishing());
    }

    @Test
    public void getValueIgnoresCaseAndGivesZeroForFAndUnlisted() {
        CalculatorActivity calculator = calculator(1);
        // Matching ignores case. The delta of 0 demands exact values, and F and the unlisted E
        // both give 0.
        assertEquals(3.33, calculator.getValue("b+"), 0);
        assertEquals(0.0, calculator.getValue("F"), 0);
        assertEquals(0.0, calculator.getValue("E"), 0);
    }
}
