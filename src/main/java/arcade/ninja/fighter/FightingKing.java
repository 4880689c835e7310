/*
 * Hosts the Cocos2d-x game view and supplies the screens the game triggers: interstitial ads,
 * rate, share and exit dialogs, and store links. Static entry points in another class reach this
 * activity through the static kkks field and call public wrappers here, which post the real work
 * to the UI thread. State shared across calls lives in kkks, the main SharedPreferences with its
 * rated flag, the game-over counter and the XTAD ready flag. onCreate must have run first, because
 * it assigns kkks and mSharedMain, which every later call dereferences.
 */
package arcade.ninja.fighter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.xt.ads.game.XTAD;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FightingKing extends Cocos2dxActivity{

	/**
	 * mInterstitial01 is replaced by a new object each time initial_ads01 runs, so callers must
	 * read the field again rather than keep a reference.
	 */
	public InterstitialAd mInterstitial01,mInterstitial02,mInterstitial_video,mVideo;
	
	/**
	 * Assigned in onCreate; any bridge call made before that dereferences null.
	 */
	public static FightingKing kkks;
	/**
	 * Set true by the XTAD load callback and not reset in this class; showxt does nothing while it
	 * is false.
	 */
	public static boolean xtad_flag=false;
	public static final String SHARED_MAIN_XML = "main.xml";
	public static final String SHARED_MAIN = "main";	
	/**
	 * Written true only by Rate(); GameoverRate and gameoverEXIT_opt read it, with false when
	 * absent, to choose which dialog to show.
	 */
	public static final String KEY_IF_RATING = "rating";
	
	public static SharedPreferences mSharedMain = null;
	
	
	/**
	 * Cycles 0, 1, 2, 0 in Ads_count.
	 */
	public int gameovercount=0;
	public int gameovercount2=0;
	public int gameovercount3=0;
	public int xtadsshowscount=0;
	
	
	public Message message ;
		
	
	public Handler myHandler = new Handler() {  
        public void handleMessage(Message msg) {   
             super.handleMessage(msg);  
             // Messages with any other what value are ignored.
             if (msg.what==0) {  
            	 xtad.showDialog();              
             }  
        } 
    };   
    
	String jfnew = "http://ads.example/api/a.php?cid=007015";

	String jfall = jfnew;
	XTAD xtad;

	static {
        // Loads the native game library once, when the class is initialised, so it is present
        // before onCreate builds the view.
        System.loadLibrary("cocos2dcpp");
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		

	    // Set before inits_ads because the ad setup reaches the activity through kkks.
	    kkks = this;  
	    mSharedMain = getSharedPreferences(SHARED_MAIN,MODE_PRIVATE);
	    
	    // onCreate runs on the UI thread, so runOnUiThread executes initial_ads01 inline and the
	    // first ad request starts before the XTAD setup below.
	    kkks.inits_ads() ;
	    
		xtad = new XTAD(this, jfnew, jfnew);
		// No downloads at start; the loadFinsh callback is what enables showxt.
		xtad.setDownAllAtStart(false);
		xtad.setResultForDown(new XTAD.resultForDown() {
			@Override
			public void loadFinsh() {
				xtad_flag=true;
			}
		});
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause for the analytics session timing.
		MobclickAgent.onResume( this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Requests RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
    	// buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
	}
	
	public void showallads() { 
		   try
		   {
		    // The catch sees exceptions from Ads_count only when the caller is already on the UI
		    // thread, since then the runnable runs inline; otherwise it runs later, outside this
		    // try.
		    this.runOnUiThread(new Runnable() { 
		     @Override
		     public void run()
		     {
		    	kkks.Ads_count();
		      
		     } 
		    });
		   }
		   catch (Exception e)
		   {
			   Log.e("ExitUI", "error", e); 
		   }
		 }
	
	public void showadmobAds() { 
		   try
		   {
		    this.runOnUiThread(new Runnable() { 
		     @Override
		     public void run()
		     {
		    	 kkks.showadmob();
		      
		     } 
		    });
		   }
		   catch (Exception e)
		   {
			   Log.e("ExitUI", "error", e); 
		   }
		 }
	
	public void showxtads() { 
	   try
	   {
	    this.runOnUiThread(new Runnable() { 
	     @Override
	     public void run()
	     {
	    	 kkks.showxt();
	      
	     } 
	    });
	   }
	   catch (Exception e)
	   {
		   Log.e("ExitUI", "error", e); 
	   }
	 }
	
	public void inits_ads() { 
		
		   try
		   {
		    this.runOnUiThread(new Runnable() { 
		     @Override
		     public void run()
		     {
		    	 initial_ads01();
		     } 
		    });
		   }
		   catch (Exception e)
		   {
			   Log.e("ExitUI", "error", e); 
		   }
		 }
	
	
	
	// Two interstitials, then a rate/share prompt, then start over
	public void Ads_count() {  
			// The counter advances even when showadmob shows nothing. Example: count 0 shows an ad
			// and becomes 1, count 1 shows an ad and becomes 2, count 2 shows a dialog and resets
			// to 0.
			if (kkks.gameovercount==0) {
		    	kkks.showadmob();    
		    	kkks.gameovercount++;
		    }else if (kkks.gameovercount==1) {
		    	kkks.showadmob();    	
		    	kkks.gameovercount++;
		    }else if (kkks.gameovercount==2) {		    	
		    	kkks.GameoverRate();
		    	kkks.gameovercount=0;
			}
	 }

	
	
	public void showadmob() {
			// When no ad is loaded nothing is shown and no new load is started here.
			if(kkks.mInterstitial01.isLoaded())
	        {	        	
	        	kkks.mInterstitial01.show();
	        	
	        	// Starts loading a replacement right away; the shown ad's onAdClosed listener
	        	// reads kkks.mInterstitial01, so it acts on this new object.
	        	kkks.initial_ads01();
	        }
	}

	public void showxt() {
		if (xtad_flag) {
			kkks.xtad.showDialog();
		}		
	}

	
	public void initial_ads01() {
		kkks.mInterstitial01 = new InterstitialAd(this);         
		kkks.mInterstitial01.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
         
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached after loadAd is called. A failed load leaves isLoaded false
        // until initial_ads01 runs again.
        kkks.mInterstitial01.loadAd(adRequest);
        
        kkks.mInterstitial01.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();             
                // Reloads whichever object the field holds at close time.
                kkks.mInterstitial01.loadAd(adRequest);
            }
        });
     }
	
	
	
	
	
	
	public void gamerates() { 
		   try
		   {
		    this.runOnUiThread(new Runnable() { 
		     @Override
		     public void run()
		     {
		    	 kkks.RateDialog();
		    }
		    });
		   }
		   catch (Exception e)
		   {
			   Log.e("ExitUI", "error", e); 
		   }
		 }
	

	public void GameoverRate() {  
	    boolean ifRated = mSharedMain.getBoolean(KEY_IF_RATING, false);        
        // Users who have already tapped Rate get the share prompt instead of being asked to rate
        // again.
        if (ifRated) {
        	kkks.ShareDialog();
		}else {
			kkks.RateDialog();
		}
	 }
	
	
	
	public void gameoverEXIT_opt() {  
	    boolean ifRated = mSharedMain.getBoolean(KEY_IF_RATING, false);        
        if (ifRated) {
			// A user who has already rated gets the new-game prompt, whose Quit button ends the
			// app.
			kkks.NewGame_exit();
		}else {
			kkks.RateDialog_exit();
		}
	 }
	
	public void gameoverEXIT() {  
		// Math.random is in [0, 1). Example: a roll of 0.3 goes to NewGame_exit, and 0.7 goes to
		// the rated check.
		double roll=Math.random();
        if (roll<=0.5) {
        	kkks.NewGame_exit(); 
		}else {
			gameoverEXIT_opt();   
		}
	 }
	

	public void RateDialog(){
				AlertDialog.Builder rate = new AlertDialog.Builder(kkks);
				rate.setTitle("Rate");
				rate.setIcon(R.drawable.five_star);
				rate.setMessage("If you like this game, Could you give it \u2605\u2605\u2605\u2605\u2605 !?  thanks!");
				// Later only dismisses, so the rated flag stays false and the prompt returns at
				// the next third game over.
				rate.setPositiveButton("Later", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						});
				rate.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
								// Rate() saves the flag before opening the store.
								kkks.Rate();
							}
						});
			        rate.create().show();
	}
	
	public void ShareDialog(){
		
		AlertDialog.Builder share = new AlertDialog.Builder(kkks);
		share.setTitle("Share it to your friedns");		
		share.setMessage("If this you like this game,please share it to your friends,thanks!");
		share.setPositiveButton("Later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				}
			});
		share.setNegativeButton("Share", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				share_game();
			}
		});
		share.create().show();
	}
	
	
	// Exit
	public void RateDialog_exit(){
    	AlertDialog.Builder rate = new AlertDialog.Builder(kkks);
		rate.setTitle("Rate");
		rate.setIcon(R.drawable.five_star);
		rate.setMessage("If you like this game, Could you give it \u2605\u2605\u2605\u2605\u2605!?  thanks!");
		rate.setPositiveButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
			            // finish is followed by System.exit(0), which ends the whole process,
			            // native game included, at once.
			            kkks.finish();
			            System.exit(0);
		            }
		        });
		rate.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {		            
						// Rate stays in the app; the Later button is the one that quits.
						kkks.Rate();
			}
		});
		rate.create().show();
	}
	
	public void ShareDialog_exit(){
			
			AlertDialog.Builder share = new AlertDialog.Builder(kkks);
			share.setTitle("Exit Tips!");		
			share.setMessage("If this you like this game,please share it to your friends,thanks!");
			// The quit button finishes the activity and then ends the process.
			share.setPositiveButton("Quit Game", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
			            kkks.finish();
			            System.exit(0);
					}
				});
			share.setNegativeButton("Share Game", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					share_game();
				}
			});
			share.create().show();
     }
	
	
	public void NewGame_exit(){     	
				
			AlertDialog.Builder exit = new AlertDialog.Builder(kkks);
			exit.setTitle("King of KungFu Fighters");		
			exit.setIcon(R.drawable.app_icon);
			exit.setMessage("The King of Kungfu Fighters,3V3 Fighting game! Play Now?!");
			exit.setPositiveButton("Quit Game", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
			            kkks.finish();
			            System.exit(0);
					}
				});
			exit.setNegativeButton("Play Now", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {		            					
					// Opens another app's store page without closing this game.
					NewGames();
				}
			});
			exit.create().show();
     }
	
	public void Rate() {
		SharedPreferences.Editor editor = mSharedMain.edit();
        editor.putBoolean(KEY_IF_RATING, true);
        // commit writes synchronously, so the flag is saved even if the store app cannot be opened
        // below.
        editor.commit();
        // The market scheme needs a store app to handle it; without one the exception is logged
        // and the user sees nothing.
        Uri uri = Uri.parse("market://details?id="+this.getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
        	startActivity(it);
        }
        catch (ActivityNotFoundException e)
        {
        	Log.e("ExitUI", "error", e);
        }
    	}
	
	
	public void share_game() {
		Intent intent=new Intent(Intent.ACTION_SEND);   
        intent.setType("text/plain"); 
        intent.putExtra(Intent.EXTRA_SUBJECT, "Invite Friends");    
        intent.putExtra(Intent.EXTRA_TEXT, 
        		"I am the King Fighter of Kung Fu, Come on! Play Together!!!"+"\n"+
        		"https://play.google.com/store/apps/details?id="+getPackageName());    
        // The chooser is titled with the activity title; no exception is caught here, unlike the
        // store launches.
        startActivity(Intent.createChooser(intent, getTitle()));   
	}
	
	
	public void NewGames() {  
        // Fixed package name, not this app's.
        Uri uri = Uri.parse("market://details?id=kung.Fu.Fighting.PvP");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
        	startActivity(it);
        }
        catch (ActivityNotFoundException e)
        {
        	Log.e("ExitUI", "error", e);
        }
	 }

	public void MoreGames() {  
	        // Store search for the publisher's listings.
	        Uri uri = Uri.parse("market://search?q=pub:ExamplePublisher");
	        Intent it = new Intent(Intent.ACTION_VIEW, uri);
	        try
	        {
	        	startActivity(it);
	        }
	        catch (ActivityNotFoundException e)
	        {
	        	Log.e("ExitUI", "error", e);
	        }
		 }

	public void gamemores() { 
		   try
		   {
		    this.runOnUiThread(new Runnable() { 
		     @Override
		     public void run()
		     {
		    	 kkks.MoreGames();
		    }
		    });
		   }
		   catch (Exception e)
		   {
			   Log.e("ExitUI", "error", e); 
		   }
		 }
	
	
	public void game_exits() { 
		   try
		   {
		    this.runOnUiThread(new Runnable() { 
		     @Override
		     public void run()
		     {
		    	 kkks.gameoverEXIT(); 
		    }
		    });
		   }
		   catch (Exception e)
		   {
			   Log.e("ExitUI", "error", e); 
		   }
		 }

	
	public void test() { 
		   try
		   {
		    this.runOnUiThread(new Runnable() { 
		     @Override
		     public void run()
		     {
		    	 // Shows a fixed short toast on the UI thread.
		    	 Toast.makeText(kkks.getApplicationContext(), "2222222222222", Toast.LENGTH_SHORT).show();
		    }
		    });
		   }
		   catch (Exception e)
		   {
			   Log.e("ExitUI", "error", e); 
		   } 
		} 
	
}
