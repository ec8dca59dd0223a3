/*
 * Lets the user swipe through news articles built from the "posts" array of the locally stored
 * "news" file. The launching Intent must carry an "idNews" int extra, which gives the first page
 * shown. CreateFragments builds one fragment list from the posts, and PagerAdapter serves that
 * list to the ViewPager. The static savedPosition follows the visible page, so other code can read
 * where the reader stopped. Back navigation and the news menu button both return to News.
 */
package dz.nedjma.tstart;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import dz.nedjma.tstart.adapter.CreateFragments;
import dz.nedjma.tstart.adapter.PagerAdapter;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;

public class Details extends FragmentActivity implements ViewPager.OnPageChangeListener , View.OnClickListener
{
	private ViewPager	pager;
	public PagerAdapter mPagerAdapter;
	private JSONArray articlesContent;
	private int positionItem;
	/**
	 * Not read or written anywhere in this class.
	 */
	public static int categoriesPosition ;
	ImageButton edition2013;
	ImageButton bootcamps;
	ImageButton news;
	ImageButton interactif;
	ImageButton retourbtn;
	
    /**
     * Static, so it keeps its value after this activity finishes. It is set from the extra at
     * start and then on every page selection.
     */
    public static int savedPosition = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.circle_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
		initializationMenu();
		// Unlike the other detail screens, submenu is called here instead of inside
		// initializationMenu, and it marks news as the active section.
		submenu(R.id.news);
		
		Intent myIntent = getIntent(); // gets the previously created intent

		// getExtras() must be non-null and hold "idNews"; a missing key makes getInt return 0, so
		// the first article is shown.
		positionItem = myIntent.getExtras().getInt("idNews");
		// Set directly because the page listener is attached only after setCurrentItem, so the
		// starting page never reaches onPageSelected.
		savedPosition = positionItem ;
		
		pager = (ViewPager) findViewById(R.id.viewpager);
		
		articlesContent = new LocallyFiles(this).getFileContent("news").optJSONArray("posts");
		
		CreateFragments article = new CreateFragments(this, articlesContent);
		
		mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), article.GetFragmentsList());

		pager.setAdapter(mPagerAdapter);
		// Must follow setAdapter, since the pager can only move to a page once it knows its pages.
		// The value is expected to be a valid index into the posts array.
		pager.setCurrentItem(positionItem);
		
		pager.setOnPageChangeListener(this);

	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Closes any activity started with request code 31 and then finishes this one through
       // finishFromChild's default call to finish().
       finishActivity(31);
       finishFromChild(getParent());
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		Log.d("orientation___", "onSwitched");
		// Called only when the selected page changes after the listener is attached, which keeps
		// savedPosition equal to the visible article.
		savedPosition = position;
	}
	
	//<-------- Navigation menu ----------->
		private void initializationMenu() {
			retourbtn = (ImageButton) findViewById(R.id.retourbtn);
			retourbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The top back button uses plain startActivity, while the back key below uses
					// startActivityForResult with code 3; both bring News forward with CLEAR_TOP.
					startActivity(new Intent(Details.this ,News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					finish();
				}
			});
			
			edition2013 = (ImageButton)findViewById(R.id.edition2013);
			edition2013.setOnClickListener(this);
			bootcamps = (ImageButton)findViewById(R.id.bootcamps);
			bootcamps.setOnClickListener(this);
			news = (ImageButton)findViewById(R.id.news);
			news.setOnClickListener(this);
			interactif = (ImageButton)findViewById(R.id.interactif);
			interactif.setOnClickListener(this);
		}

		/**
		 * Sets the "_2" background on the matching button and "_1" on the others. For example,
		 * submenu(R.id.news) matches at i = 2, so news gets news_2.
		 */
		public void submenu(int id) {
			
			int[] menuIds = {R.id.edition2013,R.id.bootcamps,R.id.news,R.id.interactif};
			ImageButton button;
			for(int i = 0; i< menuIds.length;i++){
				if(id == menuIds[i]) {
					button = (ImageButton) findViewById(id);
					switch (i) {
					case 0:
						button.setBackgroundResource(R.drawable.edition2013_2);
						break;
					case 1:
						button.setBackgroundResource(R.drawable.bootcamps_2);
						break;
					case 2:
						button.setBackgroundResource(R.drawable.news_2);
						break;
					case 3:
						button.setBackgroundResource(R.drawable.interactif_2);
						break;
					default:
						break;
					}	
				}else{
					button = (ImageButton) findViewById(menuIds[i]);
					
					switch (i) {
					case 0:
						button.setBackgroundResource(R.drawable.edition2013_1);
						break;
					case 1:
						button.setBackgroundResource(R.drawable.bootcamps_1);
						break;
					case 2:
						button.setBackgroundResource(R.drawable.news_1);
						break;
					case 3:
						button.setBackgroundResource(R.drawable.interactif_1);
						break;
					default:
						break;
					}	
				}
			}
		}

		@Override
		public void onClick(View v) {
			
			// Each section opens with CLEAR_TOP and request codes 1 to 4 in menu order, after
			// which this screen closes.
			switch (v.getId()) {
							
			case R.id.edition2013:
				startActivityForResult(new Intent(this ,Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
				finish();
				break;

			case R.id.bootcamps:
				startActivityForResult(new Intent(this ,Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
				finish();
				break;

			case R.id.news:
				startActivityForResult(new Intent(this ,News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
				finish();
				break;
				
			case R.id.interactif:
				startActivityForResult(new Intent(this ,Interactif.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 4);
				finish();
				break;
			}
		}
		
		@Override
		public void onBackPressed() {
			startActivityForResult(new Intent(this , News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
			finish();
			// Also closes any activity this one started with request code 31.
			finishActivity(31);
		}

}
