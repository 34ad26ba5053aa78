/*
 * Runs the three plug-in paths in a row, as a game would. These are a mission submit with the
 * right key and then a wrong key against a local SenseServer, a Facebook photo share answered with
 * a post id, and a payment chosen with Pay. It prints the Unity messages, the payment page's title
 * and buttons, and the final payment status.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;

import com.dalvevio.DalveVio_Unity;
import com.pribevan.facebookplatform.platform.FacebookPlatform;
import com.pribevan.facebookplatform.unity.UnityPlugin;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import mp.MpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sense.SenseServer;

/**
 * The start, not a test: does what Unity does with the plug-in, under Robolectric, and prints what
 * comes back. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() throws Exception {
		Activity player = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = player;
		new UnityPlugin(player);

		SenseServer server = new SenseServer(Collections.singletonMap("mission-1", "secret-1"));
		server.start();
		try {
			DalveVio_Unity.Unity_Connect_To_DalveVio("mission-1", "secret-1", "true", "false", "MissionRight");
			// Waits on the message count, not just on any message, so the second submit's reply
			// can be told apart from the first.
			Host.until(() -> Host.unity().size() == 1);
			DalveVio_Unity.Unity_Connect_To_DalveVio("mission-1", "wrong-key", "true", "false", "MissionWrong");
			Host.until(() -> Host.unity().size() == 2);
		} finally {
			// Stopped in finally so that a timeout in Host.until does not leave the server
			// running.
			server.stop();
		}

		// With the Facebook app installed, SharePhoto starts the share activity instead of the
		// store page.
		Host.installFacebook();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		FacebookPlatform.SharePhoto(png.toByteArray());
		Host.answerShare(player, Activity.RESULT_OK, new Intent().putExtra("postId", "post-1"));
		for (String message : Host.unity())
			System.out.println("Unity received: " + message);

		Bundle request = new Bundle();
		request.putDouble("amount", 0.99);
		request.putInt("billing_type", 0);
		request.putString("product_id", "coins-100");
		request.putString("user_id", "player-1");
		MpActivity screen = Host.startPayment(request);
		System.out.println("Payment page: " + shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		for (Button button : Host.buttons())
			System.out.println("  [" + button.getText() + "]");
		Host.click("Pay");
		// The result comes back through the service after the click, so Host.until pumps the
		// looper until the screen finishes.
		Host.until(screen::isFinishing);
		System.out.println("Payment screen finished with status "
				+ shadowOf(screen).getResultIntent().getIntExtra("payment_status", -1) + " (1 pending)");
	}
}
