/*
 * Robolectric tests drive HomeActivity through its views and check the toasts, screens, started
 * intents and records it writes under mail/daily. Before each test a fresh activity is set up, and
 * a child listener collects mail/daily records. The in-memory FirebaseDatabase is shared by the
 * whole process, so earlier tests' records come first and recordsBefore marks where this test's
 * records begin. Timed steps are reached with waitMillis, so each wait must outlast the activity's
 * delay or the asserted screen will not have switched yet.
 */
package com.rennovia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Expected in the summary's mail view and as the sender field of every record.
	 */
	private static final String EMAIL = "reader@example.com";
	/**
	 * Compared whole with the data of the view intent that both bug-report views start, so it must
	 * match the activity's text exactly.
	 */
	private static final String BUG_LINK = "https://api.whatsapp.com/send?phone=+15555550100&text=While%20using%20one%20of%20your%20Apps%20I%20encountered%20a%20a%20bug%20that%20I'll%20share";

	private HomeActivity activity;
	/** Every record under mail/daily, read back as the app reads them. */
	private final List<HashMap<String, Object>> records = new ArrayList<>();
	/**
	 * Size of records once earlier tests' writes were replayed; newRecords() skips that many, so
	 * its counts cover this test alone.
	 */
	private int recordsBefore;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The database calls onChildAdded for each existing child inside this call, so records is
		// complete before recordsBefore is read.
		FirebaseDatabase.getInstance().getReference("mail/daily").addChildEventListener(new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
				records.add(snapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
			}

			@Override
			public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
			}

			@Override
			public void onChildRemoved(DataSnapshot snapshot) {
			}

			@Override
			public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
			}

			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		recordsBefore = records.size();
	}

	/** Sleeps past a delay of the activity's Timer, then runs what it posted to the UI thread. */
	private static void waitMillis(long millis) throws InterruptedException {
		// A real sleep is needed because the Timer fires on its own thread; only after it can
		// idle() run what the Timer posted.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	private void click(int id) {
		// Draining the looper runs what the click posted, so results can be asserted at once.
		view(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean shown(int id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	private List<HashMap<String, Object>> newRecords() {
		// A live view of records: take it anew after each write, as an older sublist throws
		// ConcurrentModificationException once records grows.
		return records.subList(recordsBefore, records.size());
	}

	private void fillEntryForm() {
		// Leaves the link field ee empty, which assertEbookRecord relies on.
		type(R.id.aa, "Ada");
		type(R.id.bb, "Engines");
		type(R.id.cc, "Notes on engines");
		type(R.id.dd, "5");
	}

	private void openSummary() throws InterruptedException {
		fillEntryForm();
		click(R.id.button1);
		// 2500 ms must exceed the activity's delay before the summary shows.
		waitMillis(2500);
	}

	private void assertEbookRecord(HashMap<String, Object> record) {
		// Whole maps are compared using the activity's exact labels, so any extra key, such as the
		// career answer, must be removed first.
		HashMap<String, Object> expected = new HashMap<>();
		expected.put("User name ☞ ", "Ada");
		expected.put("Ebook title ☞ ", "Engines");
		expected.put("Ebook description ☞ ", "Notes on engines");
		expected.put("Pricing in $ ☞ ", "5");
		expected.put("Access link", "");
		expected.put("From ☞ ", EMAIL);
		assertEquals(expected, record);
	}

	@Test
	public void startsOnTheEntryFormWithRoundedColouredBackgrounds() throws InterruptedException {
		assertTrue(shown(R.id.linear1));
		for (int id : new int[] {R.id.lr8, R.id.l14, R.id.t30, R.id.textview31, R.id.progressbar1, R.id.progressbar2, R.id.progressbar3, R.id.progressbar4}) {
			assertNotEquals(View.VISIBLE, view(id).getVisibility());
		}
		// Backgrounds are checked only after a short wait and a looper drain.
		waitMillis(300);
		int orange = Color.parseColor("#FF6D00");
		// Each row holds a view id, its fill colour and its corner radius in pixels.
		int[][] expected = {
			{R.id.a, orange, 10}, {R.id.b, orange, 10}, {R.id.c, orange, 10}, {R.id.d, orange, 10}, {R.id.e, orange, 10},
			{R.id.button1, orange, 15}, {R.id.button2, Color.parseColor("#FF9100"), 10},
			{R.id.button3, Color.parseColor("#4DB6AC"), 10}, {R.id.button4, Color.parseColor("#4DB6AC"), 10},
			{R.id.button5, Color.parseColor("#00ACC1"), 10}};
		for (int[] row : expected) {
			GradientDrawable background = (GradientDrawable) view(row[0]).getBackground();
			assertEquals(row[1], background.getColor().getDefaultColor());
			assertEquals(row[2], background.getCornerRadius(), 0f);
		}
	}

	@Test
	public void submittingAFilledFormShowsTheSummaryAndWritesNothing() throws InterruptedException {
		openSummary();
		assertEquals("a n a l y s i n g , , , ", ShadowToast.getTextOfLatestToast());
		assertEquals(0, newRecords().size());
		assertTrue(shown(R.id.lr8));
		assertFalse(shown(R.id.linear1));
		assertEquals(EMAIL, text(R.id.mail));
		// The price gains a fullwidth dollar sign, and an empty link shows as Not provided.
		assertEquals(Arrays.asList("Ada", "Engines", "Notes on engines", "＄5", "Not provided"),
				Arrays.asList(text(R.id.aaa), text(R.id.bbb), text(R.id.ccc), text(R.id.ddd), text(R.id.eee)));
		assertEquals("Book publishing is not my main career", text(R.id.yes_no));

		((CheckBox) view(R.id.checkbox1)).setChecked(true);
		// performClick works on hidden views, so button1 resubmits from the summary with the box
		// checked.
		type(R.id.ee, "https://example.com/engines");
		click(R.id.button1);
		waitMillis(2500);
		assertEquals("Book publishing is my main career", text(R.id.yes_no));
		assertEquals("https://example.com/engines", text(R.id.eee));
	}

	@Test
	public void submittingWithARequiredFieldEmptyMarksAllFourAndStays() throws InterruptedException {
		fillEntryForm();
		type(R.id.cc, "");
		click(R.id.button1);
		assertEquals("Fill the required fields.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, newRecords().size());
		// One empty field sets an error on all four required fields.
		for (int id : new int[] {R.id.aa, R.id.bb, R.id.cc, R.id.dd}) {
			assertNotNull(((EditText) view(id)).getError());
		}
		waitMillis(2500);
		assertTrue(shown(R.id.linear1));
		assertFalse(shown(R.id.lr8));
	}

	@Test
	public void theCareerBoxWritesNothingAndIsPublishedWithTheSubmission() throws InterruptedException {
		((CheckBox) view(R.id.checkbox1)).setChecked(true);
		((CheckBox) view(R.id.checkbox1)).setChecked(false);
		((CheckBox) view(R.id.checkbox1)).setChecked(true);
		// Toggling writes nothing; only the last state, checked, is published.
		assertEquals(0, newRecords().size());
		openSummary();
		click(R.id.button3);
		assertEquals(1, newRecords().size());
		HashMap<String, Object> record = newRecords().get(0);
		// remove() checks the answer and takes it out, so the rest matches the plain record.
		assertEquals("YES", record.remove("Is publishing your main career?"));
		assertEbookRecord(record);
	}

	@Test
	public void backFromTheSummaryReturnsToTheFormWithSpinnersHidden() throws InterruptedException {
		openSummary();
		click(R.id.button2);
		waitMillis(1500);
		assertTrue(shown(R.id.linear1));
		assertFalse(shown(R.id.lr8));
		assertFalse(shown(R.id.progressbar1));
		assertFalse(shown(R.id.progressbar2));
	}

	@Test
	public void publishingWritesTheRecordConfirmsAndEmptiesTheForm() throws InterruptedException {
		openSummary();
		click(R.id.button3);
		// The toast and the write come at once, since the database tells its listeners inside the
		// write.
		assertEquals("Please Wait . . .", ShadowToast.getTextOfLatestToast());
		assertEquals(1, newRecords().size());
		assertEbookRecord(newRecords().get(0));
		// The confirmation shows by 2500 ms, and 6000 ms later the emptied form is back.
		waitMillis(2500);
		assertTrue(shown(R.id.textview31));
		waitMillis(6000);
		assertTrue(shown(R.id.linear1));
		assertFalse(shown(R.id.lr8));
		assertFalse(shown(R.id.textview31));
		for (int id : new int[] {R.id.aa, R.id.bb, R.id.cc, R.id.dd, R.id.ee}) {
			assertEquals("", text(id));
		}
	}

	@Test
	public void anInterstitialShowsOnlyWhenAskedAndLoadsTheNextWhenClosed() throws Exception {
		// Reflection reaches the private fields _ia_ad_listener and ia, so renaming either breaks
		// this test.
		Field listenerField = HomeActivity.class.getDeclaredField("_ia_ad_listener");
		listenerField.setAccessible(true);
		AdListener listener = (AdListener) listenerField.get(activity);
		listener.onAdClosed();

		// Index 0 counts show() and index 1 counts loadAd(); the array lets the anonymous class
		// update them.
		final int[] showsAndLoads = new int[2];
		InterstitialAd counting = new InterstitialAd(activity) {
			@Override
			public void show() {
				showsAndLoads[0]++;
			}

			@Override
			public void loadAd(AdRequest request) {
				showsAndLoads[1]++;
			}
		};
		Field adField = HomeActivity.class.getDeclaredField("ia");
		adField.setAccessible(true);
		adField.set(activity, counting);
		// Loading must neither show nor load, so the counts stay 0 and 0.
		listener.onAdLoaded();
		assertArrayEquals(new int[] {0, 0}, showsAndLoads);
		// Closing loads exactly one next ad and shows none.
		listener.onAdClosed();
		assertArrayEquals(new int[] {0, 1}, showsAndLoads);
	}

	@Test
	public void requestingABookOpensTheRequestForm() throws InterruptedException {
		click(R.id.button4);
		assertTrue(shown(R.id.progressbar3));
		waitMillis(1500);
		assertTrue(shown(R.id.l14));
		assertFalse(shown(R.id.linear1));
	}

	@Test
	public void sendingARequestWritesItAndReturnsToTheForm() throws InterruptedException {
		click(R.id.button4);
		waitMillis(1500);
		type(R.id.edittext1, "Ada");
		type(R.id.edittext4, "A history of engines");
		click(R.id.button5);
		// Title edittext2 is still empty, so the send is refused and nothing is written.
		assertEquals("Enter values in the fields marked with *", ShadowToast.getTextOfLatestToast());
		assertEquals(0, newRecords().size());

		type(R.id.edittext2, "Engines");
		click(R.id.button5);
		HashMap<String, Object> expected = new HashMap<>();
		expected.put("User who requested - ", "Ada");
		expected.put("Book request title -", "Engines");
		expected.put("Book request description -", "A history of engines");
		// edittext3 is never filled, so the amount is optional and is written empty.
		expected.put(" Amount targeted in $ -", "");
		expected.put("Request from email address -", EMAIL);
		assertEquals(Arrays.asList(expected), newRecords());
		// Confirmation t30 shows by 2000 ms, and the emptied form returns 3500 ms later.
		waitMillis(2000);
		assertTrue(shown(R.id.t30));
		waitMillis(3500);
		assertTrue(shown(R.id.linear1));
		assertFalse(shown(R.id.l14));
		assertFalse(shown(R.id.t30));
		for (int id : new int[] {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4}) {
			assertEquals("", text(id));
		}
	}

	@Test
	public void leavingTheRequestFormShowsTheEntryForm() throws InterruptedException {
		for (int id : new int[] {R.id.textview29, R.id.imageview1}) {
			click(R.id.button4);
			waitMillis(1500);
			click(id);
			assertFalse(shown(R.id.l14));
			assertTrue(shown(R.id.linear1));
		}
	}

	@Test
	public void reportingABugOpensTheLinkAndFinishes() {
		for (int id : new int[] {R.id.textview33, R.id.textview32}) {
			// A fresh activity each round, since each click finishes the one it was made on.
			activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
			click(id);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse(BUG_LINK), started.getData());
			assertTrue(activity.isFinishing());
		}
	}

	/**
	 * The qualifiers give a 400 dp wide screen at xhdpi, density 2, so 16 dp is 32 px and the
	 * width is 400 × 2 = 800 px.
	 */
	@Test
	@Config(qualifiers = "w400dp-h700dp-xhdpi")
	public void publicHelpersGiveTheWindowsFigures() {
		activity.showMessage("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());

		HashSet<Integer> drawn = new HashSet<>();
		// With 200 draws every value is near certain to appear; equality with {3, 4, 5} shows both
		// bounds are inclusive and nothing falls outside.
		for (int i = 0; i < 200; i++) {
			drawn.add(activity.getRandom(3, 5));
		}
		assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), drawn);

		assertEquals(32f, activity.getDip(16), 0f);
		assertEquals(800, activity.getDisplayWidthPixels());
		assertTrue(activity.getDisplayHeightPixels() > activity.getDisplayWidthPixels());

		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c", "d")));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Rows 1, 2 and 3 are checked and 2 is unchecked again, so only 1 and 3 remain, returned
		// as doubles.
		list.setItemChecked(1, true);
		list.setItemChecked(2, true);
		list.setItemChecked(3, true);
		list.setItemChecked(2, false);
		assertEquals(Arrays.asList(1.0, 3.0), activity.getCheckedItemPositionsToArray(list));

		View aa = view(R.id.aa);
		assertEquals(32, activity.getLocationX(aa));
		assertTrue(activity.getLocationY(view(R.id.button4)) > activity.getLocationY(aa));
	}
}
