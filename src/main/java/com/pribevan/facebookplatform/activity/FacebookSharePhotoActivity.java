/*
 * Layout-less activity that shares one photo through the Facebook SDK share dialog. onCreate takes
 * image bytes left in FacebookPlugin.SharePhotoData, builds a photo share and opens the dialog.
 * The dialog's callback reports success, cancel or error to the game through UJFBMain.SendMessage,
 * each message tagged with the share-photo API name. When no dialog opens, SendShareError reports
 * an error and finishes. When the dialog does open, onActivityResult passes its result to the
 * callback manager, clears the shared bytes and finishes.
 */
package com.pribevan.facebookplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.common.UjLog;
import com.pribevan.facebookplatform.core.common.utils.UjTools;
import com.pribevan.facebookplatform.core.plugin.OperationBase;
import com.pribevan.facebookplatform.platform.FacebookPlatform;
import com.pribevan.facebookplatform.plugin.FacebookPlugin;

public class FacebookSharePhotoActivity extends Activity{
		
		public static  byte[] SharePhotoData = null;
	    
	    /**
	     * Read once from the manifest meta-data when the class loads, then handed to the SDK on
	     * every onCreate.
	     */
	    public static String FACEBOOK_GAME_APP_ID = UjTools.GetMetaData("com.facebook.sdk.ApplicationId");

	    /**
	     * Replaced by the running instance in onCreate.
	     */
	    private static FacebookSharePhotoActivity _activity;
	    
	    /**
	     * Created in onCreate and fed in onActivityResult; the share callback is registered on it,
	     * which is how the dialog's outcome reaches that callback.
	     */
	    CallbackManager callbackManager;
	    ShareDialog shareDialog;
	    

		public static FacebookSharePhotoActivity Instance() {
			if (_activity == null)
				_activity = new FacebookSharePhotoActivity();
			return _activity;
		}
	
		
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        _activity = this;
	        UjLog.LogInfo("Facebook SharingActivity onCreate");
	        
	        // The application id and callback manager are set up before the dialog is built,
	        // because the dialog's callback is registered on this manager.
	        FacebookSdk.setApplicationId(FACEBOOK_GAME_APP_ID);
	        callbackManager = CallbackManager.Factory.create();
	        
	        
	        try
	        {
	        	// With no image bytes no dialog opens; the game gets an error message and the activity
	        	// closes.
	        	if(FacebookPlugin.SharePhotoData == null)
	        	{
	        		UjLog.LogErr("FacebookSharePhotoActivity Image byte is null");
	        		SendShareError("Image byte is null");
		        	return;
	        	}
	    	    byte[] imagedata = FacebookPlugin.SharePhotoData;
			    
	        	// decodeByteArray returns null when the bytes cannot be decoded, and that null
	        	// bitmap is then passed to the photo builder.
	        	Bitmap image = BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length);
	
		         SharePhoto photo = new SharePhoto.Builder()
		         .setBitmap(image)
		         .build();
		         
		         
		         // canShow is checked for link content here and again for the photo content below;
		         // the dialog opens only when both pass, otherwise an error message is sent.
		         if (ShareDialog.canShow(ShareLinkContent.class)) {
		     	    shareDialog = new ShareDialog(this);
		     	    shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
		     	        @Override
		     	        public void onSuccess(Sharer.Result result) {
		     	        	UjLog.LogInfo("[SharePhoto onSuccess] result: " + result.getPostId());
		     	        	
		     	        	// Success sends the post id along with the API name; the activity is
		     	        	// finished later in onActivityResult, not here.
		     	        	UJFBMain.Instance().SendMessage(OperationBase.PLATFORM_FACEBOOK_AGENT, FacebookPlatform.FACEBOOK_PLATFORM_CALLBACK_ONSUCCESS_MSG, 
		     	        			new String[]{FacebookPlatform.SHAREPHOTO_API,result.getPostId()});
		     	        }
	
		     	        @Override
		     	        public void onCancel() {
		     	        	UjLog.LogInfo("[SharePhoto onCancel]");
		     	        	UJFBMain.Instance().SendMessage(OperationBase.PLATFORM_FACEBOOK_AGENT, FacebookPlatform.FACEBOOK_PLATFORM_CALLBACK_ONCANCEL_MSG, 
		     	        			new String[]{FacebookPlatform.SHAREPHOTO_API});
		     	        }
		     	  
		     	        @Override
		     	        public void onError(FacebookException error) {
		     	        	UjLog.LogErr("[SharePhoto onError] " + error.toString());
		     	        	// Errors send the SDK's message text as the second argument after the
		     	        	// API name.
		     	        	UJFBMain.Instance().SendMessage(OperationBase.PLATFORM_FACEBOOK_AGENT, FacebookPlatform.FACEBOOK_PLATFORM_CALLBACK_ONERROR_MSG, 
		     	        			new String[]{FacebookPlatform.SHAREPHOTO_API,error.getMessage()});
		     	        	
		     	        	if(error instanceof FacebookAuthorizationException)
		     	        	{
		     	        		
		     	        	}
		     	        	else
		     	        	{
		     	        		
		     	        	}
		     	        }
		     	    });
		     	    SharePhotoContent content = new SharePhotoContent.Builder()
		     	    .addPhoto(photo)
		     	    .build();
		     	    
		     	    // The return skips the error report below; the activity then stays open until
		     	    // onActivityResult finishes it.
		     	    if (shareDialog.canShow(content)) {
		    	        shareDialog.show(content);
		    	        return;
		    	    }
		         
		         }
	        }
	        catch (Exception e) {
	        	// Any exception while building or showing the dialog is logged and, like a dialog
	        	// that cannot be shown, ends the share with an error message.
	        	UjLog.LogErr(this.getClass().getSimpleName(), e);
			} 
	        // Reached when either canShow check fails or an exception was caught above.
	        SendShareError("Share dialog was not shown");

	    }
	    
	    // Tells the game that the share ended without a dialog and closes this layout-less activity.
	    private void SendShareError(String reason) {
	        // The reason goes as the second message argument, the same layout the dialog's onError
	        // callback uses.
	        UJFBMain.Instance().SendMessage(OperationBase.PLATFORM_FACEBOOK_AGENT, FacebookPlatform.FACEBOOK_PLATFORM_CALLBACK_ONERROR_MSG, 
	        		new String[]{FacebookPlatform.SHAREPHOTO_API,reason});
	        finish();
	    }
	    
	    /**
	     * Passes the dialog's result to the callback manager, which runs the registered share
	     * callback, then clears the shared image bytes so the next onCreate needs new ones.
	     */
	    @Override 
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
	        UjLog.LogInfo("FacebookSharerActivity onActivityResult");
	    	super.onActivityResult(requestCode, resultCode, data); 
	        callbackManager.onActivityResult(requestCode, resultCode, data); 
	    	FacebookPlugin.SharePhotoData = null;
	        finish(); //因為FacebookSharerActivity沒有顯示任何佈局, 所以用完直接搞掉
	    }
	    
	    /**
	     * These lifecycle overrides add nothing beyond the superclass behaviour.
	     */
	    @Override
	    protected void onResume() {
	        super.onResume();
	    }
	    
	    @Override
	    protected void onPause() {
	        super.onPause();
	    }
	    
	    @Override
	    protected void onStop() {
	        super.onStop();
	    }
}
