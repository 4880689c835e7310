package arcade.ninja.fighter;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FightingKingTest {

	@Test
	public void launch() {
		FightingKing activity = Robolectric.buildActivity(FightingKing.class).setup().get();

		assertSame(activity, FightingKing.kkks);
		assertTrue(activity.mInterstitial01.isLoaded());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(FightingKing.xtad_flag);
	}
}
