/*
 * Runs one screen with two forms that both write entries under "mail/daily" in Firebase Realtime
 * Database: an ebook submission (aa to ee, checkbox1) and a book request (edittext1 to edittext4).
 * Screens are switched by toggling visibility on three panels: linear1 is the main form, lr8 is a
 * review of the submission, and l14 is the request form. Button handlers chain delayed steps on
 * the shared _timer, reuse the shared fields t and map, and call ia.show() at set points. A
 * submission goes through button1, which validates and fills the review, and then button3, which
 * stores and resets; button2 returns from the review without storing.
 */
package com.rennovia;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity  {
	
	/**
	 * One Timer means one background thread running scheduled tasks one at a time. Every task here
	 * therefore posts its view work through runOnUiThread, because views may only be touched on
	 * the UI thread. onDestroy cancels it.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Main form panel and the starting screen. button1 hides it in favour of lr8, and button4
	 * hides it in favour of l14; the return paths show it again.
	 */
	private LinearLayout linear1;
	/**
	 * Request form panel, hidden by initializeLogic and shown only by button4.
	 */
	private LinearLayout l14;
	private LinearLayout done;
	private LinearLayout a;
	private LinearLayout b;
	private LinearLayout c;
	private LinearLayout d;
	private LinearLayout e;
	/**
	 * Review panel, filled by button1's delayed task and hidden again by button2 or button3.
	 */
	private LinearLayout lr8;
	private LinearLayout linear6;
	private LinearLayout linear3;
	private LinearLayout linear19;
	private LinearLayout a1;
	private LinearLayout a4;
	private LinearLayout a2;
	private LinearLayout a3;
	private LinearLayout linear18;
	private LinearLayout linear2;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout linear16;
	private LinearLayout linear14;
	private LinearLayout linear17;
	
	private ScrollView v;
	private ScrollView vscroll2;
	
	private TextView textview2;
	private TextView textview11;
	private TextView aaaa;
	private TextView textview12;
	private TextView bbbb;
	private TextView cccc;
	private TextView dddd;
	private TextView eeee;
	private TextView ffff;
	private TextView textview1;
	private TextView textview23;
	private TextView textview27;
	private TextView textview24;
	private TextView textview28;
	private TextView textview25;
	private TextView textview26;
	/**
	 * Confirmation shown on the request panel from 1500 ms to 4500 ms after button5 stores a
	 * request.
	 */
	private TextView t30;
	private TextView textview29;
	private TextView textview32;
	private TextView textview30;
	private TextView textview17;
	private TextView textview22;
	/**
	 * Shown on the review panel from 2000 ms after button3 is clicked until its 8000 ms reset.
	 */
	private TextView textview31;
	private TextView textview21;
	private TextView mail;
	private TextView textview15;
	private TextView aaa;
	private TextView textview16;
	private TextView bbb;
	private TextView textview14;
	private TextView ccc;
	private TextView textview19;
	private TextView ddd;
	private TextView textview20;
	private TextView eee;
	/**
	 * Receives one of two fixed sentences, chosen by checkbox1's state when the review is filled.
	 */
	private TextView yes_no;
	private TextView textview33;
	
	private CheckBox checkbox1;
	
	private Button button1;
	private Button button4;
	private Button button5;
	private Button button2;
	private Button button3;
	
	private ProgressBar progressbar1;
	private ProgressBar progressbar3;
	private ProgressBar progressbar4;
	private ProgressBar progressbar2;
	
	/**
	 * Submission inputs. aa to dd are required by button1, while ee may be blank.
	 */
	private EditText aa;
	private EditText bb;
	private EditText cc;
	private EditText dd;
	private EditText ee;
	/**
	 * Request inputs. button5 requires edittext1, edittext2 and edittext4, and edittext3 (the
	 * amount) may be blank.
	 */
	private EditText edittext1;
	private EditText edittext4;
	private EditText edittext2;
	private EditText edittext3;
	
	private ImageView imageview1;
	
	/**
	 * Interstitial ad that click handlers show. onAdFailedToLoad replaces it with a new instance,
	 * so code must read this field at call time and never keep its own copy.
	 */
	private InterstitialAd ia;
	private AdView adview1;
	
	private FirebaseAuth Auth;
	private OnCompleteListener<AuthResult> _Auth_create_user_listener;
	private OnCompleteListener<AuthResult> _Auth_sign_in_listener;
	private OnCompleteListener<Void> _Auth_reset_password_listener;
	
	/**
	 * Holds the TimerTask built most recently. Each handler overwrites it before scheduling; tasks
	 * already scheduled still run because the Timer keeps them, and no task is cancelled through
	 * this field.
	 */
	private TimerTask t;
	private ChildEventListener _database1_child_listener;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Each write path first replaces this with a new map, so keys from the other form, or from the
	 * checkbox, never carry into the entry being written.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Both forms push to this same path, which the child listener also watches.
	 */
	private DatabaseReference database1 = _firebase.getReference("mail/daily");
	private Intent I = new Intent();
	/**
	 * One Intent that both messaging links reuse; setAction and setData overwrite its previous
	 * values on each click.
	 */
	private Intent WhatsApp = new Intent();
	private Intent web = new Intent();
	private AdListener _ia_ad_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		// initialize must run before initializeLogic: the latter uses views found in initialize
		// and passes _ia_ad_listener, which is null until initialize assigns it.
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		v = findViewById(R.id.v);
		linear6 = findViewById(R.id.linear6);
		linear1 = findViewById(R.id.linear1);
		l14 = findViewById(R.id.l14);
		lr8 = findViewById(R.id.lr8);
		done = findViewById(R.id.done);
		vscroll2 = findViewById(R.id.vscroll2);
		linear2 = findViewById(R.id.linear2);
		textview2 = findViewById(R.id.textview2);
		textview11 = findViewById(R.id.textview11);
		aaaa = findViewById(R.id.aaaa);
		a = findViewById(R.id.a);
		textview12 = findViewById(R.id.textview12);
		bbbb = findViewById(R.id.bbbb);
		b = findViewById(R.id.b);
		cccc = findViewById(R.id.cccc);
		c = findViewById(R.id.c);
		dddd = findViewById(R.id.dddd);
		d = findViewById(R.id.d);
		eeee = findViewById(R.id.eeee);
		e = findViewById(R.id.e);
		ffff = findViewById(R.id.ffff);
		checkbox1 = findViewById(R.id.checkbox1);
		button1 = findViewById(R.id.button1);
		progressbar1 = findViewById(R.id.progressbar1);
		button4 = findViewById(R.id.button4);
		progressbar3 = findViewById(R.id.progressbar3);
		textview33 = findViewById(R.id.textview33);
		linear3 = findViewById(R.id.linear3);
		textview1 = findViewById(R.id.textview1);
		aa = findViewById(R.id.aa);
		bb = findViewById(R.id.bb);
		cc = findViewById(R.id.cc);
		dd = findViewById(R.id.dd);
		ee = findViewById(R.id.ee);
		linear19 = findViewById(R.id.linear19);
		textview23 = findViewById(R.id.textview23);
		textview27 = findViewById(R.id.textview27);
		textview24 = findViewById(R.id.textview24);
		a1 = findViewById(R.id.a1);
		textview28 = findViewById(R.id.textview28);
		a4 = findViewById(R.id.a4);
		textview25 = findViewById(R.id.textview25);
		a2 = findViewById(R.id.a2);
		textview26 = findViewById(R.id.textview26);
		a3 = findViewById(R.id.a3);
		button5 = findViewById(R.id.button5);
		progressbar4 = findViewById(R.id.progressbar4);
		t30 = findViewById(R.id.t30);
		textview29 = findViewById(R.id.textview29);
		textview32 = findViewById(R.id.textview32);
		imageview1 = findViewById(R.id.imageview1);
		textview30 = findViewById(R.id.textview30);
		edittext1 = findViewById(R.id.edittext1);
		edittext4 = findViewById(R.id.edittext4);
		edittext2 = findViewById(R.id.edittext2);
		edittext3 = findViewById(R.id.edittext3);
		textview17 = findViewById(R.id.textview17);
		textview22 = findViewById(R.id.textview22);
		linear18 = findViewById(R.id.linear18);
		linear9 = findViewById(R.id.linear9);
		linear10 = findViewById(R.id.linear10);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		linear16 = findViewById(R.id.linear16);
		linear14 = findViewById(R.id.linear14);
		textview31 = findViewById(R.id.textview31);
		textview21 = findViewById(R.id.textview21);
		mail = findViewById(R.id.mail);
		textview15 = findViewById(R.id.textview15);
		aaa = findViewById(R.id.aaa);
		textview16 = findViewById(R.id.textview16);
		bbb = findViewById(R.id.bbb);
		textview14 = findViewById(R.id.textview14);
		ccc = findViewById(R.id.ccc);
		textview19 = findViewById(R.id.textview19);
		ddd = findViewById(R.id.ddd);
		textview20 = findViewById(R.id.textview20);
		eee = findViewById(R.id.eee);
		yes_no = findViewById(R.id.yes_no);
		button2 = findViewById(R.id.button2);
		progressbar2 = findViewById(R.id.progressbar2);
		button3 = findViewById(R.id.button3);
		linear17 = findViewById(R.id.linear17);
		adview1 = findViewById(R.id.adview1);
		Auth = FirebaseAuth.getInstance();
		
		lr8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				// The map built here is replaced before any write, because button1 and button3
				// each start a new one.
				if (_isChecked) {
					map = new HashMap<>();
					// Ticking or unticking writes nothing: button3 stores the answer with the
					// submission, as "Is publishing your main career?" set to "YES".
					map.put("Is publishing your main career?", "YES");
					map.put("User name", aa.getText().toString());
					map.put("Ebook title", bb.getText().toString());
					map.put("Ebook description", cc.getText().toString());
					map.put("Pricing in $", dd.getText().toString());
					map.put("Access link", ee.getText().toString());
					map.put("From", FirebaseAuth.getInstance().getCurrentUser().getEmail());
				}
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				map = new HashMap<>();
				map.put("User name ☞ ", aa.getText().toString());
				map.put("Ebook title ☞ ", bb.getText().toString());
				map.put("Ebook description ☞ ", cc.getText().toString());
				map.put("Pricing in $ ☞ ", dd.getText().toString());
				map.put("Access link", ee.getText().toString());
				map.put("From ☞ ", FirebaseAuth.getInstance().getCurrentUser().getEmail());
				// Nothing is stored here; button3 stores the submission. Only aa to dd are required,
				// and ee (the access link) may be blank. The check compares with "" exactly, so text
				// made only of spaces counts as filled.
				if ((((!aa.getText().toString().equals("")) && (!bb.getText().toString().equals(""))) && (!cc.getText().toString().equals(""))) && (!dd.getText().toString().equals(""))) {
					// progressbar1 stays visible after this success path until button2 or button3
					// hides it.
					progressbar1.setVisibility(View.VISIBLE);
					SketchwareUtil.showMessage(getApplicationContext(), "a n a l y s i n g , , , ");
					t = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Runs 2000 ms after the click and reads the inputs at that
									// moment, so edits made within the delay still appear on the
									// review.
									mail.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
									linear1.setVisibility(View.GONE);
									lr8.setVisibility(View.VISIBLE);
									aaa.setText(aa.getText().toString());
									bbb.setText(bb.getText().toString());
									ccc.setText(cc.getText().toString());
									// A full-width dollar sign is prefixed, so a price of "4.99"
									// shows as "＄4.99".
									ddd.setText("＄".concat(dd.getText().toString()));
									if (checkbox1.isChecked()) {
										yes_no.setText("Book publishing is my main career");
									}
									else {
										yes_no.setText("Book publishing is not my main career");
									}
									// An empty access link shows "Not provided", while the stored
									// entry keeps the empty string.
									if (ee.getText().toString().equals("")) {
										eee.setText("Not provided");
									}
									else {
										eee.setText(ee.getText().toString());
									}
								}
							});
						}
					};
					_timer.schedule(t, 2000);
				}
				else {
					// Every required field gets an error mark whenever any one of them is empty.
					// If only dd is blank, aa to cc are marked as well.
					aa.setError("Enter Your username");
					bb.setError("Book title");
					cc.setError("Book Description");
					dd.setError("Enter book price");
					SketchwareUtil.showMessage(getApplicationContext(), "Fill the required fields.");
					progressbar1.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// progressbar3 starts out INVISIBLE rather than GONE, so it holds its layout space
				// both before and after this delay.
				progressbar3.setVisibility(View.VISIBLE);
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Runs 1000 ms after the click and leaves the form by hiding
								// linear1 and showing the request panel.
								progressbar3.setVisibility(View.GONE);
								linear1.setVisibility(View.GONE);
								l14.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(t, 1000);
			}
		});
		
		textview33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				WhatsApp.setAction(Intent.ACTION_VIEW);
				WhatsApp.setData(Uri.parse("https://api.whatsapp.com/send?phone=+15555550100&text=While%20using%20one%20of%20your%20Apps%20I%20encountered%20a%20a%20bug%20that%20I'll%20share"));
				// finish() closes this activity once the link opens, so going back does not return
				// to this screen.
				startActivity(WhatsApp);
				finish();
			}
		});
		
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// edittext3 is not checked, so a request with a blank amount is still stored with
				// an empty string.
				if ((!edittext1.getText().toString().equals("")) && (!edittext2.getText().toString().equals("")) && (!edittext4.getText().toString().equals(""))) {
					map = new HashMap<>();
					// The keys are stored exactly as written, including the trailing " -" and the
					// leading space of the amount key, so anything reading these entries must
					// match them exactly.
					map.put("User who requested - ", edittext1.getText().toString());
					map.put("Book request title -", edittext2.getText().toString());
					map.put("Book request description -", edittext4.getText().toString());
					map.put(" Amount targeted in $ -", edittext3.getText().toString());
					map.put("Request from email address -", FirebaseAuth.getInstance().getCurrentUser().getEmail());
					// push() makes a child with a generated key and updateChildren writes the map
					// under it. No completion listener is attached, so the panels change on the
					// timers whether or not the write has finished.
					database1.push().updateChildren(map);
					progressbar4.setVisibility(View.VISIBLE);
					t = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									progressbar4.setVisibility(View.GONE);
									t30.setVisibility(View.VISIBLE);
									// This nested task is scheduled from the UI thread at the 1500
									// ms mark and reassigns t. Adding its 3000 ms delay, the reset
									// and ad come 4500 ms after the click.
									t = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													linear1.setVisibility(View.VISIBLE);
													l14.setVisibility(View.GONE);
													t30.setVisibility(View.GONE);
													edittext1.setText("");
													edittext2.setText("");
													edittext3.setText("");
													edittext4.setText("");
													// ia.show() comes last, after the inputs are cleared
													// and the main form is back.
													ia.show();
												}
											});
										}
									};
									_timer.schedule(t, 3000);
								}
							});
						}
					};
					_timer.schedule(t, 1500);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter values in the fields marked with *");
				}
			}
		});
		
		textview29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Returns from the request panel to the main form and shows the current
				// interstitial. No new ad is requested here; onAdClosed requests one.
				l14.setVisibility(View.GONE);
				linear1.setVisibility(View.VISIBLE);
				ia.show();
			}
		});
		
		textview32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				WhatsApp.setAction(Intent.ACTION_VIEW);
				WhatsApp.setData(Uri.parse("https://api.whatsapp.com/send?phone=+15555550100&text=While%20using%20one%20of%20your%20Apps%20I%20encountered%20a%20a%20bug%20that%20I'll%20share"));
				startActivity(WhatsApp);
				finish();
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				l14.setVisibility(View.GONE);
				linear1.setVisibility(View.VISIBLE);
				// show is called before loadAd. The request issued here goes to whichever instance
				// ia points to after show returns.
				ia.show();
				ia.loadAd(new AdRequest.Builder().build());
			}
		});
		
		textview30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ia.show();
				ia.loadAd(new AdRequest.Builder().build());
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Leaves the review without storing anything. The ad shows at once, and 1000 ms
				// later the form returns with its inputs still filled, since nothing here clears
				// them.
				progressbar2.setVisibility(View.VISIBLE);
				ia.show();
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								lr8.setVisibility(View.GONE);
								progressbar1.setVisibility(View.GONE);
								progressbar2.setVisibility(View.GONE);
								linear1.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(t, 1000);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Timeline from one click: the entry is written at 0 ms, textview31 appears at
				// 2000 ms, and at 8000 ms the ad shows and the form returns with its inputs
				// cleared.
				progressbar1.setVisibility(View.GONE);
				progressbar2.setVisibility(View.VISIBLE);
				SketchwareUtil.showMessage(getApplicationContext(), "Please Wait . . .");
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressbar2.setVisibility(View.GONE);
								textview31.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(t, 2000);
				// The map is rebuilt from the inputs as they read now, not from button1's earlier
				// map. The keys match button1's, with the "☞" suffix and a bare "Access link".
				map = new HashMap<>();
				map.put("User name ☞ ", aa.getText().toString());
				map.put("Ebook title ☞ ", bb.getText().toString());
				map.put("Ebook description ☞ ", cc.getText().toString());
				map.put("Pricing in $ ☞ ", dd.getText().toString());
				map.put("Access link", ee.getText().toString());
				map.put("From ☞ ", FirebaseAuth.getInstance().getCurrentUser().getEmail());
				// When the box is unchecked the career key is left out altogether; no "NO" value
				// is written.
				if (checkbox1.isChecked()) {
					map.put("Is publishing your main career?", "YES");
				}
				// The write is issued at click time, before either scheduled task runs, so leaving
				// the activity during the 8000 ms wait does not stop the entry from being sent.
				database1.push().updateChildren(map);
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ia.show();
								linear1.setVisibility(View.VISIBLE);
								lr8.setVisibility(View.GONE);
								textview31.setVisibility(View.GONE);
								aa.setText("");
								bb.setText("");
								cc.setText("");
								dd.setText("");
								ee.setText("");
							}
						});
					}
				};
				// Both tasks sit on the single timer thread. The 2000 ms one always runs first,
				// and the 8000 ms one clears the inputs that were already read for the write.
				_timer.schedule(t, 8000);
			}
		});
		
		// Attaching this listener keeps a live subscription on "mail/daily" until onDestroy removes
		// it. onChildAdded fires once for each existing child when attached and again for every new
		// push. The handlers do nothing with the children.
		_database1_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _childSnapshot, String _previousChildName) {
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _childSnapshot, String _previousChildName) {
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _childSnapshot, String _previousChildName) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _childSnapshot) {
				
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
				
			}
		};
		// Attached once per onCreate and paired with the removal in onDestroy.
		database1.addChildEventListener(_database1_child_listener);
		
		_Auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				
			}
		};
		
		_Auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				
			}
		};
		
		_Auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				
			}
		};
		
		_ia_ad_listener = new AdListener() {
			@Override
			public void onAdLoaded() {
				// The loaded ad waits until a click handler calls ia.show().
			}
			
			@Override
			public void onAdFailedToLoad(int _errorCode) {
				// Recreate the interstitial and retry loading
				ia = new InterstitialAd(getApplicationContext());
				ia.setAdListener(_ia_ad_listener);
				ia.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				ia.loadAd(new AdRequest.Builder().build());
				SketchwareUtil.showMessage(getApplicationContext(), "Please connect to the internet ⇉");
			}
			
			@Override
			public void onAdOpened() {
				
			}
			
			@Override
			public void onAdClosed() {
				// A new ad is requested on close so the next show() has one ready. The ad unit id
				// stays set from initializeLogic, and may be set only once.
				ia.loadAd(new AdRequest.Builder().build());
			}
		};
	}
	
	private void initializeLogic() {
		// The banner loads on its own. The interstitial gets its listener before loadAd so that
		// the first load's success or failure reaches _ia_ad_listener.
		adview1.loadAd(new AdRequest.Builder().build());
		ia = new InterstitialAd(getApplicationContext());
		ia.setAdListener(_ia_ad_listener);
		ia.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		ia.loadAd(new AdRequest.Builder().build());
		// Initial state: only the main form and its controls show. Each review, request and
		// progress view is hidden until a handler reveals it.
		progressbar1.setVisibility(View.GONE);
		lr8.setVisibility(View.GONE);
		l14.setVisibility(View.GONE);
		progressbar2.setVisibility(View.GONE);
		progressbar3.setVisibility(View.INVISIBLE);
		t30.setVisibility(View.GONE);
		progressbar4.setVisibility(View.GONE);
		textview31.setVisibility(View.GONE);
		// Rounded backgrounds, applied one after another on the UI thread
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FF6D00"));
						bk.setCornerRadius(10);
						a.setBackground(bk);
					}
				});
			}
		};
		// The delays from 1 to 21 ms order these tasks on the single timer thread, and each task
		// posts its view change to the UI thread. button1 and button2 share 10 ms, which is
		// harmless because they touch different views.
		_timer.schedule(t, 1);
		// b's background is set directly because initializeLogic already runs on the UI thread
		// inside onCreate, so it is applied before any of the timed ones.
		GradientDrawable bk = new GradientDrawable();
		bk.setColor(Color.parseColor("#FF6D00"));
		// setCornerRadius takes pixels, not dp, so a radius of 10 looks smaller on denser screens.
		bk.setCornerRadius(10);
		b.setBackground(bk);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FF6D00"));
						bk.setCornerRadius(10);
						c.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 2);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FF6D00"));
						bk.setCornerRadius(10);
						d.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 3);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FF6D00"));
						bk.setCornerRadius(10);
						e.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 4);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						// The five submission inputs get white rounded backgrounds, in place of
						// their default ones.
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(10);
						aa.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 5);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(10);
						bb.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 6);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(10);
						cc.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 7);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(10);
						dd.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 8);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(10);
						ee.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 9);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FF6D00"));
						// button1 alone uses a 15 px radius, while the other buttons use 10.
						bk.setCornerRadius(15);
						button1.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 10);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FF9100"));
						bk.setCornerRadius(10);
						button2.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 10);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#4DB6AC"));
						bk.setCornerRadius(10);
						button3.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 11);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#4DB6AC"));
						bk.setCornerRadius(10);
						button4.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 12);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#00ACC1"));
						bk.setCornerRadius(10);
						button5.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 13);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#4DB6AC"));
						// The panels a1 to a4 and the request inputs use an 8 px radius.
						bk.setCornerRadius(8);
						a1.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 14);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#4DB6AC"));
						bk.setCornerRadius(8);
						a2.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 15);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#4DB6AC"));
						bk.setCornerRadius(8);
						a3.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 16);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#4DB6AC"));
						bk.setCornerRadius(8);
						a4.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 17);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(8);
						edittext1.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 18);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(8);
						edittext2.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 19);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(8);
						edittext3.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 20);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GradientDrawable bk = new GradientDrawable();
						bk.setColor(Color.parseColor("#FFFFFF"));
						bk.setCornerRadius(8);
						edittext4.setBackground(bk);
					}
				});
			}
		};
		_timer.schedule(t, 21);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only delegates to the superclass; this activity starts nothing for a result.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling discards pending tasks, such as button3's 8000 ms reset, so they cannot touch
		// views after destruction. A task that is already running is allowed to finish.
		_timer.cancel();
		// Ends the database subscription opened in initialize.
		database1.removeEventListener(_database1_child_listener);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen. A new two-element array receives
		// x and y on each call.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive. For min 1 and max 6, nextInt(6) gives 0 to 5 and adding 1
		// gives 1 to 6. If max is below min, the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The list must use a choice mode other than none, because in that mode
		// getCheckedItemPositions returns null and size() would throw.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can keep entries for items that were unchecked, with the value
			// false, so only true entries are kept, converted to double.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density. At a density of 2.0, an input of 16
		// gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width in pixels of the current display metrics, which can change on rotation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
