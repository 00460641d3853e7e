package com.lanmero;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmero.util.AndroidUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FatwaZoomActivityImageView extends Activity {
	
	TextView textViewHeader;
	ImageView shareImageView,saveImageView,emailImageView;
	String fatwaImageName=null;
	/**
	 * Set by checkSDStuff during onCreate from the external storage state.
	 */
	boolean isSDAvail=false,isSDWriteable=false;
	private AwesomePagerAdapter awesomeAdapter;
	ExtendedViewPager awesomePager;
	Context context;
	String[] fatwaImageArray;
	RelativeLayout v;
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fatwa_zoom_imageviewold);
		context=this;
		textViewHeader =(TextView)findViewById(R.id.headerTextView);
		// Defaults to 0 when the extra is missing; the same id drives both database lookups below.
		int questionTopicIdForFatwa=getIntent().getIntExtra("questionTopicIdForFatwa", 0);
		Log.i("FatwaZoomActivityImageView questionIdForFatwa", ""+questionTopicIdForFatwa);
		
		shareImageView=(ImageView)findViewById(R.id.btn_share_fatwa);		
		saveImageView=(ImageView)findViewById(R.id.btn_save_fatwa);	
		emailImageView=(ImageView)findViewById(R.id.btn_email_fatwa);	
		
		 String quesName=AndroidUtil.newexternalDb.GetQuestionName(questionTopicIdForFatwa);
		 Typeface tf1 = Typeface.createFromAsset(getAssets(),"nafees-web-naskh-regular-1.ttf");			
		 textViewHeader.setTypeface(tf1);
		 textViewHeader.setText(quesName);
		 // A TextView with marquee ellipsizing only scrolls while selected, so this lets a long
		 // question name move across the header.
		 textViewHeader.setSelected(true);
		 
	 	 checkSDStuff();


		 // The adapter keeps this same array, so page position n and fatwaImageArray[n] name the
		 // same asset, which the buttons below rely on.
		 fatwaImageArray=AndroidUtil.newexternalDb.getFatwaImage(questionTopicIdForFatwa);  
		 awesomeAdapter = new AwesomePagerAdapter(this, fatwaImageArray);
		 awesomePager = (ExtendedViewPager)findViewById(R.id.awesomepager);
		 awesomePager.setAdapter(awesomeAdapter);
		 awesomePager.setOnPageChangeListener(new DetailOnPageChangeListener());
		 System.out.println("fatwaImageArray:"+fatwaImageArray.length+"::"+fatwaImageArray);
		 for(int i=0;i<fatwaImageArray.length;i++){			
			 System.out.println("fatwaImageArray:"+fatwaImageArray[i]);
		 }
		 
		 shareImageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i("shareButton onclick Listener called","");
			    	Log.i("fatwaImageName shareButton",fatwaImageArray[awesomePager.getCurrentItem()]);
			    	String imageUriString = "content://com.lanmero/"+fatwaImageArray[awesomePager.getCurrentItem()];
			    	  Uri theUri = Uri.parse(imageUriString);
			    	  
			    	  Intent theIntent = new Intent(Intent.ACTION_SEND);
			    	  theIntent.setType("image/png");
			    	  theIntent.putExtra(Intent.EXTRA_STREAM, theUri);
			    	  theIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject for message");
			    	  theIntent.putExtra(Intent.EXTRA_TEXT, "Body for message");
			    	  startActivity(Intent.createChooser(theIntent, "share image"));

					}
			});
	    	
		 saveImageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i("fatwaImageName inside saveImageView click",""+awesomePager.getCurrentItem());
					// The saved file name is the second "/"-separated piece of the asset path:
					// "dir/img.png" gives "img.png", "a/b/c.png" gives "b". A path without "/" has
					// no piece at index 1 and throws ArrayIndexOutOfBoundsException.
					String[] splits = fatwaImageArray[awesomePager.getCurrentItem()].split("/");
			    	Log.i("fatwaImageArray splits",""+splits[1]);
			    	// The bitmap is decoded again from the asset rather than taken from the page's
			    	// view.
			    	saveImage(getBitmapFromAsset(fatwaImageArray[awesomePager.getCurrentItem()]),splits[1]);
					}
			});
		 
		 
		 emailImageView.setOnClickListener(new View.OnClickListener() {
			
			    public void onClick(View v) {
			    	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			        String subject = "Fatwa Image ";
			        String emailtext="Please check the attached Fatwa";
			        emailIntent.setType("plain/text");
			        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			        String imageUriString = "content://com.lanmero/"+fatwaImageArray[awesomePager.getCurrentItem()];
			        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,Uri.parse(imageUriString)); 
			        emailIntent.putExtra(Intent.EXTRA_TEXT, emailtext);
					try {
						startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), 
					            "There are no email clients installed.", Toast.LENGTH_SHORT).show();
					}
					}
			});	 
	}

	 /**
	  * Builds one TouchImageView per position on demand, decoding its asset each time the pager
	  * instantiates it. The view itself is the page key, which is why isViewFromObject compares by
	  * identity and destroyItem can remove it directly.
	  */
	 public class AwesomePagerAdapter extends PagerAdapter {

	        String[] imageArray;
	        Activity activity;
	       
	        public AwesomePagerAdapter(Activity act, String[]  imagArr) {
	            imageArray = imagArr;
	            activity = act;

	        }
	           
			@Override
			public int getCount() {
				return imageArray.length;
			}

	    
			@Override
			public Object instantiateItem(ViewGroup container, int position)
			{
				TouchImageView img = new TouchImageView(container.getContext());	    			   
			    Bitmap bImage = getBitmapFromAsset(imageArray[position]);			    
			    img.setImageBitmap(bImage);
			    container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			    return img;
			    
			}
			
			
			@Override
			public boolean isViewFromObject(View view, Object object) {
				 return view == object;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object view) {
				container.removeView((View) view);
			}
		}
	    
	   
	    /**
	     * Records the last selected page in currentPage, readable through getCurrentPage.
	     */
	    public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	        private int currentPage;
	        @Override
	        public void onPageSelected(int position) {
	            currentPage = position;
	        }

	        public int getCurrentPage() {
	            return currentPage;
	        }
	    }
	/**
	 * Mounted gives both flags true, mounted read-only gives available but not writable, and any
	 * other state gives both false.
	 */
	private void checkSDStuff() {
		String state = Environment.getExternalStorageState();
	if (Environment.MEDIA_MOUNTED.equals(state)) {
	    // We can read and write the media
	    isSDAvail = true;
	    isSDWriteable= true;
	    Log.i("isSDAvail", ""+isSDAvail);
	    Log.i("isSDWriteable", ""+isSDWriteable);
	} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	    // We can only read the media
	    isSDAvail = true;
	    isSDWriteable = false;
	    Log.i("isSDAvail", ""+isSDAvail);
	    Log.i("isSDWriteable", ""+isSDWriteable);
	} else {
	    // Any other state: we can neither read nor write
		isSDAvail = false;
		isSDWriteable = false;
		Log.i("isSDAvail", ""+isSDAvail);
	    Log.i("isSDWriteable", ""+isSDWriteable);
	}
	}

    
	 /**
	  * Saves into a "Noor Academy Images" folder at the external storage root, creating it first
	  * when the path is absent. Both branches delegate to copyBitmapInFolder and show the saved
	  * toast only when it returns true. The mkdirs result is not checked, so if the folder cannot
	  * be made, opening the output stream fails and the copy returns false.
	  */
	 private void saveImage(Bitmap finalBitmap, String imageName) {
		 Log.i("saveImage call","");
		   File root = Environment.getExternalStorageDirectory() ; 
			File myDir = new File(root, "Noor Academy Images"); 
			boolean result;
			// True only when nothing exists at the path; a plain file with that name goes to the
			// else branch.
			if(!myDir.exists() && !myDir.isDirectory())
				{
				 Log.i("Noor Academy Images directory created","");
			     myDir.mkdirs();
			     result=copyBitmapInFolder(myDir,imageName,finalBitmap);
			     		if(result==false) 
			     			{
			     			Log.i("image failed to saved in gallery","");	
			     			}
			     		else
			     			{
			     			Log.i("image saved in gallery sucessfully","");
				 			Toast.makeText(getApplicationContext(), "Image Saved in"+""+"Noor Academy ImageFolder", Toast.LENGTH_LONG).show();
			     			}
				}
			else
				{
				 Log.i("Noor Academy Images directory already exists","");
				 result=copyBitmapInFolder(myDir,imageName,finalBitmap);
				 if(result==true)
				 	{
					 Log.i("myDir.exists() and image saved in gallery sucessfully","");
					 Toast.makeText(getApplicationContext(), "Image Saved in"+""+"Noor Academy ImageFolder", Toast.LENGTH_LONG).show();
				 	}
				 else{
					 Log.i("myDir.exists() but image failed to saved in gallery","");
				 	}
				}
			
	}


     /**
      * Writes the bitmap as JPEG at quality 90 to myDir/imageName and returns true only when no
      * exception occurred and the file exists afterwards. An existing file triggers the
      * already-saved toast but is still overwritten, so the caller may then show the saved toast
      * as well.
      */
     private  Boolean copyBitmapInFolder(File myDir,String imageName,Bitmap finalBitmap) {
     
     File file = new File (myDir, imageName); 
     Boolean statusImage=false;
     if (file.exists ()) {
    	 Log.i("file exists",""+imageName);
    	 Toast.makeText(context, "Selected Image already saved in Noor Academy Images Folder", Toast.LENGTH_LONG).show();
    	 }
     else Log.i("file does not exists",""+imageName);
     FileOutputStream out = null;
     try {
    	 Log.i("try Block","copyBitmapInFolder");
       out = new FileOutputStream(file);
       finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
       out.flush();
       out.close();

       if(file.exists())
    	   {
    	   statusImage=true;
    	   }
       else{
    	   statusImage=false;
    	   }
       } 
     catch (FileNotFoundException e) {
    
     e.printStackTrace();
     statusImage=false;
     } 
     catch (IOException e) {
     statusImage=false;
     e.printStackTrace();
     }
     finally {
     // Closes the stream when an exception skipped the close inside the try.
     if (out != null)
    	 try {
    	 out.close();
    	 } catch (IOException e) {
    	 e.printStackTrace();
    	 }
     }
     return statusImage;
     }

	 /**
	  * Opens the named asset and decodes it; if open throws IOException the error is printed and
	  * null is returned. The stream is closed only when no exception occurs.
	  */
	 private Bitmap getBitmapFromAsset(String strName)
	 {
	     AssetManager assetManager = getAssets();
	     Bitmap bitmap = null;
	     InputStream istr = null;
	     try {
	         istr = assetManager.open(strName);
	         if(istr.equals(null)) 
	         {
	        Log.i("getBitmapFromAsset isStr",""+istr);
	        bitmap = BitmapFactory.decodeStream(assetManager.open("save_fatwa.jpg"));
	         }
	         else{
	        	 bitmap = BitmapFactory.decodeStream(istr);
	         } 
	         istr.close();

	     } catch (IOException e) {
	    	 e.printStackTrace();
	     }

	     return bitmap;
	 }


}
